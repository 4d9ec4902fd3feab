/*
 * Lists products in alphabetical sections, one starting letter at a time, with paging and a
 * tappable letter index down the side. Each reply from the GetProductHowTo request is added to
 * mProductInfoList, which is sorted by name and rebuilt into Section and Item rows for the
 * adapter. At the same time mStringIntegerHashMap maps each header to its row position. When the
 * endless list asks for more, loadData moves the offset forward for the same letter. A touch on
 * the side index either scrolls to a section that is already loaded or resets the paging and
 * fetches the touched letter. Tapping a product row opens the secondary fragment for that product
 * id.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZProductInfoListAdapter;
import com.lanvato.mobile.adapter.AZProductInfoListAdapter$Item;
import com.lanvato.mobile.adapter.AZProductInfoListAdapter$RowItem;
import com.lanvato.mobile.adapter.AZProductInfoListAdapter$Section;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetProductHowToRequest;
import com.lanvato.mobile.model.response.GetProductHowToResponse;
import com.lanvato.mobile.model.response.ProductList;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "ValidFragment", "DefaultLocale" })
public class AZProductInfoFragment extends AZBaseFragment implements EndlessListView.EndlessListener {
	private ProgressDialog mProgressDialog = null;
	List<ProductList> mProductList = new ArrayList<ProductList>();
	EndlessListView mEndlessListView;
	// Offset sent with the next request; it starts at 0 and, after each loadData, becomes the
	// previous record count.
	private int mInitialOffsetWithZero = 0;
	private int mNumberOfComponent = 10;
	AZProductInfoListAdapter mAZProductInfoListAdapter;
	GetProductHowToResponse mProductContent;
	private String mStartLetter = "A";
	private String mPreviousKey = "A";
	private int mIndexListSize;
	// Written by the side-index touch listener; displayListItem reads sSideIndexY to pick a
	// letter.
	static float sSideIndexX, sSideIndexY;
	private LinearLayout mSideIndex;
	private int mSideIndexHeight;
	// One entry per character of the letters resource; only slot 0, the letter string, is filled.
	private List<Object[]> mAlphabet = new ArrayList<Object[]>();
	// Maps a section header such as "B" or "#" to the row index of its Section; a letter with no
	// key has not been loaded yet.
	private HashMap<String, Integer> mStringIntegerHashMap = new HashMap<String, Integer>();
	// Flat name/id maps for every product of the current letter, kept across pages and cleared
	// when the letter changes.
	private final ArrayList<HashMap<String, String>> mProductInfoList = new ArrayList<HashMap<String, String>>();

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
	
		View mView = inflater.inflate(R.layout.az_product_info_fragment,container, false);
		setTimeToLoad(System.currentTimeMillis());
		mEndlessListView = (EndlessListView) mView.findViewById(R.id.az_feature_gridview_listing_list);
		mSideIndex = (LinearLayout) mView.findViewById(R.id.side_index);
		// The adapter is kept on the fragment instance, so when the view is recreated and rows
		// already exist, the adapter is reattached without a new request.
		if (mAZProductInfoListAdapter == null || mAZProductInfoListAdapter.getCount() <= 0) {
			showProgresDialog(getmActivity());
			mInitialOffsetWithZero = 0;
			showProgresDialog(getmActivity());
			makeNetworkCall();
		} else {
			mEndlessListView.setAdapter(mAZProductInfoListAdapter, this);
			updateList();
		}
		mEndlessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Section header rows are not Items, so taps on them do nothing.
				if (!(mAZProductInfoListAdapter.getItem(position) instanceof AZProductInfoListAdapter$Item)) return;
				AZProductInfoListAdapter$Item header = (AZProductInfoListAdapter$Item) mAZProductInfoListAdapter.getItem(position);
				AZProductInfoSecondaryFragment fragment = new AZProductInfoSecondaryFragment();
				Bundle bundle = new Bundle();
				bundle.putString("productID", header.productId);
				fragment.setArguments(bundle);
				if(mBaseOperation!=null)
					mBaseOperation.addNewFragment("Repair Help", fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		});

		/*
		 * Initializing the search view
		 */

		super.createSearchView(mView);

		return mView;

	}

	@Override
	public void loadData() {
		// Example: the first page sends offset 0 and count 10; this call then sends offset 10 and
		// count 20, and the next one sends offset 20 and count 30.
		mPreviousKey = mStartLetter;
		mInitialOffsetWithZero = mNumberOfComponent;
		mNumberOfComponent += 10;
		makeNetworkCall();
	}

	/**
	 * 
	 * Make a Request call
	 */
	private void makeNetworkCall() {
		GetProductHowToRequest request = new GetProductHowToRequest();
		request.setLetter(mStartLetter);
		request.setOffset(String.valueOf(mInitialOffsetWithZero));
		request.setNoOfRecords(String.valueOf(mNumberOfComponent));
		GetProductHowToResponse response = new GetProductHowToResponse();

		new AZModelManager<Object, GetProductHowToResponse>(getmActivity().getApplicationContext()).getResult(request, response, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (isAdded()) {
					switch (msg.what) {
					case 100:
						if (msg.obj != null && msg.obj instanceof GetProductHowToResponse) {
							mProductContent = (GetProductHowToResponse) msg.obj;
							// A successful reply with no adapter yet builds the first page;
							// otherwise the products are appended to the existing adapter.
							if (mProductContent != null && mProductContent.getAtgResponse() != null && mProductContent.isSuccess()) {
								mProductList = mProductContent.getAtgResponse().getProductList();
								if (mAZProductInfoListAdapter == null) {
									if (mProductList != null && mProductList.size() > 0) {
										mAZProductInfoListAdapter = new AZProductInfoListAdapter(getmActivity(), mProductList, R.layout.az_product_info_row);
										populateProductInfoList();
										initProductInfoList();
										// A page of fewer than 10 products is treated as the last
										// one for this letter, so the list is marked loaded.
										if (mProductList.size() < 10)
											mEndlessListView.setLoaded(true);
									} else {
										mEndlessListView.setLoaded(true);
										showAlertDialog(getmActivity(), getString(R.string.az_product_info_no_products_found));
									}
								} else {
									if (mProductList != null && mProductList.size() > 0) {
										mEndlessListView.addNewData();
										mAZProductInfoListAdapter.addAll(mProductList);
										mAZProductInfoListAdapter.notifyDataSetChanged();
										populateProductInfoList();
										initProductInfoList();
										// Rebuilding the rows resets the adapter, so the list is
										// then repositioned near its end.
										setListSelection();
										if (mProductList.size() < 10)
											mEndlessListView.setLoaded(true);
									} else {
										mEndlessListView.setLoaded(true);
										showAlertDialog(getmActivity(), getString(R.string.az_product_info_no_products_found));
									}
								}
							} else {
									// A reply that arrived but reports failure carries a form
									// exception, which is shown as a FORM_ERROR.
									AZUtils.handleConnectionError(getmActivity(), mProductContent.getFormException(), NetworkError.AZNetworkErrorCodes.FORM_ERROR);
							}
							hideProgressDialog();
						} else {
							hideProgressDialog();
							mEndlessListView.setLoaded(true);
							// The error code is taken from msg.arg2 as an index into
							// AZNetworkErrorCodes.
							AZUtils.handleConnectionError(getmActivity(), null,NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						}
						break;
					default:
						hideProgressDialog();
						mEndlessListView.setLoaded(true);
						AZUtils.handleConnectionError(getmActivity(), null,NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						break;
					}
				}
			}

		});
	}

	final void populateProductInfoList() {
		List<ProductList> mProducts = mProductContent.getAtgResponse().getProductList();
		// When mPreviousKey differs from mStartLetter, a new letter was requested, so the products
		// of the old letter are dropped before the new page is added.
		if (!mPreviousKey.equals(mStartLetter)) {
			mProductInfoList.clear();
		}
		for (int i = 0; i < mProducts.size(); i++) {
			ProductList productInfo = mProducts.get(i);
			final HashMap<String, String> product_info = new HashMap<String, String>();
			product_info.put("productId", productInfo.getProductId());
			product_info.put("productName", productInfo.getProductName());
			mProductInfoList.add(product_info);
			Collections.sort(mProductInfoList, new Comparator<HashMap<String, String>>() {
				public int compare(HashMap<String, String> o1,HashMap<String, String> o2) {
					// String.compareTo is case-sensitive, so "Zinc" sorts before "brake" and
					// lowercase names form their own later headers.
					return (o1.get("productName").compareTo(o2.get("productName")));
				}
			});
		}
	}

	final void setListSelection() {
		if (mStringIntegerHashMap.containsKey(mStartLetter)) {
			int listSize = mEndlessListView.getCount();
			// Example: with 25 rows the selection moves to row 14; with 11 rows or fewer, nothing
			// moves.
			if (listSize > 11) {
				mEndlessListView.setSelection(listSize - 11);
			}
		}
	}

	public void displayListItem() {
		// The height is read at touch time, when the sidebar has been laid out.
		mSideIndexHeight = mSideIndex.getHeight();
		// using mSideIndexHeight, calculate the height of each letter shown in
		// the sidebar (i.e. the list in which A-Z is listed)
		final double pixelPerIndexItem = (double) mSideIndexHeight/ mIndexListSize;
		// using sideIndexY & mSideIndexHeight, calculate the approximate
		// position of entire sidebar's touch (i.e. A-Z list)
		final int itemPosition = (int) (sSideIndexY / pixelPerIndexItem);
		// Example: a height of 520 px with 26 letters gives 20 px per letter; a touch at y=130
		// gives position 6, the seventh letter.
		if (itemPosition < mAlphabet.size()) {
			final String key = (String) mAlphabet.get(itemPosition)[0];
			if (mStringIntegerHashMap.containsKey(key)) {
				final int listPosition = mStringIntegerHashMap.get(key);
				mEndlessListView.setSelection(listPosition);
			} else {
				// Jumping to an unloaded letter restarts paging at offset 0 with 10 records;
				// populateProductInfoList then clears the old letter's rows because mPreviousKey
				// no longer equals mStartLetter.
				mInitialOffsetWithZero = 0;
				mNumberOfComponent = 10;
				mPreviousKey = mStartLetter;
				mStartLetter = key;
				showProgresDialog(getmActivity());
				makeNetworkCall();
			}
		}
	}

	public void hideIndicator() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}

	public void initProductInfoList() {

		// Both the alphabet and the header-position map are rebuilt from scratch on every reply,
		// so stale positions from earlier pages cannot remain.
		mAlphabet = new ArrayList<Object[]>();
		mStringIntegerHashMap = new HashMap<String, Integer>();
		final String values = getmActivity().getString(R.string.az_product_info_letters);
		final String[] letters = new String[values.length()];
		for (int i = 0; i < values.length(); i++) {
			letters[i] = String.valueOf(values.charAt(i));
			Object[] letterData = new Object[3];
			letterData[0] = letters[i];
			mAlphabet.add(letterData);
		}
		List<AZProductInfoListAdapter$RowItem> rowItems = new ArrayList<AZProductInfoListAdapter$RowItem>();
		String lastHeader = null;
		int size = mProductInfoList.size();
		int startPosition = 0;
		Pattern pa = Pattern.compile("[0-9]");
		for (int i = 0; i < size; i++) {
			// pega representacao do obj
			HashMap<String, String> o = mProductInfoList.get(i);
			String productName = o.get("productName");
			String productId = o.get("productId");
			// An empty or null name and a name starting with a digit both fall under the "#"
			// header.
			String header = "#";
			if (!TextUtils.isEmpty(productName))
				header = productName.substring(0, 1);
			Matcher ma = pa.matcher(header);
			if (ma.matches()) {
				header = "#";
			}
			if (lastHeader != null) {
				if (!header.equals(lastHeader)) {
					// A new header's Section takes the next free row index. Example: with rows
					// Section A, Item, Item, header "B" gets position 3.
					startPosition = rowItems.size() - 1 + 1;
				}
			}

			// Because mProductInfoList is sorted by name, each header's products are contiguous,
			// so one Section is inserted where the header first changes.
			if (!header.equals(lastHeader)) {
				// cria um novo "header"
				rowItems.add(new AZProductInfoListAdapter$Section(header));
				mStringIntegerHashMap.put(header, startPosition);
			}
			rowItems.add(new AZProductInfoListAdapter$Item(productName,productId));
			lastHeader = header;
		}

		// seta a lista
		mAZProductInfoListAdapter.setRows(rowItems);
		// Set the adapter on the ListView holding the cards.
		mEndlessListView.setAdapter(mAZProductInfoListAdapter, this);
		updateList();

	}

	public void updateList() {
		mSideIndex.removeAllViews();
		mIndexListSize = mAlphabet.size();

		if (mIndexListSize < 1) {
			return;
		}

		// Each index letter needs about 20 px. Example: a height of 300 allows 15 letters; 26
		// halves to 13, delta becomes 26/13 = 2, and every other letter is shown.
		int indexMaxSize = (int) Math.floor(mSideIndex.getHeight() / 20);
		int tmpIndexListSize = mIndexListSize;
		while (tmpIndexListSize > indexMaxSize) {
			tmpIndexListSize = tmpIndexListSize / 2;
		}

		double delta;
		// Before layout the height is 0; the size then halves down to 0, delta falls back to 1,
		// and every letter is added.
		if (tmpIndexListSize > 0)
			delta = mIndexListSize / tmpIndexListSize;
		else
			delta = 1;

		TextView tmpTV;

		// i counts from 1, so mAlphabet is read at i - 1; each TextView gets a layout weight of 1
		// so the letters share the sidebar height evenly.
		for (double i = 1; i <= mIndexListSize; i = i + delta) {
			Object[] mAlphabetData = mAlphabet.get((int) i - 1);
			String tmpLetter = mAlphabetData[0].toString();

			tmpTV = new TextView(getActivity());
			tmpTV.setText(tmpLetter);
			tmpTV.setGravity(Gravity.CENTER);
			tmpTV.setTextSize(15);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			tmpTV.setLayoutParams(params);
			mSideIndex.addView(tmpTV);
		}

		mSideIndexHeight = mSideIndex.getHeight();

		// The listener returns false, so the touch is not marked as consumed.
		mSideIndex.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent me) {
				sSideIndexX = me.getX();
				sSideIndexY = me.getY();

				displayListItem();

				return false;
			}
		});
	}

	// A separate ProgressDialog owned by this fragment, distinct from the one used by
	// showProgresDialog and hideProgressDialog; hideIndicator dismisses it.
	public void showIndicator() {
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage(mContext.getString( R.string.az_product_info_progress_loading));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The time reported is the span since onCreateView stored the load start time.
		sendScreenNameToAnalytics(System.currentTimeMillis()- getTimeToLoad(), "Autozone:Product Info Page");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
}
