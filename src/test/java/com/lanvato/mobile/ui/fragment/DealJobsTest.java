/*
 * Drives the deal screens through the home activity as a user would: the Shop tab's deals tile,
 * the landing's category rows, a category's deal list, the deal maker's steps and the completion
 * screen. The static helpers build on each other. tapDealsTile opens the landing, and categoryRows
 * and dealNames read what the landing and the category list show. openDeal combines them to reach
 * the deal maker's first step, and itemRows with quantity reach that step's quantity fields. Each
 * helper polls with AppTestSupport.idleUntil before reading views, because the lists fill only
 * after the test server answers.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The deal jobs 40-43 (deals landing, deal category, deal maker, deal complete), driven as a user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DealJobsTest extends ServerTestCase {
    // ------------------------------------------------------------------ shared steps

    /** The Shop tab's DEALS & SPECIALS tile. */
    static void tapDealsTile(AZHomeActivity home) {
        // The tile exists only once the Shop tab's landing has loaded. So the tab is clicked
        // first, the wait polls up to 20000 ms for the tile, and then the tile is looked up again
        // and clicked.
        home.findViewById(R.id.rlShopTab).performClick();
        AppTestSupport.idleUntil(() -> ShopJobsTest.landingTile(home, "DEALS & SPECIALS") != null, 20000);
        ShopJobsTest.landingTile(home, "DEALS & SPECIALS").performClick();
    }

    /** The category rows of the deals landing, once shown. */
    static List<View> categoryRows(AZDealsFragment deals) {
        // The rows container is looked up once, and the wait polls its child count. The returned
        // list is a snapshot of the rows present when at least one had appeared.
        ViewGroup rows = (ViewGroup) deals.getView().findViewById(R.id.layoutBrowseDealsId);
        AppTestSupport.idleUntil(() -> rows.getChildCount() > 0, 20000);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            found.add(rows.getChildAt(i));
        }
        return found;
    }

    /**
     * Collects the names of adapter items that are DealShelfItem, in adapter order, and skips any
     * other kind of item. With no adapter yet it returns an empty list, so callers can poll it
     * before the list is filled.
     */
    static List<String> dealNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DealShelfItem) {
                names.add(((DealShelfItem) item).getName());
            }
        }
        return names;
    }

    /** Deals landing, the category row, then the deal: the deal maker's first step, once its items are shown. */
    static AZDealMakerFragment openDeal(AZHomeActivity home, String category, String deal) {
        tapDealsTile(home);
        AZDealsFragment deals = top(home, AZDealsFragment.class);
        // Every row whose brand-name text equals the category is clicked, not only the first one.
        for (View row : categoryRows(deals)) {
            if (category.equals(text(row, R.id.txtBrandName))) {
                row.performClick();
            }
        }
        ListView list = top(home, AZDealsCategoryFragment.class).mCategoryListView;
        // Waits until the deal's name appears, then clicks at its index in dealNames. That index
        // equals the adapter position only while every adapter item before it is a DealShelfItem.
        // The row view passed is the list's i-th laid-out child.
        AppTestSupport.idleUntil(() -> dealNames(list).contains(deal), 20000);
        int i = dealNames(list).indexOf(deal);
        list.performItemClick(list.getChildAt(i), i, i);
        return top(home, AZDealMakerFragment.class);
    }

    /** The deal maker's item rows once loaded: product name and its quantity field. */
    static List<View> itemRows(AZDealMakerFragment maker) {
        // Readiness is judged by the main view turning visible rather than by a row count. Only
        // children that contain a product_name view count as item rows, so other children of the
        // layout are left out.
        ViewGroup rows = (ViewGroup) maker.getView().findViewById(R.id.deal_maker_cart_layout);
        AppTestSupport.idleUntil(() -> maker.getView().findViewById(R.id.deal_maker_main_view).getVisibility() == View.VISIBLE,
                20000);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.product_name) != null) {
                found.add(rows.getChildAt(i));
            }
        }
        return found;
    }

    /** The quantity field of an item row (the app renumbers its id per row). */
    static EditText quantity(View row) {
        // Depth-first search that returns the first EditText in the subtree, the row itself
        // included, or null when there is none. It matches by type rather than by id because the
        // field's id changes from row to row.
        if (row instanceof EditText) {
            return (EditText) row;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            EditText found = quantity(((ViewGroup) row).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ jobs

    /**
     * With a store and a vehicle, the deals landing lists the store's categories; a category lists its
     * deals; the deal is built step by step and its items reach the server's cart at the deal prices.
     */
    @Test
    public void aDealBuiltStepByStepPutsItsItemsInTheCart() {
        // Both a vehicle and a store are set before the deals tile is tapped; the store-less case
        // is the next test.
        AZHomeActivity home = ShopJobsTest.startShop();
        VehicleJobsTest.addVehicle(home, VehicleJobsTest.F150);
        StoreJobsTest.chooseChatham(home);

        tapDealsTile(home);
        List<String> categories = new ArrayList<>();
        for (View row : categoryRows(top(home, AZDealsFragment.class))) {
            categories.add(text(row, R.id.txtBrandName));
        }
        assertEquals(List.of("Oil Change Specials", "Brakes", "Batteries & Electrical", "Wipers & Lighting"), categories);
        // Back leaves the landing, and idling the main looper lets that finish before openDeal
        // taps the tile again.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();

        AZDealMakerFragment step1 = openDeal(home, "Oil Change Specials", "Oil Change Bundle");
        List<View> oils = itemRows(step1);
        assertEquals("Step 1", text(step1.getView(), R.id.atguiStepsTitle));
        assertEquals(1, oils.size()); // only the oil that fits the F150
        assertEquals("Slickrun Full Synthetic Motor Oil 5W-20, 5 qt", text(oils.get(0), R.id.product_name));
        // Next starts disabled, so the two assertions around setText show that typing a quantity
        // is what enables it.
        View next = step1.getView().findViewById(R.id.deal_maker_next_steps);
        assertFalse(next.isEnabled());
        quantity(oils.get(0)).setText("1");
        assertTrue(next.isEnabled());
        next.performClick();

        AZDealMakerFragment step2 = top(home, AZDealMakerFragment.class);
        // The second step is again an AZDealMakerFragment, so the wait is on the step title
        // changing to Step 2 rather than on a new screen class.
        AppTestSupport.idleUntil(() -> text(step2.getView(), R.id.atguiStepsTitle).equals("Step 2"), 20000);
        List<View> filters = itemRows(step2);
        assertEquals("Cleanflow Oil Filter", text(filters.get(0), R.id.product_name));
        quantity(filters.get(0)).setText("1");
        step2.getView().findViewById(R.id.deal_maker_add_cart).performClick();

        AZDealMakerCompleteFragment done = top(home, AZDealMakerCompleteFragment.class);
        assertEquals("Oil Change Bundle", text(done.getView(), R.id.dealheading));
        List<String> lines = new ArrayList<>();
        // Each server cart line is rendered as name x quantity @price. The expected list then
        // checks products, quantities, deal prices and the server's order in a single comparison.
        for (CartItemResponse line : ShopJobsTest.serverCart(home)) {
            lines.add(line.getProduct_Name() + " x" + line.getQuantity() + " @" + line.getPrice());
        }
        assertEquals(List.of("Slickrun Full Synthetic Motor Oil 5W-20, 5 qt x1 @24.99", "Cleanflow Oil Filter x1 @4.49"), lines);

        // Proceeding should bring up the cart list and make Cart the selected tab.
        done.getView().findViewById(R.id.ll_proceed_to_cart).performClick();
        top(home, AZCartListFragment.class);
        assertEquals("Cart", home.getCurrentSelectedTabTag());
    }

    /** Deals need a store; without one the deals tile opens the store search. */
    @Test
    public void withoutAStoreTheDealsTileOpensTheStoreSearch() {
        // No store is chosen here, so the deals tile has no store to show deals for.
        AZHomeActivity home = ShopJobsTest.startShop();
        tapDealsTile(home);
        top(home, AZStoreSearchFragment.class);
        assertEquals("Stores", home.getCurrentSelectedTabTag());
    }

    /** A deal that needs a vehicle, opened without one, offers the vehicle selection, then shows the deal for the vehicle chosen. */
    @Test
    public void aDealNeedingAVehicleOffersTheVehicleSelection() {
        AZHomeActivity home = ShopJobsTest.startShop();
        StoreJobsTest.chooseChatham(home);
        AZDealMakerFragment maker = openDeal(home, "Oil Change Specials", "Oil Change Bundle");

        // The alert must appear within 20000 ms with its negative button shown. Its message, as
        // answerAlert returns it, must ask for a vehicle, and the vehicle chooser is then the top
        // screen.
        AppTestSupport.idleUntil(() -> AppTestSupport.shownAlert() != null, 20000);
        assertTrue(AppTestSupport.shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertEquals("Choose your vehicle to see the parts of this deal that fit it.", AppTestSupport.answerAlert());
        VehicleJobsTest.chooseVehicle(top(home, AZYMMEFragment.class), VehicleJobsTest.F150);
        // assertSame proves that the same deal maker instance returns once the vehicle is chosen,
        // and it now lists the items for that vehicle.
        assertSame(maker, top(home, AZDealMakerFragment.class));
        List<View> oils = itemRows(maker);
        assertEquals("Step 1", text(maker.getView(), R.id.atguiStepsTitle));
        assertEquals("Slickrun Full Synthetic Motor Oil 5W-20, 5 qt", text(oils.get(0), R.id.product_name));
        quantity(oils.get(0)).setText("1");
        maker.getView().findViewById(R.id.deal_maker_next_steps).performClick();
        AZDealMakerFragment step2 = top(home, AZDealMakerFragment.class);
        AppTestSupport.idleUntil(() -> text(step2.getView(), R.id.atguiStepsTitle).equals("Step 2"), 20000);
    }

    /** The server's refusal of the chosen quantities is shown and the deal stays open. */
    @Test
    public void aQuantityOutsideTheDealsLimitsIsRefused() {
        AZHomeActivity home = ShopJobsTest.startShop();
        StoreJobsTest.chooseChatham(home);
        AZDealMakerFragment maker = openDeal(home, "Wipers & Lighting", "Wiper Blades: Buy 2, Save 20%");
        // One blade is entered, below the step's lower bound of 2 quoted in the expected refusal.
        quantity(itemRows(maker).get(0)).setText("1");
        maker.getView().findViewById(R.id.deal_maker_add_cart).performClick();

        assertEquals("Step 1 (Choose your blades): choose 2 to 4 items.", AppTestSupport.answerAlert());
        // The container is read directly to show that the deal maker is still the screen shown,
        // and the empty server cart shows that nothing was added.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof AZDealMakerFragment);
        assertTrue(ShopJobsTest.serverCart(home).isEmpty());
    }
}
