/*
 * Runs whole shopping flows on a Robolectric home activity against the local test server held in
 * `server`. The flows fill the cart from the Floor Mats shelf, change and remove lines, apply
 * coupons, go through the four checkout steps of a ViewFlipper, pay by card or PayPal, and look
 * up, list and cancel orders. The static helpers chain: cartWith fills the cart, checkoutBilled
 * sends billing, fillShipping and shipRush reach the summary step, and payByCard or payWithPayPal
 * lead to confirmation. Server replies arrive asynchronously, so each helper polls with
 * AppTestSupport.idleUntil under a 20000 limit before reading views. Cart progress is tracked
 * through the cart_item_count shared preference.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewFlipper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.model.response.OrderHistoryItem;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.ArrayList;
import java.util.List;

/** The cart, checkout, PayPal and order jobs 15-21, driven as a user against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends ServerTestCase {
    /**
     * Product names exactly as the shelf and the cart show them; cartWith and row match on the
     * full text.
     */
    static final String FRONT = "Trailgrip All-Weather Floor Mats, Front";
    static final String REAR = "Coverline Rubber Floor Mats, Rear";
    /**
     * Used as the billing e-mail and again as the address for looking up guest orders.
     */
    static final String EMAIL = "ann.lee@example.com";

    /** Chooses a store, adds the products from the Floor Mats shelf with its add-to-cart buttons, and opens the Cart tab. */
    static AZCartListFragment cartWith(AZHomeActivity home, String... products) {
        // The store is chosen by zip 62701, the same zip the billing and shipping steps use later.
        ShopJobsTest.chooseStore(home, "62701");
        home.findViewById(R.id.rlShopTab).performClick();
        AZProductShelfFragment shelf = ShopJobsTest.openShelf(home, "Interior Accessories", "Floor Mats");
        for (String product : products) {
            // The product's position among the shelf names selects which adapter row getView
            // inflates; its add-to-cart button is clicked on that fresh row view.
            int i = ShopJobsTest.shelfNames(shelf).indexOf(product);
            // Each add waits for the stored count to grow by exactly one before the next click.
            // For example, an empty cart waits for 1 after FRONT and for 2 after REAR, so requests
            // never overlap.
            int before = cartCount(home);
            shelf.mProductShelfAdapter.getView(i, null, shelf.mProductListView).findViewById(R.id.linearLayoutAddToCart).performClick();
            AppTestSupport.idleUntil(() -> cartCount(home) == before + 1, 20000);
        }
        home.findViewById(R.id.rlCart).performClick();
        AZCartListFragment cart = top(home, AZCartListFragment.class);
        // Cart rows appear only after the server's cart reply, so this waits until the layout
        // exists and holds at least one child.
        AppTestSupport.idleUntil(() -> cart.getView().findViewById(R.id.cart_layout) != null
                && ((ViewGroup) cart.getView().findViewById(R.id.cart_layout)).getChildCount() > 0, 20000);
        return cart;
    }

    /**
     * Returns the first cart row whose product name matches exactly. Children without a name view
     * are skipped, and no match fails the test with the missing name.
     */
    static View row(AZCartListFragment cart, String name) {
        ViewGroup rows = (ViewGroup) cart.getView().findViewById(R.id.cart_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = (TextView) rows.getChildAt(i).findViewById(R.id.caritem_product_name_text_view);
            if (shown != null && name.contentEquals(shown.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Reads the cart count from shared preferences, where an absent or empty value means 0. A
     * non-numeric value would make parseInt throw.
     */
    static int cartCount(AZHomeActivity home) {
        String count = AZPreference.readSharedPref(home.getApplicationContext(), "cart_item_count");
        return count == null || count.isEmpty() ? 0 : Integer.parseInt(count);
    }

    /** The product names of the cart's rows. */
    static List<String> rows(AZCartListFragment cart) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = (ViewGroup) cart.getView().findViewById(R.id.cart_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.caritem_product_name_text_view);
            // Children without a product-name view are left out, so only product rows are listed,
            // in display order.
            if (name != null) {
                names.add(String.valueOf(name.getText()));
            }
        }
        return names;
    }

    /** Types the text into the field key by key (its input filters see each key, as they do for a user). */
    static void type(View root, int id, String text) {
        // Clearing first makes typing replace earlier text; an empty string leaves the field
        // empty, which the declined-card test relies on.
        EditText field = (EditText) root.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /**
     * Selects the first spinner entry whose string equals the name, or fails the test if none
     * does.
     */
    static void chooseState(View root, int spinnerId, String name) {
        Spinner spinner = (Spinner) root.findViewById(spinnerId);
        // The state list is loaded asynchronously, so this waits until the adapter has entries
        // before searching.
        AppTestSupport.idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0, 20000);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no state " + name);
    }

    /**
     * Waits until the flipper shows the given child and returns it. In these tests 0 is billing, 1
     * the shipping address, 2 the shipping method and 3 the summary.
     */
    static View step(AZCheckoutFragment checkout, int index) {
        ViewFlipper flipper = (ViewFlipper) checkout.getView().findViewById(R.id.view_flipper);
        AppTestSupport.idleUntil(() -> flipper.getDisplayedChild() == index, 20000);
        return flipper.getChildAt(index);
    }

    /** Cart checkout button, then billing address, shipping address and shipping method: the summary step. */
    static View checkoutToSummary(AZHomeActivity home, AZCartListFragment cart) {
        AZCheckoutFragment checkout = checkoutBilled(home, cart);
        // The street and city are typed in the postal form the address check suggests, and the
        // helper goes straight on to the method step without answering any dialog.
        fillShipping(step(checkout, 1), "12 MAIN ST", "SPRINGFIELD");
        return shipRush(checkout);
    }

    /** Cart checkout button and the billing address step filled in and sent. */
    static AZCheckoutFragment checkoutBilled(AZHomeActivity home, AZCartListFragment cart) {
        // The checkout_commercial button in the cart starts checkout; the billing form is child 0
        // of the flipper.
        cart.getView().findViewById(R.id.checkout_commercial).performClick();
        AZCheckoutFragment checkout = top(home, AZCheckoutFragment.class);
        View billing = step(checkout, 0);
        type(billing, R.id.etFirstName, "Ann");
        type(billing, R.id.etLastName, "Lee");
        type(billing, R.id.etAddress1, "12 Main Street");
        type(billing, R.id.etCity, "Springfield");
        chooseState(billing, R.id.spinnerState, "Illinois");
        type(billing, R.id.etZip, "62701");
        type(billing, R.id.etPhone, "2175550101");
        type(billing, R.id.etEmail, EMAIL);
        // Sends billing; callers wait for the next step through step(checkout, 1).
        billing.findViewById(R.id.continueButton).performClick();
        return checkout;
    }

    static void fillShipping(View shipping, String street, String city) {
        type(shipping, R.id.az_edittext_firstname_name, "Ann");
        type(shipping, R.id.az_edittext_lastname_name, "Lee");
        type(shipping, R.id.az_edittext_address1_name, street);
        type(shipping, R.id.az_edittext_city_name, city);
        chooseState(shipping, R.id.az_spinner_state_name, "Illinois");
        type(shipping, R.id.az_edittext_zipcode_name, "62701");
        type(shipping, R.id.az_edittext_phone_name, "2175550101");
        shipping.findViewById(R.id.shipping_address_continue_button).performClick();
    }

    /** The shipping method step: Rush chosen and sent; the summary step. */
    static View shipRush(AZCheckoutFragment checkout) {
        // Waits for exactly three shipping methods before choosing, so a partly filled list is
        // never clicked.
        View options = step(checkout, 2);
        ListView methods = (ListView) options.findViewById(R.id.freeshippingfragment_shippingList_sv);
        AppTestSupport.idleUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 3, 20000);
        // Position and id 1 select the second method; the getView call only supplies a row view
        // for the click.
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1); // Rush
        options.findViewById(R.id.shippingOptionFragment_footer_btn_continue).performClick();
        View summary = step(checkout, 3);
        AppTestSupport.idleUntil(() -> !text(summary, R.id.label_order_total).isEmpty(), 20000); // the server's summary shown
        return summary;
    }

    /** The shown dialog holding that view, or null. */
    static Dialog dialogWith(int viewId) {
        // getShownDialogs also keeps dialogs that were later dismissed, so only one still showing
        // and holding the view is returned, the first found.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Card type Visa, the card's number and security code, the expiry picked in the month picker; then the submit button. */
    static void payByCard(View summary, String number) {
        // Choosing the Visa label comes before the number and security code are typed.
        summary.findViewById(R.id.label_card_visa).performClick();
        type(summary, R.id.edit_card_no_field, number);
        type(summary, R.id.edit_cvv_field, "123");
        // A touch-down on the month field opens the date picker dialog, which is then taken as the
        // latest dialog shown.
        summary.findViewById(R.id.edit_auto_field_month_display)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 selects the twelfth month.
        picker.updateDate(2031, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picked date reach the summary before submit is pressed.
        ShadowLooper.idleMainLooper();
        summary.findViewById(R.id.btn_checkout_submit).performClick();
    }

    /** The confirmation screen once its order is shown. */
    static AZOrderConfirmationFragment confirmation(AZHomeActivity home) {
        AZOrderConfirmationFragment confirmation = top(home, AZOrderConfirmationFragment.class);
        // The detail section becoming visible is how the arrival of the server's order is
        // detected.
        AppTestSupport.idleUntil(() -> confirmation.getView().findViewById(R.id.account_detail_parent).getVisibility() == View.VISIBLE, 20000);
        return confirmation;
    }

    /** The order detail screen on top once the server's order is shown. */
    static AZOrderDetailFragment detail(AZHomeActivity home) {
        AZOrderDetailFragment detail = top(home, AZOrderDetailFragment.class);
        AppTestSupport.idleUntil(() -> detail.getView().findViewById(R.id.account_detail_parent).getVisibility() == View.VISIBLE, 20000);
        return detail;
    }

    /** What the detail's Code-128 image reads as. */
    static String barcode(AZOrderDetailFragment detail) throws Exception {
        // Reads the bar code ImageView's bitmap into ARGB ints row by row, with the width as
        // stride. ZXing then binarizes and decodes the image, and decode throws NotFoundException
        // if no bar code is found.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) detail.getView().findViewById(R.id.BarCodeImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * Returns the fragment currently in the container, of whatever class, for tests that check its
     * type with instanceof.
     */
    static Fragment shown(AZHomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among descendants in child order, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The PayPal step as a user goes through it: the PayPal card type opens the web view on the page the lookup's
     * form led to; there the user pays, and the browser lands on the term URL. Returns the term URL reached.
     */
    String payWithPayPal(AZHomeActivity home, View summary) throws Exception {
        summary.findViewById(R.id.label_card_paypal).performClick();
        AZInAppWebViewFragment web = top(home, AZInAppWebViewFragment.class);
        WebView view = find(web.getView(), WebView.class);
        String page = shadowOf(view).getLastLoadedUrl();
        // The web view must have been sent to the server's PayPal checkout page with a token.
        assertTrue(page, page.startsWith(server.getBaseUrl() + "/paypal/checkout?token="));
        // Fetches that page and extracts the href of its "Pay with PayPal" link.
        Matcher pay = Pattern.compile("href=\"([^\"]*)\">Pay with PayPal").matcher(get(page, null));
        assertTrue(pay.find());
        // The link is fetched with its HTML &amp; unescaped. Because redirects are not followed,
        // the Location it points to is captured in landed instead of being loaded.
        String[] landed = new String[1];
        get(server.getBaseUrl() + pay.group(1).replace("&amp;", "&"), landed);
        // Robolectric's WebView records URLs but loads nothing, so the app's WebViewClient is told
        // directly that the browser finished on the landed URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, landed[0]);
        // Returns only once the app has put the checkout screen back in the container after the
        // term URL.
        AppTestSupport.idleUntil(() -> shown(home) instanceof AZCheckoutFragment, 20000);
        return landed[0];
    }

    /** GET without following redirects: the page's text, and in location[0] where it redirects to. */
    static String get(String url, String[] location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, a 3xx response comes back as it is, so its Location header is
        // readable.
        connection.setInstanceFollowRedirects(false);
        if (location != null) {
            // Reading a header makes the connection send the request; a response without a
            // Location gives null.
            location[0] = connection.getHeaderField("Location");
        }
        // A 4xx or 5xx status makes getInputStream throw IOException. The body is decoded as UTF-8
        // whatever charset the server declares.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ------------------------------------------------------------------ jobs

    /** The Cart tab lists the lines; a new quantity is sent and shown with the new total; Remove takes a line out, the last one leaves the empty cart. */
    @Test
    public void cartChangesAQuantityAndRemovesALine() {
        AZHomeActivity home = ShopJobsTest.startShop();
        AZCartListFragment cart = cartWith(home, FRONT, REAR);
        assertEquals(List.of(FRONT, REAR), rows(cart));
        assertTrue(cart.getView().findViewById(R.id.FirstLiner).isShown());
        // The server prices one FRONT plus one REAR at the total shown in the cart.
        assertEquals("TOTAL: $59.52", text(cart.getView(), R.id.total_price));

        EditText quantity = (EditText) row(cart, FRONT).findViewById(R.id.editText1);
        // The quantity is sent when the field's editor action fires, not when its text changes.
        quantity.setText("3");
        quantity.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppTestSupport.idleUntil(() -> text(cart.getView(), R.id.total_price).equals("TOTAL: $146.09"), 20000);
        assertEquals("3", text(row(cart, FRONT), R.id.editText1));

        // A long click opens the row's popup menu, and the Remove item is passed straight to its
        // click listener.
        row(cart, REAR).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_remove_item));
        AppTestSupport.idleUntil(() -> rows(cart).equals(List.of(FRONT)), 20000);
        // The server cart must hold only FRONT, still at quantity 3, so removing REAR left the
        // other line unchanged.
        List<CartItemResponse> lines = ShopJobsTest.serverCart(home);
        assertEquals(1, lines.size());
        assertEquals("3", lines.get(0).getQuantity());

        row(cart, FRONT).performLongClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_remove_item));
        // Removing the last line must show the empty-cart layout and leave no product rows.
        AppTestSupport.idleUntil(() -> cart.getView().findViewById(R.id.cart_empty_layout).getVisibility() == View.VISIBLE, 20000);
        assertEquals(List.of(), rows(cart));
    }

    /** A coupon the server knows is applied and shown with its saving; an unknown code shows the server's message. */
    @Test
    public void aKnownCouponAppliesAndAnUnknownOneShowsTheServersMessage() {
        AZHomeActivity home = ShopJobsTest.startShop();
        AZCartListFragment cart = cartWith(home, FRONT, REAR);
        View screen = cart.getView();
        type(screen, R.id.coupon_code, "NOPE10");
        screen.findViewById(R.id.coupon_apply_button).performClick();
        // The unknown code is refused by alert with the server's text, and the total stays as it
        // was.
        assertEquals("The coupon code NOPE10 is not recognised.", AppTestSupport.answerAlert());
        assertEquals("TOTAL: $59.52", text(screen, R.id.total_price));

        type(screen, R.id.coupon_code, "SAVE10");
        screen.findViewById(R.id.coupon_apply_button).performClick();
        // A known code shows the additional-savings section with the coupon's description and a
        // lower total.
        AppTestSupport.idleUntil(() -> screen.findViewById(R.id.additional_savings).getVisibility() == View.VISIBLE, 20000);
        assertEquals("$10 off orders of $50 or more", text(screen, R.id.add_savings_name));
        assertEquals("TOTAL: $48.69", text(screen, R.id.total_price));
    }

    /** Billing, shipping address, shipping method and card; the order is placed and confirmed, the cart emptied. */
    @Test
    public void checkoutInFourStepsPlacesTheOrderAndShowsItsConfirmation() {
        AZHomeActivity home = ShopJobsTest.startShop();
        View summary = checkoutToSummary(home, cartWith(home, FRONT, REAR));
        assertEquals("$74.51", text(summary, R.id.label_order_total));
        // The confirmation below names the card by its last four digits, so "4111111111111111"
        // appears as ending in 1111.
        payByCard(summary, "4111111111111111");

        View confirmation = confirmation(home).getView();
        assertEquals("Your order is complete.", text(confirmation, R.id.OrderStatusTextView));
        assertEquals("Total $74.51 charged to visa ending in 1111.", text(confirmation, R.id.pg_footer_text_two));
        assertTrue(text(confirmation, R.id.OrderNumberValue).matches("\\d+"));
        // After the order, the cart is empty both on the server and in the stored count.
        assertTrue(ShopJobsTest.serverCart(home).isEmpty());
        assertEquals(0, cartCount(home));
    }

    /** PayPal's lookup and form lead to its page and on to the term URL; Authenticate refuses until the stand-in approves. */
    @Test
    public void payPalReachesTheTermUrlAndPaysOnceApproved() throws Exception {
        AZHomeActivity home = ShopJobsTest.startShop();
        View summary = checkoutToSummary(home, cartWith(home, FRONT));
        // The first pass reaches the term URL while approval is off, so submitting is refused with
        // the server's message.
        assertEquals(server.getBaseUrl() + "/paypal/term", payWithPayPal(home, summary));
        // The summary step is fetched again from the checkout now on top, since the app rebuilt it
        // after returning from the web view.
        View shown = step(top(home, AZCheckoutFragment.class), 3);
        shown.findViewById(R.id.btn_checkout_submit).performClick();
        assertEquals("\nPayPal has not approved this payment.", AppTestSupport.answerAlert());

        // With approval on, the PayPal step is repeated before submitting, and the confirmation
        // reports the PayPal payment.
        server.setPayPalApproves(true);
        payWithPayPal(home, shown);
        step(top(home, AZCheckoutFragment.class), 3).findViewById(R.id.btn_checkout_submit).performClick();
        assertEquals("Total $58.28 paid with PayPal.", text(confirmation(home).getView(), R.id.pg_footer_text_two));
    }

    /**
     * A line set to store pickup in the cart; a signed-in user's My Orders lists the order placed,
     * and its row opens the detail with the store order's bar code.
     */
    @Test
    public void orderHistoryListsThePlacedOrderAndOpensItsDetail() throws Exception {
        AZHomeActivity home = ShopJobsTest.startShop();
        // Signing in first makes My Orders open the order history list; a guest gets the order
        // status form instead (see guestOrderStatusFindsTheOrderAndCancelsIt).
        AccountJobsTest.registerAndSignIn(home);
        AZCartListFragment cart = cartWith(home, FRONT, REAR);
        View rear = row(cart, REAR);
        // The second radio button sets REAR to store pickup, which the server records as shipping
        // method BOPUS on the second line.
        rear.findViewById(R.id.second_radio_button_layout).performClick();
        // The cart is rebuilt after the change, so waiting for a different REAR row view detects
        // that it has been shown again.
        AppTestSupport.idleUntil(() -> row(cart, REAR) != rear, 20000); // the cart shown again
        assertEquals("BOPUS", ShopJobsTest.serverCart(home).get(1).getShippingMethod());
        payByCard(checkoutToSummary(home, cart), "4111111111111111");
        String number = text(confirmation(home).getView(), R.id.OrderNumberValue);

        VehicleJobsTest.leftMenu(home).findViewById(R.id.myOrders).performClick();
        AZOrderHistoryFragment history = top(home, AZOrderHistoryFragment.class);
        // Waits for exactly one order in the history, which must carry the number from the
        // confirmation.
        AppTestSupport.idleUntil(() -> history.myOrderListView.getAdapter() != null && history.myOrderListView.getAdapter().getCount() == 1, 20000);
        assertEquals(number, ((OrderHistoryItem) history.myOrderListView.getAdapter().getItem(0)).getRepositoryId());
        // Opens that order's detail, whose bar code must decode to the same number.
        history.myOrderListView.performItemClick(null, 0, 0);

        AZOrderDetailFragment detail = detail(home);
        assertEquals(number, text(detail.getView(), R.id.OrderNumberValue));
        assertEquals("Submitted", text(detail.getView(), R.id.ShippingStatusValue));
        assertEquals(number, barcode(detail));
    }

    /** A guest finds the order by e-mail and number; Cancel cancels it, and the order then shows so. */
    @Test
    public void guestOrderStatusFindsTheOrderAndCancelsIt() {
        AZHomeActivity home = ShopJobsTest.startShop();
        payByCard(checkoutToSummary(home, cartWith(home, FRONT)), "4111111111111111");
        String number = text(confirmation(home).getView(), R.id.OrderNumberValue);

        VehicleJobsTest.leftMenu(home).findViewById(R.id.myOrders).performClick();
        // Without a sign-in, My Orders opens the guest status form, where the order is found by
        // e-mail and number.
        View status = top(home, AZOrderStatusFragment.class).getView();
        type(status, R.id.order_status_edittext_email, EMAIL);
        type(status, R.id.order_status_edittext_order_no, number);
        status.findViewById(R.id.track_order_button).performClick();
        AZOrderDetailFragment detail = detail(home);
        assertEquals(number, text(detail.getView(), R.id.OrderNumberValue));
        assertEquals("Submitted", text(detail.getView(), R.id.ShippingStatusValue));

        detail.getView().findViewById(R.id.cancel_layout).performClick();
        // Cancelling is confirmed by alert, after which the status form is back on top.
        assertEquals("Order Cancelled", AppTestSupport.answerAlert());
        // Tracking the same order again fetches it anew, so the detail now shows it as Cancelled.
        top(home, AZOrderStatusFragment.class).getView().findViewById(R.id.track_order_button).performClick();
        AZOrderDetailFragment again = detail(home);
        assertEquals("Cancelled", text(again.getView(), R.id.ShippingStatusValue));
    }

    // ------------------------------------------------------------------ rules

    /** No card number is stopped on the summary with the app's message; a card the payment service declines leaves the user there with the server's. */
    @Test
    public void aDeclinedCardShowsTheServersMessage() {
        AZHomeActivity home = ShopJobsTest.startShop();
        View summary = checkoutToSummary(home, cartWith(home, FRONT));
        // With an empty card number, submit is stopped on the summary with error text and no
        // alert.
        payByCard(summary, "");
        assertEquals(View.VISIBLE, summary.findViewById(R.id.txtError).getVisibility());
        assertTrue(text(summary, R.id.txtError).contains(home.getString(2131231256)));
        assertNull(AppTestSupport.shownAlert());

        // This number passes the form's checks but the payment is declined. The user stays on
        // checkout with the server's message, and the cart's one line is kept.
        payByCard(summary, "4000000000000002");
        assertEquals("\nThe card was declined.", AppTestSupport.answerAlert());
        assertTrue(shown(home) instanceof AZCheckoutFragment);
        assertEquals(1, ShopJobsTest.serverCart(home).size());
    }

    /** The shipping step offers the billing address; the address check offers a shipping address not in postal form in postal form, and using that carries on with it. */
    @Test
    public void theShippingAddressCheckOffersThePostalFormAndUsesIt() {
        AZHomeActivity home = ShopJobsTest.startShop();
        AZCheckoutFragment checkout = checkoutBilled(home, cartWith(home, FRONT));
        // The shipping step offers to reuse the billing address, but the fields are filled in by
        // hand here.
        assertEquals("Same as billing address", text(step(checkout, 1), R.id.shipping_address_duplicate_label));
        fillShipping(step(checkout, 1), "12 Main Street", "Springfield");
        // The street and city are not in postal form, so an address-check dialog appears offering
        // the postal version.
        AppTestSupport.idleUntil(() -> dialogWith(R.id.btnUseAddress) != null, 20000);
        Dialog check = dialogWith(R.id.btnUseAddress);
        // The suggestion is read through the dialog's root view, and using it carries "12 MAIN ST"
        // through to the summary.
        assertEquals("12 MAIN ST, SPRINGFIELD, IL, 62701", text(check.findViewById(R.id.txtAddress).getRootView(), R.id.txtAddress));
        check.findViewById(R.id.btnUseAddress).performClick();

        View summary = shipRush(checkout);
        assertEquals("12 MAIN ST", text(summary, R.id.label_ship_to_address1));
    }

    /** Order status for a number the server doesn't know shows the server's message. */
    @Test
    public void anUnknownOrderNumberShowsTheServersMessage() {
        AZHomeActivity home = ShopJobsTest.startShop();
        VehicleJobsTest.leftMenu(home).findViewById(R.id.myOrders).performClick();
        View status = top(home, AZOrderStatusFragment.class).getView();
        type(status, R.id.order_status_edittext_email, EMAIL);
        type(status, R.id.order_status_edittext_order_no, "123456789");
        // The server does not know this order number, so its refusal arrives as an alert with a
        // leading newline.
        status.findViewById(R.id.track_order_button).performClick();
        assertEquals("\nWe could not find order 123456789.", AppTestSupport.answerAlert());
    }
}
