/*
 * Exercises the WeChat Work query and command clients end to end. The first test takes contact
 * tokens, then creates, renames, lists and deletes departments, syncs depts and users through the
 * remote dept and user services, and reads them back as department members. The second test
 * creates and updates app chats and sends chat and application messages. Each step is checked by
 * its errcode or returned fields, including the codes expected for a missing secret, a forged
 * token, an unknown department or chat, and a message with no recipients.
 */
package com.zlw.qms.system.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zlw.qms.system.api.domain.wechat.dto.AppchatCreateDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatSendDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatUpdateDTO;
import com.zlw.qms.system.api.domain.wechat.dto.Department;
import com.zlw.qms.system.api.domain.wechat.dto.EmployeeDTO;
import com.zlw.qms.system.api.domain.wechat.dto.MassageSendDTO;
import com.zlw.qms.system.api.domain.wechat.dto.MassageSendTitleDTO;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Jobs 10 and 11: the WeChat Work clients against the stand-in. */
class WechatJobsTest extends StandInTest
{
    @Autowired ZlwQywechatQueryClient query;
    @Autowired ZlwQywechatClient wechat;
    @Autowired RemoteDeptService dept;
    @Autowired RemoteUserService user;

    @Test
    void contactsTokenDepartmentsAndMembers()
    {
        assertEquals(7200, query.getContactToken().getExpires_in());
        // An empty contact secret is expected to fail with 41004 rather than yield a token.
        assertEquals(41004, query.getContactToken("").getErrcode());
        String token = query.getContactToken("contact-secret").getAccess_token();

        // A null id lets the server choose one, so the quality department's id is read back from
        // the answer and reused for the rename; 900 is given explicitly so it can be deleted by a
        // known id.
        Integer quality = wechat.createDepartment(token, department(null, "质量部")).getId();
        assertEquals(0, wechat.createDepartment(token, department(900, "实验室")).getErrcode());
        Department renamed = department(quality, "质量管理部");
        assertEquals(0, wechat.updateDepartment(token, renamed).getErrcode());
        List<String> names = query.getDepartments(token).getDepartment().stream().map(Department::getName).collect(Collectors.toList());
        // Only the last two names are compared, so departments already on the server do not affect
        // the check; the renamed one is expected just before 900.
        assertEquals(Arrays.asList("质量管理部", "实验室"), names.subList(names.size() - 2, names.size()));
        assertEquals(0, wechat.deleteDepartment(token, 900).getErrcode());
        // A second delete of 900 expects 60123, the unknown-department code, which shows that the
        // first delete took effect.
        assertEquals(60123, wechat.deleteDepartment(token, 900).getErrcode());

        // Dept 101 sits under 100, with one user in each, so the member listings below can tell a
        // single department from its subtree.
        dept.synDpetInfo(Arrays.asList(SystemJobsTest.sysDept(100L, 0L, "WX"), SystemJobsTest.sysDept(101L, 100L, "WX-LAB")), "wx");
        user.synUserInfo(Arrays.asList(SystemJobsTest.sysUser(100L, 100L, "W001", "lilei"),
                SystemJobsTest.sysUser(101L, 101L, "W002", "hanmeimei")), "wx");
        assertEquals(Arrays.asList("lilei"), userids(query.getEmployees(token, "100", "0").getUserlist()));
        // With fetch_child "0" only department 100's user is expected; with "1" the child 101's
        // user follows.
        assertEquals(Arrays.asList("lilei", "hanmeimei"), userids(query.getEmployees(token, "100", "1").getUserlist()));

        assertEquals(40014, query.getDepartments("forged").getErrcode());
        assertEquals(40014, wechat.createDepartment("forged", renamed).getErrcode());
    }

    @Test
    void appChatsAndMessages()
    {
        String token = query.getContactToken().getAccess_token();
        wechat.createAppchat(token, AppchatCreateDTO.builder().chatid("qc-line1").name("一线").owner("lilei")
                .userlist(new String[] {"lilei", "hanmeimei"}).build());
        assertEquals(0, wechat.createAppchat(token, AppchatCreateDTO.builder().name("二线").userlist(new String[] {"a", "b"}).build()).getErrcode());
        // The update renames the chat, hands ownership to hanmeimei, adds wang and zhao and drops
        // lilei, so the expected members are the survivor followed by the added users in the order
        // given.
        wechat.updateAppchat(token, AppchatUpdateDTO.builder().chatid("qc-line1").name("一线质量").owner("hanmeimei")
                .add_user_list(new String[] {"wang", "zhao"}).del_user_list(new String[] {"lilei"}).build());
        AppchatCreateDTO chat = query.getAppchat(token, "qc-line1").getChat_info();
        assertEquals("一线质量", chat.getName());
        assertEquals("hanmeimei", chat.getOwner());
        assertArrayEquals(new String[] {"hanmeimei", "wang", "zhao"}, chat.getUserlist());

        assertEquals(0, wechat.sendAppchat(token, AppchatSendDTO.builder().chatid("qc-line1").msgtype("text").build()).getErrcode());
        assertEquals(86003, wechat.sendAppchat(token, AppchatSendDTO.builder().chatid("nowhere").build()).getErrcode());
        assertEquals(86003, query.getAppchat(token, "nowhere").getErrcode());

        MassageSendDTO message = new MassageSendDTO();
        message.setMsgtype("textcard");
        message.setTextcard(new MassageSendTitleDTO());
        // With no touser, toparty or totag the message is expected to fail with 40035; setting
        // toparty alone lets the same message through.
        assertEquals(40035, wechat.sendMessage(token, message).getErrcode());
        message.setToparty("100");
        assertEquals(0, wechat.sendMessage(token, message).getErrcode());
        assertEquals(40014, wechat.sendMessage("forged", message).getErrcode());
    }

    private static Department department(Integer id, String name)
    {
        Department department = new Department();
        department.setId(id);
        department.setName(name);
        department.setParentid(1);
        return department;
    }

    private static List<String> userids(List<EmployeeDTO> employees)
    {
        return employees.stream().map(EmployeeDTO::getUserid).collect(Collectors.toList());
    }
}
