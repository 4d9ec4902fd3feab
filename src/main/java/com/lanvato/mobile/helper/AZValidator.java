package com.lanvato.mobile.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.AZValidatorModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Singleton of field validators. Each check returns an AZValidatorModel that starts in the error
 * state and is cleared only when the input passes. Every pattern is applied with Pattern.matches,
 * so it must match the whole trimmed text, not just a part of it.
 */
public class AZValidator {
    private final String PASSWORD_REGEX = "[a-zA-Z0-9+_.!@#$%^&*()-=/]{1,25}";
    private final String CITY_REGEX = "[a-zA-Z0-9+_.!@#$%^&*()-=/ ]{1,50}";
    private final String COLOR_EDIT_REGEX = "[a-zA-Z0-9  ]{0,250}";
    private final String MILEAGE_REGEX = "[0-9]{1,250}";
    private final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,40})$";
    private final String PHONE_REGEX = "\\([0-9]{1}[0-9]{2}\\) [0-9]{3}\\-[0-9]{4}$";
    private final String YEAR_REGEX = "[0-9]{4,4}";
    private final String ADDRESS_REGEX = "[a-zA-Z0-9- ]+";
    private final String VEHICLE_NAME_EDIT_REGEX = "[a-zA-Z0-9  ]{0,250}";
    private final String USERNAME_REGEX = "[a-zA-Z0-9]{1,250}";
    private final String AMEX_CVV_NO_REGEX = "[0-9]{4,4}";
    private final String CVV_NO_REGEX = "[0-9]{3,3}";
    private final String AMEX_CARD_NO_REGEX = "[0-9]{15,15}";
    private final String CARD_NO_REGEX = "[0-9]{16,16}";
    private final String DATE_REGEX = "[0-9/]{1,10}";
    private final String ITEM_NAME_REGEX = "[a-zA-Z0-9+_.!@#$%^&*()-=/]{1,250}";
    private final String VIN_EDIT_REGEX = "[a-zA-Z0-9]{0,250}";
    private final String NAME_REGEX = "[a-zA-Z]{1,50}";
    private final String STATE_REGEX = "[a-zA-Z ]{1,50}";
    private final String ZIPCODE_REGEX = "[0-9]{5,5}";

    private static AZValidator sValidator;

    private AZValidator() {
        //empty constructor
    }

    /**
     * Method to create single instance for the class.
     *
     * @return AZValidator
     */
    public static AZValidator getInstance() {
        // Created lazily on the first call; later calls return the same instance.
        if (sValidator == null) sValidator = new AZValidator();
        return sValidator;

    }


    /**
     * Method to check a editView has empty or not.
     *
     * @param editText editText
     * @return boolean
     */
    private static boolean hasText(EditText editText) {
        // Whitespace-only text counts as empty. Calling this also clears any error shown on the
        // view, so every validation resets the visible error whether or not it passes.
        String text = editText.getText().toString().trim();
        editText.setError(null);
        return !text.isEmpty();
    }

    /**
     * Method to check a textView has empty or not.
     *
     * @param textView textView
     * @return hasText boolean
     */
    private static boolean hasText(TextView textView) {
        String text = textView.getText().toString().trim();
        textView.setError(null);
        return !text.isEmpty();
    }


    /**
     * Method to validate a new email and confirmed email using regex.
     *
     * @param view1      view1
     * @param view2      view2
     * @param regex      regex
     * @param id         errorId
     * @param errorCode  error code
     * @return AZValidatorModel
     */
    private AZValidatorModel validateField(View view1, View view2, String regex, int id, String errorCode) {
        // The model starts as an error, and only the final step clears it. Every early return
        // therefore reports failure.
        ArrayList<View> views = new ArrayList<>();
        AZValidatorModel validatorModel = new AZValidatorModel();
        validatorModel.setErrorId(id);
        validatorModel.setErrorCode(errorCode);
        validatorModel.setErrorStatus(true);
        views.add(view1);
        views.add(view2);
        // The list keeps the order view1, view2, so callers can tell the main field from the
        // confirm field.
        validatorModel.setView(views);

        // Both views must be EditText instances, or these casts throw ClassCastException.
        EditText editText = ((EditText) view1);
        String text = editText.getText().toString().trim();
        EditText editTextConfirm = ((EditText) view2);
        String textConfirm = editTextConfirm.getText().toString().trim();
        // Passwords must match exactly; email addresses match regardless of case.
        boolean same = PASSWORD_REGEX.equals(regex) ? text.equals(textConfirm) : text.equalsIgnoreCase(textConfirm);
        if (!(hasText(editText) && hasText(editTextConfirm)) || !same) {
            return validatorModel;
        }
        // Both entries are checked against the pattern, so one that fails rejects the pair even
        // when they match each other.
        if (!Pattern.matches(regex, text) || !Pattern.matches(regex, textConfirm)) {

            return validatorModel;

        }
        validatorModel.setErrorStatus(false);
        return validatorModel;
    }


    /**
     * Method to validate  with regex.
     *
     * @param view      view
     * @param regex     regex
     * @param id        error id
     * @param errorCode error code
     * @return AZValidatorModel
     */
    private AZValidatorModel validateField(View view, String regex, int id, String errorCode) {
        ArrayList<View> views = new ArrayList<>();
        AZValidatorModel validatorModel = new AZValidatorModel();
        validatorModel.setErrorId(id);
        validatorModel.setErrorCode(errorCode);
        validatorModel.setErrorStatus(true);
        views.add(view);
        validatorModel.setView(views);
        // EditText is a subclass of TextView, so this check must come before the TextView branch.
        // Otherwise EditText fields would skip the null-regex and zip code handling.
        if (view instanceof EditText) {
            EditText editText = ((EditText) view);
            String text = editText.getText().toString().trim();

            // without a regex only non-empty text is required
            if (regex == null && hasText(editText)) {
                // With a null regex and empty text, control falls to the else-if. There hasText
                // fails first, so Pattern.matches is never called with a null regex and the model
                // stays in error.
                validatorModel.setErrorStatus(false);
            } else if (hasText(editText) && Pattern.matches(regex, text)) {


                // The pattern is compared by content, so any caller passing the same five-digit
                // pattern gets this extra check.
                if (regex.equals(ZIPCODE_REGEX)) {
                    // The pattern has already ensured exactly five digits, so parseInt cannot
                    // throw here. "00000" parses to 0 and is rejected, while "02134" parses to
                    // 2134 and passes.
                    if (!TextUtils.isEmpty(text) && Integer.parseInt(text) > 0) {
                        validatorModel.setErrorStatus(false);
                    } else {
                        validatorModel.setErrorStatus(true);
                    }
                } else {
                    validatorModel.setErrorStatus(false);
                }

            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (hasText(textView) && (regex == null || Pattern.matches(regex, text))) {
                validatorModel.setErrorStatus(false);
            }
        } else if (view instanceof Spinner && ((Spinner) view).getAdapter().getCount() > 0) {
            validatorModel.setErrorStatus(false);

        }
        return validatorModel;

    }

    /**
     * Method to validate a emailAddress field.
     *
     * @param editText EditText
     * @return AZValidatorModel
     */
    public AZValidatorModel isEmailAddress(EditText editText) {
        // The message resource picked depends only on whether the trimmed text is empty.
        // Validation is the same in both branches. This pattern is repeated by the single-field
        // checks below.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, EMAIL_REGEX, 1, editText
                .getResources().getString(R.string.validation_email_empty));
        else
            return validateField(editText, EMAIL_REGEX, 1, editText.getResources()
                .getString(R.string.validation_email_invalid));

    }

    /**
     * Method to validate a new email and confirmed email field.
     *
     * @param editTextEmail        editTextEmail
     * @param editTextConfirmEmail editTextConfirm
     * @return AZValidatorModel
     */
    public AZValidatorModel isEmailMatched(EditText editTextEmail, EditText editTextConfirmEmail) {
        String newEmail = editTextEmail.getText().toString().trim();
        String confirmEmail = editTextConfirmEmail.getText().toString().trim();
        // The message is chosen only by whether both fields are non-empty. Matching and pattern
        // checks happen in validateField either way.
        if (!TextUtils.isEmpty(newEmail) && !TextUtils.isEmpty(confirmEmail))
            return validateField(editTextEmail, editTextConfirmEmail, EMAIL_REGEX, 1,
                editTextEmail.getResources().getString(R.string.validation_email_mismatch));
        else
            return validateField(editTextEmail, editTextConfirmEmail, EMAIL_REGEX, 1,
                editTextEmail.getResources().getString(R.string.validation_email_empty));

    }

    /**
     * Method to validate a null field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isNull(EditText editText) {
        // A null regex means only non-empty trimmed text is required.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, null, 1, editText
                .getResources().getString(R.string.validation_required_empty));
        else
            return validateField(editText, null, 1, editText.getResources()
                .getString(R.string.validation_required_invalid));

    }

    /**
     * Method to validate a password field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isPassword(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, PASSWORD_REGEX, 3, editText
                .getResources().getString(R.string.validation_password_empty));
        else
            return validateField(editText, PASSWORD_REGEX, 3, editText.getResources()
                .getString(R.string.validation_password_invalid));

    }


    /**
     * Method to validate a new password and confirm password field.
     *
     * @param editText        editText
     * @param editTextConfirm editTextConfirm
     * @return AZValidatorModel
     */
    public AZValidatorModel isPasswordMatched(EditText editText, EditText editTextConfirm) {
        String newPassword = editText.getText().toString().trim();
        String confirmPassword = editTextConfirm.getText().toString().trim();
        if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword))
            return validateField(editText, editTextConfirm, PASSWORD_REGEX, 3,
                editText.getResources().getString(R.string.validation_password_mismatch));
        else
            return validateField(editText, editTextConfirm, PASSWORD_REGEX, 3,
                editText.getResources().getString(R.string.validation_password_mismatch));
    }


    /**
     * Method to validate a state textView.
     *
     * @param textView textView
     * @return AZValidatorModel
     */
    public AZValidatorModel isStateEmpty(TextView textView) {
        // This goes through the TextView branch: letters and spaces, 1 to 50 characters after
        // trimming.
        return validateField(textView, STATE_REGEX, 5,
            textView.getResources().getString(R.string.validation_state_empty));
    }


    /**
     * Method to validate a userName field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isUserName(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, USERNAME_REGEX, 2, editText
                .getResources().getString(R.string.validation_username_empty));
        else
            return validateField(editText, USERNAME_REGEX, 2, editText.getResources()
                .getString(R.string.validation_username_invalid));

    }

    /**
     * Method to validate a action field.
     *
     * @param view view
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidAction(View view) {
        // With a null regex, a plain TextView only needs text. EditText
        // inputs only need text, Spinners need a non-empty adapter, and any other view type always
        // fails.
        return validateField(view, null, -1,
            view.getResources().getString(R.string.validation_action_empty));
    }

    /**
     * Method to validate a address field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidAddress(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, ADDRESS_REGEX, 9, editText
                .getResources().getString(R.string.validation_address_empty));
        else
            return validateField(editText, ADDRESS_REGEX, 9, editText.getResources()
                .getString(R.string.validation_address_invalid));

    }

    /**
     * Method to validate a AmexCVV field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidAmexCVVNo(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, AMEX_CVV_NO_REGEX, 12, editText
                .getResources().getString(R.string.validation_cvv_empty));
        else
            return validateField(editText, AMEX_CVV_NO_REGEX, 12, editText.getResources()
                .getString(R.string.validation_cvv_invalid));


    }

    /**
     * Method to validate a AmexCard no field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidAmexCardNo(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, AMEX_CARD_NO_REGEX, 11, editText
                .getResources().getString(R.string.validation_card_number_empty));
        else
            return validateField(editText, AMEX_CARD_NO_REGEX, 11, editText.getResources()
                .getString(R.string.validation_card_number_invalid));
    }

    /**
     * Method to validate a CVV field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidCVVNo(EditText editText) {
        // This shares error id 12 and its messages with isValidAmexCVVNo. Only the digit count
        // differs: exactly 3 here, exactly 4 there.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, CVV_NO_REGEX, 12, editText
                .getResources().getString(R.string.validation_cvv_empty));
        else
            return validateField(editText, CVV_NO_REGEX, 12, editText.getResources()
                .getString(R.string.validation_cvv_invalid));

    }

    /**
     * Method to validate a Card  no field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidCardNo(EditText editText) {
        // This shares error id 11 and its messages with isValidAmexCardNo. Only the length
        // differs: exactly 16 digits here, 15 there.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, CARD_NO_REGEX, 11, editText
                .getResources().getString(R.string.validation_card_number_empty));
        else
            return validateField(editText, CARD_NO_REGEX, 11, editText.getResources()
                .getString(R.string.validation_card_number_invalid));
    }


    /**
     * Method to validate a city field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidCity(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, CITY_REGEX, 6, editText
                .getResources().getString(R.string.validation_city_empty));
        else
            return validateField(editText, CITY_REGEX, 6, editText.getResources()
                .getString(R.string.validation_city_invalid));

    }

    /**
     * Method to validate a Color field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidColor(EditText editText) {
        // The pattern allows zero characters, but validateField still requires non-empty trimmed
        // text. Only letters, digits and spaces are accepted, up to 250 characters.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, COLOR_EDIT_REGEX, 16, editText
                .getResources().getString(R.string.validation_color_empty));
        else
            return validateField(editText, COLOR_EDIT_REGEX, 16, editText.getResources()
                .getString(R.string.validation_color_invalid));

    }

    /**
     * Method to validate a state spinner.
     *
     * @param spinner spinner
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidState(Spinner spinner) {
        // A Spinner goes to the adapter-count branch of validateField, so the pattern passed here
        // is not applied. The result depends only on whether the adapter has any items.
        return validateField(spinner, ZIPCODE_REGEX, 5,
            spinner.getResources().getString(R.string.validation_state_empty));
    }

    /**
     * Method to validate a year field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidYear(EditText editText) {
        // Exactly four digits are required. The value is not parsed, so there is no range check.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, YEAR_REGEX, 13, editText
                .getResources().getString(R.string.validation_year_empty));
        else
            return validateField(editText, YEAR_REGEX, 13, editText.getResources()
                .getString(R.string.validation_year_invalid));
    }

    /**
     * Method to validate a zipCode field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isZipCode(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, ZIPCODE_REGEX, 4, editText
                .getResources().getString(R.string.validation_zip_empty));
        else
            return validateField(editText, ZIPCODE_REGEX, 4, editText.getResources()
                .getString(R.string.validation_zip_invalid));

    }

    /**
     * Method to validate a vehicle nickName field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidVehicleName(EditText editText) {
        // The same empty-text rule as the color check applies. The pattern's zero length never
        // lets an empty field pass.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, VEHICLE_NAME_EDIT_REGEX, 15, editText
                .getResources().getString(R.string.validation_vehicle_name_empty));
        else
            return validateField(editText, VEHICLE_NAME_EDIT_REGEX, 15, editText.getResources()
                .getString(R.string.validation_vehicle_name_invalid));

    }

    /**
     * Method to validate a firstName field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidFirstName(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, NAME_REGEX, 7, editText
                .getResources().getString(R.string.validation_first_name_empty));
        else
            return validateField(editText, NAME_REGEX, 7, editText.getResources()
                .getString(R.string.validation_first_name_invalid));
    }

    /**
     * Method to validate that an input field is not empty.
     *
     * @param editText  editText
     * @param errorCode errorCode
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidInput(EditText editText, String errorCode) {
        // The caller supplies the message, and error id -1 is used. Only non-empty trimmed text is
        // checked.
        return validateField(editText, null, -1, errorCode);

    }

    /**
     * Method to validate a Item name field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidItemName(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, ITEM_NAME_REGEX, 18, editText
                .getResources().getString(R.string.validation_item_name_empty));
        else
            return validateField(editText, ITEM_NAME_REGEX, 18, editText.getResources()
                .getString(R.string.validation_item_name_invalid));

    }

    /**
     * Method to validate a lastName field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidLastName(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, NAME_REGEX, 8, editText
                .getResources().getString(R.string.validation_last_name_empty));
        else
            return validateField(editText, NAME_REGEX, 8, editText.getResources()
                .getString(R.string.validation_last_name_invalid));
    }

    /**
     * Method to validate a phone field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidPhone(EditText editText) {
        // Only the exact format "(312) 555-0100" is accepted, with one space after the closing
        // parenthesis and a hyphen before the last four digits.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, PHONE_REGEX, 10, editText
                .getResources().getString(R.string.validation_phone_empty));
        else
            return validateField(editText, PHONE_REGEX, 10, editText.getResources()
                .getString(R.string.validation_phone_invalid));

    }

    /**
     * Method to validate a mileage field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidMileage(EditText editText) {
        // From 1 to 250 digits are accepted as text. The value is never parsed, so long inputs
        // cannot overflow.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, MILEAGE_REGEX, 20, editText
                .getResources().getString(R.string.validation_mileage_empty));
        else
            return validateField(editText, MILEAGE_REGEX, 20, editText.getResources()
                .getString(R.string.validation_mileage_invalid));

    }


    /**
     * Method to validate an orderNumber field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidOrderNumber(EditText editText) {
        // There is no pattern here, so any non-empty trimmed text is a valid order number.
        return validateField(editText, null, 14, editText.getResources()
            .getString(R.string.validation_order_number_empty));
    }

    /**
     * Method to validate a date field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidDate(EditText editText) {
        // Only digits and slashes are checked, 1 to 10 characters. Values such as "//" pass
        // because field order and ranges are not checked.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, DATE_REGEX, 19, editText
                .getResources().getString(R.string.validation_date_empty));
        else
            return validateField(editText, DATE_REGEX, 19, editText.getResources()
                .getString(R.string.validation_date_invalid));
    }

    /**
     * Method to validate a vin field.
     *
     * @param editText editText
     * @return AZValidatorModel
     */
    public AZValidatorModel isValidVIN(EditText editText) {
        // Any run of letters and digits up to 250 long passes once non-empty. The length is not
        // fixed.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return validateField(editText, VIN_EDIT_REGEX, 17, editText
                .getResources().getString(R.string.validation_vin_empty));
        else
            return validateField(editText, VIN_EDIT_REGEX, 17, editText.getResources()
                .getString(R.string.validation_vin_invalid));

    }

}
