package com.lanvato.mobile.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * What the tests share: the stand-in server on a free loopback port, the app pointed at it through its
 * "api_base_url" setting (and the analytics hosts and the push service stand-in through theirs), and the
 * app's process-wide singletons cleared between tests (Robolectric gives every test a new Application, while
 * static fields live on).
 */
public final class AppTestSupport {

    private static final String[][] SINGLETONS = {
            {"com.lanvato.mobile.network.AZSecurityManager", "sInstance"},
            {"com.lanvato.mobile.network.AZSessionManager", "sInstance"},
            {"com.lanvato.mobile.network.AZConnectionManager", "sConnectionManager"},
            {"com.lanvato.mobile.database.AZDatabase", "sInstance"},
            {"com.lanvato.mobile.util.AZFileHandler", "sInstance"},
            {"com.lanvato.mobile.util.AZLogger", "sContext"},
            {"com.lanvato.mobile.ui.activity.AZBaseActivity", "mCurrentSessionToken"},
            {"com.lanvato.mobile.ui.fragment.AZBaseFragment", "sAlertDialog"},
            {"com.lanvato.mobile.ui.fragment.AZBaseFragment", "sProgressDialog"},
            {"com.lanvato.mobile.ui.fragment.AZBaseFragment", "sDefaultStore"},
            {"com.lanvato.mobile.ui.fragment.AZBaseFragment", "sDefaultVehicle"},
            {"com.lanvato.mobile.ui.fragment.AZBaseFragment", "sBaseStateList"},
    };

    private AppTestSupport() {
    }

    /** Starts the stand-in server and points the app's API host setting at it. */
    public static StubServer startServer(Context context) {
        resetSingletons();
        StubServer server = StubServer.start(0);
        context.getSharedPreferences("autozone", 0).edit().putString("api_base_url", server.getBaseUrl())
                .putString("analytics_base_url", server.getBaseUrl())
                .putString("analytics_engines_base_url", server.getBaseUrl()).commit();
        context.getSharedPreferences("gcm_stand_in", 0).edit().putString("service_url", server.getBaseUrl()).commit();
        return server;
    }

    /**
     * Stops the stand-in server once the app's requests and background tasks are over and their replies handled
     * on the main looper (20 s at most): a request left to fail on a stopped server, or a reply left queued,
     * would show up in the next test.
     */
    public static void stopServer(StubServer server) {
        try {
            for (int i = 0; i < 1000 && (anyThreadIn(frame -> frame.getClassName().startsWith(AZModelManager.class.getName() + "$")
                    || frame.getClassName().startsWith("com.lanvato.mobile.") && frame.getMethodName().equals("doInBackground"))
                    || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }

    /** Whether some thread is at this moment inside a frame that matches. */
    public static boolean anyThreadIn(Predicate<StackTraceElement> frame) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement element : stack) {
                if (frame.test(element)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void resetSingletons() {
        for (String[] entry : SINGLETONS) {
            try {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(entry[0] + "." + entry[1], e);
            }
        }
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the home screen and waits until its first tab fragment and its left menu are in place. */
    public static AZHomeActivity startHome() {
        AZHomeActivity home = Robolectric.buildActivity(AZHomeActivity.class).setup().get();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) != null
                && AZBaseActivity.mCurrentSessionToken != null && home.getmLeftFlyoutMenu() != null && home.getmLeftFlyoutMenu().getView() != null, 20000);
        return home;
    }

    /** The newest alert dialog on screen (progress dialogs left aside), or null. */
    public static AlertDialog shownAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Waits for an alert dialog and answers it with its positive button; returns its message. */
    public static String answerAlert() {
        idleUntil(() -> shownAlert() != null, 20000);
        AlertDialog dialog = shownAlert();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
