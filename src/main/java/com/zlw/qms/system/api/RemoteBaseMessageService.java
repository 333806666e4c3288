/*
 * Declares a Feign client that posts email requests to the zlwQms-system service: one message, an
 * array of messages in a single call, or a templated message chosen by a path segment. Each
 * endpoint has a twin method that also forwards a caller-supplied authorization header, and
 * failures go to RemoteBaseMessageFallbackFactory.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.domain.EmailBuilder;
import com.zlw.qms.system.api.factory.RemoteBaseMessageFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

@FeignClient(contextId = "remoteBaseMessageService", value = "zlwQms-system", fallbackFactory = RemoteBaseMessageFallbackFactory.class)
public interface RemoteBaseMessageService {

    //直接发送邮件
    @PostMapping("/message/email/sendEmail")
    AjaxResult sendEmail(@RequestBody EmailBuilder emailBuilder);

    /**
     * Same URL as the method above, but the token argument is sent as the authorization request
     * header for callers that must pass credentials explicitly.
     */
    @PostMapping("/message/email/sendEmail")
    AjaxResult sendEmail(@RequestBody EmailBuilder emailBuilder, @RequestHeader("authorization") String token);

    //批量发送邮件
    @PostMapping("/message/email/batchSendEmail")
    AjaxResult batchSendEmail(@RequestBody EmailBuilder[] emailBuilders);

    /**
     * The whole array is serialized as one JSON body, with the token forwarded as the
     * authorization header.
     */
    @PostMapping("/message/email/batchSendEmail")
    AjaxResult batchSendEmail(@RequestBody EmailBuilder[] emailBuilders, @RequestHeader("authorization") String token);

    //有邮件模板的邮件发送
    @PostMapping("/message/email/sendEmail/{mark}")
    AjaxResult sendEmail(@PathVariable("mark") String mark, @RequestBody EmailBuilder emailBuilder);

    /**
     * The mark value is placed into the URL path as the segment that picks the template, while the
     * EmailBuilder still travels as the body.
     */
    @PostMapping("/message/email/sendEmail/{mark}")
    AjaxResult sendEmail(@PathVariable("mark") String mark, @RequestBody EmailBuilder emailBuilder, @RequestHeader("authorization") String token);

}
