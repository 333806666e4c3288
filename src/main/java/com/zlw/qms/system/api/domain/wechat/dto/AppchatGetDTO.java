package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

/**
 * @Description 获取群聊会话返回结果
 */
@Data
public class AppchatGetDTO extends WXBaseDTO {
    /**
     * 群聊信息
     */
    AppchatCreateDTO chat_info;
}
