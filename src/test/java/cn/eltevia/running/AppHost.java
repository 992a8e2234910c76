package cn.eltevia.running;

import cn.eltevia.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Runs a test with the app's replacement server up on this machine before the application is
 * created (eltevia.server points the app at it). The server and this class live outside
 * Robolectric's sandboxes, one per JVM, so a test can seed the server and read it back.
 */
public class AppHost extends RobolectricTestRunner {
    private static StubServer server;

    public AppHost(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(StubServer.PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppHost.class)
                .doNotAcquirePackage("cn.eltevia.stubserver")
                .build();
    }
}
