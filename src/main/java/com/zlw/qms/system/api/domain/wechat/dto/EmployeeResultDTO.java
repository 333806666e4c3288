/*
 * Holds a userlist of EmployeeDTO entries, with Lombok-generated accessors.
 */
package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

import java.util.List;

/**
 * @Description 获取部门成员返回结果
 */
@Data
public class EmployeeResultDTO extends WXBaseDTO {
    /**
     * No initializer, so this stays null until set.
     */
    List<EmployeeDTO> userlist;
}
