/*
 * Supplies the RemoteConfigService that Feign uses when a call fails. create logs the cause and
 * returns an object whose two methods answer a 500 AjaxResult, so callers get a result instead of
 * an exception.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.RemoteConfigService;
import com.zlw.qms.system.api.domain.SysConfigExt;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc   参数配置缺省处理
 **/
@Component
public class RemoteConfigFallbackFactory implements FallbackFactory<RemoteConfigService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteConfigFallbackFactory.class);
    @Override
    public RemoteConfigService create(Throwable throwable) {

        // Only the message is logged, not the stack trace.
        log.error("参数配置服务调用失败:{}", throwable.getMessage());

        return new RemoteConfigService() {
            @Override
            public AjaxResult getConfigKey(String configKey) {
                // A null cause message is appended as "null", so the prefix is always present.
                return AjaxResult.error("获取系统参数数据失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult extUpdate(SysConfigExt config, String initSource) {
                return AjaxResult.error("修改系统参数失败:"+ throwable.getMessage());
            }
        };
    }
}
