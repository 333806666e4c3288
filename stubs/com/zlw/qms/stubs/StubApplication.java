/*
 * STAND-IN, not the real services: one small Spring Boot application that answers the paths of
 * zlwQms-system and zlwQms-file (WeChat Work relay included) that this library's clients call,
 * keeping everything in memory and computing each answer from what earlier calls sent. It lives in
 * stubs/, a test source root, and never ships in the jar. Its settings are in stubs/stub.yml.
 */
package com.zlw.qms.stubs;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
public class StubApplication
{
    public static void main(String[] args)
    {
        start(args);
    }

    /** Starts the stand-in; arguments such as --server.port=0 override stub.yml. */
    public static ConfigurableApplicationContext start(String... args)
    {
        return new SpringApplicationBuilder(StubApplication.class).properties("spring.config.name=stub").run(args);
    }
}
