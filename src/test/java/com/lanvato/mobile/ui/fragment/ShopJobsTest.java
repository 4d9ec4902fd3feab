/*
 * Robolectric tests that drive the shop flows as a user would: header search, result pages,
 * category drill-down, shelf paging and brand filter, product detail with the cart, and bar code
 * scanning. The static helpers at the top are shared steps; RepairHelpRulesTest also uses
 * shelfNames. Every test begins with startShop, because the first-run overlay has to be dismissed
 * before the Shop landing loads. Screens load later, so helpers and tests poll with
 * AppTestSupport.idleUntil. serverCart reads the cart back with the app's own request, and the
 * scanner test uses reflection to read CameraManager's private fields and feeds a generated frame
 * through Robolectric's camera shadow.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCAWriter;
import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.GetName;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.CartModelRequest;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.model.response.CartModelResponse;
import com.lanvato.mobile.model.response.CartItemGroupResponse;
import com.lanvato.mobile.model.response.ProductListResponse;
import com.lanvato.mobile.model.response.TopLevelCategory;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.scanner.camera.CameraManager;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The shop jobs 9-14 (search, results, categories, shelf and filter, product detail, scanner), driven as a user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends ServerTestCase {
    // ------------------------------------------------------------------ shared steps

    /** Starts the home screen and skips the first-run overlay, so the Shop landing loads its content. */
    static AZHomeActivity startShop() {
        AZHomeActivity home = AppTestSupport.startHome();
        // Waits for both the overlay fragment and its dialog, since the skip button lives in the
        // dialog's view and getDialog is null before it is created.
        AppTestSupport.idleUntil(() -> overlay(home) != null && overlay(home).getDialog() != null, 20000);
        overlay(home).getDialog().findViewById(R.id.dialog_carousel_skip_button).performClick();
        // Waits until the fragment is gone from the manager, so later taps don't land while the
        // overlay is still attached.
        AppTestSupport.idleUntil(() -> overlay(home) == null, 20000);
        return home;
    }

    static AZOverlayDialogFragment overlay(AZHomeActivity home) {
        // Looked up by its tag; null whenever no overlay is attached, which is what both waits in
        // startShop test for.
        return (AZOverlayDialogFragment) home.getSupportFragmentManager().findFragmentByTag("login Dialog Fragment");
    }

    /** Types the text into the header search field of the screen on top and presses the keyboard's search key. */
    static void search(AZHomeActivity home, String term) {
        // Asks for the top screen as AZBaseFragment, so any screen of that type with a header
        // search field works.
        AutoCompleteTextView field = searchField(top(home, AZBaseFragment.class).getView());
        field.setText(term);
        // Calling onEditorAction with IME_ACTION_SEARCH is what pressing the keyboard's search key
        // triggers.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static AutoCompleteTextView searchField(View screen) {
        // The lookup is limited to the header_search_view subtree, where the field has the numeric
        // id 111 and not a resource id.
        return (AutoCompleteTextView) screen.findViewById(R.id.header_search_view).findViewById(111);
    }

    /** The list of one page of the results screen (0 parts, 1 accessories, 2 cross reference, 3 repair help). */
    static ListView resultList(AZResultFragment result, int page) {
        ViewFlipper flipper = (ViewFlipper) result.getView().findViewById(R.id.pr_viewflipper);
        // Each page is a child of the flipper in page order and holds its own view with R.id.list.
        return (ListView) flipper.getChildAt(page).findViewById(R.id.list);
    }

    /**
     * Turns each adapter item into its row text: GetName items give getName, TopLevelCategory
     * gives getLabel, anything else String.valueOf. A null item is skipped, and a missing adapter
     * gives an empty list, so the waits can call this before a list loads.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof GetName) {
                names.add(((GetName) item).getName());
            } else if (item instanceof TopLevelCategory) {
                names.add(((TopLevelCategory) item).getLabel());
            } else if (item != null) {
                names.add(String.valueOf(item));
            }
        }
        return names;
    }

    /** Waits for the list to show that row and taps it. */
    static void tap(ListView list, String name) {
        // Waits first because the rows arrive later; indexOf is taken again after the wait on a
        // fresh list of names.
        AppTestSupport.idleUntil(() -> names(list).contains(name), 20000);
        int i = names(list).indexOf(name);
        // getChildAt counts from the first visible row, so the view passed matches position i
        // while the list sits at its top; the position is also passed as the id.
        list.performItemClick(list.getChildAt(i), i, i);
    }

    /** Shop landing's SHOP tile: the category screen, once its list is loaded. */
    static AZProductCategoryFragment openCategories(AZHomeActivity home) {
        // The landing grid fills in later, so the tile is waited for before it is clicked.
        AppTestSupport.idleUntil(() -> landingTile(home, "SHOP") != null, 20000);
        landingTile(home, "SHOP").performClick();
        return top(home, AZProductCategoryFragment.class);
    }

    /** The Shop landing grid's tile with that title, or null while the grid is empty. */
    static View landingTile(AZHomeActivity home, String title) {
        ViewGroup grid = (ViewGroup) top(home, AZShopFragment.class).getView().findViewById(R.id.az_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // The id check skips grid children that are not tiles; a tile matches only if its
            // primary text equals the title.
            if (tile.getId() == R.id.az_shopfrag_grid_item_layout
                    && title.equals(text(tile, R.id.az_shopfrag_grid_item_primary_textview))) {
                return tile;
            }
        }
        return null;
    }

    /** Categories, then the category and the sub-category: the shelf, once its first page is shown. */
    static AZProductShelfFragment openShelf(AZHomeActivity home, String category, String subCategory) {
        AZProductCategoryFragment categories = openCategories(home);
        tap(categories.mListView, category);
        AZProductCategoryFragment sub = top(home, AZProductCategoryFragment.class);
        // A category tap opens a new AZProductCategoryFragment, so the sub-category screen must be
        // a different instance from the first.
        AppTestSupport.idleUntil(() -> sub != categories, 20000);
        tap(sub.mListView, subCategory);
        AZProductShelfFragment shelf = top(home, AZProductShelfFragment.class);
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter != null, 20000);
        return shelf;
    }

    static List<String> shelfNames(AZProductShelfFragment shelf) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shelf.mProductShelfAdapter.getCount(); i++) {
            // Each shelf item is cast to ProductListResponse; any other item type would fail with
            // a ClassCastException.
            names.add(((ProductListResponse) shelf.mProductShelfAdapter.getItem(i)).getName());
        }
        return names;
    }

    /** The lines of the server's cart for the app's session, read with the app's own cart request. */
    static List<CartItemResponse> serverCart(AZHomeActivity home) {
        List<Message> replies = new ArrayList<>();
        // Sends an empty CartModelRequest through AZModelManager with the app context, the same
        // way the app reads its cart, and the reply comes to a main-looper handler.
        new AZModelManager<CartModelRequest, CartModelResponse>(home.getApplicationContext()).getResult(new CartModelRequest(),
                new CartModelResponse(), new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Message.obtain copies the message, because the looper recycles the
                        // original once handleMessage returns and its obj could no longer be read.
                        replies.add(Message.obtain(msg));
                    }
                });
        AppTestSupport.idleUntil(() -> !replies.isEmpty(), 20000);
        List<CartItemResponse> lines = new ArrayList<>();
        // Only the first reply is used; the cart's groups are flattened into one list of lines in
        // group order.
        for (CartItemGroupResponse group : ((CartModelResponse) replies.get(0).obj).getCurrentShoppingCartDetailsNew().getItem()) {
            lines.addAll(group.getItems());
        }
        return lines;
    }

    /** Stores tab: searches the zip code and makes the first store found the user's store. */
    static void chooseStore(AZHomeActivity home, String zip) {
        // The Stores tab takes the user away from Shop; callers that go on shopping tap rlShopTab
        // again afterwards.
        home.findViewById(R.id.rlStoreTab).performClick();
        View search = top(home, AZStoreSearchFragment.class).getView();
        ((TextView) search.findViewById(R.id.store_search_zip)).setText(zip);
        search.findViewById(R.id.store_search_zip_button).performClick();
        AZStoreResultFragment result = top(home, AZStoreResultFragment.class);
        AppTestSupport.idleUntil(() -> result.mExpandableAdapter != null && result.mExpandableAdapter.getGroupCount() > 0, 20000);
        // The child view of group 0, child 0 is built through the adapter rather than found on
        // screen, and its set_my_store button is clicked.
        result.mExpandableAdapter.getChildView(0, 0, true, null, result.mExpandableListView)
                .findViewById(R.id.set_my_store).performClick();
        // The choice is done once the static AZBaseFragment.sDefaultStore is set.
        AppTestSupport.idleUntil(() -> AZBaseFragment.sDefaultStore != null, 20000);
    }

    /** Taps the shelf row of that product: its detail screen, once the product is shown. */
    static AZProductDetailFragment openProduct(AZHomeActivity home, AZProductShelfFragment shelf, String name) {
        int i = shelfNames(shelf).indexOf(name);
        // Clicks by position with a null view; a name that is not on the shelf gives -1.
        shelf.mProductListView.performItemClick(null, i, i);
        AZProductDetailFragment detail = top(home, AZProductDetailFragment.class);
        AppTestSupport.idleUntil(() -> text(detail.getView(), R.id.product_name).equals(name), 20000);
        return detail;
    }

    static String buttonText(AZProductDetailFragment detail) {
        // The product button is an AZLinearLayout, whose own getText gives its label.
        return ((AZLinearLayout) detail.getView().findViewById(R.id.product_button)).getText();
    }

    // ------------------------------------------------------------------ jobs

    /** Typing in the header search field shows the server's suggestions; the search key opens the results for the text. */
    @Test
    public void headerSearchSuggestsAndSearches() {
        // The preference is written before startShop, so the home screen starts with it already
        // set.
        AZPreference.writeSharePref(RuntimeEnvironment.getApplication(), "sutoSuggestions", true);
        AZHomeActivity home = startShop();
        AutoCompleteTextView field = searchField(top(home, AZShopFragment.class).getView());

        field.setText("stop");
        // Suggestions come back later, so the test waits for an adapter with at least one item.
        AppTestSupport.idleUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0, 20000);
        List<String> suggestions = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            suggestions.add(String.valueOf(field.getAdapter().getItem(i)));
        }
        assertTrue(suggestions.toString(), suggestions.contains("Stopwell"));

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AZResultFragment result = top(home, AZResultFragment.class);
        // The results screen keeps the typed text as finalSearchString.
        assertEquals("stop", result.finalSearchString);
        AppTestSupport.idleUntil(() -> resultList(result, 0).getAdapter() != null, 20000);
        // Page 0 holds the parts results, listed by category name.
        assertEquals(List.of("Brake Pads", "Brake Rotors"), names(resultList(result, 0)));
    }

    /** A search lists the matching parts by category and repair help by name; a miss shows the empty message. */
    @Test
    public void searchListsMatchingPartsAndAMissShowsTheEmptyMessage() {
        AZHomeActivity home = startShop();
        search(home, "brake");
        AZResultFragment result = top(home, AZResultFragment.class);
        AppTestSupport.idleUntil(() -> resultList(result, 0).getAdapter() != null, 20000);

        assertEquals(List.of("Brake Pads", "Brake Rotors"), names(resultList(result, 0)));
        // The tab labels carry the count of each page: two parts, no accessories.
        assertEquals("Parts (2)", text(result.getView(), R.id.parts_text));
        assertEquals("Accessories (0)", text(result.getView(), R.id.accessories_text));
        // Page 3 holds repair help results, listed by their names.
        assertTrue(names(resultList(result, 3)).contains("Brake fluid reservoir"));

        search(home, "snorkel");
        AZResultFragment miss = top(home, AZResultFragment.class);
        // A second search opens a new results screen, so the test waits for one that differs from
        // the first and whose parts label shows zero.
        AppTestSupport.idleUntil(() -> miss != result && text(miss.getView(), R.id.parts_text).equals("Parts (0)"), 20000);
        View empty = ((ViewFlipper) miss.getView().findViewById(R.id.pr_viewflipper)).getChildAt(0).findViewById(R.id.emptyTextView);
        // The empty message quotes the missed term; String.valueOf turns the styled text into a
        // plain string.
        assertEquals("Sorry, no parts found for \"snorkel\" (Search Again)", String.valueOf(((TextView) empty).getText()));
    }

    /** The SHOP tile lists the categories; a category opens its sub-categories, and a leaf opens its shelf. */
    @Test
    public void categoryDrillsDownToAShelf() {
        AZHomeActivity home = startShop();
        AZProductCategoryFragment categories = openCategories(home);
        AppTestSupport.idleUntil(() -> names(categories.mListView).size() > 0, 20000);
        // Top-level categories appear in the server's order; names maps them through getLabel.
        assertEquals(List.of("Brakes", "Engine", "Electrical", "Heating and Cooling", "Wipers", "Fluids",
                "Interior Accessories", "Car Care"), names(categories.mListView));

        tap(categories.mListView, "Interior Accessories");
        AZProductCategoryFragment sub = top(home, AZProductCategoryFragment.class);
        AppTestSupport.idleUntil(() -> names(sub.mListView).size() > 0, 20000);
        assertEquals(List.of("Floor Mats", "Seat Covers"), names(sub.mListView));
        // The sub-category screen's title is the tapped category.
        assertEquals("Interior Accessories", text(sub.getView(), R.id.title_tv));

        tap(sub.mListView, "Seat Covers");
        AZProductShelfFragment shelf = top(home, AZProductShelfFragment.class);
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter != null, 20000);
        assertEquals("Seat Covers", text(shelf.getView(), R.id.tv_product_title));
        assertEquals(List.of("Coverline Seat Covers, Front Pair"), shelfNames(shelf));
    }

    /** The shelf shows ten products and loads the rest at the end of the list; a brand filter narrows it, and the filter's Back returns a step. */
    @Test
    public void shelfPagesAndAFilterNarrowsIt() {
        AZHomeActivity home = startShop();
        AZProductShelfFragment shelf = openShelf(home, "Interior Accessories", "Floor Mats");
        assertEquals(10, shelf.mProductShelfAdapter.getCount());
        // The label counts all 12 products, while the first page holds only 10.
        assertEquals("12 results", text(shelf.getView(), R.id.tvResultCountHolder));

        // onScroll with the first visible row 0 and the visible and total counts both 10 marks the
        // end of the list and asks for the next page.
        shelf.mProductListView.onScroll(shelf.mProductListView, 0, 10, 10);
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter.getCount() > 10, 20000);
        // 10 rows plus the 2 left make 12, and isLoaded then reports that nothing more is to come.
        assertEquals(12, shelf.mProductShelfAdapter.getCount());
        assertTrue(shelf.mProductListView.isLoaded());

        shelf.getView().findViewById(R.id.bt_filter).performClick();
        AZProductFilterFragment brands = filterOnTop(home);
        // A brand row's label carries its product count, so "Trailgrip (5)" promises the 5
        // products checked after Apply.
        AZProductFilterFragment chosen = chooseBrand(home, brands, "Trailgrip (5)");
        assertEquals("Trailgrip", text(chosen.getView(), R.id.selectedItemValue));
        chosen.getView().findViewById(R.id.buttonBack).performClick();
        // Back must return to the same brands page instance, not a new one.
        AppTestSupport.idleUntil(() -> filterOnTop(home) == brands, 20000);

        AZProductFilterFragment again = chooseBrand(home, brands, "Trailgrip (5)");
        again.getView().findViewById(R.id.buttonApply).performClick();
        // Applying the filter reloads the shelf, and the wait lasts until exactly the promised 5
        // products are shown.
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter != null && shelf.mProductShelfAdapter.getCount() == 5, 20000);
        for (String name : shelfNames(shelf)) {
            assertTrue(name, name.startsWith("Trailgrip "));
        }
        assertEquals("5 results", text(shelf.getView(), R.id.tvResultCountHolder));
    }

    /** A shelf row opens the product; add to cart puts it in the server's cart, and the button then leads to the cart. */
    @Test
    public void productDetailShowsThePartAndAddsItToTheCart() {
        AZHomeActivity home = startShop();
        // A store is chosen before shopping; the shop tab is tapped next because the store search
        // left the Shop tab.
        chooseStore(home, "62701");
        home.findViewById(R.id.rlShopTab).performClick();
        AZProductShelfFragment shelf = openShelf(home, "Interior Accessories", "Floor Mats");
        AZProductDetailFragment detail = openProduct(home, shelf, "Trailgrip All-Weather Floor Mats, Front");
        assertEquals("$39.99", text(detail.getView(), R.id.product_price));
        assertEquals("Part # TG-100", text(detail.getView(), R.id.partNumber));
        assertEquals("Add to Cart", buttonText(detail));

        detail.getView().findViewById(R.id.product_button).performClick();
        // The button label changes once the add has gone through, so it serves as the signal to
        // read the cart.
        AppTestSupport.idleUntil(() -> buttonText(detail).equals("Proceed to Checkout"), 20000);
        List<CartItemResponse> cart = serverCart(home);
        assertEquals(1, cart.size());
        assertEquals("Trailgrip All-Weather Floor Mats, Front", cart.get(0).getProduct_Name());
        // The server reports the quantity as text, so "1" is compared as a string.
        assertEquals("1", cart.get(0).getQuantity());

        // After adding, the same button leads to the cart list instead of adding again.
        detail.getView().findViewById(R.id.product_button).performClick();
        top(home, AZCartListFragment.class);
    }

    /** The header's scan icon opens the scanner; a frame holding a product's UPC opens that product. */
    @Test
    public void scannedCodeOpensItsProduct() throws Exception {
        AZHomeActivity home = startShop();
        top(home, AZShopFragment.class).getView().findViewById(R.id.header_right_img).performClick();
        AZScanningFragment scanner = top(home, AZScanningFragment.class);
        SurfaceView surface = (SurfaceView) scanner.getView().findViewById(R.id.scanning_surface_view);
        // surfaceCreated is called by hand, as happens when the preview surface appears, so that
        // the scanner opens its camera.
        scanner.surfaceCreated(surface.getHolder());
        CameraManager camera = scanner.getCameraManager();
        assertTrue(camera.isOpen());

        // The shadow hands the frame straight to the camera's preview callback, as a real preview
        // frame would be delivered.
        shadowOf(camera(camera)).invokePreviewCallback(frame(camera, "071001010008"));
        AZProductDetailFragment detail = top(home, AZProductDetailFragment.class);
        AppTestSupport.idleUntil(() -> text(detail.getView(), R.id.product_name).equals("Stopwell Ceramic Brake Pads, Front"), 20000);
        assertEquals("Part # SW1215", text(detail.getView(), R.id.partNumber));
        // After a successful scan the camera is closed.
        assertFalse(camera.isOpen());
    }

    static Camera camera(CameraManager manager) throws ReflectiveOperationException {
        // Reads CameraManager's private mCamera field by reflection, because the shadow is needed
        // on the Camera itself.
        Field field = CameraManager.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(manager);
    }

    /** A grey preview frame (YUV, the camera's preview size) with the UPC-A bar code drawn across its middle. */
    static byte[] frame(CameraManager manager, String upc) throws Exception {
        Field field = CameraManager.class.getDeclaredField("mCameraResolution");
        field.setAccessible(true);
        android.graphics.Point size = (android.graphics.Point) field.get(manager);
        int w = size.x;
        int h = size.y;
        // The Y plane takes w*h bytes and the half-size chroma planes take w*h/2 more, e.g.
        // 640x480 gives 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // The whole frame is filled with the light value 230, so the code lies on a plain
        // background and chroma stays fixed.
        java.util.Arrays.fill(frame, (byte) 230);
        // Asks for a code half as wide and a third as tall as the frame; for 640x480 that is 320
        // by 160.
        BitMatrix code = new UPCAWriter().encode(upc, BarcodeFormat.UPC_A, w / 2, h / 3);
        // Centres the code: a 320-wide code on a 640-wide frame starts at x0 = 160.
        int x0 = (w - code.getWidth()) / 2;
        int y0 = (h - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only Y-plane bytes are written, row by row with stride w: dark bars become 10
                // and light gaps 230.
                frame[(y0 + y) * w + x0 + x] = (byte) (code.get(x, y) ? 10 : 230);
            }
        }
        return frame;
    }

    static AZProductFilterFragment filterOnTop(AZHomeActivity home) {
        // The filter screen is read from the lnrMain container rather than with top, and the wait
        // also requires its view to exist before anyone uses it.
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.lnrMain) instanceof AZProductFilterFragment
                && home.getSupportFragmentManager().findFragmentById(R.id.lnrMain).getView() != null, 20000);
        return (AZProductFilterFragment) home.getSupportFragmentManager().findFragmentById(R.id.lnrMain);
    }

    /** Taps label in the brand filter's list and returns the filter page that opens, once its selection shows. */
    static AZProductFilterFragment chooseBrand(AZHomeActivity home, AZProductFilterFragment brands, String label) {
        // The brand list is the first child of filterListLayout.
        tap((ListView) ((ViewGroup) brands.getView().findViewById(R.id.filterListLayout)).getChildAt(0), label);
        AZProductFilterFragment chosen = filterOnTop(home);
        // Picking a brand opens a new filter page; it counts as ready once its selected-filters
        // row is visible.
        AppTestSupport.idleUntil(() -> chosen != brands
                && chosen.getView().findViewById(R.id.layoutSelectedFilters).getVisibility() == View.VISIBLE, 20000);
        return chosen;
    }
}
