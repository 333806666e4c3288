/*
 * Feign client for the config endpoints of zlwQms-system: reading one configuration entry by its
 * key, and posting an extended config update.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.SysConfigExt;
import com.zlw.qms.system.api.factory.RemoteConfigFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

@FeignClient(contextId = "remoteConfigService", value = "zlwQms-system", fallbackFactory = RemoteConfigFallbackFactory.class)
public interface RemoteConfigService
{
    /**
     * configKey becomes a path segment of a GET, and the reply comes back wrapped in AjaxResult
     * rather than as a raw value.
     */
    @GetMapping("/config/configKey/{configKey}")
    public AjaxResult getConfigKey(@PathVariable("configKey") String configKey);

    /**
     * The config object is posted as the JSON body, and initSource is sent as the source_key
     * request header.
     */
    @PostMapping("/config/extUpdate")
    public AjaxResult extUpdate(@Validated @RequestBody SysConfigExt config, @RequestHeader("source_key") String initSource);
}
