package com.lanvato.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvato.mobile.ui.fragment.AZSearchListFragment;

/**
 * The Class AZSearchFragmentPagerAdapter.
 */
public class AZSearchFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Instantiates a new aZ search fragment pager adapter.
	 *
	 * @param p_fm the p_fm
	 */
	public AZSearchFragmentPagerAdapter(FragmentManager p_fm){
		super(p_fm);
	}

	/**
	 * Gets the item count.
	 *
	 * @return the item count
	 */
	@Override
	public int getCount(){
		// getItem handles exactly positions 0 to 3. Raising this count without adding a case makes
		// getItem return null.
		return 4;
	}

	/**
	 * Gets the item.
	 *
	 * @param p_position the p_position
	 * @return the item
	 */
	@Override
	public Fragment getItem(int p_position){
		Fragment return_fragment = null;

		// Every case creates the same fragment type with no arguments.
		switch(p_position){
		case 0 :
			return_fragment = new AZSearchListFragment();
			break;
		case 1 :
			return_fragment = new AZSearchListFragment();
			break;
		case 2:
			return_fragment = new AZSearchListFragment();
			break;
		case 3:
			return_fragment = new AZSearchListFragment();
			break;
		}
		return return_fragment;
	}
}
