package com.lanvato.mobile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.helper.StoresHelper;
import com.lanvato.mobile.ui.BaseMyZoneActivity;

/**
 * This class will be the hub for the whole store locator use case.
 */
public final class StoreLocatorView extends BaseMyZoneActivity {
	@Override
	protected void onCreate(Bundle icicle) {
		// setup the layout, call onCreate and create the references before passing control to the StoresHelper
		super.onCreate(icicle);
		// locate the flipper and setup the data for the views
		setContentView(R.layout.stores_view);
		// mFlipper, mStoresHelper, mAddStoreButton and mUiHandler are not declared here; they come
		// from BaseMyZoneActivity. findViewById works only after setContentView.
		mFlipper = (ViewFlipper)findViewById(R.id.flipper);
		// create the store helper for use in this Activity
		mStoresHelper = new StoresHelper(StoreLocatorView.this, (ListView)findViewById(R.id.store_list), mFlipper);
		// setup the reference for use later
		mAddStoreButton = findViewById(R.id.add_store_layout);
		// setup the click listener for this button
		mAddStoreButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				// The click only posts SHOW_STORE_LOOKUP; mUiHandler acts on it.
				mUiHandler.sendEmptyMessage(SHOW_STORE_LOOKUP);
			}});
	}

	// ** ========================= onNewIntent ========================= **

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);

		// display the default flipped item
		mFlipper.setDisplayedChild(0);
	}

	// ** ========================= onCreateOptionsMenu ========================= **

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.parts_menu, menu);
		return true;
	}

	// ** ========================= onOptionsItemSelected ========================= **

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.settings_menu_item:
			final Intent i = new Intent(this, SettingsView.class);
			startActivity(i);
			return true;
		}
		// Any item other than settings goes to the base class.
		return super.onOptionsItemSelected(item);
	}
}
