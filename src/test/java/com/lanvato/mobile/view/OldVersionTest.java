/*
 * Robolectric tests of the tab-based MainActivity and the screens its four tabs start, each
 * clicking through screens as a user would and checking lists filled from StubServer on port
 * 18080. setUp must disable the SDK sandbox flag before any activity is built, then starts the
 * server, which tearDown stops after each test. Tests seed stores, vehicles and cart lines
 * straight through the content providers, then poll with idleUntil until server-backed views fill.
 * Shared helpers find list rows by their text, and ZipGeocoder replaces the platform geocoder for
 * the store-locator test.
 */
package com.lanvato.mobile.view;

import static com.lanvato.mobile.testsupport.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Engine;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.SettingsMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.da.VehiclesMetaData;
import com.lanvato.mobile.map.overlay.StoreOverlayItem;
import com.lanvato.mobile.ui.CustomTabWidget;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The older tab version: MainActivity and the screens its tabs start, against the stand-in server's
 * XML services on the loopback port its URL resources name (18080).
 */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {

    /**
     * Started anew before each test and stopped after it, so each test gets a fresh server on the
     * same port.
     */
    private StubServer server;
    /**
     * The Robolectric application, used for content-provider inserts and queries.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, since tabs started afterwards read the replaced
        // flags.
        allowTabActivities();
        context = RuntimeEnvironment.getApplication();
        // Bound to port 18080, the port the app's URL resources name, so it must be free when each
        // test starts.
        server = StubServer.start(18080);
    }

    @After
    public void tearDown() {
        // Frees the port for the next test's setUp.
        server.stop();
    }

    /**
     * Robolectric's SDK 35 runs activities started by a LocalActivityManager (the tabs) through the SDK
     * sandbox check unless its flag is off.
     */
    private static void allowTabActivities() throws Exception {
        // All classes are loaded by name through reflection, so this compiles without those flag
        // classes on the classpath.
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
        Class<?> fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl");
        // Builds a FakeFeatureFlagsImpl wrapping a real FeatureFlagsImpl, so flags not set on the
        // fake have a real implementation behind them.
        Object impl = fake.getConstructor(Class.forName("com.android.sdksandbox.flags.FeatureFlags"))
                .newInstance(Class.forName("com.android.sdksandbox.flags.FeatureFlagsImpl").getConstructor().newInstance());
        // Reads the flag's name from Flags' own constant rather than spelling it out, then sets
        // that flag to false on the fake.
        fake.getMethod("setFlag", String.class, boolean.class)
                .invoke(impl, (String) flags.getField("FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT").get(null), false);
        // Swaps the static FEATURE_FLAGS instance, so every later read through Flags sees the
        // fake; setAccessible lets the field be written whatever its access.
        Field field = flags.getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        field.set(null, impl);
    }

    private static MainActivity startMain() {
        // setup() runs create, start and resume; idling the main looper then runs posted work such
        // as the tabs' activity starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the tab as a user would and returns the screen it started. */
    private static Object openTab(MainActivity main, int index, String tag) {
        // Clicking the tab's view rather than setting the tab directly goes through the widget's
        // own click handling.
        main.getTabWidget().getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // LocalActivityManager returns null for a tag that never started, which fails the
        // isInstance check in the caller.
        return main.getLocalActivityManager().getActivity(tag);
    }

    /**
     * Inserts one store through the stores provider; every saved store shares the same city,
     * location and tax, and differs only by number, address and preferred flag (1 or 0).
     */
    private void saveStore(int number, String address, boolean preferred) {
        ContentValues s = new ContentValues();
        s.put("number", number);
        s.put("address", address);
        s.put("city", "Springfield");
        s.put("state", "IL");
        s.put("zip", "62701");
        s.put("phone", "(217) 555-0140");
        s.put("latitude", 39.799);
        s.put("longitude", -89.644);
        s.put("distance", 0.2);
        s.put("tax_1", 8.25);
        s.put("preferred", preferred ? 1 : 0);
        s.put("last_update_dtm", 0L);
        context.getContentResolver().insert(StoresMetaData.CONTENT_URI, s);
    }

    /** A vehicle of the catalogue (vehicles.json) saved as the selected one. */
    private void saveVehicle(int vehicleId, int year, String make, String model) {
        // make_id and model_id are fixed at 20 and 201 for every make and model, and vehicleId
        // fills both the aaia and az ids.
        ContentValues v = new ContentValues();
        v.put("year", year);
        v.put("make_id", 20);
        v.put("make_desc", make);
        v.put("model_id", 201);
        v.put("model_desc", model);
        v.put("engine_cyl", 4);
        v.put("engine_liter", "2.5");
        v.put("engine_type", "I4");
        v.put("aaia_id", vehicleId);
        v.put("az_vehicle_id", vehicleId);
        // selected set to 1 makes this row the selected vehicle the screens read.
        v.put("selected", 1);
        context.getContentResolver().insert(VehiclesMetaData.CONTENT_URI, v);
    }

    private static String text(View view) {
        // Returns null for a missing view or one that isn't a TextView, so an assert fails with a
        // mismatch instead of a ClassCastException.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void mainActivityShowsItsFourTabsAndEachStartsItsScreen() {
        MainActivity main = startMain();
        CustomTabWidget tabs = main.getTabWidget();

        // The three arrays are parallel by tab index: label, tag and screen class of each tab.
        assertEquals(4, tabs.getChildCount());
        String[] labels = { "HOME", "STORES", "SHOPPING LIST", "FAVORITES" };
        String[] tags = { "home_tab_tag", "store_loc_tag", MainActivity.CART_TAB_SPEC_TAG, "favorites_tag" };
        Class<?>[] screens = { HomeView.class, StoreLocatorView.class, CartView.class, MyZoneView.class };
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], text(tabs.getChildAt(i).findViewById(android.R.id.title)));
            // isInstance also fails on null, so a tab whose screen never started fails here.
            assertTrue(screens[i].isInstance(openTab(main, i, tags[i])));
            // Checking the current activity proves the click switched tabs, not only that the
            // screen was started.
            assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    @Test
    public void startedWithASearchTheHomeTabSearchesIt() {
        saveStore(1001, "120 Main St", true);
        saveVehicle(201220125, 2012, "Toyota", "Camry");
        // A search intent with its query, as the system delivers it, given to MainActivity at
        // creation.
        Intent search = new Intent(context, MainActivity.class).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "rubber mats");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, search).setup().get();
        ViewFlipper flipper = (ViewFlipper) main.getLocalActivityManager().getActivity("home_tab_tag").findViewById(R.id.flipper);
        // The search runs without any click; the first match shows once the results arrive.
        assertEquals("Floor Mats", firstResult(flipper));
    }

    /** The first match of the search results the flipper shows last, once they are there. */
    private static String firstResult(ViewFlipper flipper) {
        // Results are pushed as the flipper's last child, so this polls until that child is an
        // expandable list with at least one group.
        idleUntil(() -> flipper.getChildAt(flipper.getChildCount() - 1) instanceof ExpandableListView
                && ((ExpandableListView) flipper.getChildAt(flipper.getChildCount() - 1)).getExpandableListAdapter().getGroupCount() > 0, 20000);
        // toString of the first child of the first group is the text the list shows for that
        // match.
        return ((ExpandableListView) flipper.getChildAt(flipper.getChildCount() - 1)).getExpandableListAdapter().getChild(0, 0).toString();
    }

    @Test
    public void backInsideATabGoesBackOneViewOfThatTab() {
        saveStore(1001, "120 Main St", true);
        saveVehicle(201220125, 2012, "Toyota", "Camry");
        // used with keys (out of touch mode) and with taps (in touch mode)
        for (boolean touch : new boolean[] { false, true }) {
            // Touch mode is set before MainActivity starts, so each pass runs the whole flow in
            // one mode.
            ShadowInstrumentation.getInstrumentation().setInTouchMode(touch);
            MainActivity main = startMain();
            HomeView home = (HomeView) main.getLocalActivityManager().getActivity("home_tab_tag");
            ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.flipper);
            // Find Parts pushes a second view; the wait for displayed child 1 makes sure BACK has
            // a view to go back from.
            home.findViewById(R.id.products_button).performClick();
            idleUntil(() -> flipper.getDisplayedChild() == 1, 20000);

            // BACK as the device delivers it, to the window in front: the tab's screen goes back one view
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Both halves of the key press are sent, since BACK handling commonly acts on the
            // key-up.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            // Back on child 0 with MainActivity not finishing shows BACK was handled inside the
            // tab instead of closing the app.
            assertEquals(0, flipper.getDisplayedChild());
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void homeSearchesPartsForThePreferredVehicle() {
        saveStore(1001, "120 Main St", true);
        saveVehicle(201220125, 2012, "Toyota", "Camry");
        HomeView home = (HomeView) startMain().getLocalActivityManager().getActivity("home_tab_tag");
        ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.flipper);

        // Find Parts: the part types of the vehicle's catalogue
        home.findViewById(R.id.products_button).performClick();
        // Waits for both the pushed view and its six part types, since the list fills from the
        // server after the view appears.
        idleUntil(() -> flipper.getChildCount() == 2
                && ((ListView) flipper.getChildAt(1).findViewById(R.id.available_parts_list)).getAdapter().getCount() == 6, 20000);
        ListView types = (ListView) flipper.getChildAt(1).findViewById(R.id.available_parts_list);
        assertEquals("Brakes", types.getAdapter().getItem(0).toString());

        // a search from that list: only the part search finds something, one part type
        ((TextView) flipper.getChildAt(1).findViewById(R.id.search_text)).setText("brake pads");
        flipper.getChildAt(1).findViewById(R.id.search_button).performClick();
        // The search result is a third flipper child, an expandable list of result groups.
        idleUntil(() -> flipper.getChildCount() == 3
                && ((ExpandableListView) flipper.getChildAt(2)).getExpandableListAdapter().getGroupCount() > 0, 20000);
        ExpandableListView results = (ExpandableListView) flipper.getChildAt(2);
        // One group with one child means only the part search matched.
        assertEquals(1, results.getExpandableListAdapter().getGroupCount());
        assertEquals(1, results.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Brake Pads", results.getExpandableListAdapter().getChild(0, 0).toString());

        // the match opens the parts that fit this vehicle: one of the five brake pad sets
        results.expandGroup(0);
        // The packed position for group 0, child 0 maps to the flat row; performItemClick with a
        // null view still reaches the list's click listener.
        results.performItemClick(null, results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idleUntil(() -> flipper.getChildCount() == 4
                && ((ListView) flipper.getChildAt(3).findViewById(R.id.available_parts_list)).getAdapter().getCount() > 0, 20000);
        ListView parts = (ListView) flipper.getChildAt(3).findViewById(R.id.available_parts_list);
        assertEquals(1, parts.getAdapter().getCount());
        Part part = (Part) parts.getAdapter().getItem(0);
        assertEquals("SW0920", part.partNumber);
        // The price is a double, compared within 0.001.
        assertEquals(44.99, part.yourPrice, 0.001);
    }

    @Test
    public void findAccessoriesOpensACategoryAndItsAccessories() {
        // Find Accessories: Interior Accessories, then Seat Covers
        ViewFlipper flipper = openAccessories();
        // The accessory list at index 1 lists two categories; picking one pushes its subcategories
        // at index 2.
        pickPart(flipper, 1, "Interior Accessories");
        // Waits for exactly two subcategories before picking from them.
        idleUntil(() -> partListCount(flipper, 2) == 2, 20000);
        pickPart(flipper, 2, "Seat Covers");
        // The fourth flipper child lists the accessories of Seat Covers once it fills.
        idleUntil(() -> partListCount(flipper, 3) > 0, 20000);
        ListView covers = (ListView) flipper.getChildAt(3).findViewById(R.id.available_parts_list);
        assertEquals(1, covers.getAdapter().getCount());
        assertEquals("CL-SC2", ((Part) covers.getAdapter().getItem(0)).partNumber);
    }

    @Test
    public void accessorySearchWithAVehicleAndAStoreFindsWhatItNames() {
        // The search box sits in the accessory category view at flipper index 1.
        ViewFlipper flipper = openAccessories();
        ((TextView) flipper.getChildAt(1).findViewById(R.id.search_text)).setText("rubber mats");
        flipper.getChildAt(1).findViewById(R.id.search_button).performClick();
        assertEquals("Floor Mats", firstResult(flipper));
    }

    /**
     * The shadow replaces Geocoder in this test only, so zip-code lookups are answered from the
     * stores data file.
     */
    @Test
    @Config(shadows = OldVersionTest.ZipGeocoder.class)
    public void storeLocatorFindsStoresByZipAndMarksThemOnTheMap() {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Enables the network provider on the shadow LocationManager before the store tab is
        // opened.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        StoreLocatorView stores = (StoreLocatorView) openTab(startMain(), 1, "store_loc_tag");
        ViewFlipper flipper = (ViewFlipper) stores.findViewById(R.id.flipper);

        // Add Store, then "other locations": a zip code in the search box
        stores.findViewById(R.id.add_store_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stores.findViewById(R.id.other_locations_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) stores.findViewById(R.id.search_text)).setText("62701");
        stores.findViewById(R.id.search_button).performClick();

        MapView map = (MapView) stores.findViewById(R.id.map_view);
        // Store markers are placed after the server answers, so this polls until three are on the
        // map.
        idleUntil(() -> storeNumbersOn(map).size() == 3, 20000);
        // the stores within reach of that zip code, nearest first (stores.json)
        assertEquals(Arrays.asList(1001, 1004, 1005), storeNumbersOn(map));
        // The map view shows at flipper index 1.
        assertEquals(1, flipper.getDisplayedChild());

        // the list button shows the same stores as a list
        stores.findViewById(R.id.list_view_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) flipper.getCurrentView().findViewById(R.id.alternate_store_list);
        assertEquals(3, list.getAdapter().getCount());
        // The first row is store 1001, matching the map's nearest-first order.
        assertEquals("120 Main St", ((Store) list.getAdapter().getItem(0)).address);
    }

    @Test
    public void cartListsTheStoresItemsWithServerPricesAndChangesAQuantity() {
        saveStore(1001, "120 Main St", true);
        saveStore(1004, "88 State St", false);
        // Three cart lines: two under store id 1 and one under store id 2.
        saveCartItem(1, 100101, "SW1215", "54.99", 1);
        saveCartItem(2, 100119, "CV-22", "18.99", 1);
        saveCartItem(1, 100110, "CF0051", "7.50", 2);
        CartView cart = (CartView) openTab(startMain(), 2, MainActivity.CART_TAB_SPEC_TAG);
        ListView list = (ListView) cart.findViewById(R.id.cart_list);

        // the preferred store's two items (the other store's item stays out), priced by the server
        assertEquals("120 Main St Springfield, IL 62701", text(cart.findViewById(R.id.cart_store_title)));
        // HeaderViewListAdapter wraps the footer, so the wrapped adapter's count is the cart lines
        // alone.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // the filter was saved at 7.50; the store's price now is 8.99
        idleUntil(() -> "$8.99".equals(text(cartRow(list, "CF0051").findViewById(R.id.price_txt))), 20000);
        assertEquals("$54.99", text(cartRow(list, "SW1215").findViewById(R.id.price_txt)));
        // The subtotal is captured now, so a change after the quantity edit can be detected.
        String subtotal = text(cart.findViewById(R.id.subtotal_txt));

        // Change quantity on the first row: 3
        assertTrue(cartRow(list, "SW1215").performLongClick());
        // Context item 2 opens the quantity choice dialog; its item 3 gives the quantity 3 that
        // the provider check below confirms.
        assertTrue(cart.onContextItemSelected(new RoboMenuItem(2)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, cartQuantity(100101));
        // The other line keeps its quantity 2, so only the long-clicked row changed.
        assertEquals(2, cartQuantity(100110));
        // The subtotal is recomputed asynchronously, so this waits for it to differ from the
        // captured one.
        idleUntil(() -> !subtotal.equals(text(cart.findViewById(R.id.subtotal_txt))), 5000);

        // Delete the filter's line, then add another product, which takes its row id: the new line shows its own price
        assertTrue(cartRow(list, "CF0051").performLongClick());
        // Context item 1 deletes the long-clicked line.
        assertTrue(cart.onContextItemSelected(new RoboMenuItem(1)));
        saveCartItem(1, 100119, "CV-22", "17.00", 1);
        // Notifying the cart URI makes observers requery, so the new line shows without leaving
        // the screen.
        context.getContentResolver().notifyChange(CartMetaData.CONTENT_URI, null);
        idleUntil(() -> list.getChildCount() == 3, 5000); // two lines and the footer
        // The new line must show its own saved price, not the 8.99 fetched for the deleted line.
        assertEquals("$17.00", text(cartRow(list, "CV-22").findViewById(R.id.price_txt)));
    }

    @Test
    public void myZoneAddsAVehicleThroughTheYmmeListsAndShowsSavedVehiclesStoresAndRewards() {
        saveStore(1001, "120 Main St", true);
        saveStore(1004, "88 State St", false);
        MyZoneView zone = (MyZoneView) openTab(startMain(), 3, "favorites_tag");
        // The add-vehicle row is built after the tab opens, so it is waited for.
        idleUntil(() -> zone.findViewById(R.id.add_vehicle_layout) != null, 5000);

        // Each pick waits for its list to fill from the server before tapping; the order year,
        // make, model, engine follows the screens.
        zone.findViewById(R.id.add_vehicle_layout).performClick();
        pick(zone, R.id.years_list, "2012");
        pick(zone, R.id.makes_list, "Ford");
        pick(zone, R.id.models_list, "F150");
        pick(zone, R.id.engines_list, "3.7L V6");
        // The vehicle row is written asynchronously once the engine is chosen.
        idleUntil(() -> vehicleRows() == 1, 20000);

        Cursor c = context.getContentResolver().query(VehiclesMetaData.CONTENT_URI,
                new String[] { "az_vehicle_id", "year", "make_desc", "model_desc", "selected" }, null, null, null);
        assertTrue(c.moveToFirst());
        // The az vehicle id comes from the server's answer for that engine, not from the test, and
        // selected 1 shows the new vehicle is the selected one.
        assertEquals(201210237, c.getInt(0));
        assertEquals(2012, c.getInt(1));
        assertEquals("Ford", c.getString(2));
        assertEquals("F150", c.getString(3));
        assertEquals(1, c.getInt(4));
        c.close();
        ListView vehicles = (ListView) zone.findViewById(R.id.vehicle_list);
        // The vehicle list fills separately from the insert, so it is waited for too.
        idleUntil(() -> vehicles.getAdapter().getCount() == 1, 5000);

        zone.findViewById(R.id.my_stores_button).performClick();
        idleUntil(() -> zone.findViewById(R.id.store_list) != null, 5000);
        ListView stores = (ListView) zone.findViewById(R.id.store_list);
        // Both saved stores are listed, preferred or not.
        assertEquals(2, stores.getAdapter().getCount());

        // rewards: a card of rewards.json looked up with its password
        zone.findViewById(R.id.my_rewards_button).performClick();
        idleUntil(() -> zone.findViewById(R.id.find_button) != null, 5000);
        ((TextView) zone.findViewById(R.id.rewards_number_txt)).setText("6010000000000017");
        ((TextView) zone.findViewById(R.id.rewards_password)).setText("Rewards1");
        zone.findViewById(R.id.find_button).performClick();
        // The customer name appears last; once it shows, the balance and qualified count are read
        // straight away.
        idleUntil(() -> "Pat Rivera".equals(text(zone.findViewById(R.id.loy_customer_name))), 20000);
        assertEquals("$20.00", text(zone.findViewById(R.id.loy_balance)));
        assertEquals("3", text(zone.findViewById(R.id.loy_qualified)));
    }

    @Test
    public void rewardsWithAWrongPasswordTellOfInvalidCredentials() {
        MyZoneView zone = (MyZoneView) openTab(startMain(), 3, "favorites_tag");
        idleUntil(() -> zone.findViewById(R.id.my_rewards_button) != null, 5000);
        zone.findViewById(R.id.my_rewards_button).performClick();
        idleUntil(() -> zone.findViewById(R.id.find_button) != null, 5000);
        ((TextView) zone.findViewById(R.id.rewards_number_txt)).setText("6010000000000017");
        ((TextView) zone.findViewById(R.id.rewards_password)).setText("Wrong1");
        zone.findViewById(R.id.find_button).performClick();
        // getMessage gives a CharSequence, so String.valueOf turns it into text for the comparison
        // and yields "null" if it is null.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Invalid Loyalty Credentials!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 20000);
    }

    @Test
    public void settingsRowsChangeTheSettingsProvider() {
        // ShadowApplication records the activities started, without running them.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity main = startMain();
        // The first start asks for SplashScreen, as the splash is on before the settings change.
        assertEquals(SplashScreen.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        HomeView home = (HomeView) main.getLocalActivityManager().getActivity("home_tab_tag");

        // the options menu's Settings item opens the settings list
        assertTrue(shadowOf(home).clickMenuItem(R.id.settings_menu_item));
        // The settings screen is only recorded as started, so it is built from that intent by
        // hand.
        Intent open = app.getNextStartedActivity();
        assertEquals(SettingsView.class.getName(), open.getComponent().getClassName());
        SettingsView settings = Robolectric.buildActivity(SettingsView.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Show Splash: its check box turns the splash off
        ListView list = settings.getListView();
        int splash = settingPosition(list, "Show Splash");
        // getView with a null convertView builds a fresh row whose check box toggles the setting.
        list.getAdapter().getView(splash, null, list).findViewById(android.R.id.checkbox).performClick();
        assertEquals("OFF", settingValue(SettingsMetaData.SHOW_SPLASH_ID));
        // Store Count: 10 of the offered counts
        int count = settingPosition(list, "Store Count");
        // The item click opens a dialog of counts; its item 1 stores 10.
        list.performItemClick(list.getAdapter().getView(count, null, list), count, list.getAdapter().getItemId(count));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("10", settingValue(SettingsMetaData.STORE_COUNT_ID));

        // the next start skips the splash
        app.clearNextStartedActivities();
        startMain();
        // Every activity the second start asks for is checked, and none may be SplashScreen.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            assertTrue(!SplashScreen.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** With a preferred store and a vehicle, HOME's Find Accessories: the flipper once its two categories are listed. */
    private ViewFlipper openAccessories() {
        saveStore(1001, "120 Main St", true);
        saveVehicle(201220125, 2012, "Toyota", "Camry");
        HomeView home = (HomeView) startMain().getLocalActivityManager().getActivity("home_tab_tag");
        ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.flipper);
        // The wait for two categories means callers can use index 1 at once.
        home.findViewById(R.id.accessories_button).performClick();
        idleUntil(() -> partListCount(flipper, 1) == 2, 20000);
        return flipper;
    }

    /** The rows of the part list in the flipper's view at index, 0 while it isn't there. */
    private static int partListCount(ViewFlipper flipper, int index) {
        // Returning 0 while the view is absent lets idleUntil poll before the flipper has that
        // child.
        if (flipper.getChildCount() <= index) {
            return 0;
        }
        ListView list = (ListView) flipper.getChildAt(index).findViewById(R.id.available_parts_list);
        // A list not yet found or not given an adapter also counts 0.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Taps the row with that text in the part list of the flipper's view at index. */
    private static void pickPart(ViewFlipper flipper, int index, String text) {
        ListView list = (ListView) flipper.getChildAt(index).findViewById(R.id.available_parts_list);
        int position = position(list, text);
        // Fails at once when no row has that text, instead of clicking position -1.
        assertTrue(position >= 0);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int settingPosition(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getAdapter().getItem(i);
            // Each row of the settings list is a cursor, matched by its name column; the position
            // is returned, not the setting's id.
            if (name.equals(row.getString(row.getColumnIndexOrThrow("name")))) {
                return i;
            }
        }
        // An absent setting fails the test with the name in the message.
        throw new AssertionError("no setting " + name);
    }

    private static View cartRow(ListView list, String partNumber) {
        // Only rows on screen are searched, as list children, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (partNumber.equals(text(list.getChildAt(i).findViewById(R.id.part_number_txt)))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cart row " + partNumber);
    }

    private String settingValue(long id) {
        // The setting's id is appended to the provider's URI, so the query returns that one row.
        Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(SettingsMetaData.CONTENT_URI, id),
                new String[] { "value" }, null, null, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /** Waits for the YMME list to fill from the server and taps the row with that text. */
    private static void pick(Activity screen, int listId, String text) {
        // Polls until the list exists, has an adapter and holds the text, since YMME lists fill
        // from the server.
        idleUntil(() -> {
            ListView list = (ListView) screen.findViewById(listId);
            return list != null && list.getAdapter() != null && position(list, text) >= 0;
        }, 20000);
        ListView list = (ListView) screen.findViewById(listId);
        int position = position(list, text);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Matches toString of the item, or for an Engine its description; && binds before ||,
            // so the Engine test applies only on the second branch.
            if (text.equals(String.valueOf(item)) || item instanceof Engine && text.equals(((Engine) item).description)) {
                return i;
            }
        }
        // -1 means no row holds that text.
        return -1;
    }

    private int vehicleRows() {
        // Counts every vehicle row, selected or not.
        Cursor c = context.getContentResolver().query(VehiclesMetaData.CONTENT_URI, new String[] { "_id" }, null, null, null);
        int rows = c.getCount();
        c.close();
        return rows;
    }

    private void saveCartItem(int storeId, int itemNumber, String partNumber, String price, int quantity) {
        ContentValues v = new ContentValues();
        // vehicle_id is fixed at 1, and price is saved as text, as the cart rows store it.
        v.put("vehicle_id", 1);
        v.put("store_id", storeId);
        v.put("item_number", itemNumber);
        v.put("manufacturer", "Brand");
        v.put("price", price);
        v.put("core_price", "0");
        v.put("description", "Part " + partNumber);
        v.put("warranty", "1 Year");
        v.put("part_number", partNumber);
        v.put("quantity", quantity);
        context.getContentResolver().insert(CartMetaData.CONTENT_URI, v);
    }

    private int cartQuantity(int itemNumber) {
        // Reads the first line with that item number; each item number is used once in the cart
        // test.
        Cursor c = context.getContentResolver().query(CartMetaData.CONTENT_URI, new String[] { "quantity" },
                "item_number = ?", new String[] { String.valueOf(itemNumber) }, null);
        c.moveToFirst();
        int quantity = c.getInt(0);
        c.close();
        return quantity;
    }

    private static List<Integer> storeNumbersOn(MapView map) {
        List<Integer> numbers = new ArrayList<>();
        // Iterates a copy of the overlay list, so the live list can't change under the loop while
        // the map updates.
        for (Overlay overlay : new ArrayList<>(map.getOverlays())) {
            if (overlay instanceof ItemizedOverlay) {
                ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlay;
                for (int i = 0; i < items.size(); i++) {
                    if (items.getItem(i) instanceof StoreOverlayItem) {
                        // Numbers are gathered in overlay order, then item order, the order the
                        // nearest-first assert relies on.
                        numbers.add(((StoreOverlayItem) items.getItem(i)).store.number);
                    }
                }
            }
        }
        return numbers;
    }

    /** The device's geocoder, which Robolectric doesn't answer: places a zip code of stubs/data/stores.json. */
    @Implements(Geocoder.class)
    public static class ZipGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
            List<Address> found = new ArrayList<>();
            for (JsonNode zip : new ObjectMapper().readTree(new File("stubs/data/stores.json")).get("zipCodes")) {
                // The name is trimmed before comparing, so a zip code typed with spaces still
                // matches.
                if (zip.get("zipCode").asText().equals(name.trim()) && found.size() < maxResults) {
                    Address address = new Address(Locale.US);
                    address.setPostalCode(name.trim());
                    address.setLatitude(zip.get("latitude").asDouble());
                    address.setLongitude(zip.get("longitude").asDouble());
                    found.add(address);
                }
            }
            return found;
        }
    }
}
