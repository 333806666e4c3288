/*
 * Supplies the RemoteLogService that Feign uses when a call fails. create logs the cause and
 * returns an object whose two methods answer R.fail, with code 500 and null data, instead of
 * throwing.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.RemoteLogService;
import com.zlw.qms.system.api.domain.SysOperLog;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc   日志缺省处理
 **/
@Component
public class RemoteLogFallbackFactory implements FallbackFactory<RemoteLogService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteLogFallbackFactory.class);
    @Override
    public RemoteLogService create(Throwable throwable) {

        log.error("日志服务调用失败:{}", throwable.getMessage());

        return new RemoteLogService() {
            @Override
            public R<Boolean> saveLog(SysOperLog sysOperLog, String source) {
                // The text is the fixed prefix plus the cause's message; FallbackTest checks only
                // the prefix.
                return R.fail("保存操作日志失败:"+ throwable.getMessage());
            }

            @Override
            public R<Boolean> saveLogininfor(String username, String status, String message, String source) {
                return R.fail("保存登录日志失败:"+ throwable.getMessage());
            }
        };
    }
}
