/*
 * STAND-IN for the WeChat Work relay of zlwQms-system (see StubApplication): tokens, departments
 * and app chats are kept in memory, department members are the users synced into OrgStub, and
 * messages are logged, not sent.
 */
package com.zlw.qms.stubs;

import com.zlw.qms.system.api.domain.wechat.dto.AccessTokenDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatCreateDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatGetDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatSendDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatUpdateDTO;
import com.zlw.qms.system.api.domain.wechat.dto.CreateDepartmentResultDTO;
import com.zlw.qms.system.api.domain.wechat.dto.Department;
import com.zlw.qms.system.api.domain.wechat.dto.DepartmentsDTO;
import com.zlw.qms.system.api.domain.wechat.dto.EmployeeDTO;
import com.zlw.qms.system.api.domain.wechat.dto.EmployeeResultDTO;
import com.zlw.qms.system.api.domain.wechat.dto.MassageSendDTO;
import com.zlw.qms.system.api.domain.wechat.dto.WXBaseDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/qy/wechat")
public class WechatStub
{
    private static final Logger log = LoggerFactory.getLogger(WechatStub.class);

    private final OrgStub org;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Department> departments = new ConcurrentSkipListMap<>();
    private final Map<String, AppchatCreateDTO> chats = new ConcurrentHashMap<>();

    public WechatStub(OrgStub org)
    {
        this.org = org;
    }

    /** An answer with a WeChat Work error code, thrown so that the handler below sends it. */
    static class WxError extends RuntimeException
    {
        final int errcode;

        WxError(int errcode, String errmsg)
        {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    @ExceptionHandler(WxError.class)
    public WXBaseDTO refuse(WxError error)
    {
        WXBaseDTO answer = new WXBaseDTO();
        answer.setErrcode(error.errcode);
        answer.setErrmsg(error.getMessage());
        return answer;
    }

    /** Runs before every call: all but gettoken need a token that this stand-in issued. */
    @ModelAttribute
    public void checkToken(HttpServletRequest request)
    {
        if (!request.getRequestURI().contains("/gettoken") && !tokens.contains(String.valueOf(request.getParameter("access_token"))))
        {
            throw new WxError(40014, "invalid access_token");
        }
    }

    @GetMapping("/gettoken")
    public AccessTokenDTO getToken()
    {
        // Tokens issued here never lapse, since nothing removes them from tokens and expires_in is
        // a fixed 7200. In WeChat Work a token stops working once its expires_in seconds have
        // passed.
        AccessTokenDTO token = ok(new AccessTokenDTO(UUID.randomUUID().toString(), 7200));
        tokens.add(token.getAccess_token());
        return token;
    }

    @GetMapping("/gettoken/contactSecret")
    public AccessTokenDTO getToken(@RequestParam String contactSecret)
    {
        if (!StringUtils.hasText(contactSecret))
        {
            throw new WxError(41004, "corpsecret missing");
        }
        return getToken();
    }

    @PostMapping("/department/create")
    public CreateDepartmentResultDTO createDepartment(@RequestBody Department department)
    {
        if (department.getId() == null)
        {
            department.setId(departments.keySet().stream().max(Integer::compare).orElse(0) + 1);
        }
        departments.put(department.getId(), department);
        CreateDepartmentResultDTO answer = ok(new CreateDepartmentResultDTO());
        answer.setId(department.getId());
        return answer;
    }

    /** Changes the fields that the body sets. */
    @PostMapping("/department/update")
    public WXBaseDTO updateDepartment(@RequestBody Department change)
    {
        Department department = department(change.getId());
        if (change.getName() != null) department.setName(change.getName());
        if (change.getParentid() != null) department.setParentid(change.getParentid());
        if (change.getOrder() != null) department.setOrder(change.getOrder());
        return ok(new WXBaseDTO());
    }

    @GetMapping("/department/delete")
    public WXBaseDTO deleteDepartment(@RequestParam Integer id)
    {
        // Removes the department even when it still has sub-departments or members, unlike WeChat
        // Work, which refuses to delete such a department.
        departments.remove(department(id).getId());
        return ok(new WXBaseDTO());
    }

    @GetMapping("/department/list")
    public DepartmentsDTO departments()
    {
        DepartmentsDTO answer = ok(new DepartmentsDTO());
        answer.setDepartment(new ArrayList<>(departments.values()));
        return answer;
    }

    /** The synced users of that dept, and with fetch_child=1 of the depts below it too. */
    @GetMapping("/user/simplelist")
    public EmployeeResultDTO employees(@RequestParam("department_id") Long deptId, @RequestParam("fetch_child") String fetchChild)
    {
        Set<Long> deptIds = "1".equals(fetchChild) ? org.subTree(deptId) : Collections.singleton(deptId);
        EmployeeResultDTO answer = ok(new EmployeeResultDTO());
        answer.setUserlist(org.usersIn(deptIds).stream().map(user -> {
            EmployeeDTO employee = new EmployeeDTO();
            employee.setUserid(user.getExternalId());
            employee.setName(user.getNickName());
            employee.setDepartment(Collections.singletonList(user.getDeptId()));
            return employee;
        }).collect(Collectors.toList()));
        return answer;
    }

    /** Keeps the chat under its chatid, or under a new one; the answer carries the chatid. */
    @PostMapping("/appchat/create")
    public AppchatCreateDTO createAppchat(@RequestBody AppchatCreateDTO chat)
    {
        if (chat.getChatid() == null)
        {
            chat.setChatid(UUID.randomUUID().toString().replace("-", ""));
        }
        chats.put(chat.getChatid(), chat);
        return ok(AppchatCreateDTO.builder().chatid(chat.getChatid()).build());
    }

    @PostMapping("/appchat/update")
    public WXBaseDTO updateAppchat(@RequestBody AppchatUpdateDTO change)
    {
        AppchatCreateDTO chat = chat(change.getChatid());
        if (change.getName() != null) chat.setName(change.getName());
        if (change.getOwner() != null) chat.setOwner(change.getOwner());
        Set<String> members = new LinkedHashSet<>(Arrays.asList(chat.getUserlist() == null ? new String[0] : chat.getUserlist()));
        if (change.getAdd_user_list() != null) members.addAll(Arrays.asList(change.getAdd_user_list()));
        if (change.getDel_user_list() != null) members.removeAll(Arrays.asList(change.getDel_user_list()));
        chat.setUserlist(members.toArray(new String[0]));
        return ok(new WXBaseDTO());
    }

    @GetMapping("/appchat/get")
    public AppchatGetDTO getAppchat(@RequestParam String chatid)
    {
        AppchatGetDTO answer = ok(new AppchatGetDTO());
        answer.setChat_info(chat(chatid));
        return answer;
    }

    @PostMapping("/appchat/send")
    public WXBaseDTO sendAppchat(@RequestBody AppchatSendDTO message)
    {
        log.info("chat {} ({}): {} {}", message.getChatid(), chat(message.getChatid()).getName(), message.getMsgtype(), message.getText());
        return ok(new WXBaseDTO());
    }

    @PostMapping("/message/send")
    public WXBaseDTO sendMessage(@RequestBody MassageSendDTO message)
    {
        if (!StringUtils.hasText(message.getTouser()) && !StringUtils.hasText(message.getToparty()) && !StringUtils.hasText(message.getTotag()))
        {
            throw new WxError(40035, "touser, toparty and totag are all empty");
        }
        log.info("message to user {} party {} tag {}: {} {}", message.getTouser(), message.getToparty(), message.getTotag(),
                message.getMsgtype(), message.getTextcard());
        return ok(new WXBaseDTO());
    }

    private Department department(Integer id)
    {
        Department department = id == null ? null : departments.get(id);
        if (department == null)
        {
            throw new WxError(60123, "invalid department id " + id);
        }
        return department;
    }

    private AppchatCreateDTO chat(String chatid)
    {
        AppchatCreateDTO chat = chatid == null ? null : chats.get(chatid);
        if (chat == null)
        {
            throw new WxError(86003, "chat not exist: " + chatid);
        }
        return chat;
    }

    private static <T extends WXBaseDTO> T ok(T answer)
    {
        answer.setErrcode(0);
        answer.setErrmsg("ok");
        return answer;
    }
}
