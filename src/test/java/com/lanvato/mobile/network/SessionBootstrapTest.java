package com.lanvato.mobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AppRegisterModelRequest;
import com.lanvato.mobile.model.request.CartSummaryRequest;
import com.lanvato.mobile.model.request.DynamicStyleRequest;
import com.lanvato.mobile.model.request.GetProfileModelRequest;
import com.lanvato.mobile.model.response.AppRegisterModelResponse;
import com.lanvato.mobile.model.response.CartSummaryResponse;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The start-up batch and session renewal, through AZModelManager and AZConnectionManager against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SessionBootstrapTest {
    private Context context;
    private StubServer server;
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void runStartupBatch() {
        List<Object> requests = new ArrayList<>();
        List<Object> responses = new ArrayList<>();
        AppRegisterModelRequest register = new AppRegisterModelRequest();
        register.setPasscode(AZUtils.getEdocssap(context));
        requests.add(register);
        responses.add(new AppRegisterModelResponse());
        requests.add(new GetProfileModelRequest());
        responses.add(new GetProfileModelResponse());
        requests.add(new CartSummaryRequest());
        responses.add(new CartSummaryResponse());
        DynamicStyleRequest styles = new DynamicStyleRequest();
        styles.setDeviceType("Android");
        requests.add(styles);
        responses.add(new DynamicContents());
        new AZModelManager<Object, Object>(context).getResult(requests, responses, handler);
        AppTestSupport.idleUntil(() -> !replies.isEmpty(), 20000);
    }

    private String storedSessionId() {
        return AZSecurityManager.getInstance(context).decrypt(AZPreference.getSessionID(context), AZUtils.getLocalYek(context));
    }

    @Test
    public void startupBatchStoresTheSessionEncipheredAndTheCartCount() {
        assertNull(AZPreference.readSharedPref(context, "cart_item_count"));
        runStartupBatch();

        assertEquals(100, replies.get(0).what);
        String sessionId = storedSessionId();
        assertNotNull(sessionId);
        assertEquals(AZBaseActivity.mCurrentSessionToken, sessionId);
        assertNotEquals(sessionId, AZPreference.getSessionID(context));
        String storedToken = AZPreference.readSharedPref(context, "secToken");
        assertNotNull(AZSecurityManager.getInstance(context).decrypt(storedToken, AZUtils.getLocalYek(context)));
        assertEquals("0", AZPreference.readSharedPref(context, "cart_item_count"));
        assertNotNull(AZPreference.readSharedPref(context, "repository_id"));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheRequestAnswered() {
        runStartupBatch();
        String first = storedSessionId();
        server.expireAllSessions();
        replies.clear();

        GetProfileModelResponse profile = new GetProfileModelResponse();
        new AZModelManager<GetProfileModelRequest, GetProfileModelResponse>(context)
                .getResult(new GetProfileModelRequest(), profile, handler);
        AppTestSupport.idleUntil(() -> !replies.isEmpty(), 20000);

        assertEquals(100, replies.get(0).what);
        assertTrue(replies.get(0).obj instanceof GetProfileModelResponse);
        String renewed = storedSessionId();
        assertNotNull(renewed);
        assertNotEquals(first, renewed);
        assertEquals(AZBaseActivity.mCurrentSessionToken, renewed);
    }
}
