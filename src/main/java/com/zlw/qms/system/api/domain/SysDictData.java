package com.zlw.qms.system.api.domain;

import lombok.Data;

/**
 * 字典数据
 */
@Data
public class SysDictData
{
    /** 字典编码 */
    private Long dictCode;

    /** 字典类型 */
    private String dictType;

    /** 字典标签 */
    private String dictLabel;

    /** 字典键值 */
    private String dictValue;
}
