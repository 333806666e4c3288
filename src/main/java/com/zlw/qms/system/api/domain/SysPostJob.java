package com.zlw.qms.system.api.domain;

import lombok.Data;

/**
 * 岗位（外部系统同步用）
 */
@Data
public class SysPostJob
{
    /** 岗位编码 */
    private String postCode;

    /** 岗位名称 */
    private String postName;
}
