/*
 * Supplies the fallback that Feign's Hystrix support uses when a call through
 * RemoteBaseMessageService fails. The failure is passed to create, which logs it and returns a
 * substitute implementation that sends no mail. Every method of that implementation answers with
 * an AjaxResult error whose text is built from the captured cause. This holds for single and batch
 * sends, with or without a token or a mark. No argument is read, so nothing about the attempted
 * email reaches the caller.
 */
package com.zlw.qms.system.api.factory;

import com.zlw.qms.common.core.web.domain.AjaxResult;
import com.zlw.qms.system.api.RemoteBaseMessageService;
import com.zlw.qms.system.api.domain.EmailBuilder;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @desc   邮件缺省处理
 **/
@Component
public class RemoteBaseMessageFallbackFactory implements FallbackFactory<RemoteBaseMessageService> {

    private static final Logger log = LoggerFactory.getLogger(RemoteBaseMessageFallbackFactory.class);
    @Override
    public RemoteBaseMessageService create(Throwable throwable) {

        // Only the cause's message is logged, not its stack trace, so a cause without a message
        // logs the word null.
        log.error("消息服务接口调用失败:{}", throwable.getMessage());

        // The anonymous class captures throwable, so each instance returned by create reports the
        // specific failure that produced it.
        return new RemoteBaseMessageService() {
            @Override
            public AjaxResult sendEmail(EmailBuilder email) {
                // Plain string concatenation turns a null message into the text null, so the
                // prefix is followed by null in that case.
                return AjaxResult.error("邮件发送失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult sendEmail(EmailBuilder email, String token) {
                return AjaxResult.error("邮件发送失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult batchSendEmail(EmailBuilder[] emails) {
                return AjaxResult.error("邮件发送失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult batchSendEmail(EmailBuilder[] emails, String token) {
                return AjaxResult.error("邮件发送失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult sendEmail(String mark,EmailBuilder email) {
                return AjaxResult.error("邮件发送失败:"+ throwable.getMessage());
            }

            @Override
            public AjaxResult sendEmail(String mark,EmailBuilder email, String token) {
                return AjaxResult.error("邮件发送失败:"+ throwable.getMessage());
            }
        };
    }
}
