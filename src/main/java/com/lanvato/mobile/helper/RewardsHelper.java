/*
 * Drives a loyalty-rewards screen made of two panes: an entry form that takes a card number or
 * e-mail and a password, and a detail pane that shows the account. On construction it reads the
 * saved card from the rewards content provider. If one exists it shows the detail pane and
 * re-fetches that card; otherwise it shows the entry form. Each lookup runs through
 * LoyaltyContentRetriever, which reports to mHandler. A LOYALTY message fills the detail pane and
 * replaces the stored row. ERROR and DONE messages dismiss whichever progress dialog mFromExisting
 * says was opened, so that flag must be set before each dialog is shown.
 */
package com.lanvato.mobile.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Loyalty;
import com.lanvato.mobile.da.RewardsMetaData;
import com.lanvato.mobile.ui.BaseMyZoneActivity;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public final class RewardsHelper {
   public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: RewardsHelper.java,v 1.2.2.6 2010/07/29 17:48:16 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

   private final ContentResolver mContentResolver;
   private final View mEntryView;
   private final View mDetailView;
   private final Activity mParentActivity;

   /**
    * Managed cursor over the card_no and password columns. The constructor queries it once, and
    * the cancel button requeries it to restore the saved card.
    */
   private Cursor mRewardsCursor;

   /**
    * Dialog ids passed to the activity's showDialog; mHandler dismisses the one that matches
    * mFromExisting.
    */
   public static final int LOADING_REWARDS_DLG_ID = 0;
   public static final int UPDATING_REWARDS_DLG_ID = 1;

   private TextView mCardNumber;
   private TextView mCustomerName;
   private TextView mBalance;
   private TextView mPlanType;
   private TextView mQualified;
   private TextView mQualifiedLbl;
   private TextView mExpiration;
   private TextView mSpent;
   private TextView mEarned;

   private EditText mNumberOrEmail;
   private EditText mPassword;
   private final Pattern mEmailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);

   /**
    * True while the current lookup comes from the saved row. It picks which dialog to dismiss and
    * decides whether a failed lookup also deletes the saved row.
    */
   private boolean mFromExisting = false;

   public RewardsHelper(BaseMyZoneActivity parent, View rootView) {
      mParentActivity= parent;
      mEntryView= rootView.findViewById(R.id.inc1);
      mDetailView= rootView.findViewById(R.id.inc2);
      mContentResolver= mParentActivity.getContentResolver();

      // Both groups of views are wired before the query, because updateLoyaltyDisplayFromExisting
      // changes pane visibility and starts a lookup whose result writes into these fields.
      initializeDisplayFields();
      initializeLookupFields();

      // The column order matters: updateLoyaltyDisplayFromExisting reads card_no as index 0 and
      // password as index 1.
      mRewardsCursor= mParentActivity.managedQuery(RewardsMetaData.CONTENT_URI, new String[] { "card_no", "password" }, null, null, null);
      if ((mRewardsCursor != null) && (mRewardsCursor.getCount() > 0) && mRewardsCursor.moveToFirst()) {
         mFromExisting= true;
         updateLoyaltyDisplayFromExisting(mRewardsCursor);
      } else {
         mDetailView.setVisibility(View.GONE);
         mEntryView.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Returns the trimmed card number or e-mail, followed by the password. The password is trimmed,
    * hashed with MD5 over its default-charset bytes, and Base64-encoded without line breaks, so
    * the 16-byte digest becomes 24 characters. If MD5 is unavailable, the raw untrimmed password
    * text is returned instead.
    */
   private final String[] buildUrlParameterArray() {
      String cardNumOrEmail= mNumberOrEmail.getText().toString();
      String password= mPassword.getText().toString();
      try {
         MessageDigest messageDigest= MessageDigest.getInstance("MD5");
         messageDigest.update(password.trim().getBytes());
         password= new String(Base64.encode(messageDigest.digest(), Base64.NO_WRAP));
      } catch (NoSuchAlgorithmException ex0) {
         Log.e(RewardsHelper.class.getSimpleName(), "MD5 algorithm not found, not encoding password...");
      }
      return new String[] { cardNumOrEmail.trim(), password };
   }

   @SuppressWarnings("boxing")
   private void initializeDisplayFields() {
      mCardNumber= (TextView)mDetailView.findViewById(R.id.loy_card_no);
      mCustomerName= (TextView)mDetailView.findViewById(R.id.loy_customer_name);
      mBalance= (TextView)mDetailView.findViewById(R.id.loy_balance);
      mPlanType= (TextView)mDetailView.findViewById(R.id.loy_plan_desc);
      mQualifiedLbl= (TextView)mDetailView.findViewById(R.id.loy_qualified_lbl);
      mQualified= (TextView)mDetailView.findViewById(R.id.loy_qualified);
      mExpiration= (TextView)mDetailView.findViewById(R.id.loy_expiration);
      mEarned= (TextView)mDetailView.findViewById(R.id.loy_earned);
      mSpent= (TextView)mDetailView.findViewById(R.id.loy_spent);

      final TextView changeCustButton= (TextView)mDetailView.findViewById(R.id.loy_change_cust);
      changeCustButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
            mFromExisting= false;

            clearOutForm();

            mEntryView.setVisibility(View.VISIBLE);
            mDetailView.setVisibility(View.GONE);
         }

         private void clearOutForm() {
            mNumberOrEmail.setText("");
            mPassword.setText("");
         }
      });

      final TextView deleteCustButton= (TextView)mDetailView.findViewById(R.id.loy_delete_cust);
      deleteCustButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
            mFromExisting= false;

            clearOutForm();
            // A null selection deletes every row, so neither the constructor nor the cancel button
            // will find a saved card afterwards.
            clearOutRewardsAccount();

            mEntryView.setVisibility(View.VISIBLE);
            mDetailView.setVisibility(View.GONE);
         }

         private void clearOutForm() {
            mNumberOrEmail.setText("");
            mPassword.setText("");
         }

         private void clearOutRewardsAccount() {
            mContentResolver.delete(RewardsMetaData.CONTENT_URI, null, null);
         }
      });
   }

   @SuppressWarnings("boxing")
   private void initializeLookupFields() {
      mNumberOrEmail= (EditText)mEntryView.findViewById(R.id.rewards_number_txt);
      mPassword= (EditText)mEntryView.findViewById(R.id.rewards_password);
      final Button b= (Button)mEntryView.findViewById(R.id.find_button);
      b.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
            if (validLookupFields()) {
               final InputMethodManager imm= (InputMethodManager)mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(mNumberOrEmail.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               imm.hideSoftInputFromWindow(mPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               // The flag is cleared before showDialog so that mHandler later dismisses
               // LOADING_REWARDS_DLG_ID rather than the updating dialog.
               mFromExisting= false;
               mParentActivity.showDialog(RewardsHelper.LOADING_REWARDS_DLG_ID);
               final String[] params= buildUrlParameterArray();
               new LoyaltyContentRetriever(mParentActivity,
                     ((mEmailPattern.matcher(params[0]).matches()) ? R.string.loyalty_email_url : R.string.loyalty_account_url),
                     mHandler, params
               ).execute();
            }
         }
      });

      final Button b1= (Button)mEntryView.findViewById(R.id.cancel_button);
      b1.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
            // Requery reloads the saved row. When none exists, nothing happens and the entry form
            // stays visible.
            final Cursor c= mRewardsCursor;
            if (c.requery() && (c.getCount() > 0) && c.moveToFirst()) {
               mFromExisting= true;
               updateLoyaltyDisplayFromExisting(c);
            }
         }
      });

      final Button b2= (Button)mEntryView.findViewById(R.id.register_button);
      b2.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
            final Uri uri= Uri.parse("https://www.loyalty-signup.example/enroll.htm");
            final Intent i= new Intent(Intent.ACTION_VIEW, uri);
            mParentActivity.startActivity(i);
         }
      });
   }

   @SuppressWarnings("boxing")
   private final void populateLoyaltyDisplayFields(final Loyalty loyalty) {
      if (loyalty.isActive()) {
         mCardNumber.setText(loyalty.loyaltyNumber);
         mCustomerName.setText(loyalty.firstName + " " + loyalty.lastName);
         mPlanType.setText(loyalty.planDescription);

         // The capacity is only an initial size; ten values end up being put.
         final ContentValues values= new ContentValues(9);
         final NumberFormat nf= NumberFormat.getCurrencyInstance();

         if (loyalty.isPointsBased()) {
            mQualified.setText(NumberFormat.getIntegerInstance().format(loyalty.rewardBalancePoints));
            mQualifiedLbl.setText("Points:");
            values.put("credits", loyalty.rewardBalancePoints);
         } else if (loyalty.isFrequencyBased()) {
            mQualified.setText(NumberFormat.getIntegerInstance().format(loyalty.qualifyingCount));
            mQualifiedLbl.setText("Credits:");
            values.put("credits", loyalty.qualifyingCount);
         } else {
            mQualified.setText(nf.format(loyalty.qualifyingAmount));
            mQualifiedLbl.setText("Qual. Amt:");
            values.put("credits", loyalty.qualifyingAmount);
         }

         mBalance.setText(nf.format(loyalty.rewardBalance));
         // Expiration is shown only when the amount is positive and a date is present, as a
         // currency amount for the default locale followed by "on" and a MM/dd/yyyy date.
         // Otherwise it shows "N/A".
         if ((loyalty.expireAmount <= 0) || (loyalty.expireDate == null)) {
            mExpiration.setText("N/A");
         } else {
            final SimpleDateFormat df= new SimpleDateFormat("MM/dd/yyyy");
            mExpiration.setText(NumberFormat.getCurrencyInstance().format(loyalty.expireAmount) + " on " + df.format(loyalty.expireDate));
         }

         mSpent.setText(nf.format(loyalty.totalRedeemed));
         mEarned.setText(nf.format(loyalty.totalRewards));

         // Deleting before inserting leaves the provider holding only the latest card, which the
         // constructor's moveToFirst then reads.
         mContentResolver.delete(RewardsMetaData.CONTENT_URI, null, null);
         values.put("card_no", loyalty.loyaltyNumber);
         values.put("first_name", loyalty.firstName);
         values.put("last_name", loyalty.lastName);
         values.put("phone", loyalty.phoneNumber);
         values.put("plan", loyalty.planDescription);
         values.put("balance", loyalty.rewardBalance);
         values.put("earned", loyalty.totalRewards);
         values.put("spent", loyalty.totalRedeemed);
         // This value is read back as column 1 by updateLoyaltyDisplayFromExisting and sent as the
         // second URL parameter on the next refresh.
         values.put("password", loyalty.password);
         mContentResolver.insert(RewardsMetaData.CONTENT_URI, values);

         mEntryView.setVisibility(View.GONE);
         mDetailView.setVisibility(View.VISIBLE);
      } else {
         // Both branches show the same alert. When the lookup came from the saved row, that row is
         // also deleted, so the next start opens the entry form.
         if (!mFromExisting) {
            showAlertDialog(android.R.drawable.ic_dialog_alert, "Invalid Loyalty Credentials!");
         } else {
            showAlertDialog(android.R.drawable.ic_dialog_alert, "Invalid Loyalty Credentials!");
            mContentResolver.delete(RewardsMetaData.CONTENT_URI, null, null);
         }

         mEntryView.setVisibility(View.VISIBLE);
         mDetailView.setVisibility(View.GONE);
      }
   }

   /**
    * Shows an error-titled alert with the given icon and message. The OK listener does nothing
    * because a builder button dismisses the dialog on its own.
    */
   private final void showAlertDialog(final int iconId, final String message) {
      final AlertDialog.Builder alertDlgBuilder= new AlertDialog.Builder(mParentActivity);

      alertDlgBuilder.setTitle(R.string.error_dlg_title);
      alertDlgBuilder.setMessage(message);
      alertDlgBuilder.setIcon(iconId);
      alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(final DialogInterface dialog, final int which) {
         }
      });

      alertDlgBuilder.show();
   }

   @SuppressWarnings("boxing")
   private final void updateLoyaltyDisplayFromExisting(final Cursor c) {
      mDetailView.setVisibility(View.VISIBLE);
      mEntryView.setVisibility(View.GONE);
      mParentActivity.showDialog(RewardsHelper.UPDATING_REWARDS_DLG_ID);
      new LoyaltyContentRetriever(mParentActivity, R.string.loyalty_account_url, mHandler, new String[] { c.getString(0), c.getString(1) }).execute();
   }

   /**
    * The first field, once trimmed, must be exactly 16 characters long (the characters themselves
    * are not checked) or must match the e-mail pattern. The password must be non-blank after
    * trimming. The first failed check shows an alert and returns false.
    */
   private final boolean validLookupFields() {
      String fieldVal= mNumberOrEmail.getText().toString();
      if (fieldVal != null) {
         fieldVal= fieldVal.trim();
         if (fieldVal.length() < 1) {
            showAlertDialog(android.R.drawable.ic_dialog_alert, "An e-mail address or 16-digit account number is required.");
            return false;
         }
         if (fieldVal.length() != 16) {
            if (!mEmailPattern.matcher(fieldVal).matches()) {
               showAlertDialog(android.R.drawable.ic_dialog_alert, "An e-mail address or 16-digit account number is required.");
               return false;
            }
         }
      } else {
         showAlertDialog(android.R.drawable.ic_dialog_alert, "An e-mail address or 16-digit account number is required.");
         return false;
      }

      fieldVal= mPassword.getText().toString();
      if ((fieldVal == null) || (fieldVal.trim().length() < 1)) {
         showAlertDialog(android.R.drawable.ic_dialog_alert, "Invalid Password!");
         return false;
      }

      return true;
   }

   /**
    * A Handler built with no arguments is bound to the looper of the constructing thread, so these
    * callbacks update views on that thread.
    */
   private final Handler mHandler= new Handler() {
      @Override
      public void handleMessage(final Message msg) {
         switch (msg.what) {
            case BaseRemoteContentRetriever.ERROR:
               // The dialog to dismiss is chosen from mFromExisting, which was set when the lookup
               // was started.
               mParentActivity.dismissDialog(mFromExisting ? RewardsHelper.UPDATING_REWARDS_DLG_ID : RewardsHelper.LOADING_REWARDS_DLG_ID);
               showAlertDialog(android.R.drawable.ic_dialog_alert, "An error occured looking up rewards information!");
               break;
            case BaseRemoteContentRetriever.DONE:
               mParentActivity.dismissDialog(mFromExisting ? RewardsHelper.UPDATING_REWARDS_DLG_ID : RewardsHelper.LOADING_REWARDS_DLG_ID);
               break;
            case LoyaltyXmlHandler.LOYALTY:
               // The Loyalty object arrives serialized in the message bundle under the "loyalty"
               // key.
               final Loyalty loyalty= (Loyalty)msg.getData().getSerializable("loyalty");
               populateLoyaltyDisplayFields(loyalty);
               break;
            default:
               break;
         }
      }
   };
}
