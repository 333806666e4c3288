package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

/**
 * @Description 文本卡片消息内容
 */
@Data
public class MassageSendTitleDTO {
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String description;
    /**
     * 点击后跳转的链接
     */
    private String url;
    /**
     * 按钮文字
     */
    private String btntxt;
}
