/*
 * Feign client for dictionary data in zlwQms-system: fetching the entries of one dictionary type,
 * and posting an edit to a dictionary entry. Both calls exist with and without an explicit
 * authorization header, and failures go to RemoteDictFallbackFactory.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.SysDictData;
import com.zlw.qms.system.api.factory.RemoteDictFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

@FeignClient(contextId = "remoteDictService", value = "zlwQms-system", fallbackFactory = RemoteDictFallbackFactory.class)
public interface RemoteDictService
{
    /**
     * dictType is inserted into the URL path of a GET, and results arrive inside an AjaxResult.
     */
    @GetMapping("/dict/data/type/{dictType}")
    public AjaxResult dictType(@PathVariable("dictType") String dictType);

    /**
     * Same GET as above, but the token is placed in the authorization header.
     */
    @GetMapping("/dict/data/type/{dictType}")
    public AjaxResult dictType(@PathVariable("dictType") String dictType, @RequestHeader("authorization") String token);

    @PostMapping("/dict/data/edit")
    public AjaxResult edit(@Validated @RequestBody SysDictData dict);

    /**
     * Same edit call as above, with the caller's token forwarded as the authorization header.
     */
    @PostMapping("/dict/data/edit")
    public AjaxResult edit(@Validated @RequestBody SysDictData dict, @RequestHeader("authorization") String token);
}
