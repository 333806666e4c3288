package com.zlw.qms.system.api.model;

import com.zlw.qms.system.api.domain.SysUser;

import lombok.Data;

/**
 * 登录用户
 */
@Data
public class LoginUser
{
    /** 用户信息 */
    private SysUser sysUser;
}
