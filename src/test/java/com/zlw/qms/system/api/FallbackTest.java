/*
 * Starts a caller context whose two services point at a local port with nothing listening, so
 * every call fails to connect. Hystrix then routes each call to its client's fallback factory. The
 * first test checks that each client with a factory answers code 500 with that factory's message
 * prefix; for getUserByAccount the expected answer is null. The second test checks that a client
 * without a factory lets the failure through as an exception.
 */
package com.zlw.qms.system.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.EmailBuilder;
import com.zlw.qms.system.api.domain.SysConfigExt;
import com.zlw.qms.system.api.domain.SysOperLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/** Job 12: with both services down, each client with a factory answers that factory's error. */
@SpringBootTest(classes = Caller.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {"feign.hystrix.enabled=true", "spring.cloud.loadbalancer.ribbon.enabled=false"})
class FallbackTest
{
    @DynamicPropertySource
    static void servicesDown(DynamicPropertyRegistry registry) throws IOException
    {
        int closedPort;
        // Port 0 makes the OS pick a free port. Closing the socket at once leaves that port
        // unbound, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0))
        {
            closedPort = socket.getLocalPort();
        }
        // Both service ids get the same dead port, so the file client fails as well as the system
        // clients.
        for (String service : new String[] {"zlwQms-system", "zlwQms-file"})
        {
            registry.add("spring.cloud.discovery.client.simple.instances." + service + "[0].uri",
                    () -> "http://localhost:" + closedPort);
        }
    }

    @Autowired RemoteBaseMessageService message;
    @Autowired RemoteConfigService config;
    @Autowired RemoteDeptService dept;
    @Autowired RemoteDictService dict;
    @Autowired RemoteFileService file;
    @Autowired RemoteHomeConfigService homeConfig;
    @Autowired RemoteLogService logs;
    @Autowired RemotePostService post;
    @Autowired RemoteUserService user;
    @Autowired SysQueryUserService queryUser;

    @Test
    void everyClientWithAFactoryAnswersItsOwnError()
    {
        assertError(message.sendEmail("notice", new EmailBuilder(), "token"), "邮件发送失败:");
        assertError(config.extUpdate(new SysConfigExt(), "qms"), "修改系统参数失败:");
        assertError(dept.findById(1L, "qms"), "获取部门失败:");
        assertError(dict.dictType("sys_user_sex"), "获取字段数据失败:");
        assertFail(file.upload(new MockMultipartFile("file", "a.txt", "text/plain", new byte[] {1})), "上传文件失败:");
        assertFail(homeConfig.getTaskRead("qms"), "获取信息失败:");
        assertFail(logs.saveLog(new SysOperLog(), "qms"), "保存操作日志失败:");
        assertError(post.getAll("qms"), "获取岗位失败:");
        assertFail(user.synUserInfo(Collections.emptyList(), "qms"), "同步用户失败:");
        // getUserByAccount returns a LoginUser rather than an envelope, so its fallback can only
        // answer null.
        assertNull(user.getUserByAccount("admin", "qms"));
    }

    @Test
    void clientWithoutFactoryThrows()
    {
        // SysQueryUserService is expected to have no fallback factory, so the connection failure
        // reaches the caller as a RuntimeException.
        assertThrows(RuntimeException.class, () -> queryUser.getUserByUserName("admin", "qms"));
    }

    // There are two helpers because AjaxResult and R share no type. startsWith allows for the
    // cause message that follows the prefix, which varies, and the full message is shown when the
    // check fails.
    private static void assertError(AjaxResult result, String prefix)
    {
        assertEquals(500, result.getCode());
        assertTrue(result.getMsg().startsWith(prefix), result.getMsg());
    }

    private static void assertFail(R<?> result, String prefix)
    {
        assertEquals(500, result.getCode());
        assertTrue(result.getMsg().startsWith(prefix), result.getMsg());
    }
}
