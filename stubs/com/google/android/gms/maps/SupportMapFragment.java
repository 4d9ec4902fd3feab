// Stand-in for com.google.android.gms.maps.SupportMapFragment of the Google Maps Android API v2 (the
// served play-services-maps is AndroidX-based and has no getMap()): a support-v4 fragment holding one map
// (the GoogleMap stand-in) whose view draws that map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap mMap = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMap.mView = new MapCanvas(getActivity(), mMap);
		return mMap.mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mMap.mView = null;
	}

	public GoogleMap getMap() {
		return mMap;
	}

	private static final class MapCanvas extends View {

		private final GoogleMap mMap;

		MapCanvas(Context context, GoogleMap map) {
			super(context);
			mMap = map;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			mMap.draw(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
		}
	}
}
