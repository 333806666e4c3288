/*
 * Supplies the fallback for RemoteFileService calls. create logs the cause and returns an
 * implementation in which uploads and deletions do nothing. Each one instead returns an R.fail
 * with a prefix naming the operation, followed by the cause's message. Nothing is stored or
 * removed.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.RemoteFileService;
import com.zlw.qms.system.api.domain.SysFile;

import feign.hystrix.FallbackFactory;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * @desc   文件缺省处理
 **/
@Component
public class RemoteFileFallbackFactory implements FallbackFactory<RemoteFileService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteFileFallbackFactory.class);
    @Override
    public RemoteFileService create(Throwable throwable) {

        log.error("文件服务调用失败:{}", throwable.getMessage());
        // The returned files and paths are never touched, so a failed upload yields no SysFile and
        // a failed delete leaves the caller unsure whether anything was removed.
        return new RemoteFileService() {
            @Override
            public R<SysFile> upload(MultipartFile file) {
                return R.fail("上传文件失败:"+ throwable.getMessage());
            }

            @Override
            public R<List<SysFile>> uploadBatch(MultipartFile[] files) {
                return R.fail("批量上传文件失败:"+ throwable.getMessage());
            }

            @Override
            public R<Boolean> deleteFile(Map<String, String> map) {
                return R.fail("删除文件失败:"+ throwable.getMessage());
            }

            @Override
            public R<Boolean> deleteBatch(List<String> pathList) {
                // Uses the same prefix as single delete, so the message alone does not tell a
                // batch failure from a single one.
                return R.fail("删除文件失败:"+ throwable.getMessage());
            }
        };
    }
}
