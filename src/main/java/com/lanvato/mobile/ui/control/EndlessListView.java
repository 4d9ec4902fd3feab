/*
 * Extends a ListView to page in data as the user scrolls: when the last item comes into view it
 * adds a footer and asks an EndlessListener to load more. The caller answers with addNewData,
 * setLoaded or setIsNetworkError, which remove the footer or switch it to a retry button.
 * setAdapter must run first, since it creates the footer.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.EndlessAdapter;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

	private boolean isLoaded;
	private boolean isNetworkError;
	public interface EndlessListener {
		void loadData();		
	}
	EndlessListener listener;
	
	View footer;
	/**
	 * True from a load request until addNewData, so further scroll events during a pending load
	 * start no second request.
	 */
	boolean isLoading;
	
	public EndlessListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}
	
	public EndlessListView(Context context, AttributeSet attrs){
		super(context, attrs);
		setOnScrollListener(this);
	}
	
	public EndlessListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		setOnScrollListener(this);
	}
	
	public void addNewData() {        
        removeFooterView(footer);
        isLoading = false;
	}
	
	public boolean getIsNetworkError() {
		return isNetworkError;
	}
	
	public boolean isLoaded() {
		return isLoaded;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With no adapter or no items nothing is requested here, so the first page must be loaded
		// by the caller.
		if(getAdapter() == null || getAdapter().getCount() == 0)
			return;
				
		// Example: first visible 10, 5 visible, 15 total gives 15 >= 15, so the end is reached.
		int count = visibleItemCount + firstVisibleItem;
		if (count >= totalItemCount && !isLoading && !isLoaded) {
			addFooterView(footer);
			isLoading = true;
			// The listener must be set by now, or this call throws.
			listener.loadData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) { }

	public void setAdapter(EndlessAdapter adapter, EndlessListener listener) {
		// footer layout holding the loading indicator and the network error retry views
		setLoadingView(R.layout.endless_list_footer);
		// The footer is added before the adapter is set so ListView can show footers with it, then
		// removed until a load starts.
		super.setAdapter(adapter);
		
		removeFooterView(footer);
		setListener(listener);
	}
	
	public void setIsNetworkError(boolean isNetworkError) {
		this.isNetworkError = isNetworkError;
		footer.findViewById(R.id.loading).setVisibility(View.GONE);
		footer.findViewById(R.id.network_error).setVisibility(View.VISIBLE);
		footer.findViewById(R.id.ok).setVisibility(View.VISIBLE);
		
		footer.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				footer.findViewById(R.id.loading).setVisibility(View.VISIBLE);
				footer.findViewById(R.id.network_error).setVisibility(View.GONE);
				footer.findViewById(R.id.ok).setVisibility(View.GONE);
				
				// The footer stays attached here, so addNewData or setLoaded must still remove it.
				isLoading = true;
				listener.loadData();
			}
		});
	}

	public EndlessListener setListener() {
		return listener;
	}
	
	public void setListener(EndlessListener listener) {
		this.listener = listener;
	}

	/**
	 * Once true, onScroll never requests data again.
	 */
	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
		removeFooterView(footer);
	}
	
	public void setLoadingView(int resId) {
		LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer = inflater.inflate(resId, null);
		addFooterView(footer);
	}	
}
