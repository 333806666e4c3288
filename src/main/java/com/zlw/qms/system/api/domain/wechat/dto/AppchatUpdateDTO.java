package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @Description 修改群聊 请求类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AppchatUpdateDTO extends WXBaseDTO implements Serializable {
    /**
     * 群聊ID
     */
    String chatid;
    /**
     * 群聊名
     */
    String name;
    /**
     * 新群主ID
     */
    String owner;
    /**
     * 添加成员的userid列表
     */
    String[] add_user_list;
    /**
     * 踢出成员的userid列表
     */
    String[] del_user_list;
}
