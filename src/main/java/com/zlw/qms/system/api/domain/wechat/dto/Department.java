package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

/**
 * @Description 部门
 */
@Data
public class Department {
    /**
     * 部门ID
     */
    Integer id;
    /**
     * 部门名称
     */
    String name;
    /**
     * 父部门ID
     */
    Integer parentid;
    /**
     * 在父部门中的次序值
     */
    Integer order;
}
