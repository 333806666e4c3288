package com.zlw.qms.system.api.domain;

import lombok.Data;

/**
 * 参数配置（外部系统更新用）
 */
@Data
public class SysConfigExt
{
    /** 参数键名 */
    private String configKey;

    /** 参数键值 */
    private String configValue;
}
