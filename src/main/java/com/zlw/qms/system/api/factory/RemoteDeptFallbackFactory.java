/*
 * Builds the fallback used when a call through RemoteDeptService fails. create logs the cause and
 * returns an implementation that performs no lookup or sync. Instead, each method reports the
 * failure in the result type its interface declares. Queries get an AjaxResult error, and the two
 * sync methods get an R.fail. Each message is a fixed prefix plus the cause's message.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.RemoteDeptService;
import com.zlw.qms.system.api.domain.SysDept;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc   部门缺省处理
 **/
@Component
public class RemoteDeptFallbackFactory implements FallbackFactory<RemoteDeptService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteDeptFallbackFactory.class);
    @Override
    public RemoteDeptService create(Throwable throwable) {

        // The log line carries only the cause's message; the per-method results repeat it for the
        // caller.
        log.error("部门服务服务调用失败:{}", throwable.getMessage());

        return new RemoteDeptService() {
            @Override
            public AjaxResult getDeptCode(String deptCode, String sourceKey) {
                return AjaxResult.error("获取部门信息失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult queryList(SysDept dept, String sourceKey) {
                return AjaxResult.error("获取部门信息失败:"+ throwable.getMessage());
            }

            // The sync methods fail through R rather than AjaxResult, so callers test an R for
            // these two and an AjaxResult for the lookups. The data list is ignored, so no
            // department in it is synced.
            @Override
            public R<Boolean> synDpetInfo(List<SysDept> datas, String sourceKey) {
                return R.fail("同步部门失败:"+ throwable.getMessage());
            }

            @Override
            public R<Boolean> synBatchDpetInfo(List<SysDept> datas, String sourceKey) {
                // Batch sync has its own prefix, which keeps its failure text distinct from a
                // single sync failure.
                return R.fail("批量同步部门失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult findById(Long deptId, String sourceKey) {
                return AjaxResult.error("获取部门失败:"+ throwable.getMessage());
            }
        };
    }
}
