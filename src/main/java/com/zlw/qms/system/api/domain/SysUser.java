package com.zlw.qms.system.api.domain;

import lombok.Data;

/**
 * 用户
 */
@Data
public class SysUser
{
    /** 用户ID */
    private Long userId;

    /** 部门ID */
    private Long deptId;

    /** 用户账号（工号） */
    private String userName;

    /** 用户昵称 */
    private String nickName;

    /** 帐号状态（0正常 1停用） */
    private String status;

    /** 第三方唯一标识 */
    private String externalId;
}
