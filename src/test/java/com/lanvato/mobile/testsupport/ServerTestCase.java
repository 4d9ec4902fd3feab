package com.lanvato.mobile.testsupport;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the app's screen and network tests share: the stand-in server, started before each test with the app pointed at it, and stopped after. */
public abstract class ServerTestCase {
    protected Context context;
    protected StubServer server;

    @Before
    public void startServer() {
        context = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer(context);
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }
}
