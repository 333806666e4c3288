/*
 * GET-only counterpart of ZlwQywechatClient. It obtains an access token, then uses that token to
 * list departments, list a department's employees, or fetch an app chat. Every input is sent as a
 * query parameter, and no fallback factory is configured, so failures surface as Feign exceptions.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.system.api.domain.wechat.dto.AccessTokenDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatGetDTO;
import com.zlw.qms.system.api.domain.wechat.dto.DepartmentsDTO;
import com.zlw.qms.system.api.domain.wechat.dto.EmployeeResultDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 查询服务
 */
@FeignClient(contextId = "zlwQywechatQueryClient", value = "zlwQms-system")
public interface ZlwQywechatQueryClient {

    /**
     * 获取通信录的token
     * @return
     */
    @GetMapping("/qy/wechat/gettoken")
    public AccessTokenDTO getContactToken();

    /**
     * Overload of getContactToken that sends contactSecret as a query parameter and calls a
     * different path from the no-argument version.
     */
    @GetMapping("/qy/wechat/gettoken/contactSecret")
    public AccessTokenDTO getContactToken(@RequestParam("contactSecret") String contactSecret);

    /**
     * 获取部门
     * @return
     */
    @GetMapping("/qy/wechat/department/list")
    public DepartmentsDTO getDepartments(@RequestParam("access_token") String accessToken);


    /**
     * 获取部门员工列表
     * @return
     */
    @GetMapping("/qy/wechat/user/simplelist")
    public EmployeeResultDTO getEmployees(@RequestParam("access_token") String accessToken, @RequestParam("department_id") String id, @RequestParam("fetch_child") String flag);

    /**
     * chatId is sent under the parameter name chatid, together with the access token.
     */
    @GetMapping("/qy/wechat/appchat/get")
    AppchatGetDTO getAppchat(@RequestParam("access_token") String accessToken, @RequestParam("chatid") String chatId);


}
