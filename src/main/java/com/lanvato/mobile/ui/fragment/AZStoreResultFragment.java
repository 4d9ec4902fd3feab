/*
 * Shows the results of a store search next to the user's chosen store and lets the user pick a new
 * one. onCreateView reads the search inputs from the fragment arguments. If no results are held
 * yet, it starts one of three requests (coordinates, ZIP code, or city and state) through
 * AZModelManager with a handler; otherwise it re-renders the held results on a background task.
 * updateMyStoreView fills the chosen-store block from the shared sDefaultStore, using getTime and
 * applyColonAndAmPm to turn raw opening times into text. Tapping a set-my-store button saves the
 * choice in preferences and the local store table, refreshes that block and sends a SetMyStore
 * request.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.database.StoreTableDAO;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.SearchStoreCityStateModelRequest;
import com.lanvato.mobile.model.request.SearchStoreLocationModelRequest;
import com.lanvato.mobile.model.request.SearchStoreZipModelRequest;
import com.lanvato.mobile.model.request.SetMyStoreModelRequest;
import com.lanvato.mobile.model.response.SetMyStoreModelResponse;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.model.response.StoreSearchModelResponse;
import com.lanvato.mobile.model.response.ZipCodeResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.Calendar;
import java.util.List;

/**
 * The lint suppression covers the toLowerCase calls that detect am and pm suffixes, which use the
 * default locale.
 */
@SuppressLint("DefaultLocale")
public class AZStoreResultFragment extends AZBaseFragment implements
		OnGroupClickListener, OnGroupExpandListener
{

	/**
	 * Both stay null until assigned, and onGroupExpand returns early while either is null.
	 */
	ExpandableListViewAdapter mExpandableAdapter = null;
	ExpandableListView mExpandableListView = null;
	View mRootView = null;
	/**
	 * onCreateView creates at most one of the two search value holders; coordinates win when both
	 * kinds of arguments are present.
	 */
	private SearchLongLatValues mSearchLongLatValues = null;
	private AZLinkEnabledTextView mStorePhone, mStoreAddress;

	private SearchStoreValues mSearchStoreValues = null;
	private AZLinkEnabledTextView mChangeText;

	/**
	 * While mSearchResult is null, onCreateView starts a network search; once it holds a list, a
	 * recreated view is filled from it by UpdateUI instead.
	 */
	List<StoreModelResponse> mSearchResult = null;
	/**
	 * Indexed by the position stored in each set-my-store button's tag.
	 */
	List<StoreModelResponse> mStoreResult = null;

	/** The lines of store hours that getTime builds. */
	public enum TIME_CATEGORIES { SUN, SAT, MON2FRI, OPEN_TIME }

	/**
	 * Turns a stored time into 12-hour text with a colon and an am or pm suffix, e.g. "9:30 PM"
	 * gives "9:30pm", "2100" gives "9:00pm", "12:00 AM" gives "12:00am" and "800" gives "8:00am".
	 */
	private static String applyColonAndAmPm(String value)
	{
		int index = 0, time = 0;
		String parsed = "";
		try
		{
			value = value.trim();
			if (value.toLowerCase().endsWith("pm"))
			{
				index = 1;
			}
			else if (value.toLowerCase().endsWith("am"))
			{
				index = 2;
			}
			if (index != 0)
			{
				value = value.trim();
				// Drops the two-letter suffix and the colon, so "9:30 PM" becomes "930".
				value = value.substring(0, value.length() - 2).trim();
				if (value.contains(":"))
				{
					value = value.substring(0, value.indexOf(':'))
							+ value.substring(value.indexOf(':') + 1,
									value.length());
				}
			}

			// A value without a suffix must be digits only and is read as 24-hour HHMM; a colon
			// there makes parseInt throw, and the empty string is returned.
			time = Integer.parseInt(value);
			if (index == 1)
			{
				// "9:30 PM" gives 930 + 1200 = 2130, while 12:xx pm is already at least 1200 and
				// stays as is.
				if (time < 1200)
					time += 1200;
			}
			// index != 2 keeps an explicit am time such as "12:00 AM" (1200) on the am branch.
			if (time >= 1200 && index != 2)
			{
				time = time - 1200;
				// the noon hour stays 12 on the 12-hour clock
				if (time < 100)
					time += 1200;
				// The last two digits are the minutes: 2130 - 1200 = 930 becomes "9:30pm", and
				// 1230 - 1200 = 30 is raised back to 1230, giving "12:30pm".
				parsed = Integer.toString(time);
				parsed = parsed.substring(0, parsed.length() - 2) + ":"
						+ parsed.substring(parsed.length() - 2, parsed.length());
				parsed += "pm";
			}
			else
			{
				// A value with fewer than two digits makes substring throw; the exception is then
				// logged.
				parsed = Integer.toString(time);
				parsed = parsed.substring(0, parsed.length() - 2) + ":"
						+ parsed.substring(parsed.length() - 2, parsed.length());
				parsed += "am";
			}
		}
		catch (Exception e)
		{
			AZLogger.exceptionLog(e);
		}

		return parsed;
	}

	/**
	 * Returns the stored time string for a Calendar day constant: close == 0 selects the closing
	 * time, any other value the opening time. A day outside SUNDAY to SATURDAY yields the empty
	 * string.
	 */
	public static String getCloseTimeOfTheDay(int close,
			StoreModelResponse storeItem, int day)
	{

		String time = "";
		switch (day)
		{

		case Calendar.SUNDAY:
		{

			if (close == 0)
			{
				time = storeItem.getSunCloseTime();
			}
			else
			{
				time = storeItem.getSunOpenTime();
			}

			break;
		}
		case Calendar.MONDAY:
		{
			if (close == 0)
			{
				time = storeItem.getMonCloseTime();
			}
			else
			{
				time = storeItem.getMonOpenTime();
			}
			break;
		}
		case Calendar.TUESDAY:
		{

			if (close == 0)
			{
				time = storeItem.getTueCloseTime();
			}
			else
			{
				time = storeItem.getTueOpenTime();
			}
			break;
		}
		case Calendar.WEDNESDAY:
		{
			if (close == 0)
			{
				time = storeItem.getWedCloseTime();
			}
			else
			{
				time = storeItem.getWedOpenTime();
			}
			break;
		}
		case Calendar.THURSDAY:
		{

			if (close == 0)
			{
				time = storeItem.getThuCloseTime();
			}
			else
			{
				time = storeItem.getThuOpenTime();
			}
			break;
		}
		case Calendar.FRIDAY:
		{
			if (close == 0)
			{
				time = storeItem.getFriCloseTime();
			}
			else
			{
				time = storeItem.getFriOpenTime();
			}
			break;
		}
		case Calendar.SATURDAY:
		{
			if (close == 0)
			{
				time = storeItem.getSatCloseTime();
			}
			else
			{
				time = storeItem.getSatOpenTime();
			}
			break;
		}
		}
		return time;
	}

	/**
	 * Builds one line of store-hours text. A 24-hour store gives the same open-24-hours text for
	 * every category. Otherwise, SUN and SAT show that day's opening-to-closing range, MON2FRI
	 * pairs Monday's opening time with Friday's closing time, and OPEN_TIME reports either today's
	 * closing time or the next day's opening time.
	 */
	public static String getTime(Context mContext, StoreModelResponse storeItem,
			TIME_CATEGORIES category)
	{

		String currentTime = "";
		int closeTime = 0;
		switch (category)
		{
		case SUN:
		{
			if (storeItem.get_24HourStore())
			{
				currentTime = mContext.getString(R.string.open) + " 24"
						+ mContext.getString(R.string.hours);
			}
			else
			{
				currentTime = mContext.getString(R.string.sunday_c)
						+ applyColonAndAmPm(storeItem.getSunOpenTime())
						+ mContext.getString(R.string.to)
						+ applyColonAndAmPm(storeItem.getSunCloseTime());
			}
			break;
		}
		case SAT:
		{
			if (storeItem.get_24HourStore())
			{
				currentTime = mContext.getString(R.string.open) + " 24"
						+ mContext.getString(R.string.hours);
			}
			else
			{
				currentTime = mContext.getString(R.string.saturday_c)
						+ applyColonAndAmPm(storeItem.getSatOpenTime())
						+ mContext.getString(R.string.to)
						+ applyColonAndAmPm(storeItem.getSatCloseTime());
			}
			break;
		}
		case MON2FRI:
		{
			if (storeItem.get_24HourStore())
			{
				currentTime = mContext.getString(R.string.open) + " 24"
						+ mContext.getString(R.string.hours);
			}
			else
			{
				currentTime = mContext.getString(R.string.monday_c)
						+ applyColonAndAmPm(storeItem.getMonOpenTime())
						+ mContext.getString(R.string.to)
						+ applyColonAndAmPm(storeItem.getFriCloseTime());
			}
			break;
		}
		default:
		{
			if (storeItem.get_24HourStore())
			{
				currentTime = mContext.getString(R.string.open) + " 24"
						+ mContext.getString(R.string.hours);
			}
			else
			{
				// start is the current moment; end is the same moment with the hour replaced by
				// today's closing hour.
				Calendar cal = Calendar.getInstance();
				int day = cal.get(Calendar.DAY_OF_WEEK);
				long start = cal.getTimeInMillis();
				String time = getCloseTimeOfTheDay(0, storeItem, day).trim();
				boolean is_pm = false;
				boolean is_am = time.toLowerCase().endsWith("am");

				if (time.toLowerCase().endsWith("pm"))
					is_pm = true;
				if (is_am || is_pm)
				{
					// The am or pm flag is kept separately so the bare number can be parsed.
					time = time.substring(0, time.length() - 2).trim();
				}
				try
				{
					// "2100" becomes "21.00" and "9:30" becomes "9.30"; parseFloat and the int
					// cast then keep only the hour, so "9:30 PM" gives 9 and then 21.
					if (!time.contains(":"))
					{
						time = time.substring(0, time.length() - 2) + "."
								+ time.substring(time.length() - 2, time.length());
					}
					else if (time.contains(":"))
					{
						time = time.replace(":", ".");
					}
					closeTime = (int) Float.parseFloat(time);

					// A closing time of 12 am is moved to 24, which the lenient Calendar rolls
					// over to 00:00 of the next day.
					if (is_pm && closeTime < 12)
					{
						closeTime += 12;
					}
					else if (is_am && closeTime == 12)
					{
						closeTime = 24;
					}
				}
				catch (Exception e)
				{
					// On a parse failure, closeTime stays 0, so end is never after start and the
					// reopening text is chosen.
					AZLogger.exceptionLog(e);
				}

				// Only the hour is replaced and the minutes stay those of now, so at 20:45 a 21:00
				// close compares as 21:45 against 20:45.
				cal.set(Calendar.HOUR_OF_DAY, closeTime);
				long end = cal.getTimeInMillis();

				if (end > start)
				{
					currentTime = mContext.getString(R.string.closes_at) + " "
							+ applyColonAndAmPm(getCloseTimeOfTheDay(0, storeItem, day));

				}
				else
				{
					// Moves to the next day so its opening time is shown; after Saturday's close,
					// Sunday's opening time is used.
					cal.add(Calendar.DATE, 1);
					day = cal.get(Calendar.DAY_OF_WEEK);

					currentTime = mContext.getString(R.string.open_again_at)
							+ " " + applyColonAndAmPm(getCloseTimeOfTheDay(1, storeItem, day));
				}
			}
			break;
		}
		}
		return currentTime;
	}

	/**
	 * Shows and fills the chosen-store block when sDefaultStore is set, or hides it otherwise.
	 * mRootView must already be inflated, so this runs at the end of onCreateView and after a new
	 * store is chosen.
	 */
	final void updateMyStoreView()
	{
		if (sDefaultStore != null)
		{
			mRootView.findViewById(R.id.view_border).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.my_shop_txtV).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.view_two).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.shop_rl).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.txt_my_shop).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.change_r_one).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.check_circle_iv).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.change_r_one).setVisibility(View.VISIBLE);
			// Both the change control and the store title lead to the shop screen through onClick.
			mRootView.findViewById(R.id.change_r_one).setOnClickListener(this);
			mRootView.findViewById(R.id.txt_my_shop).setOnClickListener(this);

			((TextView) mRootView
					.findViewById(R.id.city_state_tV))
					.setText(sDefaultStore.getCity()
							+ ", " + sDefaultStore.getState());

			if (sDefaultStore.getMiles() != null)
			{
				((TextView) mRootView
						.findViewById(R.id.distance_tV)).setText("("
						+ sDefaultStore.getMiles() + " " + getString(R.string.miles) + ")");
			}
			else
			{
				((TextView) mRootView
						.findViewById(R.id.distance_tV)).setText("");
			}

			mStoreAddress = ((AZLinkEnabledTextView) mRootView
					.findViewById(R.id.address_tV));
			String storeAddress = sDefaultStore.getAddress() + " " + sDefaultStore.getZipCode();

			Fragment mapFrag = Fragment.instantiate(
					mContext, AZMapsFragment.class.getName());

			// The address text becomes a link to a map fragment, passing the store's coordinates
			// and its "city, state" label.
			mStoreAddress.gatherLinksForText(storeAddress, storeAddress,
					LINK_TYPE.FRAGMENT, "", null, mapFrag,
					sDefaultStore.getLatitude(), sDefaultStore.getLongitude(),
					sDefaultStore.getCity() + ", " + sDefaultStore.getState(),
					false);

			((TextView) mRootView
					.findViewById(R.id.phone_title_tv))
					.setText(getString(R.string.txt_phone) + " ");

			mStorePhone = ((AZLinkEnabledTextView) mRootView
					.findViewById(R.id.phone_tV));

			String phone = "";

			// A number that already contains "(" is shown unchanged; any other number goes through
			// AZUtils.formatPhoneNumber.
			if (!sDefaultStore.getPhone().contains("("))
			{
				phone = AZUtils.formatPhoneNumber(sDefaultStore.getPhone());
			}
			else
				phone = sDefaultStore.getPhone();

			// The visible text is the formatted number, while the call link carries the raw stored
			// number.
			mStorePhone
					.gatherLinksForText(phone, phone,
							LINK_TYPE.CALL, sDefaultStore.getPhone(), null, null,
							null, null, null, false);

			((TextView) mRootView
					.findViewById(R.id.opening_time_tv))
					.setText(getTime(getmActivity(), sDefaultStore,
							TIME_CATEGORIES.MON2FRI)
							+ "\n"
							+ getTime(getmActivity(), sDefaultStore,
									TIME_CATEGORIES.SAT)
							+ "\n"
							+ getTime(getmActivity(), sDefaultStore,
									TIME_CATEGORIES.SUN));
		}
		else
		{
			mRootView.findViewById(R.id.view_border).setVisibility(View.GONE);
			mRootView.findViewById(R.id.my_shop_txtV).setVisibility(View.GONE);
			mRootView.findViewById(R.id.view_two).setVisibility(View.GONE);
			mRootView.findViewById(R.id.shop_rl).setVisibility(View.GONE);
			mRootView.findViewById(R.id.txt_my_shop).setVisibility(View.GONE);
			mRootView.findViewById(R.id.change_r_one).setVisibility(View.GONE);
		}
	}

	/**
	 * Handles the set-my-store buttons, the two shop-screen controls and the change-search
	 * control; any other view goes to the base fragment's onClick.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.set_my_store)
		{
			// The button's tag must hold the row position as an Integer, which indexes
			// mStoreResult.
			int pos = (Integer) v.getTag();

			StoreModelResponse item = mStoreResult.get(pos);
			StoreTableDAO DAO = new StoreTable();

			// The choice is applied locally before the server request, and the handler does not
			// undo it, so the view and storage change whatever the response.
			sDefaultStore = item;

			if (sDefaultStore != null)
			{
				AZPreference.writeSharePref(mContext, "store_id",
						sDefaultStore.getStoreNum());
			}
			updateMyStoreView();
			DAO.insertStore(getmActivity(), sDefaultStore);


			// Analytics Event tracking code, when user has found the shop
			// successfully based on zip code and city/state
			AppUsageCollector.getInstance().trackEvent(
					"Store",
					"The process of searching store by entering the Zip Code or State / City has been done and preferred store has been set successfully!",
					"Store Info", "1",
					AZUtils.getDeviceId(getActivity()),
					AZBaseActivity.getSessionId(getActivity()),
					TrackingHelper.trackSetStore(
							getActivity(),
							item.getAddress() + "," + item.getCity() + ","
									+ item.getZipCode() + "," + item.getPhone(),
							"Autozone:Store Result Page"));

			SetMyStoreModelRequest mShareRequest = new SetMyStoreModelRequest();
			mShareRequest.setStoreId(item.getStoreNum());

			final SetMyStoreModelResponse mShareResponse = new SetMyStoreModelResponse();
			AZModelManager<SetMyStoreModelRequest, SetMyStoreModelResponse> mShareModelManager = new AZModelManager<SetMyStoreModelRequest, SetMyStoreModelResponse>(
					getmActivity().getApplicationContext());
			// Receives the SetMyStore response on the thread that created it.
			@SuppressLint("HandlerLeak")
			Handler handler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					// Responses that arrive after the fragment is detached are dropped, so no UI
					// work runs for it.
					if (!isAdded())
					{
						return;
					}
					switch (msg.what)
					{
					// Code 100 needs no action, since the choice was already applied.
					case 100:
					{
						break;
					}
					default:
					{
						// Any other code is reported as a connection error, with arg2 used as the
						// ordinal into AZNetworkErrorCodes.
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
					}
					}
				}
			};
			mShareModelManager.getResult(mShareRequest, mShareResponse, handler);
		}
		else if (v.getId() == R.id.txt_my_shop || v.getId() == R.id.change_r_one)
		{
			// Opens the shop screen by switching tab.
			Fragment frag = Fragment.instantiate(getmActivity(), AZShopFragment.class.getName());
			if (mBaseOperation != null)
				mBaseOperation.addNewFragment("Shop", frag, BACKSTACK_STATE.SWITCH_TAB);
		}
		else if (v.getId() == R.id.change_text)
		{
			// Returns to the search screen, reusing it from the back stack when present.
			Fragment frag = Fragment.instantiate(getmActivity(),
					AZStoreSearchFragment.class.getName());

			if (mBaseOperation != null)
				mBaseOperation.addNewFragment(null, frag, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
		else
		{
			super.onClick(v);
		}
	}

	/**
	 * Inflates the result layout, starts or replays the search, wires the change-search link and
	 * fills the chosen-store block.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.fragment_store_result, null);
		// The creation time is kept so onResume can report how long the screen took to load.
		setTimeToLoad(System.currentTimeMillis());

		createSearchView(mRootView);

		Bundle extra = getArguments();
		if (extra != null)
		{
			// Coordinates take precedence; the other branch needs both city and state keys, or a
			// ZIP code alone.
			if (extra.containsKey("store_latitude")
					&& extra.containsKey("store_longitude"))
			{
				mSearchLongLatValues = new SearchLongLatValues(this);
				mSearchLongLatValues.mLatitude = extra
						.getString("store_latitude");
				mSearchLongLatValues.mLongitude = extra
						.getString("store_longitude");
			}
			else if ((extra.containsKey("store_city") && extra
					.containsKey("store_state"))
					|| extra.containsKey("store_zip"))
			{
				mSearchStoreValues = new SearchStoreValues(this);
				if (extra.containsKey("store_city"))
				{
					mSearchStoreValues.mCity = extra
							.getString("store_city");
				}
				if (extra.containsKey("store_state"))
				{
					mSearchStoreValues.mState = extra
							.getString("store_state");
				}
				if (extra.containsKey("store_zip"))
				{
					mSearchStoreValues.mZipCode = extra
							.getString("store_zip");
				}
			}
		}

		if (mSearchResult == null)
		{
			final StoreSearchModelResponse response = new StoreSearchModelResponse();
			final SearchStoreCityStateModelRequest mCityStateRequestModel;
			final SearchStoreZipModelRequest mZipRequestModel;
			final SearchStoreLocationModelRequest mLocationRequestModel;
			if (mSearchStoreValues != null)
			{
				// A non-empty ZIP code wins over city and state, and the header shows whichever
				// input is searched.
				if (TextUtils.isEmpty(mSearchStoreValues.getZipCode()))
				{
					((TextView) mRootView
							.findViewById(R.id.city_tv))
							.setText(mSearchStoreValues.getCity()
									+ ", "
									+ mSearchStoreValues.getState());
					mCityStateRequestModel = new SearchStoreCityStateModelRequest();
					mCityStateRequestModel.setCity(mSearchStoreValues.getCity());
					mCityStateRequestModel.setState(mSearchStoreValues.getState());
					ZipCodeResponse zipResponse = new ZipCodeResponse();

					showProgresDialog(getmActivity());
					final AZModelManager<SearchStoreCityStateModelRequest, ZipCodeResponse> cityModelManager = new AZModelManager<SearchStoreCityStateModelRequest, ZipCodeResponse>(
							getmActivity().getApplicationContext());
					// Each request gets a handler class built with this fragment, and a progress
					// dialog is shown before it starts.
					Handler h = new CityStateResultHandler(this);
					cityModelManager.getResult(mCityStateRequestModel, zipResponse,
							h);
				}
				else
				{
					((TextView) mRootView
							.findViewById(R.id.city_tv))
							.setText(mSearchStoreValues.getZipCode());
					mZipRequestModel = new SearchStoreZipModelRequest();
					mZipRequestModel.setZipCode(mSearchStoreValues.getZipCode());
					ZipCodeResponse zipResponse = new ZipCodeResponse();

					showProgresDialog(getmActivity());
					final AZModelManager<SearchStoreZipModelRequest, ZipCodeResponse> zipModelManager = new AZModelManager<SearchStoreZipModelRequest, ZipCodeResponse>(
							getmActivity().getApplicationContext());
					Handler h = new ZipResultHandler(this);
					zipModelManager.getResult(mZipRequestModel, zipResponse, h);
				}
			}
			else if (mSearchLongLatValues != null)
			{
				((TextView) mRootView
						.findViewById(R.id.city_tv))
						.setText(getString(R.string.current_location));
				mLocationRequestModel = new SearchStoreLocationModelRequest();
				mLocationRequestModel.setLatitude(mSearchLongLatValues.getLatitude());
				mLocationRequestModel.setLongitude(mSearchLongLatValues
						.getmLongitude());
				showProgresDialog(getmActivity());
				final AZModelManager<SearchStoreLocationModelRequest, StoreSearchModelResponse> locationModelManager = new AZModelManager<SearchStoreLocationModelRequest, StoreSearchModelResponse>(
						getmActivity().getApplicationContext());
				Handler mHandler = new LocationResultHandler(this);
				locationModelManager.getResult(mLocationRequestModel, response,
						mHandler);
			}
		}
		else
		{
			// Results held from an earlier view are re-rendered on the thread pool instead of
			// being fetched again.
			new UpdateUI(this, getmActivity()).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, mSearchResult);
		}

		mChangeText = (AZLinkEnabledTextView) mRootView
				.findViewById(R.id.change_text);
		String linkText = getResources().getString(R.string.change_search)
				.toString();
		Fragment frag = Fragment.instantiate(getmActivity(),
				AZStoreSearchFragment.class.getName());
		// The change-search text is made a link to a new search fragment, and a separate click
		// listener is set on the same view.
		mChangeText.gatherLinksForText(linkText,
				getString(R.string.change_search_link), LINK_TYPE.FRAGMENT,
				"www.google.com", null, frag, null, null, null, false);

		mChangeText.setOnClickListener(new ChangeTextClickListener(this));

		// Runs last so the chosen-store block reflects sDefaultStore as it is when the view is
		// created.
		updateMyStoreView();

		return mRootView;
	}

	/*
	 * Swaps the group indicator icon according to the expanded state
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id)
	{
		// The listener runs before the list toggles the group, so isGroupExpanded reports the
		// state before the click; returning false lets the list expand or collapse as usual.
		if (mExpandableListView.isGroupExpanded(groupPosition))
		{
			((ImageView) v.findViewById(R.id.plus_minus_container))
					.setImageResource(R.drawable.close);
		}
		else
		{
			((ImageView) v.findViewById(R.id.plus_minus_container))
					.setImageResource(R.drawable.plus);
		}

		return false;
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
		if (mExpandableAdapter == null || mExpandableListView == null)
		{
			return;
		}
		// Collapsing every other group keeps at most one group open at a time.
		int groupCount = mExpandableAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++)
		{
			if (groupPosition != i)
			{
				mExpandableListView.collapseGroup(i);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	    // The time since onCreateView is sent with the page name on every resume, including
	    // resumes long after the first load.
	    long loadingTime = System.currentTimeMillis() - getTimeToLoad();
	    sendScreenNameToAnalytics(loadingTime, "Autozone:Store Result Page");
	}
	
}
