/*
 * Manages a list of search results inside an inflated root view and reports list events to an
 * AZResultFragment. onSetUpUI must run first, because setDataForList, setEmptyText and the click
 * handlers use the list, root view and context it stores; setCallBack must run before clicks or
 * load requests arrive. The list overload of setDataForList builds the paged adapter on the first
 * page and appends later pages until a short or empty page marks the list loaded. When the
 * EndlessListView wants more rows it calls loadData, which asks the fragment for the next page.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZSearchAdapter;
import com.lanvato.mobile.adapter.AZSearchRepairHelpAdapter;
import com.lanvato.mobile.model.response.SearchRecord;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.ui.fragment.AZResultFragment;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Control Class For Search List only
 *
 */
public class AZBaseSearch implements OnItemClickListener, EndlessListener
{

    /**
     * Overwritten by the isYMME argument on every call of the list overload of setDataForList, and
     * passed along with every item click.
     */
    private boolean isYmmeRestricted = false;

    /** The parent fragment interface */
    AZResultFragment mCallBack = null;
    /** The context. */
    private Context mContext = null;

    // UI variables

    /** The root view. */
    private View mRootView = null;

    /** The adapter for list. */
    private AZSearchAdapter mSearchAdapter = null;

    /** The list view object. */
    protected EndlessListView mList;
    
    /**
     * Tab index taken from onSetUpUI and forwarded unchanged with each item click.
     */
    private int mSelectedTab;

    public int getTotalCount()
    {
        // The ArrayList overload of setDataForList never sets mSearchAdapter, so rows shown
        // through that overload are not counted here.
        return mSearchAdapter != null ? mSearchAdapter.getCount() : 0;
    }

    public boolean getYmmeResriction()
    {
        return isYmmeRestricted;
    }

    public View getmRootView()
    {
        return mRootView;
    }

    /**
     * Requests the next page of data
     */
    @Override
    public void loadData()
    {
        AZLogger.debugLog("control","inside loadData of com.lanvato.mobile.ui.fragment.AZBaseSearch");
        // Delegates paging to the fragment; mCallBack must already be set through setCallBack, or
        // this throws NullPointerException.
        mCallBack.loadMore();
    }

    /**
     * Callback for list item click
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
    {
        // Prefers the paged search adapter; otherwise it reads the item from whatever adapter the
        // list holds, such as the one from the ArrayList overload, and casts it to SearchRecord.
        if (mSearchAdapter != null)
        {
            mCallBack.customOnItemClick(mSearchAdapter.getItem(position), position, isYmmeRestricted, mSelectedTab);
        }
        else if (mList.getAdapter() != null)
        {
            SearchRecord record = (SearchRecord) mList.getAdapter().getItem(position);
            mCallBack.customOnItemClick(record, position, isYmmeRestricted, mSelectedTab);
        }
    }

    /**
     * Initial the UI components
     * 
     * @param inflater
     *            The inflater
     * @param context
     *            The context
     * @param selectedTab
     *            The selected tab
     * @return The root view
     */
    public View onSetUpUI(LayoutInflater inflater, Context context, int selectedTab)
    {
        mContext = context;
        mSelectedTab = selectedTab;
        // Inflated without a parent, so the caller must attach the returned view itself.
        mRootView = inflater.inflate(R.layout.view_list, null);
        // Get the list
        mList = (EndlessListView) mRootView.findViewById(R.id.list);
        // The list shows this view while its adapter has no rows; setEmptyText and
        // setSpannedEmptyText write into the same TextView.
        mList.setEmptyView(mRootView.findViewById(R.id.emptyTextView));
        return mRootView;
    }
    
    public void resetAdapter()
    {
        // The next call of the list overload of setDataForList then builds a new adapter instead
        // of appending to the old one.
        this.mSearchAdapter = null;
    }

    /**
     * Set the CallBack interface
     * 
     * @param resultFragment
     *            The ResultFragment
     */
    public void setCallBack(AZResultFragment resultFragment)
    {
        mCallBack = resultFragment;
    }

    /**
     * Update the data on list
     * 
     * @param data The list data
     */
    public void setDataForList(ArrayList<Object> data)
    {
        AZLogger.debugLog("control","inside setDataForList of com.lanvato.mobile.ui.fragment.AZBaseSearch");
        // Marks the list loaded at once, the same flag the list overload checks before appending,
        // so this data is treated as one complete set.
        mList.setAdapter(new AZSearchRepairHelpAdapter(mContext, data), this);
        mList.setOnItemClickListener(this);
        mList.setLoaded(true);
    }

    /**
     * Update the list data
     * 
     * @param dataSearch
     *            The list data
     */
    public void setDataForList(List<SearchRecord> dataSearch, boolean isYMME)
    {
        // Example: a first page of 25 records creates the adapter and leaves the list open; a
        // second page of 7 is appended and, being under 10, marks the list loaded; later pages are
        // then dropped. A null or empty page marks the list loaded in either branch.
        if (this.mSearchAdapter == null)
        {
            if (dataSearch != null && dataSearch.size() > 0)
            {
                this.mSearchAdapter = new AZSearchAdapter(mContext, dataSearch);
                mList.setAdapter(mSearchAdapter, this);
                // A page with fewer than 10 records is taken as the last one.
                if (dataSearch.size() < 10)
                {
                    mList.setLoaded(true);
                }
            }
            else
            {
                mList.setLoaded(true);
            }
        }
        else if(dataSearch != null && dataSearch.size() > 0)
        {
            // Once the list is loaded, further non-empty pages are ignored and not added.
            if (!mList.isLoaded())
            {
                mList.addNewData();
                this.mSearchAdapter.addAll(dataSearch);
                this.mSearchAdapter.notifyDataSetChanged();
                if (dataSearch.size() < 10)
                {
                    mList.setLoaded(true);
                }
            }
            
        }
        else
        {
            mList.setLoaded(true);
        }

        // Registered on every call, including calls with empty pages.
        mList.setOnItemClickListener(this);

        isYmmeRestricted = isYMME;

    }

    /**
     * Set the empty text, with its tail made clickable
     * 
     * @param string
     *            The empty text
     */
    public void setEmptyText(String string)
    {
        // Puts the text into the empty view and makes its tail clickable, so tapping it asks the
        // fragment to open the search.
        TextView textView = (TextView) mRootView.findViewById(R.id.emptyTextView);
        SpannableString content = new SpannableString(string);
        ClickableSpan clickableSpan = new ClickableSpan()
        {

            @Override
            public void onClick(View widget)
            {
                // A tap before setCallBack has been called does nothing.
                if (mCallBack != null)
                {
                    mCallBack.selectSearch();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                // The link keeps the colour set below but is drawn without an underline.
                ds.setUnderlineText(false);

            }

        };

        textView.setText(string);
        textView.setLinkTextColor(mContext.getResources().getColor(R.color.az_black));
        // Example: a 20-character string gives from = 7 and to = 19, so the span covers the
        // characters from 13 before the end up to, but not including, the last one.
        int from = string.length() > 13 ? string.length() - 13 : 0;
        int to = string.length() - 1;
        content.setSpan(clickableSpan, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);
        // LinkMovementMethod passes taps on the span through to its onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Set the Spanned Object (TextView)
     * 
     * @param spanned
     *            The content
     */
    public void setSpannedEmptyText(Spanned spanned)
    {
        TextView textView = (TextView) mRootView.findViewById(R.id.emptyTextView);
        textView.setText(spanned);
    }

}
