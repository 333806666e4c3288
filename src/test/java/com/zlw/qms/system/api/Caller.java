package com.zlw.qms.system.api;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * A caller as a user's service sets it up: the Feign clients enabled, no component scan, so the
 * fallback factories come only from META-INF/spring.factories.
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@EnableFeignClients("com.zlw.qms.system.api")
public class Caller
{
}
