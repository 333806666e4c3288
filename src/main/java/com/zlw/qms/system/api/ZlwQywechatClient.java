/*
 * Feign client through zlwQms-system that changes enterprise WeChat data: creating, updating and
 * deleting departments, creating and updating app chats, and sending messages either directly or
 * to an app chat. Each call passes the access token as the access_token query parameter; tokens of
 * that kind are returned by getContactToken in ZlwQywechatQueryClient. Writes post their DTO as a
 * JSON body, while department deletion is a GET with the id as a query parameter. No fallback
 * factory is configured.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.system.api.domain.wechat.dto.AppchatCreateDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatSendDTO;
import com.zlw.qms.system.api.domain.wechat.dto.AppchatUpdateDTO;
import com.zlw.qms.system.api.domain.wechat.dto.CreateDepartmentResultDTO;
import com.zlw.qms.system.api.domain.wechat.dto.Department;
import com.zlw.qms.system.api.domain.wechat.dto.MassageSendDTO;
import com.zlw.qms.system.api.domain.wechat.dto.WXBaseDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 企业微信服务
 */
@FeignClient(contextId = "zlwQywechatClient", value = "zlwQms-system")
public interface ZlwQywechatClient {

    /**
     * 修改部门
     * @param accessToken
     * @param department
     * @return
     */
    @PostMapping("/qy/wechat/department/update")
    public WXBaseDTO updateDepartment(@RequestParam("access_token")String accessToken, @RequestBody Department department);


    /**
     * 新增部门
     * @param accessToken
     * @param department
     * @return
     */
    @PostMapping("/qy/wechat/department/create")
    public CreateDepartmentResultDTO createDepartment(@RequestParam("access_token")String accessToken, @RequestBody Department department);


    /**
     * 删除部门
     * @param accessToken
     * @return
     */
    @GetMapping("/qy/wechat/department/delete")
    public WXBaseDTO deleteDepartment(@RequestParam("access_token")String accessToken,@RequestParam("id") Integer id);

    /**
     * The AppchatCreateDTO is posted as the JSON body, and only the generic WXBaseDTO result comes
     * back.
     */
    @PostMapping("/qy/wechat/appchat/create")
    public WXBaseDTO createAppchat(@RequestParam("access_token")String accessToken, @RequestBody AppchatCreateDTO createDTO);

    /**
     * Updates an existing app chat, with the same token-in-query and DTO-in-body shape as
     * creation.
     */
    @PostMapping("/qy/wechat/appchat/update")
    public WXBaseDTO updateAppchat(@RequestParam("access_token")String accessToken, @RequestBody AppchatUpdateDTO updateDTO);

    /**
     * Posts a MassageSendDTO to the message/send path, which is separate from sendAppchat, the
     * call that posts to an app chat.
     */
    @PostMapping("/qy/wechat/message/send")
    public WXBaseDTO sendMessage(@RequestParam("access_token")String accessToken, @RequestBody MassageSendDTO sendDTO);

    /**
     * Posts an AppchatSendDTO to the appchat/send path and returns the generic WXBaseDTO result.
     */
    @PostMapping("/qy/wechat/appchat/send")
    public WXBaseDTO sendAppchat(@RequestParam("access_token")String accessToken, @RequestBody AppchatSendDTO sendDTO);
}
