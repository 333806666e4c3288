package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @Description 创建群聊 请求类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AppchatCreateDTO extends WXBaseDTO implements Serializable {
    /**
     * 群聊名
     */
    String name;
    /**
     * 群主ID
     */
    String owner;
    /**
     * 用户列表
     */
    String[] userlist;
    /**
     * 会话ID
     */
    String chatid;
}
