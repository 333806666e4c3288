/*
 * Provides the fallback for RemoteDictService calls. create logs the failure, then returns an
 * implementation whose dictionary reads and edits all fail with an AjaxResult error. Overloads
 * with and without a token behave the same.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.RemoteDictService;
import com.zlw.qms.system.api.domain.SysDictData;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class RemoteDictFallbackFactory implements FallbackFactory<RemoteDictService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteDictFallbackFactory.class);
    @Override
    public RemoteDictService create(Throwable throwable) {

        // Logged once per create call, before any fallback method runs, so the log holds the cause
        // even if the result is discarded.
        log.error("数据字典服务调用失败:{}", throwable.getMessage());

        // Reads and edits use different prefixes, so the error text shows which kind of operation
        // failed; the token argument makes no difference.
        return new RemoteDictService() {
            @Override
            public AjaxResult dictType(String dictType) {
                return AjaxResult.error("获取字段数据失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult dictType(String dictType, String token) {
                return AjaxResult.error("获取字段数据失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult edit(SysDictData dict) {
                return AjaxResult.error("修改字段数据失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult edit(SysDictData dict, String token) {
                return AjaxResult.error("修改字段数据失败:"+ throwable.getMessage());
            }
        };
    }
}
