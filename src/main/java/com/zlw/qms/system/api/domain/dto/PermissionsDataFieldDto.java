/*
 * Describes one data field under a permission and menu: its column, alias, description, status,
 * encryption flag and authorization state. Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.zlw.qms.system.api.domain.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "PermissionsDataFieldDto", description = "返回数据模型")
@Data
public class PermissionsDataFieldDto {

    @ApiModelProperty("权限ID")
    private Long permissionId;

    @ApiModelProperty("菜单ID")
    private Long menuId;

    @ApiModelProperty("权限标识")
    private String perms;

    @ApiModelProperty(name = "字段名称")
    private String fieldColumn;

    @ApiModelProperty(name = "字段别名")
    private String fieldName;

    @ApiModelProperty(name = "字段描述")
    private String fieldDescribe;

    @ApiModelProperty("状态")
    private String status;

    @ApiModelProperty("加密")
    private String encryption;

    /**
     * Boxed Integer, so it is null when not set.
     */
    @ApiModelProperty("是否已授权")
    private Integer isAuth;

}
