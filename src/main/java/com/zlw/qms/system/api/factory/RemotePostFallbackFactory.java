/*
 * Supplies the fallback for RemotePostService calls. create logs the cause and returns an
 * implementation that does not sync or read anything. Syncing fails through R.fail, and listing
 * posts fails through an AjaxResult error, each carrying the cause's message.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.RemotePostService;
import com.zlw.qms.system.api.domain.SysPostJob;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc   岗位缺省
 **/
@Component
public class RemotePostFallbackFactory implements FallbackFactory<RemotePostService> {

    private static final Logger log = LoggerFactory.getLogger(RemotePostFallbackFactory.class);
    @Override
    public RemotePostService create(Throwable throwable) {
        log.error("岗位服务服务调用失败:{}", throwable.getMessage());

        return new RemotePostService() {
            // The datas list is ignored, so none of the given posts is synced when this fallback
            // runs.
            @Override
            public R<Boolean> synPostInfo(List<SysPostJob> datas, String sourceKey) {
                return R.fail("同步岗位失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult getAll(String sourceKey) {
                // getAll returns an error rather than an empty list, so a failed call can be told
                // apart from having no posts.
                return AjaxResult.error("获取岗位失败:"+ throwable.getMessage());
            }
        };

    }
}
