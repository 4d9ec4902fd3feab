/*
 * These Robolectric tests cover store search by zip, by city and state and by device position, as
 * well as setting "my store" and opening the store map. The static helpers chain in the order a
 * user acts: openStores opens the tab, searchZip types and submits, storeRows waits for and reads
 * the list, and setMyStore expands a row and taps its button. chooseChatham combines them for
 * tests that need a chosen store. Screen lookups and text reads use VehicleJobsTest.top, text and
 * leftMenu. A chosen store is checked in AZBaseFragment.sDefaultStore, the "store_id" preference
 * and StoreTable.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.leftMenu;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanvato.mobile.R;
import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The store jobs 37-39 (store search, results and my store, the store map), driven as a user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends ServerTestCase {
    // ------------------------------------------------------------------ shared steps

    /** The Stores tab: the store search screen. */
    static AZStoreSearchFragment openStores(AZHomeActivity home) {
        // top waits until the search screen is on top of the container with its view created, so
        // callers can use getView at once.
        home.findViewById(R.id.rlStoreTab).performClick();
        return top(home, AZStoreSearchFragment.class);
    }

    /** Types the zip code and taps its search button: the result screen. */
    static AZStoreResultFragment searchZip(AZHomeActivity home, AZStoreSearchFragment search, String zip) {
        ((TextView) search.getView().findViewById(R.id.store_search_zip)).setText(zip);
        // No validation happens here. The helper waits for a result screen, so a refused zip must
        // be driven by hand, as aMalformedZipIsRefused does.
        search.getView().findViewById(R.id.store_search_zip_button).performClick();
        return top(home, AZStoreResultFragment.class);
    }

    /** The store rows the result list shows ("address, distance"), once it has any. */
    static List<String> storeRows(AZStoreResultFragment result) {
        ExpandableListView list = (ExpandableListView) result.getView().findViewById(R.id.store_list);
        // The list's adapter is set only once the store search returns, so the rows are read after
        // it exists.
        AppTestSupport.idleUntil(() -> list.getExpandableListAdapter() != null, 20000);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Each group view is built fresh with no convertView. A row reads as address then
            // distance, e.g. "120 Main St, 0.2 miles".
            View row = adapter.getGroupView(i, false, null, list);
            rows.add(text(row, R.id.store_address_tv) + ", " + text(row, R.id.store_distance_tv));
        }
        return rows;
    }

    /** Opens the store row and taps its "set my store" button. */
    static void setMyStore(AZStoreResultFragment result, int row) {
        ExpandableListView list = (ExpandableListView) result.getView().findViewById(R.id.store_list);
        // The set-my-store button lives in the group's first child view, so the group is expanded
        // before that child is built.
        list.expandGroup(row);
        View child = list.getExpandableListAdapter().getChildView(row, 0, true, null, list);
        child.findViewById(R.id.set_my_store).performClick();
    }

    /** Stores tab, zip 62629, the first store (Chatham) set as my store; waits until the left menu shows it. */
    static void chooseChatham(AZHomeActivity home) {
        AZStoreResultFragment result = searchZip(home, openStores(home), "62629");
        // Guards that row 0 for zip 62629 is the Chatham store before it is chosen, so a change in
        // order fails here and not in a later step.
        assertTrue(storeRows(result).get(0).startsWith("27 Plummer Blvd"));
        setMyStore(result, 0);
        // The store is saved asynchronously. The left menu subtitle showing the address is the
        // signal that setting it finished.
        AppTestSupport.idleUntil(() -> text(leftMenu(home), R.id.myStoreSubTitle).startsWith("27 Plummer Blvd"), 20000);
    }

    // ------------------------------------------------------------------ jobs

    /** A zip code lists its stores nearest first; an unknown zip code shows the no-result message. */
    @Test
    public void zipListsStoresNearestFirstAndAnUnknownZipFindsNone() {
        AZHomeActivity home = ShopJobsTest.startShop();
        AZStoreResultFragment result = searchZip(home, openStores(home), "62701");

        assertEquals(List.of("120 Main St, 0.2 miles", "27 Plummer Blvd, 9.2 miles", "1930 N Water St, 37.0 miles"),
                storeRows(result));
        // For a zip search, city_tv shows the zip typed rather than a city name.
        assertEquals("62701", text(result.getView(), R.id.city_tv));

        // change_text leads back to the search screen, which top then waits for before the second
        // search.
        result.getView().findViewById(R.id.change_text).performClick();
        AZStoreResultFragment none = searchZip(home, top(home, AZStoreSearchFragment.class), "99999");
        // answerAlert reads and dismisses the no-store alert.
        assertEquals(context.getString(R.string.no_store_found), AppTestSupport.answerAlert());
        // The adapter staying null shows no store list was ever bound for the unknown zip.
        assertEquals(null, ((ExpandableListView) none.getView().findViewById(R.id.store_list)).getExpandableListAdapter());
    }

    /** A zip code that isn't five digits is refused with the validation message, and no search starts. */
    @Test
    public void aMalformedZipIsRefused() {
        AZHomeActivity home = ShopJobsTest.startShop();
        AZStoreSearchFragment search = openStores(home);
        ((TextView) search.getView().findViewById(R.id.store_search_zip)).setText("627");
        search.getView().findViewById(R.id.store_search_zip_button).performClick();
        // Idling the main looper runs any posted work, so a search started by mistake would have
        // replaced the screen before the check.
        ShadowLooper.idleMainLooper();

        TextView error = (TextView) search.getView().findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.validation_zip_invalid), String.valueOf(error.getText()));
        // The container still holding the search screen proves no result screen was pushed.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AZStoreSearchFragment);
    }

    /** A city and state list the stores around that city. */
    @Test
    public void cityAndStateListTheStoresAroundTheCity() {
        AZHomeActivity home = ShopJobsTest.startShop();
        AZStoreSearchFragment search = openStores(home);
        ((TextView) search.getView().findViewById(R.id.store_search_city)).setText("Portland");
        ((TextView) search.getView().findViewById(R.id.store_search_state)).setText("OR");
        search.getView().findViewById(R.id.store_search_city_button).performClick();
        AZStoreResultFragment result = top(home, AZStoreResultFragment.class);

        assertEquals(List.of("88 Harbor Rd, 0.8 miles", "12045 Canyon Rd, 6.9 miles", "6700 Fourth Plain Blvd, 9.6 miles"),
                storeRows(result));
        // A city search labels the results "City, ST", unlike the bare zip shown for a zip search.
        assertEquals("Portland, OR", text(result.getView(), R.id.city_tv));
    }

    /** The device's last known position lists the stores near it; without a position the app says so. */
    @Test
    public void devicePositionListsTheStoresNearIt() {
        // Both location permissions are granted up front, so the first tap fails only because no
        // last known position exists yet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AZHomeActivity home = ShopJobsTest.startShop();
        AZStoreSearchFragment search = openStores(home);
        search.getView().findViewById(R.id.store_search_location_button).performClick();
        assertEquals(context.getString(R.string.location_not_available), AppTestSupport.answerAlert());

        // The position is set as the GPS provider's last known location, which the second tap then
        // reads.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.50);
        here.setLongitude(-97.70);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        search.getView().findViewById(R.id.store_search_location_button).performClick();
        AZStoreResultFragment result = top(home, AZStoreResultFragment.class);

        assertEquals(List.of("2301 Palm Valley Blvd, 2.8 miles", "4410 Oak Ave, 16.1 miles", "505 Hopkins St, 45.0 miles"),
                storeRows(result));
        // A position search labels the results with the current_location string instead of a place
        // name.
        assertEquals(context.getString(R.string.current_location), text(result.getView(), R.id.city_tv));
    }

    /** "Set my store" keeps the store (app, preferences, store file) and the left menu shows it. */
    @Test
    public void settingMyStoreStoresItAndTheLeftMenuShowsIt() {
        AZHomeActivity home = ShopJobsTest.startShop();
        // With no store chosen, the left menu offers set_store. After a store is chosen it
        // switches to select_a_new_store.
        assertEquals(context.getString(R.string.set_store), text(leftMenu(home), R.id.setStoreText));
        AZStoreResultFragment result = searchZip(home, openStores(home), "62701");
        // Called for its wait only: setMyStore needs the adapter, and storeRows returns once it
        // exists.
        storeRows(result);
        // Row 1 for 62701 is Chatham, 9.2 miles out, which is why store number 1004 is expected
        // below.
        setMyStore(result, 1);

        AppTestSupport.idleUntil(() -> text(leftMenu(home), R.id.myStoreSubTitle).startsWith("27 Plummer Blvd"), 20000);
        assertTrue(text(leftMenu(home), R.id.myStoreSubTitle).startsWith("27 Plummer Blvd, Chatham, IL, 62629"));
        assertEquals(context.getString(R.string.select_a_new_store), text(leftMenu(home), R.id.setStoreText));
        // Store 1004 must agree in three places: the static default store, the "store_id"
        // preference and the store table's selected row.
        assertEquals("1004", AZBaseFragment.sDefaultStore.getStoreNum());
        assertEquals("1004", AZPreference.readSharedPref(context, "store_id"));
        assertEquals("1004", new StoreTable().getSelectedStoreSync(context).getStoreNum());
        // The result screen's own header also switches to the chosen store's city and state.
        assertEquals("Chatham, IL", text(result.getView(), R.id.city_state_tV));
    }

    /** My store's address link opens the map centred on the store with its marker, without a "not available" note. */
    @Test
    public void theAddressLinkOpensTheMapWithTheStoresMarker() {
        AZHomeActivity home = ShopJobsTest.startShop();
        chooseChatham(home);
        AZStoreResultFragment result = top(home, AZStoreResultFragment.class);
        TextView address = (TextView) result.getView().findViewById(R.id.address_tV);
        Spanned link = (Spanned) address.getText();
        // The address text is a Spanned link. Calling its first ClickableSpan's onClick does what
        // a tap on the link would.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(address);

        top(home, AZMapsFragment.class);
        // The map is read from the SupportMapFragment with id map inside the maps screen.
        GoogleMap map = ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertFalse(map.getMarkers().isEmpty());
        for (MarkerOptions marker : map.getMarkers()) { // placed again on each resume, always at the store
            assertEquals("Chatham, IL", marker.getTitle());
            // Both coordinates are compared within 1e-6 degrees.
            assertEquals(39.6762, marker.getPosition().latitude, 1e-6);
            assertEquals(-89.7040, marker.getPosition().longitude, 1e-6);
        }
        assertEquals(39.6762, map.getCameraTarget().latitude, 1e-6);
        // The zoom is compared with zero tolerance, so it must be exactly 14.
        assertEquals(14f, map.getCameraZoom(), 0f);
        assertFalse(ShadowToast.showedToast(context.getString(R.string.maps_not_available)));
    }
}
