/*
 * Feign client for the separate zlwQms-file service: uploading one or several files as multipart
 * form data, and deleting files either from a map request body or from a list of identifiers.
 * Results come back wrapped in R, holding the stored SysFile records for uploads and a Boolean for
 * deletions.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.domain.SysFile;
import com.zlw.qms.system.api.factory.RemoteFileFallbackFactory;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Targets zlwQms-file rather than zlwQms-system like the other clients, and failed calls go to
 * RemoteFileFallbackFactory. The part names file and files are the multipart field names the
 * upload endpoints receive.
 */
@FeignClient(contextId = "remoteFileService", value = "zlwQms-file", fallbackFactory = RemoteFileFallbackFactory.class)
public interface RemoteFileService {
    /**
     * 上传文件
     *
     * @param file 文件信息
     * @return 结果
     */
    @PostMapping(value = "/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    R<SysFile> upload(@RequestPart(value = "file") MultipartFile file);

    /**
     * 删除文件
     *
     * @return 结果
     */
    @PostMapping(value = "/deleteFile")
    R<Boolean> deleteFile(@RequestBody Map<String, String> map);


    /**
     * 批量删除文件
     * @param minio_id 文件标识列表
     * @return 结果
     */
    @PostMapping("deleteBatch")
    R<Boolean> deleteBatch(@RequestBody List<String> minio_id);


    /**
     * 批量上传文件
     *
     * @param uploads 文件信息
     * @return 结果
     */
    @PostMapping(value = "/uploadBatch", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public R<List<SysFile>> uploadBatch(@RequestPart(value = "files") MultipartFile[] uploads);
}
