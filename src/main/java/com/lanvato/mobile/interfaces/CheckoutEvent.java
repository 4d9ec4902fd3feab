/*
 * Services a checkout step relies on: moving between steps, progress dialogs, view validation,
 * alerts, continue and cancel, and access to the activity and base operation.
 */
package com.lanvato.mobile.interfaces;

import android.view.View;

import com.lanvato.mobile.model.AZValidatorModel;

import java.util.ArrayList;

public interface CheckoutEvent {

    /**
     * step identifies which checkout step to move to.
     */
    public void moveTo(int step);

    /**
     * This signature and isAdded match the support Fragment's own final methods, so a Fragment
     * implementing this interface satisfies both without extra code.
     */
    android.support.v4.app.FragmentActivity getActivity();

    public void showProgresDialog();

    public void hideProgressDialogFromActivity();
    /**
     * validationErrors lists the views and messages to check under root.
     */
    public boolean checkDataEntryErrors(View root, ArrayList<AZValidatorModel> validationErrors);

    public BaseOperation getBaseOperation();

    public void showAlertDialog(String alertMessage);

    public void onContinue();

    public void onCancel();

    public boolean isAdded();

    public boolean getIsBopusOrder();

}
