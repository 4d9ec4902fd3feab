/*
 * Builds a screen with three buttons that act as mutually exclusive tabs, each setting its own
 * selected flag, clearing the other two and calling an inflate method from the base activity.
 * onCreate wires the flipper, the YMME helper and the buttons, then shows the vehicles view first.
 * A new intent sends the flipper back to its first child and trims extra views, and the options
 * menu opens settings.
 */
package com.lanvato.mobile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.helper.YmmeHelper;
import com.lanvato.mobile.ui.BaseMyZoneActivity;

/**
 * <code><pre>
 * CLASS:
 *  Displays the user's saved vehicles, stores and rewards, switched by three buttons.
 * 
 * </pre></code>
 */
public final class MyZoneView extends BaseMyZoneActivity {

	 public final static String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: MyZoneView.java,v 1.10.2.5 2010/06/30 21:50:38 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";
	 
	/** A button for 'My Vehicles' */
	private Button mVehiclesButton;
	/** A button for 'My Stores' */
	private Button mStoresButton;
	/** A button for 'My Rewards' */
	private Button mRewardsButton;

   protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.my_zone_view);
	   // mFlipper must be assigned before the YmmeHelper is constructed with it on the next step.
	   mFlipper = (ViewFlipper) findViewById(R.id.flipper);
	   /*
	    * Create the YMME helper that drives vehicle selection...
	    */
	   mYmmeHelper = new YmmeHelper(this, mFlipper);

	   mVehiclesButton = (Button) findViewById(R.id.my_vehicles_button);
	   // Vehicles starts selected to match the inflateVehiclesView call at the end of onCreate.
	   mVehiclesButton.setSelected(true);
	   mStoresButton = (Button) findViewById(R.id.my_stores_button);
	   mStoresButton.setSelected(false);
	   mRewardsButton = (Button) findViewById(R.id.my_rewards_button);
	   mRewardsButton.setSelected(false);
	   mVehiclesButton.setOnClickListener(new OnClickListener() {
		   public void onClick(View v) {
			   // Clicking the tab that is already selected does nothing, so its view is not
			   // inflated again; after any click exactly one of the three buttons is selected.
			   if (!mVehiclesButton.isSelected()) {
				   mVehiclesButton.setSelected(true);
				   mStoresButton.setSelected(false);
				   mRewardsButton.setSelected(false);
				   inflateVehiclesView();
			   }
		   }
	   });
	   mStoresButton.setOnClickListener(new OnClickListener() {
		   public void onClick(View v) {
			   if (!mStoresButton.isSelected()) {
				   mVehiclesButton.setSelected(false);
				   mStoresButton.setSelected(true);
				   mRewardsButton.setSelected(false);
				   inflateStoresView();
			   }
		   }
	   });
	   mRewardsButton.setOnClickListener(new OnClickListener() {
		   public void onClick(View v) {
			   if (!mRewardsButton.isSelected()) {
				   mVehiclesButton.setSelected(false);
				   mStoresButton.setSelected(false);
				   mRewardsButton.setSelected(true);
				   inflateRewardsView();
			   }
		   }
	   });
	   
	   mSwitchLayout = (FrameLayout) findViewById(R.id.nav_switcher);
	   

	   /*
	    * Immediately attempt to place the vehicles view on display...
	    */
		inflateVehiclesView();
		
   }
   
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		final ViewFlipper flipper = mFlipper;
		// Already on the first child, so the flipper and the tab selection are left as they are.
		if (flipper.getDisplayedChild() == 0) {
			return;
		}
		int childCount = flipper.getChildCount();
		// Children at indexes 0 to 3 are kept and any views above them are dropped; for example, 6
		// children gives removeViews(4, 2), leaving 4.
		if (childCount > 4) {
			flipper.removeViews(4, childCount - 4);
		}
		flipper.setDisplayedChild(0);
		if (!mVehiclesButton.isSelected()) {
			// performClick runs the vehicles listener above, which selects vehicles, clears the
			// other two buttons and inflates the vehicles view.
			mVehiclesButton.performClick();
		}
	}

   public boolean onCreateOptionsMenu(Menu menu) {
	  
      final MenuInflater mi = new MenuInflater(this);
      mi.inflate(R.menu.parts_menu, menu);
      return true;
   } 

   /**
    * Only the settings item is handled here; every other item, search included, goes to the
    * superclass.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
      case R.id.settings_menu_item: {
         Intent intent = new Intent(this, SettingsView.class);
         startActivity(intent);
         return true;
      }
      default:
         return super.onOptionsItemSelected(item);
      }
   }
   
}
