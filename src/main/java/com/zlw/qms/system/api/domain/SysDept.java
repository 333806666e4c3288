package com.zlw.qms.system.api.domain;

import lombok.Data;

/**
 * 部门
 */
@Data
public class SysDept
{
    /** 部门ID */
    private Long deptId;

    /** 父部门ID */
    private Long parentId;

    /** 部门编码 */
    private String deptCode;

    /** 部门名称 */
    private String deptName;
}
