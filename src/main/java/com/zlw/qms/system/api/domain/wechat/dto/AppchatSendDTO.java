package com.zlw.qms.system.api.domain.wechat.dto;

import com.alibaba.fastjson.JSONObject;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * @Description 应用推送 请求类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AppchatSendDTO  extends WXBaseDTO implements Serializable {
    /**
     * 群聊ID
     */
    String chatid;
    /**
     * 消息类型
     */
    String msgtype;
    /**
     * 文本消息对象
     */
    JSONObject text;
    /**
     * 表示是否是保密消息，0表示否，1表示是
     */
    Integer safe;
}
