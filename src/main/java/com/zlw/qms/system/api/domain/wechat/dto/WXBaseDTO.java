package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

/**
 * @Description 企业微信接口返回的基础结果
 */
@Data
public class WXBaseDTO {
    /**
     * 返回码，0 表示成功
     */
    Integer errcode;
    /**
     * 对返回码的文本描述
     */
    String errmsg;
}
