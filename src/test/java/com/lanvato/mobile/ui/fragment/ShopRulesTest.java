/*
 * These Robolectric tests check the rules behind the shop screens: exact part-number search, which
 * categories need a vehicle, fitment filtering, the brand filter's cancel, scan misses, add to
 * cart and rebate downloads. Each test starts the shop with ShopJobsTest.startShop and acts
 * through real clicks and typed searches. Before asserting, it waits with AppTestSupport.idleUntil
 * or VehicleJobsTest.top until the asynchronous screen state appears. The helpers come from
 * ShopJobsTest and VehicleJobsTest. Shared state outside the views is read back through
 * AZBaseFragment.sDefaultVehicle, AZPreference and ShopJobsTest.serverCart.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.ShopJobsTest.openCategories;
import static com.lanvato.mobile.ui.fragment.ShopJobsTest.openProduct;
import static com.lanvato.mobile.ui.fragment.ShopJobsTest.openShelf;
import static com.lanvato.mobile.ui.fragment.ShopJobsTest.search;
import static com.lanvato.mobile.ui.fragment.ShopJobsTest.shelfNames;
import static com.lanvato.mobile.ui.fragment.ShopJobsTest.startShop;
import static com.lanvato.mobile.ui.fragment.ShopJobsTest.tap;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.scanner.camera.CameraManager;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The rules and error paths the shop jobs rest on: part-number search, the vehicle a part needs, fitment, scan misses, rebates. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest extends ServerTestCase {
    /** A search for an exact part number skips the results and, with no vehicle chosen, opens the shelf of that one part. */
    @Test
    public void partNumberSearchGoesStraightToItsShelf() {
        AZHomeActivity home = startShop();
        search(home, "SW1216");
        AZProductShelfFragment shelf = top(home, AZProductShelfFragment.class);
        // The shelf adapter is set only once the product load returns, so names are read after
        // that point. Reading them earlier would see no adapter.
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter != null, 20000);
        assertEquals(List.of("Stopwell Ceramic Brake Pads, Rear"), shelfNames(shelf));
        assertEquals("Stopwell Ceramic Brake Pads, Rear", text(shelf.getView(), R.id.tv_product_title));
        // Checks the fragment list the home activity keeps for the Shop tab. No result fragment in
        // it shows the search went past the results screen instead of passing through it.
        assertFalse(home.getFragmentList("Shop").stream().anyMatch(f -> f instanceof AZResultFragment));
    }

    /** The shelf's add to cart ships the product home when it can; the button then leads to the cart. */
    @Test
    public void shelfAddToCartShipsHomeAndThenLeadsToTheCart() {
        AZHomeActivity home = startShop();
        // A store is chosen first. The rlShopTab tap then brings the shop screen back on top so
        // that openShelf starts from it.
        ShopJobsTest.chooseStore(home, "62701");
        home.findViewById(R.id.rlShopTab).performClick();
        AZProductShelfFragment shelf = openShelf(home, "Interior Accessories", "Floor Mats");
        // Row 0 is built straight from the adapter with no convertView. Every later click and
        // label check acts on this one button instance.
        View row = shelf.mProductShelfAdapter.getView(0, null, shelf.mProductListView);
        AZLinearLayout button = (AZLinearLayout) row.findViewById(R.id.linearLayoutAddToCart);
        assertEquals("Add to Cart", button.getText());

        button.performClick();
        // The label changes only after the add-to-cart call completes, so waiting on "Proceed to
        // Cart" is how the test knows the add finished.
        AppTestSupport.idleUntil(() -> button.getText().equals("Proceed to Cart"), 20000);
        // The cart is read back through ShopJobsTest.serverCart, so the checks cover what was
        // stored and not only what the button shows.
        List<CartItemResponse> cart = ShopJobsTest.serverCart(home);
        assertEquals("Trailgrip All-Weather Floor Mats, Front", cart.get(0).getProduct_Name());
        assertEquals("STH", cart.get(0).getShippingMethod());
        // The item count is kept in shared preferences as text, so one item reads back as "1" and
        // not as an int.
        assertEquals("1", AZPreference.readSharedPref(home, "cart_item_count"));

        // The same button, now relabelled, must lead to the cart list rather than adding the
        // product a second time.
        button.performClick();
        top(home, AZCartListFragment.class);
    }

    /** A search naming a vehicle opens the vehicle selection instead of results; a make alone is searched as text. */
    @Test
    public void searchNamingAVehicleOpensVehicleSelection() {
        AZHomeActivity home = startShop();
        search(home, "Toyota");
        AZResultFragment result = top(home, AZResultFragment.class);
        // A make alone still produces a result screen. Waiting for "Parts (0)" confirms the text
        // search finished before the next search is typed.
        AppTestSupport.idleUntil(() -> text(result.getView(), R.id.parts_text).equals("Parts (0)"), 20000);
        // A year, make and model in one query routes to the vehicle selection screen instead of a
        // result screen.
        search(home, "2015 Ford F150");
        top(home, AZYMMEFragment.class);
    }

    /** Cancel on a chosen brand closes the filter and leaves the shelf as it was. */
    @Test
    public void filterCancelLeavesTheShelfUnfiltered() {
        AZHomeActivity home = startShop();
        AZProductShelfFragment shelf = openShelf(home, "Interior Accessories", "Floor Mats");
        shelf.getView().findViewById(R.id.bt_filter).performClick();
        AZProductFilterFragment brands = ShopJobsTest.filterOnTop(home);
        // The brand label carries its product count, so it must match the filter list exactly,
        // e.g. "Trailgrip (5)".
        AZProductFilterFragment chosen = ShopJobsTest.chooseBrand(home, brands, "Trailgrip (5)");

        chosen.getView().findViewById(R.id.buttonCancel).performClick();
        assertEquals(View.VISIBLE, shelf.mProductListView.getVisibility());
        // The shelf still counts all 12 products, not the 5 of the chosen brand, so cancel applied
        // nothing.
        assertEquals("12 results", text(shelf.getView(), R.id.tvResultCountHolder));
    }

    /** A parts category asks for the vehicle first; accessories don't. */
    @Test
    public void partsCategoryAsksForTheVehicleFirst() {
        AZHomeActivity home = startShop();
        // No vehicle has been added, so tapping a parts category must land on AZYMMEFragment.
        // Floor Mats in the other tests opens without one.
        tap(openCategories(home).mListView, "Brakes");
        top(home, AZYMMEFragment.class);
    }

    /**
     * With a vehicle, a parts shelf lists only the parts fitting it; the detail lists its reviews and the makes it
     * fits, and its fitment walk (make, model, year, engine) sets the vehicle picked.
     */
    @Test
    public void partsShelfAndDetailFollowTheVehicle() {
        AZHomeActivity home = startShop();
        // Adding the F150 makes it the default vehicle, which is what narrows the brake pad shelf
        // to three fitting products.
        VehicleJobsTest.addVehicle(home, VehicleJobsTest.F150);
        AZProductShelfFragment shelf = openShelf(home, "Brakes", "Brake Pads");
        assertEquals(List.of("Stopwell Ceramic Brake Pads, Front", "Stopwell Ceramic Brake Pads, Rear",
                "Ironbite Semi-Metallic Brake Pads, Front"), shelfNames(shelf));

        AZProductDetailFragment detail = openProduct(home, shelf, "Ironbite Semi-Metallic Brake Pads, Front");
        detail.getView().findViewById(R.id.button_product_reviews).performClick();
        ViewGroup reviews = (ViewGroup) detail.getView().findViewById(R.id.ll_reviews);
        // Reviews are filled in only after the button's request returns, so the test waits for the
        // first review child.
        AppTestSupport.idleUntil(() -> reviews.getChildCount() > 0, 20000);
        assertEquals("Wore fast", text(reviews.getChildAt(0), R.id.user_review_title));
        assertEquals("1 review", text(detail.getView(), R.id.tv_reviews_text));

        detail.getView().findViewById(R.id.button_vehicle_fitment).performClick();
        ViewGroup makes = (ViewGroup) detail.getView().findViewById(R.id.flow_layout);
        // The fitment makes are loaded asynchronously into the flow layout. rows returns an empty
        // list until they arrive.
        AppTestSupport.idleUntil(() -> rows(makes).size() > 0, 20000);
        assertEquals(List.of("Ford(10)"), rows(makes));
        assertEquals("This part fits your vehicle.", text(detail.getView(), R.id.vehicle_fit_status));

        // Each tap replaces the flow layout's rows with the next level (make, model, year,
        // engine), so the loop waits for the next label before tapping it. The tap goes to child
        // 2k+1, where k is the row's index among titled children. A row at k=0 is therefore tapped
        // at child 1.
        for (String row : new String[] {"Ford(10)", "F150(102)", "2018(2018)", "5.0L V8(201810250)"}) {
            AppTestSupport.idleUntil(() -> rows(makes).contains(row), 20000);
            makes.getChildAt(2 * rows(makes).indexOf(row) + 1).performClick();
        }
        // The last tap sets the static default vehicle. The joined check puts the year first and
        // the engine id last, giving "2018 Ford F150 5.0L V8 201810250".
        YMMEModel picked = AZBaseFragment.sDefaultVehicle;
        assertEquals("2018 Ford F150 5.0L V8 201810250", String.join(" ", picked.getmYear(), picked.getmMake(),
                picked.getmModel(), picked.getmEngine(), picked.getmID()));
    }

    /** A scanned code of no product leaves the scanner for a product screen that says the product could not be found. */
    @Test
    public void unknownScannedCodeShowsTheError() throws Exception {
        AZHomeActivity home = startShop();
        top(home, AZShopFragment.class).getView().findViewById(R.id.header_right_img).performClick();
        AZScanningFragment scanner = top(home, AZScanningFragment.class);
        // The test calls surfaceCreated itself with the scanning view's holder before reading the
        // camera manager, as if the surface had appeared.
        scanner.surfaceCreated(((SurfaceView) scanner.getView().findViewById(R.id.scanning_surface_view)).getHolder());
        CameraManager camera = scanner.getCameraManager();

        // A preview frame for the code, built by ShopJobsTest.frame, is pushed through the shadow
        // camera's preview callback as though the camera saw it.
        shadowOf(ShopJobsTest.camera(camera)).invokePreviewCallback(ShopJobsTest.frame(camera, "012345678905"));
        top(home, AZProductDetailFragment.class);
        // answerAlert returns the message of the alert shown and dismisses it. The null check then
        // proves no second alert followed.
        assertEquals(home.getString(R.string.message_qr_vehiclefit_not_known), AppTestSupport.answerAlert());
        assertNull(AppTestSupport.shownAlert());
    }

    /** A product's rebate button downloads the rebate form from the server and opens it as a PDF. */
    @Test
    public void rebateFormIsDownloadedAndOpened() throws Exception {
        AZHomeActivity home = startShop();
        search(home, "SW1215");
        AZProductShelfFragment shelf = top(home, AZProductShelfFragment.class);
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter != null, 20000);
        AZProductDetailFragment detail = openProduct(home, shelf, "Stopwell Ceramic Brake Pads, Front");
        View rebate = detail.getView().findViewById(R.id.rebate_button);
        assertEquals(View.VISIBLE, rebate.getVisibility());

        rebate.performClick();
        // The download completes off the click. peekNextStartedActivity waits without consuming
        // the intent, and getNextStartedActivity then takes it.
        AppTestSupport.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 20000);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The intent's data path is the local file the download wrote, so its name and bytes can
        // be checked directly.
        File file = new File(open.getData().getPath());
        assertEquals("stopwell_rebate.pdf", file.getName());
        // ISO_8859_1 maps every byte to one char, so the "%PDF" header check works whatever binary
        // data follows it.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    /**
     * Collects the row_title text of each child that has one and skips children without it. An
     * empty or unloaded layout gives an empty list, which the fitment waits depend on.
     */
    static List<String> rows(ViewGroup flow) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View row = flow.getChildAt(i).findViewById(R.id.row_title);
            if (row != null) {
                rows.add(text(flow.getChildAt(i), R.id.row_title));
            }
        }
        return rows;
    }
}
