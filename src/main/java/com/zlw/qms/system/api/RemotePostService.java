/*
 * Feign client for post data in zlwQms-system: pushing a list of SysPostJob records to the
 * synchronize endpoint, and fetching all posts. Both calls carry a source_key header.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.SysPostJob;
import com.zlw.qms.system.api.factory.RemotePostFallbackFactory;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

@FeignClient(contextId = "remotePostService", value = "zlwQms-system", fallbackFactory = RemotePostFallbackFactory.class)
public interface RemotePostService {

    /**
     * The whole list is serialized as one JSON array body, and the outcome comes back as a Boolean
     * wrapped in R.
     */
    @PostMapping("/external/synchronize/synPostInfo")
    R<Boolean> synPostInfo(@Validated @RequestBody List<SysPostJob> sysPostJobs, @RequestHeader("source_key") String source);

    /**
     * Returns AjaxResult, unlike synPostInfo, which returns R.
     */
    @GetMapping("/post/getAll")
    AjaxResult getAll(@RequestHeader("source_key") String initSource);
}
