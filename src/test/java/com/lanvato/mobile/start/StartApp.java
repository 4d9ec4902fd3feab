package com.lanvato.mobile.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.activity.AZHomeActivity;
import com.lanvato.mobile.ui.activity.AZSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The README's start command (the host's part, not a test): starts the stand-in server and the app from its
 * launcher activity with the server's address as the API host setting, lets the splash hand over to
 * AZHomeActivity and the start-up requests finish (on a first run it prints the first-run overlay and taps
 * Skip), waits until the Shop landing shows the server's rows and images, then prints the texts on the
 * screen and saves a PNG of it (target/start-screen.png). Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("autozone", 0).edit()
                .putString("api_base_url", server.getBaseUrl()).commit();
        System.out.println("Stand-in server: " + server.getBaseUrl());
        try {
            Activity splash = Robolectric.buildActivity(AZSplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            AZHomeActivity home = Robolectric.buildActivity(AZHomeActivity.class, next).setup().get();
            AppTestSupport.idleUntil(() -> AZBaseActivity.mCurrentSessionToken != null, 30000);
            // On a first run the Shop landing waits behind the first-run overlay (a dialog in its own
            // window): print it, then tap Skip as a user would.
            DialogFragment overlay = (DialogFragment) home.getSupportFragmentManager()
                    .findFragmentByTag("login Dialog Fragment");
            if (overlay != null && overlay.getDialog() != null && overlay.getDialog().isShowing()) {
                System.out.println("First-run overlay:");
                printTexts(overlay.getDialog().getWindow().getDecorView(), "  ");
                overlay.getDialog().findViewById(R.id.dialog_carousel_skip_button).performClick();
            }
            View grid = home.findViewById(R.id.az_grid);
            AppTestSupport.idleUntil(() -> ((ViewGroup) grid).getChildCount() > 0, 30000);
            View root = home.getWindow().getDecorView();
            try {
                AppTestSupport.idleUntil(() -> !imagesPending(root, home.getDrawable(R.drawable.az_default_banner_home)), 10000);
            } catch (AssertionError e) {
                System.out.println("(some images did not load)");
            }
            System.out.println("Screen of " + home.getClass().getSimpleName() + ":");
            printTexts(root, "  ");
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** True while an image the Shop asked the server for still shows its placeholder. */
    private static boolean imagesPending(View view, Drawable placeholder) {
        if (view instanceof ImageView && view.isShown() && view.getTag() instanceof String
                && ((ImageView) view).getDrawable() != null
                && ((ImageView) view).getDrawable().getConstantState() == placeholder.getConstantState()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (imagesPending(((ViewGroup) view).getChildAt(i), placeholder)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
