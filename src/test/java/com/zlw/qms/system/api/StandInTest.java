/*
 * Base for tests that call a real in-process server. The first subclass to run starts
 * StubApplication on a free port, and each subclass context's system and file services are
 * registered at that server's URI.
 */
package com.zlw.qms.system.api;

import com.zlw.qms.stubs.StubApplication;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/** A caller context whose two services point at the stand-in, started once in-process on a free port. */
@SpringBootTest(classes = Caller.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = "spring.cloud.loadbalancer.ribbon.enabled=false")
abstract class StandInTest
{
    /**
     * Static, so the one server is kept for the whole JVM and shared by every subclass.
     */
    private static ConfigurableApplicationContext standIn;

    @DynamicPropertySource
    static void pointAtStandIn(DynamicPropertyRegistry registry)
    {
        // DynamicPropertySource runs once for each test context, so this null check starts the
        // server only once.
        if (standIn == null)
        {
            standIn = StubApplication.start("--server.port=0");
        }
        // With server.port=0, local.server.port holds the port actually bound.
        String uri = "http://localhost:" + standIn.getEnvironment().getProperty("local.server.port");
        registry.add("spring.cloud.discovery.client.simple.instances.zlwQms-system[0].uri", () -> uri);
        registry.add("spring.cloud.discovery.client.simple.instances.zlwQms-file[0].uri", () -> uri);
    }
}
