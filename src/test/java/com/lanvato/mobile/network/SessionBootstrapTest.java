/*
 * Runs the app's network layer, AZModelManager over AZConnectionManager, against the test server
 * of ServerTestCase and checks the session it keeps. Replies arrive on a main-looper Handler that
 * copies each Message into a list. Each test idles until the expected number of replies has
 * arrived. The cases cover the start-up batch storing the session enciphered, renewal of an
 * expired session, and a request sent while the batch is running. They also cover JSON parsing of
 * a few reply types.
 */
package com.lanvato.mobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AppRegisterModelRequest;
import com.lanvato.mobile.model.request.CartSummaryRequest;
import com.lanvato.mobile.model.request.DynamicStyleRequest;
import com.lanvato.mobile.model.request.GetProfileModelRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.model.response.AppRegisterModelResponse;
import com.lanvato.mobile.model.response.CartDetailsResponse;
import com.lanvato.mobile.model.response.CartSummaryResponse;
import com.lanvato.mobile.model.response.DealMakerItem;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.model.response.ShippingMethod;
import com.lanvato.mobile.model.response.YMMEModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The start-up batch and session renewal, through AZModelManager and AZConnectionManager against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SessionBootstrapTest extends ServerTestCase {
    /**
     * Copies are kept because the looper recycles a Message after handleMessage returns, which
     * clears its what and obj.
     */
    private final List<Message> replies = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };

    /**
     * Waits up to 20 seconds for the first reply; the batch answers once for all its requests, as
     * the overlap test shows by expecting two replies.
     */
    private void runStartupBatch() {
        sendStartupBatch();
        AppTestSupport.idleUntil(() -> !replies.isEmpty(), 20000);
    }

    private void sendStartupBatch() {
        List<Object> requests = new ArrayList<>();
        List<Object> responses = new ArrayList<>();
        // The two lists are built in step, so each response object sits at the same index as its
        // request; register goes first, with the passcode from AZUtils.getEdocssap.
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
    }

    private String storedSessionId() {
        // The preference holds the session id enciphered; decrypting it with the key from
        // AZUtils.getLocalYek gives the plain id.
        return AZSecurityManager.getInstance(context).decrypt(AZPreference.getSessionID(context), AZUtils.getLocalYek(context));
    }

    @Test
    public void startupBatchStoresTheSessionEncipheredAndTheCartCount() {
        // No cart count exists before the batch, so the "0" read afterwards must come from the
        // batch.
        assertNull(AZPreference.readSharedPref(context, "cart_item_count"));
        runStartupBatch();

        assertEquals(100, replies.get(0).what);
        String sessionId = storedSessionId();
        assertNotNull(sessionId);
        assertEquals(AZBaseActivity.mCurrentSessionToken, sessionId);
        // The stored preference differs from the plain id, which shows the id is not kept in clear
        // text.
        assertNotEquals(sessionId, AZPreference.getSessionID(context));
        String storedToken = AZPreference.readSharedPref(context, "secToken");
        // The security token is stored enciphered as well and must decrypt with the same key.
        assertNotNull(AZSecurityManager.getInstance(context).decrypt(storedToken, AZUtils.getLocalYek(context)));
        assertEquals("0", AZPreference.readSharedPref(context, "cart_item_count"));
        assertNotNull(AZPreference.readSharedPref(context, "repository_id"));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheRequestAnswered() {
        runStartupBatch();
        String first = storedSessionId();
        // Expiring every session on the server makes the next request meet a dead session.
        server.expireAllSessions();
        replies.clear();

        // A single profile request must still end in success, with the profile as obj, after the
        // manager opens a new session.
        GetProfileModelResponse profile = new GetProfileModelResponse();
        new AZModelManager<GetProfileModelRequest, GetProfileModelResponse>(context)
                .getResult(new GetProfileModelRequest(), profile, handler);
        AppTestSupport.idleUntil(() -> !replies.isEmpty(), 20000);

        assertEquals(100, replies.get(0).what);
        assertTrue(replies.get(0).obj instanceof GetProfileModelResponse);
        String renewed = storedSessionId();
        assertNotNull(renewed);
        // The renewed id differs from the first, and the activity's current token has moved to it.
        assertNotEquals(first, renewed);
        assertEquals(AZBaseActivity.mCurrentSessionToken, renewed);
    }

    /** A request sent while the start-up batch is on the wire is answered in the session that the batch opens. */
    @Test
    public void aRequestSentDuringTheStartupBatchWaitsForItsSession() throws InterruptedException {
        sendStartupBatch();
        // Polls thread stacks until some thread is inside AZConnectionManager.sendRequest, so the
        // next request is sent while the batch is in flight; sleep(1) keeps the loop from spinning
        // at full speed.
        while (!AppTestSupport.anyThreadIn(frame -> frame.getClassName().equals(AZConnectionManager.class.getName())
                && frame.getMethodName().equals("sendRequest"))) {
            Thread.sleep(1);
        }
        new AZModelManager<Object, Object>(context).getResult(new GetProfileModelRequest(), new GetProfileModelResponse(), handler);
        // Two replies are expected, the batch's and the profile's, and both must be successes.
        AppTestSupport.idleUntil(() -> replies.size() == 2, 20000);

        assertEquals(100, replies.get(0).what);
        assertEquals(100, replies.get(1).what);
    }

    /** Replies keep money's cents, a null price, a zip code's leading zero; addresses without a second line still match. */
    @Test
    public void repliesKeepTheirValues() {
        AZModelManager<Object, Object> parser = new AZModelManager<>(context);
        // deserializeToPojo fills the given instance from JSON; 4.37 must come back as exactly
        // Double 4.37, cents included.
        assertEquals(Double.valueOf(4.37), ((CartDetailsResponse) parser.deserializeToPojo("{\"tax\":4.37}", new CartDetailsResponse())).getTax());
        assertEquals(Double.valueOf(7.5), ((ShippingMethod) parser.deserializeToPojo("{\"amountAfterDiscount\":7.5}", new ShippingMethod())).getAmountAfterDiscount());
        // An explicit JSON null must stay null and not become a number.
        assertNull(((DealMakerItem) parser.deserializeToPojo("{\"discUnitPrice\":null}", new DealMakerItem())).getDiscUnitPrice());
        // The zip code stays a string, so the leading zero of 01234 is kept.
        assertEquals("01234", ((YMMEModelResponse) parser.deserializeToPojo("{\"zipCode\":\"01234\"}", new YMMEModelResponse())).getZipCode());
        String address = "{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"address1\":\"1 Main St\",\"city\":\"Memphis\","
                + "\"state\":\"TN\",\"postalCode\":\"38103\",\"phoneNumber\":\"9015551234\",\"email\":\"ann@example.com\"}";
        // The address has no address2 field, and two parses of it must still be equal.
        assertTrue(parser.deserializeToPojo(address, new AddressResponse()).equals(parser.deserializeToPojo(address, new AddressResponse())));
    }
}
