/*
 * Checks under Robolectric that IxbeNiaAxiosModule writes only a cookie named ixbenia into the
 * WebView CookieManager for an endpoint, and that its getter resolves with just that name=value
 * pair. The getter is called with an inline Promise that records its result in an array, so the
 * tests rely on the promise settling before getIxbeNiaCookie returns.
 */
package co.ixbenia.datadomeaxios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.CookieManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ixbenia cookie set and read back by the module through the WebView cookie store. */
@RunWith(RobolectricTestRunner.class)
public class IxbeNiaAxiosModuleTest {

    private static final String ENDPOINT = "https://shop.example/";

    private final IxbeNiaAxiosModule module =
            new IxbeNiaAxiosModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

    /** What the module's promise resolved with. */
    private Object getCookie() {
        // Still "pending" in the assertion if the promise did not settle during the call.
        Object[] answer = {"pending"};
        module.getIxbeNiaCookie(ENDPOINT, new Promise() {
            @Override public void resolve(Object value) { answer[0] = value; }
            // A rejection is recorded as "rejected " plus its code, so it fails the equality
            // checks visibly.
            @Override public void reject(String code, String message) { answer[0] = "rejected " + code; }
        });
        return answer[0];
    }

    @Test
    public void cookieSetIsStoredAndReadBackWithoutTheOtherCookies() {
        CookieManager.getInstance().setCookie(ENDPOINT, "a=1");
        module.setIxbeNiaCookie(ENDPOINT, "ixbenia=xyz; Path=/");
        CookieManager.getInstance().setCookie(ENDPOINT, "b=2");

        // The cookies come back in the order they were set, and the Path attribute given with
        // ixbenia does not appear.
        assertEquals("a=1; ixbenia=xyz; b=2", CookieManager.getInstance().getCookie(ENDPOINT));
        assertEquals("ixbenia=xyz", getCookie());
    }

    @Test
    public void cookieOfAnotherNameIsNotStored() {
        CookieManager.getInstance().setCookie(ENDPOINT, "a=1");
        // A cookie with a name other than ixbenia is dropped, so only a=1 remains and the getter
        // resolves with null.
        module.setIxbeNiaCookie(ENDPOINT, "session=abc; Path=/");

        assertEquals("a=1", CookieManager.getInstance().getCookie(ENDPOINT));
        assertNull(getCookie());
    }
}
