/*
 * Supplies the fallback for RemoteUserService calls. create logs the cause and returns an
 * implementation that reaches no user data. Most methods declared to return R or AjaxResult report
 * the failure as R.fail or AjaxResult.error with a prefix naming the lookup. Methods declared to
 * return a bare SysUser, LoginUser or List instead return null. A caller of those must therefore
 * null-check, since null is the only sign of the failure and carries no cause.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.RemoteUserService;
import com.zlw.qms.system.api.domain.SysDept;
import com.zlw.qms.system.api.domain.SysUser;
import com.zlw.qms.system.api.model.LoginUser;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @desc   用户缺省处理
 **/
@Component
public class RemoteUserFallbackFactory implements FallbackFactory<RemoteUserService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteUserFallbackFactory.class);
    @Override
    public RemoteUserService create(Throwable throwable) {

        // The cause is logged here once per create call, because the null-returning methods below
        // do not pass it on.
        log.error("用户服务调用失败:{}", throwable.getMessage());
        return new RemoteUserService() {
            @Override
            public R<LoginUser> getUserInfo(String username, String sourceKey){
                return R.fail("获取用户失败:"+ throwable.getMessage());
            }

            @Override
            public SysUser getUserByUserName(String username, String sourceKey) {
                // Returns null rather than an error, so a failed call looks the same as a user
                // that does not exist.
                return null;
            }

            @Override
            public R<List<SysUser>> userCompanies(List<String> userCodeList, String sourceKey) {
                return R.fail("获取用户失败:"+ throwable.getMessage());
            }

            @Override
            public R<SysUser> userCompany(String userCode, String sourceKey) {
                return R.fail("获取用户失败:"+ throwable.getMessage());
            }

            @Override
            public R<List<SysUser>> getDeptCodeUserList(String deptCode, String sourceKey) {
                return R.fail("查询部门下所属用户信息失败:"+ throwable.getMessage());
            }

            @Override
            public R<List<SysUser>> getDeptCodeUserListAll(String deptCode, String sourceKey) {
                return R.fail("查询部门下所有用户信息失败:"+ throwable.getMessage());
            }

            @Override
            public R<Boolean> synUserInfo(List<SysUser> datas, String sourceKey) {
                return R.fail("同步用户失败:"+ throwable.getMessage());
            }

            @Override
            public R<List<SysDept>> selectSysDeptByUserId(Long userId) {
                return  R.fail("查询用户组织架构失败:"+ throwable.getMessage());
            }

            // The user passed in is never read, so no status change is applied.
            @Override
            public R<Integer> modifyStatus(@RequestBody SysUser user) {
                return R.fail("更新用户状态失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult getConfigKey(String configKey) {
                // Unlike its neighbours this reports through AjaxResult, matching the return type
                // declared by the interface.
                return AjaxResult.error("获取系统参数数据失败:"+ throwable.getMessage());
            }

            @Override
            public List<SysUser> findLeaveUsers() {
                // null here means the remote call failed, not an empty result; iterating it
                // without a check throws NullPointerException.
                return null;
            }

            @Override // 根据第三方唯一标识查找用户
            public List<SysUser> getByExternalIds(List<String> externalIds, String sourceKey) {
                // Returns null for any externalIds, including an empty list.
                return null;
            }

            @Override
            public LoginUser getUserByAccount(String account, String sourceKey) {
                // Gives null for every account, so a failure cannot be told apart from an unknown
                // account.
                return null;
            }
        };
    }
}
