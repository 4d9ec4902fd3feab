/*
 * Shows an address inside a separate non-cancelable Dialog instead of the fragment's own view
 * area. A boolean argument picks between the suggested-address layout, which shows the address
 * text from the arguments, and the entered-address layout. The fragment itself returns an empty
 * transparent layout. The dialog lives only as long as that view and is dismissed in
 * onDestroyView.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;

public class AddressDialog extends AZBaseFragment
{
    private Dialog mDialog;

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Stays false when there are no arguments or the key is absent, since getBoolean returns
        // false for a missing key.
        boolean isSuggestedAddress = false;
        Bundle args = getArguments();

        if (args != null) {
            isSuggestedAddress = args.getBoolean("is_suggested_shipping_address");
        }
        if (isSuggestedAddress) {
            mRootView = inflater.inflate(
                    R.layout.dialog_suggested_address_layout, container, false);
            TextView address = (TextView) mRootView
                    .findViewById(R.id.suggested_address_textview);

            // args is non-null here, because the flag can only become true after reading from
            // args.
            address.setText(args.getString("shipping_address"));
        }
        else {
            mRootView = inflater.inflate(
                    R.layout.dialog_entered_address_layout, container, false);

        }

        setTimeToLoad(System.currentTimeMillis());
        // The dialog uses the activity as context, so it is shown over the activity independently
        // of where the fragment's view is placed.
        mDialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Dialog_MinWidth);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(
                Color.TRANSPARENT);
        // The transparent window background lets the inflated layout define the dialog's visible
        // shape.
        mDialog.getWindow().setBackgroundDrawable(colorDrawable);
        mDialog.setContentView(mRootView);
        // The back key and outside touches don't close it, so onDestroyView is the only dismissal
        // this class performs.
        mDialog.setCancelable(false);
        mDialog.show();

        // dummy linear layout, as we are not using fragment to inflate Views
        LinearLayout wrapperL = new LinearLayout(getmActivity());

        wrapperL.setBackgroundResource(android.R.color.transparent);

        // This empty layout is what the fragment manager places in the container; the real content
        // lives in mDialog.
        return wrapperL;
    }

    @Override
    public void onResume() {
        super.onResume();
        long loadTime = System.currentTimeMillis() - getTimeToLoad();
        sendScreenNameToAnalytics(loadTime,"Autozone:Address Dialog");
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view. Clearing the field
        // makes a later call skip the block.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Only delegates to the base class and adds no behavior of its own.
     */
    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
    }
}
