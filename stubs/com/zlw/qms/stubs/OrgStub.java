/*
 * STAND-IN for zlwQms-system's dept and user paths (see StubApplication): depts and users are
 * synced in, kept by id, and every read is answered from them.
 */
package com.zlw.qms.stubs;

import com.zlw.qms.common.core.domain.R;
import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.SysDept;
import com.zlw.qms.system.api.domain.SysUser;
import com.zlw.qms.system.api.model.LoginUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrgStub
{
    private static final Logger log = LoggerFactory.getLogger(OrgStub.class);

    private final Map<Long, SysDept> depts = new ConcurrentSkipListMap<>();
    private final Map<Long, SysUser> users = new ConcurrentSkipListMap<>();

    @PostMapping({"/external/synchronize/synDpetInfo", "/external/synchronize/synBatchDpetInfo"})
    public R<Boolean> synDept(@RequestBody List<SysDept> datas, @RequestHeader("source_key") String source)
    {
        datas.forEach(dept -> depts.put(dept.getDeptId(), dept));
        log.info("{} depts synced from {}", datas.size(), source);
        return R.ok(true);
    }

    @GetMapping("/dept/{deptId}")
    public AjaxResult findDept(@PathVariable Long deptId)
    {
        return found(depts.get(deptId), deptId);
    }

    @GetMapping("/dept/deptCode/{deptCode}")
    public AjaxResult getDeptCode(@PathVariable String deptCode)
    {
        return found(deptByCode(deptCode), deptCode);
    }

    /** The depts that equal the query on each field that it sets. */
    @PostMapping("/dept/queryList")
    public AjaxResult queryDepts(@RequestBody SysDept query)
    {
        return AjaxResult.success(filter(depts, d -> matches(query.getDeptId(), d.getDeptId()) && matches(query.getParentId(), d.getParentId())
                && matches(query.getDeptCode(), d.getDeptCode()) && matches(query.getDeptName(), d.getDeptName())));
    }

    @PostMapping("/external/synchronize/synUserInfo")
    public R<Boolean> synUser(@RequestBody List<SysUser> datas, @RequestHeader("source_key") String source)
    {
        datas.forEach(user -> users.put(user.getUserId(), user));
        log.info("{} users synced from {}", datas.size(), source);
        return R.ok(true);
    }

    @GetMapping("/user/info/{username}")
    public R<LoginUser> getUserInfo(@PathVariable String username)
    {
        LoginUser user = getUserByAccount(username);
        return user == null ? R.fail("用户不存在:" + username) : R.ok(user);
    }

    @GetMapping("/user/account/{account}")
    public LoginUser getUserByAccount(@PathVariable String account)
    {
        SysUser user = getUserByUserName(account);
        if (user == null)
        {
            return null;
        }
        LoginUser login = new LoginUser();
        login.setSysUser(user);
        return login;
    }

    @GetMapping("/user/info/username/{username}")
    public SysUser getUserByUserName(@PathVariable String username)
    {
        return users.values().stream().filter(u -> username.equals(u.getUserName())).findFirst().orElse(null);
    }

    @GetMapping("/user/userCompany/{userCode}")
    public R<SysUser> userCompany(@PathVariable String userCode)
    {
        SysUser user = getUserByUserName(userCode);
        return user == null ? R.fail("用户不存在:" + userCode) : R.ok(user);
    }

    @PostMapping("/user/userCompanies")
    public R<List<SysUser>> userCompanies(@RequestBody List<String> userCodes)
    {
        return R.ok(filter(users, u -> userCodes.contains(u.getUserName())));
    }

    @PostMapping("/user/externalIds")
    public List<SysUser> getByExternalIds(@RequestBody List<String> externalIds)
    {
        return filter(users, u -> externalIds.contains(u.getExternalId()));
    }

    @GetMapping("/user/deptCodeUserList/{deptCode}")
    public R<List<SysUser>> deptCodeUserList(@PathVariable String deptCode)
    {
        SysDept dept = deptByCode(deptCode);
        return dept == null ? R.fail("部门不存在:" + deptCode) : R.ok(usersIn(Collections.singleton(dept.getDeptId())));
    }

    @GetMapping("/user/deptCodeUserListAll/{deptCode}")
    public R<List<SysUser>> deptCodeUserListAll(@PathVariable String deptCode)
    {
        SysDept dept = deptByCode(deptCode);
        return dept == null ? R.fail("部门不存在:" + deptCode) : R.ok(usersIn(subTree(dept.getDeptId())));
    }

    /** The user's dept, then each parent up to the root. */
    @GetMapping("/user/sysDept/{userId}")
    public R<List<SysDept>> sysDept(@PathVariable Long userId)
    {
        SysUser user = users.get(userId);
        if (user == null)
        {
            return R.fail("用户不存在:" + userId);
        }
        List<SysDept> chain = new ArrayList<>();
        for (Long id = user.getDeptId(); id != null && depts.containsKey(id); id = depts.get(id).getParentId())
        {
            chain.add(depts.get(id));
        }
        return R.ok(chain);
    }

    /** Sets the status of the users that the body names by userId or userName; answers how many. */
    @PostMapping("/user/modifyStatus")
    public R<Integer> modifyStatus(@RequestBody SysUser change)
    {
        List<SysUser> matched = filter(users, u -> matches(change.getUserId(), u.getUserId()) && matches(change.getUserName(), u.getUserName()));
        matched.forEach(u -> u.setStatus(change.getStatus()));
        return R.ok(matched.size());
    }

    @GetMapping("/user/findLeaveUsers")
    public List<SysUser> findLeaveUsers()
    {
        return filter(users, u -> "1".equals(u.getStatus()));
    }

    /** The users whose deptId is one of deptIds. */
    List<SysUser> usersIn(Set<Long> deptIds)
    {
        return filter(users, u -> deptIds.contains(u.getDeptId()));
    }

    /** The dept and all depts below it, through parentId. */
    Set<Long> subTree(Long deptId)
    {
        Set<Long> ids = new HashSet<>(Collections.singleton(deptId));
        boolean grown = true;
        while (grown)
        {
            grown = false;
            for (SysDept dept : depts.values())
            {
                grown |= ids.contains(dept.getParentId()) && ids.add(dept.getDeptId());
            }
        }
        return ids;
    }

    private SysDept deptByCode(String deptCode)
    {
        return depts.values().stream().filter(d -> deptCode.equals(d.getDeptCode())).findFirst().orElse(null);
    }

    private static AjaxResult found(SysDept dept, Object key)
    {
        return dept == null ? AjaxResult.error("部门不存在:" + key) : AjaxResult.success(dept);
    }

    private static boolean matches(Object wanted, Object actual)
    {
        return wanted == null || wanted.equals(actual);
    }

    private static <T> List<T> filter(Map<Long, T> store, Predicate<T> test)
    {
        return store.values().stream().filter(test).collect(Collectors.toList());
    }
}
