/*
 * Runs the app's shell under Robolectric against the test server: the splash hand-off, the Shop
 * landing built from the server's data and the stored session, the first-run overlay, tab
 * switching, the left menu, back navigation, a deep link, and a Shop load that cannot reach the
 * server. Tests that do not call AZPreference.setFirstRun first meet the overlay, and Shop shows
 * no rows until it is skipped. The helpers launch the home screen and wait for the session token,
 * look up the overlay by tag, and collect visible texts from view trees to compare with the
 * expected rows.
 */
package com.lanvato.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.network.AZSecurityManager;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.control.Carousel;
import com.lanvato.mobile.ui.fragment.AZLeftMenuFragment;
import com.lanvato.mobile.ui.fragment.AZProductCategoryFragment;
import com.lanvato.mobile.ui.fragment.AZRepairHelpFragment;
import com.lanvato.mobile.ui.fragment.AZShopFragment;
import com.lanvato.mobile.util.AZUtils;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The shell (jobs 1-7, 58-60): splash, start-up batch, Shop landing, tabs, left menu, deep links, overlay, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest extends ServerTestCase {
    /**
     * Tag under which the home screen adds the overlay; overlay() returns null when no fragment
     * with this tag was ever added.
     */
    private static final String OVERLAY = "login Dialog Fragment";

    /**
     * AppTestSupport clears this static token before each test, so a non-null value means this
     * run's start-up reached the server.
     */
    private AZHomeActivity launchHome(Intent intent) {
        AZHomeActivity home = Robolectric.buildActivity(AZHomeActivity.class, intent).setup().get();
        AppTestSupport.idleUntil(() -> AZBaseActivity.mCurrentSessionToken != null, 20000);
        return home;
    }

    private static DialogFragment overlay(AZHomeActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(OVERLAY);
    }

    /**
     * Idling after the click runs whatever the dismissal posts to the main looper, such as
     * starting the Shop load.
     */
    private static void skipOverlay(AZHomeActivity home) {
        overlay(home).getDialog().findViewById(R.id.dialog_carousel_skip_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first walk that collects the text of every shown, non-empty TextView; textId 0 matches
     * any id. With the grid's primary-label id, only the row titles are collected, in child order,
     * so the list follows the on-screen order.
     */
    private static List<String> texts(View view, int textId) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && (textId == 0 || view.getId() == textId) && view.isShown()
                && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), textId));
            }
        }
        return found;
    }

    private static List<String> shopRows(AZHomeActivity home) {
        View grid = home.findViewById(R.id.az_grid);
        // An empty list while the grid is not yet inflated lets callers poll on size() > 0 without
        // a NullPointerException.
        return grid == null ? new ArrayList<>() : texts(grid, R.id.az_shopfrag_grid_item_primary_textview);
    }

    private static Fragment shownFragment(AZHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void splashHandsOverToHomeWhichShowsTheShopLandingOfTheServerAndStoresTheSession() {
        AZSplashActivity splash = Robolectric.buildActivity(AZSplashActivity.class).setup().get();
        // Advancing the clock by 2.1 s runs the splash's delayed hand-off; the started activity is
        // only recorded, so the test builds the home screen itself from that intent.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AZHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AZHomeActivity home = launchHome(next);
        skipOverlay(home);
        AppTestSupport.idleUntil(() -> shopRows(home).size() > 0, 20000);

        assertTrue(shownFragment(home) instanceof AZShopFragment);
        assertEquals(List.of("SHOP", "FIND A STORE", "DEALS & SPECIALS", "REPAIR HELP", "MYZONE"), shopRows(home));
        // one Promotional item of the page plus all but the last targeter item; the page's bottom image first
        Carousel carousel = (Carousel) home.findViewById(R.id.carousel);
        assertEquals(3, ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount());
        ViewGroup bottom = (ViewGroup) home.findViewById(R.id.img_bottom_container);
        // The tag holds the server's base URL plus the image path, which shows the bottom image
        // was bound to the server's reply.
        assertEquals(server.getBaseUrl() + "/static/img/bottom_pickup.png", bottom.getChildAt(0).getTag());
        // The session id is stored encrypted; decrypting it with the app's local key must give the
        // token held in memory.
        String sessionId = AZSecurityManager.getInstance(context)
                .decrypt(AZPreference.getSessionID(context), AZUtils.getLocalYek(context));
        assertNotNull(sessionId);
        assertEquals(AZBaseActivity.mCurrentSessionToken, sessionId);
    }

    @Test
    public void theFirstRunOverlayShowsOnTheFirstRunOnly() {
        AZHomeActivity first = launchHome(null);
        assertTrue(overlay(first).getDialog().isShowing());
        assertTrue(shopRows(first).isEmpty());
        skipOverlay(first);
        // The second launch in this test reads the same preferences, so this flag being cleared is
        // why it shows no overlay.
        assertFalse(AZPreference.isFirstRun(context));

        AZHomeActivity second = launchHome(null);
        AppTestSupport.idleUntil(() -> shopRows(second).size() > 0, 20000);
        // A null lookup means the overlay was never added, not merely hidden.
        assertNull(overlay(second));
    }

    @Test
    public void eachTabKeepsItsOwnScreen() {
        AZPreference.setFirstRun(context);
        AZHomeActivity home = launchHome(null);
        Fragment shop = shownFragment(home);
        assertTrue(shop instanceof AZShopFragment);

        home.findViewById(R.id.rlRepairHelp).performClick();
        // Advancing 500 ms runs anything the tab switch posts with a delay of up to half a second.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(shownFragment(home) instanceof AZRepairHelpFragment);
        assertEquals("Repair Help", home.getCurrentSelectedTabTag());
        home.findViewById(R.id.rlShopTab).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The same instance, not an equal new one, shows that the Shop tab kept its own screen
        // while another tab was shown.
        assertSame(shop, shownFragment(home));
        assertEquals("Shop", home.getCurrentSelectedTabTag());
    }

    @Test
    public void theMyZoneTabOpensTheLeftMenuWithTheRowsOfItsAsset() throws Exception {
        AZPreference.setFirstRun(context);
        AZHomeActivity home = launchHome(null);
        home.findViewById(R.id.rlMyZone).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(home.getSlidingMenu().isMenuShowing());
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        assertTrue(menu instanceof AZLeftMenuFragment);
        List<String> shown = texts(menu.getView(), 0);
        // The expected rows come from the same asset the menu is built from; each row's id is the
        // assertion message, so a failure names the row.
        JsonNode items = new ObjectMapper().readTree(context.getAssets().open("left_menu_items.json")).get("MenuItems");
        // a guest sees the sign-in row in place of the account row, and no log-out row
        for (JsonNode item : items) {
            String rowId = item.get("RowId").asText();
            boolean guestRow = !rowId.equals("userInfo") && !rowId.equals("logout");
            assertEquals(rowId, guestRow, shown.contains(item.get("Title").asText()));
        }
        assertTrue(shown.contains(context.getString(R.string.header_signin)));
    }

    @Test
    public void backPopsTheTabStackAndAtItsRootAsksBeforeClosing() {
        AZPreference.setFirstRun(context);
        AZHomeActivity home = launchHome(null);
        AppTestSupport.idleUntil(() -> shopRows(home).size() > 0, 20000);
        // findViewById returns the first match in the tree, which is the grid's first row.
        home.findViewById(R.id.az_shopfrag_grid_item_layout).performClick(); // the SHOP row
        ShadowLooper.idleMainLooper();
        assertTrue(shownFragment(home) instanceof AZProductCategoryFragment);

        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shownFragment(home) instanceof AZShopFragment);
        home.onBackPressed();
        AlertDialog dialog = AppTestSupport.shownAlert();
        assertEquals(context.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        // Confirming the exit prompt with its positive button must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aDeepLinkOpensItsScreen() {
        AZPreference.setFirstRun(context);
        // The screen to open comes from the screenId part of the link's path; the one-second
        // advance runs the delayed open.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://m.store.example/access:all;screenId:repairHelp"));
        AZHomeActivity home = launchHome(link);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(shownFragment(home) instanceof AZRepairHelpFragment);
        assertEquals("Repair Help", home.getCurrentSelectedTabTag());
    }

    @Test
    public void aShopLoadThatCannotReachTheServerShowsTheNetworkErrorAlert() {
        AZHomeActivity home = launchHome(null);
        // launchHome has already waited for the start-up batch, so stopping the server here makes
        // only the Shop load, which starts after the overlay is skipped, fail to connect.
        server.stop();
        skipOverlay(home);
        AppTestSupport.idleUntil(() -> AppTestSupport.shownAlert() != null, 20000);

        AlertDialog alert = AppTestSupport.shownAlert();
        assertEquals(context.getString(R.string.string_network_error_msg), shadowOf(alert).getMessage().toString());
        assertTrue(shopRows(home).isEmpty());
        // A progress dialog still showing would mean the loading indicator was left up after the
        // failure.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }
}
