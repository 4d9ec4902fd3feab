/*
 * Runs the home screen under Robolectric against the test server from ServerTestCase and checks
 * work that happens off the screen: push registration switched off through App Settings and a
 * data-change broadcast, a push message turned into a notification whose tap opens an order, the
 * cart badge set by a broadcast, a new style version that downloads a font, and an analytics event
 * sent to the server. Requests run on other threads and post their results back to the main
 * looper, so each test polls with AppTestSupport.idleUntil until the server's recorded state or
 * the screen matches, and does not assert right after an action.
 */
package com.lanvato.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvato.mobile.GCMNotificationIntentService;
import com.lanvato.mobile.R;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.ui.control.BaseTextView;
import com.lanvato.mobile.ui.fragment.AZAppSettingsFragment;
import com.lanvato.mobile.ui.fragment.AZOrderDetailFragment;
import com.lanvato.mobile.ui.fragment.InfoScreensTest;
import com.lanvato.mobile.util.AZUtils;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Push registration and messages, the data-change broadcast, dynamic styles and analytics (jobs 63-65, 68, 69). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends ServerTestCase {
    /**
     * Unlike AppTestSupport.startHome, this waits only for the first tab fragment in the
     * container, not for the session token or the left menu.
     */
    private AZHomeActivity startHome() {
        AZHomeActivity home = Robolectric.buildActivity(AZHomeActivity.class).setup().get();
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) != null, 20000);
        return home;
    }

    /**
     * Read from the same preferences file that AppTestSupport fills with the server's URLs; null
     * until the app has stored a registration id.
     */
    private String gcmRegistrationId() {
        return context.getSharedPreferences("autozone", 0).getString("registration_id", null);
    }

    @Test
    public void pushOnRegistersTheDeviceAndOffUnregistersIt() {
        // The account tests show the app writing "yes" here after a real sign-in, so setting it
        // before start-up starts the home screen as a signed-in user without the login form.
        context.getSharedPreferences("autozone", 0).edit().putString("is_logged_in", "yes").commit();
        // The server keys its recorded push registrations by this id, so it is used to look the
        // entry up.
        String deviceId = AZUtils.getDeviceId(context);

        // Push is on by default: the profile arriving at start-up registers the device.
        AZHomeActivity home = startHome();
        AppTestSupport.idleUntil(() -> server.info.getPushRegistrations().containsKey(deviceId), 20000);
        ObjectNode registration = server.info.getPushRegistrations().get(deviceId);
        // Passes only if the token the app stored locally is the same one it sent to the server.
        assertEquals(gcmRegistrationId(), registration.get("tokenId").getTextValue());
        assertTrue(registration.get("live").getBooleanValue());
        assertEquals(context.getSharedPreferences("autozone", 0).getString("repository_id", null),
                registration.get("profileId").getTextValue());

        // Turning it off in App Settings drops the registration at the push service on the next data change.
        Fragment settings = InfoScreensTest.openMenuRowOf(home, "appSettings", AZAppSettingsFragment.class);
        settings.getView().findViewById(R.id.toggle_push).performClick();
        // The wait below reads the same entry's "live" flag, so the entry must be kept and turned
        // false; if it were removed, get(deviceId) would be null and idleUntil would end in an
        // IllegalStateException.
        context.sendBroadcast(new Intent(context.getPackageName()).putExtra("update_all_db", "update_profile_db"));
        AppTestSupport.idleUntil(() -> !server.info.getPushRegistrations().get(deviceId).get("live")
                .getBooleanValue(), 10000);
    }

    @Test
    public void pushMessageOpensItsOrder() {
        // The push service's ordered broadcast reaches the manifest's GcmBroadcastReceiver (two spaces before the number).
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
                .setPackage(context.getPackageName()).putExtra("message", "Your order  612345678 has shipped");
        context.sendOrderedBroadcast(message, null);
        ShadowLooper.idleMainLooper();
        // Robolectric records a started service without running it, so the test takes the recorded
        // intent and runs the service's handleIntent itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().handleIntent();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(GCMNotificationIntentService.NOTIFICATION_ID);
        assertNotNull(notification);
        // The intent saved inside the notification's PendingIntent starts a new home activity, as
        // a tap on the notification would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        AZHomeActivity home = Robolectric.buildActivity(AZHomeActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the home screen opens the order after a short delay
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof AZOrderDetailFragment, 20000);
        Fragment detail = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // The argument holds only the digits taken from the message text, and the order opens
        // under the My Zone tab.
        assertEquals("612345678", detail.getArguments().getString("order_detail"));
        assertEquals("My Zone", home.getCurrentSelectedTabTag());
    }

    @Test
    public void dataChangeBroadcastUpdatesTheCartBadge() {
        AZHomeActivity home = startHome();
        context.sendBroadcast(new Intent(context.getPackageName()).putExtra("update_all_db", "update_cart_badge")
                .putExtra("cart_count", 3));
        // The broadcast is delivered on the main looper and needs no server reply, so one idle
        // pass is enough before reading the badge.
        ShadowLooper.idleMainLooper();
        TextView badge = (TextView) home.findViewById(R.id.txtCartCount);
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void newStyleVersionDownloadsItsFontAndAppliesIt() {
        // With the stored version at "0", the server's style version is newer; the wait below sees
        // "1" once the app has stored the new styles.
        context.getSharedPreferences("autozone", 0).edit().putString("dynamic_version", "0").commit();
        File font = context.getFileStreamPath("DejaVuSans-Bold.ttf");
        // The stale font file is removed first, so the length check below can only pass after a
        // fresh download; the test fails at once if the file exists and cannot be deleted.
        assertTrue(!font.exists() || font.delete());

        startHome();
        AppTestSupport.idleUntil(() -> font.length() > 1000
                && "1".equals(context.getSharedPreferences("autozone", 0).getString("dynamic_version", null)), 20000);

        // Views read the stored styles; the headings style names the downloaded font.
        BaseTextView.dynamicContents = null;
        AZRobotoRegularTextView heading = new AZRobotoRegularTextView(context);
        heading.setStyleType(0);
        // The family name of the view's typeface equals the downloaded file's name only if the
        // view loaded its typeface from that file.
        assertEquals(font.getName(), shadowOf(heading.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void analyticsEventReachesThePassthrough() {
        AZHomeActivity home = startHome();
        home.findViewById(R.id.rlRepairHelp).performClick();
        AppTestSupport.idleUntil(() -> {
            // Other documents reach the server too, so every recorded one is searched; path()
            // gives a missing node rather than null, so a document without headers or body simply
            // does not match.
            for (ObjectNode document : server.info.getAnalytics()) {
                if ("event".equals(document.path("headers").path("document_type").getTextValue())
                        && "Navigate to REPAIR HELP tab".equals(document.path("body").path("description").getTextValue())) {
                    return true;
                }
            }
            return false;
        }, 20000);
    }
}
