/*
 * Feign client that looks up one SysUser in zlwQms-system by the username given in the URL path.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.system.api.domain.SysUser;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * No fallbackFactory is set, unlike most clients here, so a failed call reaches the caller as a
 * Feign exception.
 */
@FeignClient(contextId = "sysQueryUserService", value = "zlwQms-system")
public interface SysQueryUserService {


    /**
     * 根据工号查询人员信息
     *
     * @param username 工号
     * @return 用户对象
     */
    @GetMapping("/user/info/username/{username}")
    SysUser getUserByUserName(@PathVariable("username") String username, @RequestHeader("source_key") String source);
}
