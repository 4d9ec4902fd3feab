/*
 * Shows a product's detail page for a part code taken from the fragment arguments. It fetches
 * product and how-to data, then fills the title, the operation description, a buy-it list, related
 * parts, instruction rows and an image. onCreateView binds the views, then either requests data
 * or, when mResponse is already held, rebuilds the page from it. The network reply arrives on a
 * Handler, which stores the response and its two lists before populatePageValues redraws every
 * section. Clicking a related part replaces mPartCode and fetches again into this same page.
 * Instruction, buy and glossary clicks open other fragments through mBaseOperation.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.ProductAndHowToRes;
import com.lanvato.mobile.model.request.GetProductMoreInfoRequest;
import com.lanvato.mobile.model.response.ProductHowToHomeResponse;
import com.lanvato.mobile.model.response.ProductInstructionRecord;
import com.lanvato.mobile.model.response.ProductListRecord;
import com.lanvato.mobile.model.response.ProductRelatedRecord;
import com.lanvato.mobile.model.response.ProductionOperationDetail;
import com.lanvato.mobile.model.response.SearchRecord;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

@SuppressLint({"DefaultLocale", "ValidFragment"})
public class AZProductInfoSecondaryFragment extends AZBaseFragment implements	View.OnClickListener{
	
	private View mRootView;
	private LinearLayout mInstructionlayout,mBuyItListHolder,mRelatedPartListHolder;
	private String mPartCode;
	private TextView mProductTitleView,mOperationTitleView,mOperationDescriptionView,mBuyItHereView,mRelatedPartsView,mDivider2,mDivider3,mMGlossaryText;
	// Holds the last usable reply; it is only kept when its getAtgResponse().getProductAndHowTo()
	// chain is non-null. The populate methods dereference that chain without checking it again.
	ProductHowToHomeResponse mResponse = null;
	// Copied from the response on each successful fetch and read by populateBuyItList.
	List<ProductListRecord> mBuyItList;
	// Copied from the response on each successful fetch and read by populateRelatedRecords.
	List<ProductRelatedRecord> mPartList;
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.az_fragment_product_info_secondary, container, false);
		setTimeToLoad(System.currentTimeMillis());
		Bundle extras = getArguments();
		if(extras != null){
			// Without arguments, mPartCode keeps whatever it held before, which can be a code set
			// by an earlier related-part click.
			mPartCode = extras.getString("productID");
		}
		mProductTitleView  = (TextView)mRootView.findViewById(R.id.product_title);
		mOperationTitleView = (TextView)mRootView.findViewById(R.id.product_operation_title);
		mOperationDescriptionView = (TextView)mRootView.findViewById(R.id.product_operation_description);
		mBuyItHereView = (TextView)mRootView.findViewById(R.id.buy_it_here);
		mRelatedPartsView=(TextView)mRootView.findViewById(R.id.buy_it_related);
		mBuyItListHolder = (LinearLayout)mRootView.findViewById(R.id.buy_it_list_layout);
		mRelatedPartListHolder = (LinearLayout)mRootView.findViewById(R.id.buy_it_related_list_layout);
		mDivider2 = (TextView)mRootView.findViewById(R.id.divider2);
		mDivider3 = (TextView)mRootView.findViewById(R.id.divider3);
		mInstructionlayout = (LinearLayout)mRootView.findViewById(R.id.instruction_layout);
		mMGlossaryText = (TextView)mRootView.findViewById(R.id.glossary_text);
		createSearchView(mRootView);
		mMGlossaryText.setOnClickListener(this); 
		
		// mResponse outlives the view when the fragment instance is kept, for example on the back
		// stack. Returning to the page then redraws from memory instead of sending a new request.
		if(mResponse == null ){
			makeNetworkCall();
		}else{
			populatePageValues();
		}
		return mRootView; 
	}
	
	public void setProductId(String productId) {
	}
	
	private void makeNetworkCall() {
		// Both switch branches below hide this dialog once a reply arrives.
		showProgresDialog(getmActivity());
		GetProductMoreInfoRequest request = new GetProductMoreInfoRequest();
		request.setPartCode(mPartCode);
		AZModelManager<Object, ProductHowToHomeResponse> manager=new AZModelManager<Object, ProductHowToHomeResponse>(getmActivity().getApplicationContext());
		ProductHowToHomeResponse model=new ProductHowToHomeResponse();
		manager.getResult(request, model, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// A reply that arrives after the fragment left its activity is dropped; the next
				// view fetches again.
				if (!isAdded()) {
					return;
				}
				switch (msg.what) {
				// Case 100 is the branch that expects the parsed ProductHowToHomeResponse in
				// msg.obj. Every other what value is treated as a connection error.
				case 100:
					mResponse = (ProductHowToHomeResponse) msg.obj;
					// All three levels must be present before the lists are read and the page is
					// drawn; otherwise an error alert is shown.
					if(mResponse != null && mResponse.getAtgResponse() != null && mResponse.getAtgResponse().getProductAndHowTo() != null){
						mBuyItList = mResponse.getAtgResponse().getProductAndHowTo().getProductListRecord();
						mPartList = mResponse.getAtgResponse().getProductAndHowTo().getProductRelatedRecord();
						populatePageValues();
					}else{
						// Not kept, so a later view of this fragment fetches again.
						mResponse = null;
						String title = getString(R.string.alert_title_recall_error);
						showAlertDialog(title, new AlertDialogSuccessOperation() {
							// This fragment is created when the callback object is built, before
							// OK is pressed, so it exists even if the dialog is never confirmed.
							Fragment fragment  = (Fragment) AZProductInfoFragment.instantiate(getActivity(), AZProductInfoFragment.class.getName());
							
							@Override
							public void OnClickOkOperation() {
								if(mBaseOperation != null){
								mBaseOperation.addNewFragment("Repair Help", fragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}				
							}
						});

					}
					AZProductInfoSecondaryFragment.hideProgressDialog();
					break;
				default:
					AZProductInfoSecondaryFragment.hideProgressDialog();
					// msg.arg2 is used as an ordinal index into AZNetworkErrorCodes, so it must
					// lie within that enum's range.
					AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2] );
					break;
				}
			}
		});		
	}
	
	private void loadHowToInstructions() {
		// Safe to chain only because of the mResponse invariant kept by the Handler.
		List<ProductInstructionRecord> productInstructionRecordList =mResponse.getAtgResponse().getProductAndHowTo().getProductInstructionRecord();		 
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// Clearing first stops rows from doubling when the page is repopulated after a
		// related-part fetch.
		if(mInstructionlayout.getChildCount() > 0){
			mInstructionlayout.removeAllViews();
		}
		if(productInstructionRecordList != null && productInstructionRecordList.size() > 0 ){
			// The outer recall_parts_layout section is hidden entirely when there are no
			// instructions.
			mRootView.findViewById(R.id.recall_parts_layout).setVisibility(View.VISIBLE);
			for(ProductInstructionRecord instruction:productInstructionRecordList ){
				View view=inflater.inflate(R.layout.az_product_info_instruction_item, null);
				TextView descriptionView = (TextView) view.findViewById(R.id.inspect_description);
				TextView actionView=(TextView) view.findViewById(R.id.inspect_action);
				descriptionView.setText(instruction.getDescription());
				
				// The checks are case-sensitive and run in order, so a description containing both
				// "Inspect" and "Test" gets the inspect label. One with none of the three words
				// gets the plain arrow label.
				if(instruction.getDescription().contains("Inspect")){
					actionView.setText(getResources().getString(R.string.inspect_title));
				}else if(instruction.getDescription().contains("Test")){
					actionView.setText(getResources().getString(R.string.test_title));
				}else if(instruction.getDescription().contains("Service")){
					actionView.setText(getResources().getString(R.string.service_title));
				}else{
					actionView.setText(getResources().getString(R.string.common_arrow_title));
				}
				
				mInstructionlayout.addView(view);
				// onClick finds these rows by the root id of the inflated item layout, and reads
				// the record back from the tag set next.
				view.setOnClickListener(this);
				view.setTag(instruction);
			}
		}else{
			mRootView.findViewById(R.id.recall_parts_layout).setVisibility(View.GONE);
		}
	}
	
	private void loadImage(){
		String imageURL  = mResponse.getAtgResponse().getProductAndHowTo().getPartImageURL();
    	ImageView thumbnail = (ImageView) mRootView.findViewById(R.id.product_info_image);	
    	
    	// The image is sized to the screen: full width, and height half of that width. For
    	// example, a 1080-pixel-wide display gives a 1080×540 image.
    	if(getmActivity() != null){
    		Display display = getmActivity().getWindowManager().getDefaultDisplay();
    		Point size = new Point();
		    display.getSize(size);
	    	int screenWidth = 0;
	    	int screenHeight= 0;
	    	if (size.x > 0) {
	    		screenWidth = size.x;
		    	screenHeight= screenWidth/2;
    	    }	    	

		    // The layout params are left unchanged when no positive width was read.
		    if(screenWidth > 0 && screenHeight>0 && thumbnail != null){
		    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,screenHeight);
		    	thumbnail.setLayoutParams(params);
		    }
    	}
		// With no URL the image view is hidden. With a URL but no mBaseOperation, its visibility
		// is left as it was.
		if(imageURL != null){
	    	if(mBaseOperation != null){
	    		 AZImageManager imageManager = mBaseOperation.getImageManager();	    			
	    			thumbnail.setVisibility(View.VISIBLE);
	    			 // The URL is stored on the view before displayImage, which shows
	    			 // default_image until the real image loads.
	    			 thumbnail.setTag(imageURL);
	    			if(imageManager != null ){
	    				imageManager.displayImage(imageURL, thumbnail, R.drawable.default_image);
	    			}
	    	}
		}else{
			thumbnail.setVisibility(View.GONE);
		}
	}
	
	private void populateBuyItList() {
		// Cleared for the same reason as the instruction rows, so a repeated populate does not
		// append duplicates.
		if(mBuyItListHolder.getChildCount() > 0){
			mBuyItListHolder.removeAllViews();
		}
		if(mBuyItList != null && mBuyItList.size() > 0 ){
			mBuyItHereView.setVisibility(View.VISIBLE);
			mDivider2.setVisibility(View.VISIBLE);
			mBuyItListHolder.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			// Each row's tag holds its ProductListRecord, which onClick uses to open the product
			// shelf.
			for(ProductListRecord list: mBuyItList){
				View view=inflater.inflate(R.layout.product_info_buy_item, null);
				TextView textView = (TextView) view.findViewById(R.id.buybtn_item);
				textView.setText(list.getProductName());
				View arrow = view.findViewById(R.id.arrow);
				arrow.setVisibility(View.VISIBLE);
				view.setOnClickListener(this);
				view.setTag(list);
				mBuyItListHolder.addView(view);

			}
		}else{
			mBuyItHereView.setVisibility(View.GONE);
			mDivider2.setVisibility(View.GONE);
			mBuyItListHolder.setVisibility(View.GONE);
		}
	}
	
	// Each step rebuilds its own section from the current fields. That makes this callable again
	// after any new fetch, and from onCreateView when the response is already held.
	final void populatePageValues(){
		populateBuyItList();
		populateRelatedRecords();
		populateTitleAndDescription();
		loadHowToInstructions();	
		loadImage();
	}
	
	
	private void populateRelatedRecords() {
		if(mRelatedPartListHolder.getChildCount() > 0){
			mRelatedPartListHolder.removeAllViews();
		}
		// An empty or null list hides the heading, the divider and the holder together.
		if(mPartList != null && mPartList.size() > 0 ){
			mRelatedPartsView.setVisibility(View.VISIBLE);
			mDivider3.setVisibility(View.VISIBLE);
			mRelatedPartListHolder.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			// Each row's tag holds its ProductRelatedRecord, whose getRef() becomes the next part
			// code to fetch.
			for(ProductRelatedRecord list: mPartList){
				View view=inflater.inflate(R.layout.product_info_related_item, null);
				TextView textView = (TextView) view.findViewById(R.id.related_text_view);
				textView.setText(list.getDescription());
				View arrow = view.findViewById(R.id.related_arrow);
				arrow.setVisibility(View.VISIBLE);
				view.setOnClickListener(this);
				view.setTag(list);
				mRelatedPartListHolder.addView(view);

			}
		}else{
			mRelatedPartsView.setVisibility(View.GONE);
			mDivider3.setVisibility(View.GONE);
			mRelatedPartListHolder.setVisibility(View.GONE);
		}
	
	}
	
	private void populateTitleAndDescription() {
	if(mResponse != null && mResponse.getAtgResponse() != null && mResponse.getAtgResponse().getProductAndHowTo() != null){
			ProductAndHowToRes how_to_response = mResponse.getAtgResponse().getProductAndHowTo();
			// A null or empty value leaves the view's existing text in place, so stale text can
			// remain after a refetch.
			if(AZUtils.isNotNull(how_to_response.getProductName())){
				mProductTitleView.setText(how_to_response.getProductName());
			}
			if(AZUtils.isNotNull(how_to_response.getProductOperationTitle())){
				mOperationTitleView.setText(how_to_response.getProductOperationTitle());
			}
			
			// Only the first ProductionOperationDetail entry is used for the description.
			if(how_to_response.getProductionOperationDetail() !=null && how_to_response.getProductionOperationDetail().size() > 0 
					&& ((ProductionOperationDetail) how_to_response.getProductionOperationDetail().get(0)).getProductOperationDetails() != null){
				mOperationDescriptionView.setText(((ProductionOperationDetail) mResponse.getAtgResponse().getProductAndHowTo().getProductionOperationDetail().get(0)).getProductOperationDetails());
			}	
	  }
	}

	@Override
	public void onClick(View v) {	  
		switch(v.getId()){
		case R.id.partslist_layout_container:
			ProductRelatedRecord productRelatedRecord = (ProductRelatedRecord)v.getTag();	
			// The new code is fetched into this same fragment. The Handler then replaces mResponse
			// and the lists and redraws every section.
			mPartCode = productRelatedRecord.getRef();
			makeNetworkCall();
		break;
		case R.id.instruction_layout_item_container:
			ProductInstructionRecord productInstructionRecord = (ProductInstructionRecord)v.getTag();
			Fragment instruction_fragment  = (Fragment) AZProductHowToDetailFragment.instantiate(getActivity(), AZProductHowToDetailFragment.class.getName());
			Bundle args=new Bundle();
			// The instruction's getRef() is handed to the detail fragment under the same
			// "productID" key this fragment reads.
			args.putString("productID", productInstructionRecord.getRef());
			instruction_fragment.setArguments(args);
			if(instruction_fragment != null && mBaseOperation != null){
				mBaseOperation.addNewFragment("Repair Help", instruction_fragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}			
		break; 
		case R.id.buybtn_list_layout_container: 
			ProductListRecord productListRecord = (ProductListRecord)v.getTag();
			// mPartCode changes here even when no shelf is opened. It only matters for a later
			// makeNetworkCall.
			mPartCode = productListRecord.getProductId();
            if(productListRecord.getProductURL()!=null){
			Fragment product_shelf_fragment  = (Fragment) AZProductShelfFragment.instantiate(getActivity(), AZProductShelfFragment.class.getName());
			Bundle fragment_args = new Bundle();
			// The shelf fragment receives a SearchRecord built from the product's URL and name
			// under "search_main_category".
			SearchRecord searchRecord = new SearchRecord();
			searchRecord.setProductUrl(productListRecord.getProductURL());
			searchRecord.setName(productListRecord.getProductName());
			fragment_args.putSerializable("search_main_category", searchRecord);
			product_shelf_fragment.setArguments(fragment_args);
			
			if(product_shelf_fragment != null && mBaseOperation != null){
				mBaseOperation.addNewFragment("Repair Help", product_shelf_fragment, BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
			}
			}else{
				// Without a product URL, only an alert is shown and no navigation happens.
				showAlertDialog(getmActivity(), getResources().getString(R.string.common_link_unavailable));
			}
			break;
		case R.id.glossary_text:
			Fragment setting_fragment  = (Fragment) AZGlossaryFragment.instantiate(getActivity(), AZGlossaryFragment.class.getName());
			if(setting_fragment != null && mBaseOperation != null){
				mBaseOperation.addNewFragment("Repair Help", setting_fragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
			// falls through so the base class also handles the glossary click
		default:
			super.onClick(v);
		break;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override	
	public void onResume() {
		super.onResume();
		// Measured from the time set in onCreateView. On a later resume without a new view, this
		// includes all the time since that creation.
		long loadTime = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(loadTime, "Autozone:Product Info Detail Page");
	}
	
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
	

}
