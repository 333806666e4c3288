/*
 * Calls each system and file client against the StubApplication server and checks the decoded
 * answers. Each test writes its own keys, sources, codes or ids. Helpers at the end build request
 * objects and pick fields out of untyped AjaxResult data, which arrives as maps and lists.
 */
package com.zlw.qms.system.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.EmailBuilder;
import com.zlw.qms.system.api.domain.SysConfigExt;
import com.zlw.qms.system.api.domain.SysDept;
import com.zlw.qms.system.api.domain.SysDictData;
import com.zlw.qms.system.api.domain.SysFile;
import com.zlw.qms.system.api.domain.SysOperLog;
import com.zlw.qms.system.api.domain.SysPostJob;
import com.zlw.qms.system.api.domain.SysUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/** Jobs 1 to 9: each client of zlwQms-system and zlwQms-file against the stand-in. */
class SystemJobsTest extends StandInTest
{
    @Autowired RemoteBaseMessageService message;
    @Autowired RemoteConfigService config;
    @Autowired RemoteDictService dict;
    @Autowired RemoteFileService file;
    @Autowired RemoteHomeConfigService homeConfig;
    @Autowired RemoteLogService logs;
    @Autowired RemotePostService post;
    @Autowired RemoteDeptService dept;
    @Autowired RemoteUserService user;
    @Autowired SysQueryUserService queryUser;

    @Test
    void mailIsSentPlainBatchAndFromTemplates()
    {
        EmailBuilder mail = new EmailBuilder();
        mail.setRecipients(new String[] {"li@zlw.com", "wang@zlw.com"});
        mail.setSubject("周报");
        mail.setContent("本周无异常");
        // The single send answers with the mail back in its data, so content can be read from the
        // map. The batch send answers with a list that has one entry per mail, here 2.
        assertEquals("本周无异常", data(message.sendEmail(mail)).get("content"));
        assertEquals(200, message.sendEmail(mail, "Bearer t").getCode());
        assertEquals(2, ((List<?>) message.batchSendEmail(new EmailBuilder[] {mail, mail}).getData()).size());
        assertEquals(200, message.batchSendEmail(new EmailBuilder[] {mail}, "Bearer t").getCode());

        // values fill the named template. With name=李雷 and dept=质量部, the "welcome" template is
        // expected to give "欢迎 李雷 加入 质量部。".
        mail.setValues(map("name", "李雷", "dept", "质量部"));
        assertEquals("欢迎 李雷 加入 质量部。", data(message.sendEmail("welcome", mail)).get("content"));
        mail.setValues(map("name", "韩梅梅", "order", "QC-7"));
        assertEquals("韩梅梅：检验单 QC-7 已逾期，请尽快处理。", data(message.sendEmail("overdue", mail, "Bearer t")).get("content"));

        // An unknown template name, or an empty recipient array in either a single or batch send,
        // is expected to give code 500.
        assertEquals(500, message.sendEmail("unknown", mail).getCode());
        mail.setRecipients(new String[0]);
        assertEquals(500, message.sendEmail(mail).getCode());
        assertEquals(500, message.batchSendEmail(new EmailBuilder[] {mail}, "Bearer t").getCode());
    }

    @Test
    void configIsUpdatedAndRead()
    {
        // Writing the same key twice keeps the last value, so the read returns "true".
        // RemoteUserService.getConfigKey maps to the same path and sees the same value. An unknown
        // key gives 500.
        assertEquals(200, config.extUpdate(config("sys.account.captchaOnOff", "false"), "mes").getCode());
        config.extUpdate(config("sys.account.captchaOnOff", "true"), "mes");
        assertEquals("true", config.getConfigKey("sys.account.captchaOnOff").getData());
        assertEquals("true", user.getConfigKey("sys.account.captchaOnOff").getData());
        assertEquals(500, config.getConfigKey("sys.no.such.key").getCode());
    }

    @Test
    void homeConfigAnswersTheConfigsOfItsSource()
    {
        // Values are kept per source. erp has two keys; the wms write to home.task.read does not
        // change erp's 7. A source with no values, crm, gives an empty map rather than an error.
        config.extUpdate(config("home.task.read", "7"), "erp");
        config.extUpdate(config("home.task.todo", "3"), "erp");
        config.extUpdate(config("home.task.read", "1"), "wms");
        assertEquals(map("home.task.read", "7", "home.task.todo", "3"), homeConfig.getTaskRead("erp").getData());
        assertEquals(Collections.emptyMap(), homeConfig.getTaskRead("crm").getData());
    }

    @Test
    void dictDataIsEditedAndListedByType()
    {
        // Edits are keyed by dictCode, so the second edit of code 2 replaces 严重 with 致命, and code
        // 3 has another type. The list comes back as code 1 then code 2, although code 2 was
        // written first.
        dict.edit(dictData(2L, "qc_level", "严重"));
        dict.edit(dictData(1L, "qc_level", "一般"), "Bearer t");
        dict.edit(dictData(3L, "qc_result", "合格"));
        dict.edit(dictData(2L, "qc_level", "致命"));
        List<Object> labels = values(dict.dictType("qc_level", "Bearer t").getData(), "dictLabel");
        assertEquals(Arrays.asList("一般", "致命"), labels);
        assertEquals(labels, values(dict.dictType("qc_level").getData(), "dictLabel"));
    }

    @Test
    void filesAreUploadedServedAndDeleted()
    {
        RestTemplate http = new RestTemplate();
        // The returned url is fetched directly with RestTemplate to check the stored bytes. The
        // batch upload uses part name "files", and entry 1 matches the second part.
        SysFile report = file.upload(new MockMultipartFile("file", "report.pdf", "application/pdf", new byte[] {1, 2, 3})).getData();
        assertEquals("report.pdf", report.getName());
        assertArrayEquals(new byte[] {1, 2, 3}, http.getForObject(report.getUrl(), byte[].class));
        List<SysFile> batch = file.uploadBatch(new MockMultipartFile[] {
                new MockMultipartFile("files", "a.txt", "text/plain", "A".getBytes()),
                new MockMultipartFile("files", "b.txt", "text/plain", "B".getBytes())}).getData();
        assertEquals("B", http.getForObject(batch.get(1).getUrl(), String.class));

        // The file id is the url's last path segment. A second delete of the same id answers
        // false, and after deletion the url gives HTTP 404, which RestTemplate raises as NotFound.
        assertTrue(file.deleteFile(Collections.singletonMap("minio_id", id(report))).getData());
        assertEquals(false, file.deleteFile(Collections.singletonMap("minio_id", id(report))).getData());
        assertThrows(HttpClientErrorException.NotFound.class, () -> http.getForObject(report.getUrl(), byte[].class));
        // A batch delete of ids that all exist answers true; repeating it with one id already gone
        // answers false.
        assertTrue(file.deleteBatch(Arrays.asList(id(batch.get(0)), id(batch.get(1)))).getData());
        assertEquals(false, file.deleteBatch(Collections.singletonList(id(batch.get(0)))).getData());
    }

    @Test
    void logsAreSaved()
    {
        SysOperLog operLog = new SysOperLog();
        operLog.setTitle("检验单");
        operLog.setOperName("admin");
        operLog.setStatus(0);
        assertTrue(logs.saveLog(operLog, "mes").getData());
        assertTrue(logs.saveLogininfor("admin", "0", "登录成功", "mes").getData());
    }

    @Test
    void postsAreSyncedAndListed()
    {
        // Posts are keyed by postCode, so the second sync renames QE. The expected list puts IQC's
        // post before QE's, although QE was synced first.
        post.synPostInfo(Arrays.asList(postJob("QE", "质量工程师"), postJob("IQC", "来料检验")), "hr");
        assertTrue(post.synPostInfo(Collections.singletonList(postJob("QE", "高级质量工程师")), "hr").getData());
        assertEquals(Arrays.asList("来料检验", "高级质量工程师"), values(post.getAll("hr").getData(), "postName"));
    }

    @Test
    void deptsAreSyncedAndRead()
    {
        // Departments form ZLW(1) with children QA(2) and PROD(4), and IQC(3) under QA. queryList
        // with parentId 1 therefore matches only QA and PROD.
        dept.synDpetInfo(Arrays.asList(sysDept(1L, 0L, "ZLW"), sysDept(2L, 1L, "QA")), "hr");
        assertTrue(dept.synBatchDpetInfo(Arrays.asList(sysDept(3L, 2L, "IQC"), sysDept(4L, 1L, "PROD")), "hr").getData());
        assertEquals("QA", data(dept.findById(2L, "hr")).get("deptCode"));
        // Untyped JSON numbers decode as Integer when small, so deptId compares equal to the int
        // 3; a Long 3L would not.
        assertEquals(3, data(dept.getDeptCode("IQC", "hr")).get("deptId"));
        SysDept query = new SysDept();
        query.setParentId(1L);
        assertEquals(Arrays.asList("QA", "PROD"), values(dept.queryList(query, "hr").getData(), "deptCode"));
        assertEquals(500, dept.findById(99L, "hr").getCode());
        assertEquals(500, dept.getDeptCode("NONE", "hr").getCode());
    }

    @Test
    void usersAreSyncedAndFound()
    {
        // Tree HQ(10) > QM(11) > LAB(12), with Z001 in HQ, Z002 in LAB and Z003 in QM.
        dept.synDpetInfo(Arrays.asList(sysDept(10L, 0L, "HQ"), sysDept(11L, 10L, "QM"), sysDept(12L, 11L, "LAB")), "hr");
        user.synUserInfo(Arrays.asList(sysUser(10L, 10L, "Z001", "wx-z001"), sysUser(11L, 12L, "Z002", "wx-z002"),
                sysUser(12L, 11L, "Z003", null)), "hr");

        assertEquals("wx-z001", user.getUserInfo("Z001", "hr").getData().getSysUser().getExternalId());
        assertEquals(11L, user.getUserByAccount("Z003", "hr").getSysUser().getDeptId());
        assertEquals(11L, queryUser.getUserByUserName("Z002", "hr").getUserId());
        assertEquals(11L, user.getUserByUserName("Z002", "hr").getUserId());
        assertEquals(10L, user.userCompany("Z001", "hr").getData().getUserId());
        // Z404 is dropped, and the answer lists Z001 before Z003 although the request asked for
        // Z003 first. Unknown external ids are dropped the same way.
        assertEquals(Arrays.asList("Z001", "Z003"), userNames(user.userCompanies(Arrays.asList("Z003", "Z001", "Z404"), "hr").getData()));
        assertEquals(Collections.singletonList("Z002"), userNames(user.getByExternalIds(Arrays.asList("wx-z002", "wx-none"), "hr")));
        // Without the subtree only HQ's own member Z001 is returned; the subtree form adds Z002
        // from LAB and Z003 from QM.
        assertEquals(Collections.singletonList("Z001"), userNames(user.getDeptCodeUserList("HQ", "hr").getData()));
        assertEquals(Arrays.asList("Z001", "Z002", "Z003"), userNames(user.getDeptCodeUserListAll("HQ", "hr").getData()));
        // User 11 is Z002 in LAB, so the chain runs upward: LAB, then its parent QM, then HQ.
        assertEquals(Arrays.asList("LAB", "QM", "HQ"),
                user.selectSysDeptByUserId(11L).getData().stream().map(SysDept::getDeptCode).collect(Collectors.toList()));

        // The user is matched by userName. Status "1" means disabled, the answer is the count 1,
        // and the user is then listed by findLeaveUsers.
        SysUser leaving = new SysUser();
        leaving.setUserName("Z003");
        leaving.setStatus("1");
        assertEquals(1, user.modifyStatus(leaving).getData());
        assertEquals(Collections.singletonList("Z003"), userNames(user.findLeaveUsers()));

        // Unknown users give 500 from envelope-returning methods and null from the methods that
        // return the object itself.
        assertEquals(500, user.getUserInfo("Z404", "hr").getCode());
        assertEquals(500, user.userCompany("Z404", "hr").getCode());
        assertNull(user.getUserByAccount("Z404", "hr"));
        assertNull(queryUser.getUserByUserName("Z404", "hr"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(AjaxResult result)
    {
        // Asserting 200 first, with the server message as the failure text, shows why a call
        // failed before the cast is tried.
        assertEquals(200, result.getCode(), result.getMsg());
        return (Map<String, Object>) result.getData();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> values(Object rows, String field)
    {
        // List rows also decode as maps, so a field is read by its JSON name.
        return ((List<Map<String, Object>>) rows).stream().map(row -> row.get(field)).collect(Collectors.toList());
    }

    private static String id(SysFile file)
    {
        // For a url ending "/files/abc", this gives "abc". If there is no '/', lastIndexOf gives
        // -1 and the whole url is returned.
        return file.getUrl().substring(file.getUrl().lastIndexOf('/') + 1);
    }

    private static List<String> userNames(List<SysUser> users)
    {
        return users.stream().map(SysUser::getUserName).collect(Collectors.toList());
    }

    private static Map<String, String> map(String... keysAndValues)
    {
        Map<String, String> map = new java.util.HashMap<>();
        // Arguments are read as key, value pairs; an odd count makes the last keysAndValues[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2)
        {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static SysConfigExt config(String key, String value)
    {
        SysConfigExt config = new SysConfigExt();
        config.setConfigKey(key);
        config.setConfigValue(value);
        return config;
    }

    private static SysDictData dictData(Long code, String type, String label)
    {
        SysDictData data = new SysDictData();
        data.setDictCode(code);
        data.setDictType(type);
        data.setDictLabel(label);
        // The value is the code as text, so code 2 gets value "2".
        data.setDictValue(String.valueOf(code));
        return data;
    }

    private static SysPostJob postJob(String code, String name)
    {
        SysPostJob job = new SysPostJob();
        job.setPostCode(code);
        job.setPostName(name);
        return job;
    }

    /**
     * This helper and sysUser are package-visible, not private, so other tests in the package can
     * build the same rows. The name copies the code.
     */
    static SysDept sysDept(Long id, Long parentId, String code)
    {
        SysDept dept = new SysDept();
        dept.setDeptId(id);
        dept.setParentId(parentId);
        dept.setDeptCode(code);
        dept.setDeptName(code);
        return dept;
    }

    static SysUser sysUser(Long id, Long deptId, String userName, String externalId)
    {
        SysUser user = new SysUser();
        user.setUserId(id);
        user.setDeptId(deptId);
        user.setUserName(userName);
        // The nickname is "N" plus the userName, for example "NZ001".
        user.setNickName("N" + userName);
        user.setExternalId(externalId);
        return user;
    }
}
