package com.zlw.qms.system.api;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.SysDept;
import com.zlw.qms.system.api.factory.RemoteDeptFallbackFactory;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 部门服务. Failures fall back to RemoteDeptFallbackFactory; sourceKey goes in the source_key header.
 */
@FeignClient(contextId = "remoteDeptService", value = "zlwQms-system", fallbackFactory = RemoteDeptFallbackFactory.class)
public interface RemoteDeptService
{
    /** 根据部门编码查询部门 */
    @GetMapping("/dept/deptCode/{deptCode}")
    public AjaxResult getDeptCode(@PathVariable("deptCode") String deptCode, @RequestHeader("source_key") String sourceKey);

    /** 按已设置的字段查询部门列表 */
    @PostMapping("/dept/queryList")
    public AjaxResult queryList(@RequestBody SysDept dept, @RequestHeader("source_key") String sourceKey);

    /** 同步部门 */
    @PostMapping("/external/synchronize/synDpetInfo")
    public R<Boolean> synDpetInfo(@RequestBody List<SysDept> datas, @RequestHeader("source_key") String sourceKey);

    /** 批量同步部门 */
    @PostMapping("/external/synchronize/synBatchDpetInfo")
    public R<Boolean> synBatchDpetInfo(@RequestBody List<SysDept> datas, @RequestHeader("source_key") String sourceKey);

    /** 根据部门ID查询部门 */
    @GetMapping("/dept/{deptId}")
    public AjaxResult findById(@PathVariable("deptId") Long deptId, @RequestHeader("source_key") String sourceKey);
}
