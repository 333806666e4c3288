/*
 * Feign client with a single GET to zlwQms-system that returns task-read data as a map inside R.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.factory.RemoteHomeConfigFallbackFactory;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;

@FeignClient(contextId = "remoteHomeConfigService", value = "zlwQms-system", fallbackFactory = RemoteHomeConfigFallbackFactory.class)
public interface RemoteHomeConfigService {
    /**
     * initSource travels as the source_key header, and the request carries no body or other
     * parameters.
     */
    @GetMapping("/home/config/getTaskRead")
    public R<Map<String, Object>> getTaskRead(@RequestHeader("source_key") String initSource);
}
