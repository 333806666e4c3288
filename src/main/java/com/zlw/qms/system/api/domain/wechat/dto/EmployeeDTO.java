package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

import java.util.List;

/**
 * @Description 部门成员
 */
@Data
public class EmployeeDTO {
    /**
     * 成员UserID
     */
    String userid;
    /**
     * 成员名称
     */
    String name;
    /**
     * 成员所属部门ID列表
     */
    List<Long> department;
}
