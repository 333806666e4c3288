package com.zlw.qms.system.api;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.SysDept;
import com.zlw.qms.system.api.domain.SysUser;
import com.zlw.qms.system.api.factory.RemoteUserFallbackFactory;
import com.zlw.qms.system.api.model.LoginUser;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 用户服务. Failures fall back to RemoteUserFallbackFactory; sourceKey goes in the source_key header.
 */
@FeignClient(contextId = "remoteUserService", value = "zlwQms-system", fallbackFactory = RemoteUserFallbackFactory.class)
public interface RemoteUserService
{
    /** 通过用户名查询登录用户 */
    @GetMapping("/user/info/{username}")
    public R<LoginUser> getUserInfo(@PathVariable("username") String username, @RequestHeader("source_key") String sourceKey);

    /** 根据工号查询人员信息 */
    @GetMapping("/user/info/username/{username}")
    public SysUser getUserByUserName(@PathVariable("username") String username, @RequestHeader("source_key") String sourceKey);

    /** 根据工号列表查询用户 */
    @PostMapping("/user/userCompanies")
    public R<List<SysUser>> userCompanies(@RequestBody List<String> userCodeList, @RequestHeader("source_key") String sourceKey);

    /** 根据工号查询用户 */
    @GetMapping("/user/userCompany/{userCode}")
    public R<SysUser> userCompany(@PathVariable("userCode") String userCode, @RequestHeader("source_key") String sourceKey);

    /** 查询部门下所属用户 */
    @GetMapping("/user/deptCodeUserList/{deptCode}")
    public R<List<SysUser>> getDeptCodeUserList(@PathVariable("deptCode") String deptCode, @RequestHeader("source_key") String sourceKey);

    /** 查询部门及其下级部门的所有用户 */
    @GetMapping("/user/deptCodeUserListAll/{deptCode}")
    public R<List<SysUser>> getDeptCodeUserListAll(@PathVariable("deptCode") String deptCode, @RequestHeader("source_key") String sourceKey);

    /** 同步用户 */
    @PostMapping("/external/synchronize/synUserInfo")
    public R<Boolean> synUserInfo(@RequestBody List<SysUser> datas, @RequestHeader("source_key") String sourceKey);

    /** 查询用户组织架构（所在部门及其上级） */
    @GetMapping("/user/sysDept/{userId}")
    public R<List<SysDept>> selectSysDeptByUserId(@PathVariable("userId") Long userId);

    /** 修改用户状态 */
    @PostMapping("/user/modifyStatus")
    public R<Integer> modifyStatus(@RequestBody SysUser user);

    /** 根据参数键名查询参数值 */
    @GetMapping("/config/configKey/{configKey}")
    public AjaxResult getConfigKey(@PathVariable("configKey") String configKey);

    /** 查询离职用户 */
    @GetMapping("/user/findLeaveUsers")
    public List<SysUser> findLeaveUsers();

    /** 根据第三方唯一标识查找用户 */
    @PostMapping("/user/externalIds")
    public List<SysUser> getByExternalIds(@RequestBody List<String> externalIds, @RequestHeader("source_key") String sourceKey);

    /** 根据账号查询登录用户 */
    @GetMapping("/user/account/{account}")
    public LoginUser getUserByAccount(@PathVariable("account") String account, @RequestHeader("source_key") String sourceKey);
}
