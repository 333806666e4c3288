package com.zlw.qms.system.api.domain;

import java.util.Map;

import lombok.Data;

/**
 * 邮件：收件人、主题、正文；按模板发送时用 values 填充模板
 */
@Data
public class EmailBuilder
{
    /** 收件人 */
    private String[] recipients;

    /** 主题 */
    private String subject;

    /** 正文 */
    private String content;

    /** 模板参数 */
    private Map<String, String> values;
}
