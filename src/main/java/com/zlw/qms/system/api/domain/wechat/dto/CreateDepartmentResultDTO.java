package com.zlw.qms.system.api.domain.wechat.dto;

import lombok.Data;

/**
 * @Description 创建部门返回结果
 */
@Data
public class CreateDepartmentResultDTO extends WXBaseDTO {
    /**
     * 创建的部门ID
     */
    Integer id;
}
