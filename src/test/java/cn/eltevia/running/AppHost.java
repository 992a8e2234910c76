package cn.eltevia.running;

import cn.eltevia.stubserver.MailServer;
import cn.eltevia.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Runs a test with the app's replacement server up on this machine before the application is
 * created (eltevia.server points the app at it), and the SMTP replacement with the account that
 * FeedbackEmailTask logs in with (eltevia.smtp points the feedback mail at it). Both servers and
 * this class live outside Robolectric's sandboxes, one per JVM, so a test can seed them and read
 * them back.
 */
public class AppHost extends RobolectricTestRunner {
    private static StubServer server;
    private static MailServer mailServer;

    public AppHost(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
        mailServer();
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

    /** The mail replacement; getMails() gives what the feedback form sent. */
    public static synchronized MailServer mailServer() {
        if (mailServer == null) {
            mailServer = new MailServer("feedback-sender@mail.example", "YOUR_SMTP_PASSWORD");
            try {
                mailServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(MailServer.PROPERTY, mailServer.getAddress());
        }
        return mailServer;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppHost.class)
                .doNotAcquirePackage("cn.eltevia.stubserver")
                .build();
    }
}
