/*
 * Opens the troubleshooting flow with four images: feels, sounds, smells and looks like. Each
 * image opens the symptom step with a fixed category label and category ID in its arguments. The
 * symptom step and later steps pass the label along for display and the ID along for the diagnosis
 * request. The screen also measures its load time from view creation to resume and reports it with
 * its screen name.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.util.AZConstants;

public class AZTroubleshootLandingFragment extends AZBaseFragment 
{

	private ImageView mFeelsLikeImageView;
	private ImageView mLooksLikeImageView;
	private ImageView mSmellsLikeImageView;
	private ImageView mSoundsLikeImageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_troubleshoot_landing, container, false);

		// Start mark for the load time computed in onResume.
		setTimeToLoad(System.currentTimeMillis());

		super.createSearchView(rootView);
		// initialize image views
		mFeelsLikeImageView = (ImageView) rootView.findViewById(R.id.feels_like_imageView);
		// Each listener builds a new symptom fragment per tap rather than reusing one instance.
		mFeelsLikeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{

				AZTroubleShootSymptomFragment frag = new AZTroubleShootSymptomFragment();
				Bundle args = new Bundle();
				// The label is what later steps display, and the ID is what the diagnosis request
				// sends. The IDs follow neither the on-screen order nor alphabetical order: feels
				// 2, looks 3, smells 4, sounds 5.
				args.putString("troubleCategory", "Feels Like");
				args.putString("troubleCategoryID", "2");
				frag.setArguments(args);
                // Without an attached mBaseOperation the tap does nothing.
                if(mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help",frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);                                 
                }
			}
		});

		mSoundsLikeImageView = (ImageView) rootView
				.findViewById(R.id.sounds_like_imageView);
		mSoundsLikeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{

				AZTroubleShootSymptomFragment frag = new AZTroubleShootSymptomFragment();
				Bundle args = new Bundle();
				args.putString("troubleCategory", "Sounds Like");
				args.putString("troubleCategoryID", "5");
				frag.setArguments(args);
                if(mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help",frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);                             
                }
			}
		});

		mSmellsLikeImageView = (ImageView) rootView
				.findViewById(R.id.smells_like_imageView);
		mSmellsLikeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{

				AZTroubleShootSymptomFragment frag = new AZTroubleShootSymptomFragment();
				Bundle args = new Bundle();
				args.putString("troubleCategory", "Smells Like");
				args.putString("troubleCategoryID", "4");
				frag.setArguments(args);
                if(mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help",frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);                             
                }
			}
		});

		mLooksLikeImageView = (ImageView) rootView
				.findViewById(R.id.looks_like_imageView);

		mLooksLikeImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{

				AZTroubleShootSymptomFragment frag = new AZTroubleShootSymptomFragment();
				Bundle args = new Bundle();
				args.putString("troubleCategory", "Looks Like");
				args.putString("troubleCategoryID", "3");
				frag.setArguments(args);
                if(mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help",frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);                                 
                }
			}
		});

		return rootView;
	}

    @Override
    public void onResume() {
        super.onResume();
        // For example, created at 5,000 ms and resumed at 5,300 ms reports 300 ms.
        long loadTime = System.currentTimeMillis() - getTimeToLoad();
        sendScreenNameToAnalytics(loadTime,"Autozone:TroubleShoot Landing Page");
    }

}
