/*
 * Declares the storage contract for the selected store: a blocking read, a direct read, two ways
 * to save, and removal.
 */
package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.response.PreferredStoreModelResponse;
import com.lanvato.mobile.model.response.StoreModelResponse;

public interface StoreTableDAO {

    /**
     * Interface fields are implicitly public static final, so this one object is shared by every
     * implementation and caller that synchronizes on it.
     */
    Object lock = new Object();

    void closeDB();

    StoreModelResponse getSelectedStore(Context context);

    StoreModelResponse getSelectedStoreSync(Context context);

    boolean insertStore(Context context, PreferredStoreModelResponse mStoreModelResponse);

    boolean insertStore(Context context, StoreModelResponse mStoreModelResponse);

    boolean removeStoreData(Context context);
}
