/*
 * STAND-IN for zlwQms-system's mail, config, home config, dictionary, log and post paths (see
 * StubApplication). Mail is not sent: it goes to an outbox and the log.
 */
package com.zlw.qms.stubs;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.EmailBuilder;
import com.zlw.qms.system.api.domain.SysConfigExt;
import com.zlw.qms.system.api.domain.SysDictData;
import com.zlw.qms.system.api.domain.SysOperLog;
import com.zlw.qms.system.api.domain.SysPostJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SystemStub
{
    private static final Logger log = LoggerFactory.getLogger(SystemStub.class);

    private final Environment env;
    private final List<EmailBuilder> outbox = new CopyOnWriteArrayList<>();
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> configsBySource = new ConcurrentHashMap<>();
    private final Map<Long, SysDictData> dicts = new ConcurrentSkipListMap<>();
    private final List<Object> logs = new CopyOnWriteArrayList<>();
    private final Map<String, SysPostJob> posts = new ConcurrentSkipListMap<>();

    public SystemStub(Environment env)
    {
        this.env = env;
    }

    @PostMapping("/message/email/sendEmail")
    public AjaxResult sendEmail(@RequestBody EmailBuilder email, @RequestHeader(value = "authorization", required = false) String token)
    {
        return send(email, email.getContent(), token);
    }

    @PostMapping("/message/email/batchSendEmail")
    public AjaxResult batchSendEmail(@RequestBody EmailBuilder[] emails, @RequestHeader(value = "authorization", required = false) String token)
    {
        List<Object> sent = new ArrayList<>();
        for (EmailBuilder email : emails)
        {
            AjaxResult result = send(email, email.getContent(), token);
            if (result.getCode() != 200)
            {
                return result;
            }
            sent.add(result.getData());
        }
        return AjaxResult.success(sent);
    }

    /** Fills the template named by mark (stub.mail.templates.MARK) with the builder's values. */
    @PostMapping("/message/email/sendEmail/{mark}")
    public AjaxResult sendEmail(@PathVariable String mark, @RequestBody EmailBuilder email,
                                @RequestHeader(value = "authorization", required = false) String token)
    {
        String text = env.getProperty("stub.mail.templates." + mark);
        if (text == null)
        {
            return AjaxResult.error("邮件模板不存在:" + mark);
        }
        if (email.getValues() != null)
        {
            for (Map.Entry<String, String> value : email.getValues().entrySet())
            {
                text = text.replace("{" + value.getKey() + "}", value.getValue());
            }
        }
        return send(email, text, token);
    }

    private AjaxResult send(EmailBuilder email, String text, String token)
    {
        if (email.getRecipients() == null || email.getRecipients().length == 0)
        {
            return AjaxResult.error("收件人不能为空");
        }
        email.setContent(text);
        outbox.add(email);
        log.info("mail #{} to {} (token {}): {} / {}", outbox.size(), Arrays.toString(email.getRecipients()),
                token != null, email.getSubject(), text);
        return AjaxResult.success(email);
    }

    @PostMapping("/config/extUpdate")
    public AjaxResult extUpdate(@RequestBody SysConfigExt config, @RequestHeader("source_key") String source)
    {
        configs.put(config.getConfigKey(), config.getConfigValue());
        configsBySource.computeIfAbsent(source, s -> new ConcurrentHashMap<>()).put(config.getConfigKey(), config.getConfigValue());
        return AjaxResult.success(config);
    }

    @GetMapping("/config/configKey/{configKey}")
    public AjaxResult getConfigKey(@PathVariable String configKey)
    {
        String value = configs.get(configKey);
        return value == null ? AjaxResult.error("参数不存在:" + configKey) : AjaxResult.success(value);
    }

    @GetMapping("/home/config/getTaskRead")
    public R<Map<String, Object>> getTaskRead(@RequestHeader("source_key") String source)
    {
        return R.ok(new HashMap<>(configsBySource.getOrDefault(source, new HashMap<>())));
    }

    @PostMapping("/dict/data/edit")
    public AjaxResult editDict(@RequestBody SysDictData dict, @RequestHeader(value = "authorization", required = false) String token)
    {
        dicts.put(dict.getDictCode(), dict);
        log.info("dict {} edited (token {})", dict.getDictCode(), token != null);
        return AjaxResult.success(dict);
    }

    @GetMapping("/dict/data/type/{dictType}")
    public AjaxResult dictType(@PathVariable String dictType)
    {
        return AjaxResult.success(dicts.values().stream().filter(d -> dictType.equals(d.getDictType())).collect(Collectors.toList()));
    }

    @PostMapping("/operlog")
    public R<Boolean> saveLog(@RequestBody SysOperLog operLog, @RequestHeader("source_key") String source)
    {
        return keepLog(operLog, source);
    }

    @PostMapping("/logininfor")
    public R<Boolean> saveLogininfor(@RequestParam String username, @RequestParam String status, @RequestParam String message,
                                     @RequestHeader("source_key") String source)
    {
        return keepLog(username + " " + status + " " + message, source);
    }

    private R<Boolean> keepLog(Object record, String source)
    {
        logs.add(record);
        log.info("log #{} from {}: {}", logs.size(), source, record);
        return R.ok(true);
    }

    @PostMapping("/external/synchronize/synPostInfo")
    public R<Boolean> synPostInfo(@RequestBody List<SysPostJob> jobs, @RequestHeader("source_key") String source)
    {
        jobs.forEach(job -> posts.put(job.getPostCode(), job));
        log.info("{} posts synced from {}", jobs.size(), source);
        return R.ok(true);
    }

    @GetMapping("/post/getAll")
    public AjaxResult getAllPosts()
    {
        return AjaxResult.success(new ArrayList<>(posts.values()));
    }
}
