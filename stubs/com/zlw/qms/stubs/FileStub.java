/*
 * STAND-IN for zlwQms-file (see StubApplication): uploads are kept in memory under a generated id
 * (the minio_id), which ends the url that serves the bytes back.
 */
package com.zlw.qms.stubs;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.system.api.domain.SysFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
public class FileStub
{
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @PostMapping("/upload")
    public R<SysFile> upload(@RequestPart MultipartFile file) throws IOException
    {
        return R.ok(keep(file));
    }

    @PostMapping("/uploadBatch")
    public R<List<SysFile>> uploadBatch(@RequestPart("files") MultipartFile[] uploads) throws IOException
    {
        List<SysFile> kept = new ArrayList<>();
        for (MultipartFile upload : uploads)
        {
            kept.add(keep(upload));
        }
        return R.ok(kept);
    }

    @GetMapping("/files/{id}")
    public ResponseEntity<byte[]> download(@PathVariable String id)
    {
        byte[] bytes = files.get(id);
        return bytes == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(bytes);
    }

    @PostMapping("/deleteFile")
    public R<Boolean> deleteFile(@RequestBody Map<String, String> map)
    {
        return R.ok(files.remove(map.get("minio_id")) != null);
    }

    /** True when at least one of the ids was removed. */
    @PostMapping("/deleteBatch")
    public R<Boolean> deleteBatch(@RequestBody List<String> ids)
    {
        boolean removed = false;
        for (String id : ids)
        {
            removed |= files.remove(id) != null;
        }
        return R.ok(removed);
    }

    private SysFile keep(MultipartFile upload) throws IOException
    {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, upload.getBytes());
        SysFile file = new SysFile();
        file.setName(upload.getOriginalFilename());
        file.setUrl(ServletUriComponentsBuilder.fromCurrentContextPath().path("/files/" + id).toUriString());
        return file;
    }
}
