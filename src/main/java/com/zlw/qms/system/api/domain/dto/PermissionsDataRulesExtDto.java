/*
 * Bundles the current user with lists of data-field and data-rule DTOs and a list of data-scope
 * strings. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.zlw.qms.system.api.domain.dto;

import com.zlw.qms.system.api.domain.SysUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(value = "PermissionsDataRulesExtDto", description = "返回数据模型")
@Data
public class PermissionsDataRulesExtDto {

    @ApiModelProperty(value = "当前用户信息")
    private SysUser currentUser;

    /**
     * Each list stays null until set and is kept as the reference given.
     */
    @ApiModelProperty(value = "数据字段集合")
    private List<PermissionsDataFieldDto> permissionsDataFieldDtos;

    @ApiModelProperty(value = "数据规则集合")
    private List<PermissionsDataRulesDto> permissionsDataRulesDtos;

    @ApiModelProperty(value = "数据范围")
    private List<String> dataScopes;

}
