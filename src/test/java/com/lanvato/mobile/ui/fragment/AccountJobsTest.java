package com.lanvato.mobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanvato.mobile.R;
import com.lanvato.mobile.database.ProfileTable;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetProfileModelRequest;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The account jobs 22-27, driven as a user from the left menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTestCase {
    static final String EMAIL = "ann.lee@example.com";
    static final String PASSWORD = "secret1";
    static final String INCORRECT = "The e-mail address or password you entered is incorrect.";

    @Before
    public void setUp() {
        AZPreference.setFirstRun(context);
    }

    // ------------------------------------------------------------------ shared steps

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Starts the home screen and lets Shop finish loading (its replies must not meet the next test's requests). */
    static AZHomeActivity start() {
        AZHomeActivity home = AppTestSupport.startHome();
        awaitShopLoaded(home);
        return home;
    }

    /** Waits for Shop on top and for the landing load it starts on every resume. */
    static void awaitShopLoaded(AZHomeActivity home) {
        AZShopFragment shop = VehicleJobsTest.top(home, AZShopFragment.class);
        AppTestSupport.idleUntil(shop.mRequestList::isEmpty, 20000);
    }

    /** The left menu's header row: sign in for a guest, the profile for a signed-in user. */
    static <T extends AZBaseFragment> T openHeader(AZHomeActivity home, Class<T> screen) {
        VehicleJobsTest.leftMenu(home).findViewById(R.id.signInTitleHandler).performClick();
        return VehicleJobsTest.top(home, screen);
    }

    /** The left menu row of that tag (its RowId in the menu's asset). */
    static <T extends AZBaseFragment> T openMenuRow(AZHomeActivity home, String rowId, Class<T> screen) {
        VehicleJobsTest.leftMenu(home).findViewWithTag(rowId).performClick();
        return VehicleJobsTest.top(home, screen);
    }

    /** Login screen, its register link, the form sent; returns the alert's message. */
    static String register(AZHomeActivity home, String email, String password, String zip) {
        openHeader(home, AZLoginFragment.class).getView().findViewById(R.id.register_user_button).performClick();
        View form = VehicleJobsTest.top(home, AZRegisterUserFragment.class).getView();
        type(form, R.id.email_address_et, email);
        type(form, R.id.password_et, password);
        type(form, R.id.zipcode_et, zip);
        form.findViewById(R.id.update_button).performClick();
        return AppTestSupport.answerAlert();
    }

    /** Fills the login screen on top and taps sign in. */
    static void signIn(AZHomeActivity home, String email, String password) {
        View login = VehicleJobsTest.top(home, AZLoginFragment.class).getView();
        type(login, R.id.edt_username, email);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.signin_button).performClick();
    }

    /** Waits for the end of a sign-in: Shop shown (the last step) and the account in the left menu. */
    static void awaitSignedIn(AZHomeActivity home) {
        awaitShopLoaded(home);
        AppTestSupport.idleUntil(() -> EMAIL.equals(VehicleJobsTest.text(VehicleJobsTest.leftMenu(home),
                R.id.labelSignInOut)), 20000);
    }

    /** Registers EMAIL and signs in with it. */
    static void registerAndSignIn(AZHomeActivity home) {
        assertEquals(home.getString(R.string.register_success), register(home, EMAIL, PASSWORD, "02134"));
        signIn(home, EMAIL, PASSWORD);
        awaitSignedIn(home);
    }

    /** The signed-in profile as the server answers the app's own GetProfile request. */
    static GetProfileModelResponse serverProfile(AZHomeActivity home) {
        List<Message> replies = new ArrayList<>();
        new AZModelManager<GetProfileModelRequest, GetProfileModelResponse>(home.getApplicationContext()).getResult(
                new GetProfileModelRequest(), new GetProfileModelResponse(), new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        replies.add(Message.obtain(msg));
                    }
                });
        AppTestSupport.idleUntil(() -> !replies.isEmpty(), 20000);
        return (GetProfileModelResponse) replies.get(0).obj;
    }

    // ------------------------------------------------------------------ jobs

    /** The register form creates the account and leads back to the login screen. */
    @Test
    public void registeringLeadsToTheLoginScreen() {
        AZHomeActivity home = start();
        assertEquals(context.getString(R.string.register_success), register(home, EMAIL, PASSWORD, "02134"));
        VehicleJobsTest.top(home, AZLoginFragment.class);
    }

    /** A wrong password is refused with the server's message; the right one signs in and loads the profile. */
    @Test
    public void theRegisteredAccountSignsIn() {
        AZHomeActivity home = start();
        assertEquals(context.getString(R.string.register_success), register(home, EMAIL, PASSWORD, "02134"));
        signIn(home, EMAIL, "wrong1");
        assertEquals("Login failed \n" + INCORRECT, AppTestSupport.answerAlert());
        assertNull(AZPreference.readSharedPref(context, "is_logged_in"));

        signIn(home, EMAIL, PASSWORD);
        awaitSignedIn(home);
        assertEquals("Shop", home.getCurrentSelectedTabTag());
        assertEquals("yes", AZPreference.readSharedPref(context, "is_logged_in"));
        assertEquals("0", AZPreference.readSharedPref(context, "cart_item_count"));
    }

    /** The contact section's edits are saved on the server and shown. */
    @Test
    public void profileContactEditsAreSaved() {
        AZHomeActivity home = start();
        registerAndSignIn(home);
        View profile = openHeader(home, AZMyProfileFragment.class).getView();
        AppTestSupport.idleUntil(() -> EMAIL.equals(VehicleJobsTest.text(profile, R.id.edittext_emailaddress)), 20000);

        profile.findViewById(R.id.contact_info_container).findViewById(R.id.button_settings).performClick();
        type(profile, R.id.contact_info_firstname, "Ann");
        type(profile, R.id.contact_info_lastname, "Lee");
        type(profile, R.id.contact_info_address_1, "1 Main St");
        type(profile, R.id.contact_info_city, "Boston");
        type(profile, R.id.contact_info_zipcode, "02134");
        profile.findViewById(R.id.contact_info_save_changes).performClick();
        assertEquals(context.getString(R.string.alert_message_sucess), AppTestSupport.answerAlert());

        assertEquals("Ann Lee", VehicleJobsTest.text(profile, R.id.contact_info_firstnametext));
        assertEquals("Boston", VehicleJobsTest.text(profile, R.id.contact_info_city_text));
        GetProfileModelResponse stored = serverProfile(home);
        assertEquals("Ann", stored.getFirstName());
        assertEquals("Lee", stored.getLastName());
        assertEquals("1 Main St", stored.getHomeAddress().getAddress1());
        assertEquals("Boston", stored.getHomeAddress().getCity());
    }

    /** Password help from the login screen answers for a known e-mail address. */
    @Test
    public void passwordHelpAnswersForAKnownAddress() {
        AZHomeActivity home = start();
        register(home, EMAIL, PASSWORD, "02134");
        VehicleJobsTest.top(home, AZLoginFragment.class).getView().findViewById(R.id.btn_forgot_pwd).performClick();
        View help = VehicleJobsTest.top(home, AZPasswordHelpFragment.class).getView();
        type(help, R.id.et_email, EMAIL);
        help.findViewById(R.id.btn_reset).performClick();
        assertEquals(context.getString(R.string.password_change_success), AppTestSupport.answerAlert());
    }

    /** Logging out clears the stored session, profile and cart count, and shows Shop to a guest. */
    @Test
    public void logoutClearsTheAccount() {
        AZHomeActivity home = start();
        registerAndSignIn(home);
        String signedInToken = AZPreference.readSharedPref(context, "secToken");

        VehicleJobsTest.leftMenu(home).findViewById(R.id.logout).performClick();
        assertEquals(context.getString(R.string.logout_message), AppTestSupport.answerAlert());

        AppTestSupport.idleUntil(() -> context.getString(R.string.header_signin).equals(
                VehicleJobsTest.text(VehicleJobsTest.leftMenu(home), R.id.userNameText)), 20000);
        awaitShopLoaded(home);
        assertNull(AZPreference.readSharedPref(context, "is_logged_in"));
        assertNull(AZPreference.readSharedPref(context, "email"));
        assertNull(AZPreference.readSharedPref(context, "cart_item_count"));
        assertNotEquals(signedInToken, AZPreference.readSharedPref(context, "secToken"));
        assertFalse(new File(context.getFilesDir() + ProfileTable.PROFILE_JSON).exists());
    }

    /** The rewards row's look-up shows the card's holder, balance and a barcode of its number. */
    @Test
    public void rewardsCardShowsTheBalance() throws NotFoundException {
        AZHomeActivity home = start();
        View lookUp = openMenuRow(home, "myAutoZoneRewards", AZMyRewardsLogin.class).getView();
        type(lookUp, R.id.et_card_number, "6010000000000017");
        type(lookUp, R.id.et_autozone_rewards_password, "Rewards1");
        lookUp.findViewById(R.id.button_accountLookUp).performClick();

        View card = VehicleJobsTest.top(home, AZMyRewards.class).getView();
        assertEquals("Pat Rivera", VehicleJobsTest.text(card, R.id.tv_customer_value));
        assertEquals("6010000000000017", VehicleJobsTest.text(card, R.id.tv_account_number_value));
        assertEquals(context.getString(R.string.dollars_symbol) + "20.00",
                VehicleJobsTest.text(card, R.id.tv_rewards_balance));
        ImageView barcode = (ImageView) card.findViewById(R.id.iv_barcode);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        assertEquals("6010000000000017", barcodeText(((BitmapDrawable) barcode.getDrawable()).getBitmap()));
    }

    /** What a barcode reader reads from the picture. */
    static String barcodeText(Bitmap picture) throws NotFoundException {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }
}
