package com.lanvato.mobile.ui.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * <h1>AZAddItemDateListener</h1>
 * 
 * This class is used as a call back for the date picker dialog shown on the Add Item
 * page. This call back is used to update the date value shown in the textbox based on the user
 * selection.
 * 
 */
class AZAddItemDateListener implements DatePickerDialog.OnDateSetListener {
    private final AZAddItemFragment fragment;

    AZAddItemDateListener(AZAddItemFragment azAddItemFragment) {
        fragment = azAddItemFragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear comes zero-based from the picker, matching Calendar.MONTH, so it is stored
        // without adjustment.
        fragment.mCalendar.set(Calendar.YEAR, year);
        fragment.mCalendar.set(Calendar.MONTH, monthOfYear);
        fragment.mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // populate the date text box with the date provided by the user
        fragment.updateDate();
    }
}
