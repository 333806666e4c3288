/*
 * Feign client that records logs in zlwQms-system: an operation log posted as a JSON body, and a
 * login record sent as request parameters. Both return R<Boolean> and pass the caller's source as
 * a source_key header.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.domain.SysOperLog;
import com.zlw.qms.system.api.factory.RemoteLogFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(contextId = "remoteLogService", value = "zlwQms-system", fallbackFactory = RemoteLogFallbackFactory.class)
public interface RemoteLogService
{
    @PostMapping("/operlog")
    public R<Boolean> saveLog(@RequestBody SysOperLog sysOperLog, @RequestHeader("source_key") String source);

    /**
     * username, status and message are sent as request parameters of the POST, not as a body, so
     * they appear in the query string.
     */
    @PostMapping("/logininfor")
    public R<Boolean> saveLogininfor(@RequestParam("username") String username, @RequestParam("status") String status,
                                     @RequestParam("message") String message, @RequestHeader("source_key") String source);
}
