/*
 * Runs a small command-line Spring context that enables the Feign clients and points the system
 * and file services at one fixed local instance. It then makes a dictionary, config, file and
 * messaging call in turn and prints each result as JSON. Every call goes through print, so one
 * failure does not stop the calls after it. Hystrix is on, so a client that has a fallback factory
 * hands back its error object instead of throwing.
 */
package com.zlw.qms.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zlw.qms.system.api.RemoteConfigService;
import com.zlw.qms.system.api.RemoteDictService;
import com.zlw.qms.system.api.RemoteFileService;
import com.zlw.qms.system.api.ZlwQywechatQueryClient;
import com.zlw.qms.system.api.domain.SysConfigExt;
import com.zlw.qms.system.api.domain.SysDictData;

import java.util.concurrent.Callable;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockMultipartFile;

/**
 * An example caller, as a service of the system uses this library: it enables the Feign clients, points
 * zlwQms-system and zlwQms-file at localhost:9201 (the stand-in; a --spring.cloud... argument overrides
 * it), calls a few clients and prints what comes back.
 */
@SpringBootApplication
@EnableFeignClients("com.zlw.qms.system.api")
public class ExampleApplication
{
    /**
     * Prefix for the simple discovery client's static instances; adding "<service>[0].uri"
     * registers one instance that the load balancer resolves for that service id.
     */
    private static final String SERVICES = "spring.cloud.discovery.client.simple.instances.";

    public static void main(String[] args) throws Exception
    {
        // These are default properties, so a matching command-line argument overrides them. Ribbon
        // is off so Spring Cloud LoadBalancer reads the simple discovery instances. Hystrix must
        // be on for the fallback factories to take effect, with a 10000 ms command timeout.
        // Try-with-resources closes the context once the calls end.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(ExampleApplication.class)
                .web(WebApplicationType.NONE)
                .properties("feign.hystrix.enabled=true", "spring.cloud.loadbalancer.ribbon.enabled=false",
                        "hystrix.command.default.execution.isolation.thread.timeoutInMilliseconds=10000",
                        SERVICES + "zlwQms-system[0].uri=http://localhost:9201", SERVICES + "zlwQms-file[0].uri=http://localhost:9201")
                .run(args))
        {
            ObjectMapper json = context.getBean(ObjectMapper.class);
            RemoteDictService dict = context.getBean(RemoteDictService.class);
            RemoteConfigService config = context.getBean(RemoteConfigService.class);
            ZlwQywechatQueryClient wechat = context.getBean(ZlwQywechatQueryClient.class);

            // The row is keyed by dictCode 1; the next call lists every row of type qc_level, so
            // it shows the edit just sent.
            SysDictData level = new SysDictData();
            level.setDictCode(1L);
            level.setDictType("qc_level");
            level.setDictLabel("严重");
            level.setDictValue("2");
            print(json, "dict edit", () -> dict.edit(level));
            print(json, "dict qc_level", () -> dict.dictType("qc_level"));

            SysConfigExt days = new SysConfigExt();
            days.setConfigKey("qc.report.keepDays");
            days.setConfigValue("30");
            print(json, "config update", () -> config.extUpdate(days, "example"));
            print(json, "config read", () -> config.getConfigKey("qc.report.keepDays"));

            // Each call is a Callable, whose call may throw checked exceptions, so
            // getBytes("UTF-8") can sit in the lambda.
            print(json, "file upload", () -> context.getBean(RemoteFileService.class)
                    .upload(new MockMultipartFile("file", "report.txt", "text/plain", "检验报告".getBytes("UTF-8"))));

            // The token is fetched inside the same Callable, so a failure of either call prints
            // one failed line.
            print(json, "wechat departments", () -> wechat.getDepartments(wechat.getContactToken().getAccess_token()));
        }
    }

    /** Prints the call's result, or the error of a client that has no fallback. */
    private static void print(ObjectMapper json, String what, Callable<Object> call) throws Exception
    {
        // Only RuntimeException is caught; a checked exception, such as one from JSON writing,
        // ends main.
        try
        {
            System.out.println(what + ": " + json.writeValueAsString(call.call()));
        }
        catch (RuntimeException e)
        {
            System.out.println(what + ": failed: " + e);
        }
    }
}
