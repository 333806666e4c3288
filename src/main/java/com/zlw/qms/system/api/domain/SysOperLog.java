package com.zlw.qms.system.api.domain;

import lombok.Data;

/**
 * 操作日志记录
 */
@Data
public class SysOperLog
{
    /** 操作模块 */
    private String title;

    /** 操作人员 */
    private String operName;

    /** 操作状态（0正常 1异常） */
    private Integer status;
}
