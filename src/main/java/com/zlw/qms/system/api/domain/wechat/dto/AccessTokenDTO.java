package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @Description 微信：获取Access_token DTO接收类
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccessTokenDTO extends WXBaseDTO implements Serializable {
    /**
     * 获取到的凭证
     */
    String access_token;
    /**
     * 凭证有效时间，单位：秒
     */
    Integer expires_in;
}
