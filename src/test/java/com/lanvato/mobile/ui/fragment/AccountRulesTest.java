/*
 * Drives the account screens in Robolectric against the test server and checks two kinds of
 * outcome. Empty or malformed input on the login, registration and rewards look-up forms must
 * produce the validators' messages, one per line in txtError. Server refusals must reach the user
 * while the screen stays on top: a duplicate registration, password help for an unknown address,
 * and a wrong rewards password. Each test starts from a home activity from AccountJobsTest.start,
 * after setUp has set the first-run preference. Helpers from AccountJobsTest and VehicleJobsTest
 * open screens, type into fields and read text back.
 */
package com.lanvato.mobile.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanvato.mobile.R;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and error paths of the account screens: validation messages and the server's refusals shown. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends ServerTestCase {
    /**
     * Runs before every test, so each one begins with the first-run preference set rather than
     * whatever an earlier test left in preferences.
     */
    @Before
    public void setUp() {
        AZPreference.setFirstRun(context);
    }

    /**
     * Builds the expected txtError text by joining the given string resources with newlines. For
     * example, ids for "A" and "B" give "A\nB", one id gives its string alone, and no ids give an
     * empty string.
     */
    private String lines(int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // The newline is added only once the builder holds text, so the result never starts
            // with a separator.
            text.append(text.length() > 0 ? "\n" : "").append(context.getString(id));
        }
        return text.toString();
    }

    /** The login and register forms list the validator's message of each bad field. */
    @Test
    public void badInputShowsTheValidatorMessages() {
        AZHomeActivity home = AccountJobsTest.start();
        View login = AccountJobsTest.openHeader(home, AZLoginFragment.class).getView();
        // Both login fields are empty, so the required-field message and then the password-empty
        // message are expected, in that order.
        login.findViewById(R.id.signin_button).performClick();
        assertEquals(lines(R.string.validation_required_empty, R.string.validation_password_empty),
                VehicleJobsTest.text(login, R.id.txtError));

        // The register button on the login form leads to the registration form, which must then be
        // the fragment on top.
        login.findViewById(R.id.register_user_button).performClick();
        View form = VehicleJobsTest.top(home, AZRegisterUserFragment.class).getView();
        form.findViewById(R.id.update_button).performClick();
        assertEquals(lines(R.string.validation_email_empty, R.string.validation_password_empty,
                R.string.validation_zip_empty), VehicleJobsTest.text(form, R.id.txtError));

        // Every field is now filled but malformed, for example an address with nothing after the
        // at sign and a four-digit zip. The expected messages therefore switch from each rule's
        // empty message to its invalid message, in the same field order.
        AccountJobsTest.type(form, R.id.email_address_et, "ann.lee@");
        AccountJobsTest.type(form, R.id.password_et, "two words");
        AccountJobsTest.type(form, R.id.zipcode_et, "0213");
        form.findViewById(R.id.update_button).performClick();
        assertEquals(lines(R.string.validation_email_invalid, R.string.validation_password_invalid,
                R.string.validation_zip_invalid), VehicleJobsTest.text(form, R.id.txtError));
    }

    /** A second registration of the same address is refused with the server's message; the form stays. */
    @Test
    public void aDuplicateRegistrationIsRefused() {
        AZHomeActivity home = AccountJobsTest.start();
        // The first registration succeeds. The second uses the same address in upper case with a
        // different password and zip, and the expected refusal echoes that upper-case address
        // after a leading newline.
        AccountJobsTest.register(home, AccountJobsTest.EMAIL, AccountJobsTest.PASSWORD, "02134");

        String refusal = AccountJobsTest.register(home, AccountJobsTest.EMAIL.toUpperCase(), "other2", "10001");
        assertEquals("\nAn account already exists for " + AccountJobsTest.EMAIL.toUpperCase() + ".", refusal);
        // Called to check that the registration form is still on top after the refusal.
        VehicleJobsTest.top(home, AZRegisterUserFragment.class);
    }

    /** Password help for an address without an account says so. */
    @Test
    public void passwordHelpForAnUnknownAddressIsRefused() {
        AZHomeActivity home = AccountJobsTest.start();
        // The forgot-password link on the header's login form opens the password help screen.
        AccountJobsTest.openHeader(home, AZLoginFragment.class).getView().findViewById(R.id.btn_forgot_pwd).performClick();
        View help = VehicleJobsTest.top(home, AZPasswordHelpFragment.class).getView();
        AccountJobsTest.type(help, R.id.et_email, "nobody@example.com");
        help.findViewById(R.id.btn_reset).performClick();
        // The refusal is expected as an alert carrying the app's own password_change_failed string
        // rather than server text.
        assertEquals(context.getString(R.string.password_change_failed), AppTestSupport.answerAlert());
    }

    /** The rewards look-up checks the card number, and a wrong password gets the server's message. */
    @Test
    public void rewardsLookUpRefusesABadCardOrPassword() {
        AZHomeActivity home = AccountJobsTest.start();
        View lookUp = AccountJobsTest.openMenuRow(home, "myAutoZoneRewards", AZMyRewardsLogin.class).getView();
        // A 15-digit card number is refused by the form itself with the card-number message. The
        // 16-digit number tried next passes that check, so the look-up reaches the server, which
        // refuses the password.
        AccountJobsTest.type(lookUp, R.id.et_card_number, "601000000000001");
        AccountJobsTest.type(lookUp, R.id.et_autozone_rewards_password, "Rewards1");
        lookUp.findViewById(R.id.button_accountLookUp).performClick();
        assertEquals(context.getString(R.string.validation_card_number_invalid),
                VehicleJobsTest.text(lookUp, R.id.txtError));

        AccountJobsTest.type(lookUp, R.id.et_card_number, "6010000000000017");
        AccountJobsTest.type(lookUp, R.id.et_autozone_rewards_password, "Rewards2");
        lookUp.findViewById(R.id.button_accountLookUp).performClick();
        assertEquals("The rewards password you entered is incorrect.", AppTestSupport.answerAlert());
        // Checks that the look-up screen stays on top after the server's refusal.
        VehicleJobsTest.top(home, AZMyRewardsLogin.class);
    }
}
