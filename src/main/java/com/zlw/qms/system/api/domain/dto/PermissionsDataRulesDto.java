/*
 * Describes one data-permission rule bound to a permission and a menu, with its logical operator,
 * condition and value all held as strings. Lombok's @Data supplies the accessors, equals, hashCode
 * and toString.
 */
package com.zlw.qms.system.api.domain.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "PermissionsDataRulesDto", description = "返回数据模型")
@Data
public class PermissionsDataRulesDto {

    /**
     * 权限ID
     */
    @ApiModelProperty("权限ID")
    private Long permissionId;
    /**
     * 菜单ID
     */
    @ApiModelProperty("菜单ID")
    private Long menuId;
    /**
     * 权限标识符
     */
    @ApiModelProperty("权限标识")
    private String perms;
    /**
     * 逻辑符
     */
    @ApiModelProperty("逻辑")
    private String joiner;
    /**
     * 规则名称
     */
    @ApiModelProperty("规则名称")
    private String ruleColumn;
    /**
     * 筛选条件
     */
    @ApiModelProperty("规则条件")
    private String ruleConditions;
    /**
     * 规则字段
     */
    @ApiModelProperty("规则字段")
    private String ruleName;
    /**
     * 规则值
     */
    @ApiModelProperty("规则值")
    private String ruleValue;

    /**
     * Status text with no format enforced here.
     */
    @ApiModelProperty("状态")
    private String status;

    /**
     * Boxed Integer, so it can be null; no values are checked here.
     */
    @ApiModelProperty("是否已授权")
    private Integer isAuth;

}
