package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

/**
 * @Description 发送模板消息 DTO
 */
@Data
public class MassageSendDTO {
    /**
     * 成员ID列表
     */
    private String touser;
    /**
     * 标签ID列表
     */
    private String totag;
    /**
     * 部门ID列表
     */
    private String toparty;
    /**
     * 应用ID
     */
    private String agentid;
    /**
     * 消息类型
     */
    private String msgtype;
    /**
     * 文本卡片
     */
    private MassageSendTitleDTO textcard;

    /**
     * 是否对userid和departmentid进行安全加密或解密传输。0-否 1-是
     */
    private Integer enable_id_trans;

    /**
     * 表示是否开启重复消息检查， 值：0表示否，1表示是
     */
    private Integer enable_duplicate_check;

    /**
     * 重复消息检查的时间间隔
     */
    private Integer duplicate_check_interval;
}
