/*
 * Gives the fallback for RemoteHomeConfigService. create logs the cause and returns an
 * implementation whose only method, getTaskRead, yields an R.fail instead of a map. The message is
 * a fixed prefix plus the cause's message.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.RemoteHomeConfigService;

import feign.hystrix.FallbackFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc   首页配置缺省
 **/
@Component
public class RemoteHomeConfigFallbackFactory implements FallbackFactory<RemoteHomeConfigService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteHomeConfigFallbackFactory.class);
    @Override
    public RemoteHomeConfigService create(Throwable throwable) {
        log.error("用户服务调用失败:{}", throwable.getMessage());
        return new RemoteHomeConfigService() {
            @Override
            public R<Map<String, Object>> getTaskRead(String sourceKey) {
                // No partial or empty map is returned; callers must check the failure before
                // reading data.
                return R.fail("获取信息失败:"+ throwable.getMessage());
            }
        };
    }
}
