package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

import java.util.List;

/**
 * @Description 获取部门列表返回结果
 */
@Data
public class DepartmentsDTO extends WXBaseDTO {
    /**
     * 部门列表
     */
    List<Department> department;
}
