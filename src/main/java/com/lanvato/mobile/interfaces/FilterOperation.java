package com.lanvato.mobile.interfaces;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Lets filter fragments communicate with the fragment they filter.
 *
 */
public interface FilterOperation {

    /**
     * Called when the filter is opened.
     */
    public void onFilterOpen();

    /**
     * Called when the filter is closed.
     */
    public void onFilterClosed();

    /**
     * viewResult receives item clicks and close or back events from the added filter fragment.
     */
    public void onAddFilterFragment(Fragment fragment, Bundle info, OnViewResult viewResult);

    public void onBackPressedInFilter();

    /**
     * Number of filter fragments the implementer currently holds.
     */
    public int getFilterFragmentCount();

    public void clearFilterFragments();
}
