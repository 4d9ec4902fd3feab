/*
 * Shows a glossary as a sectioned list with a touchable letter strip, loading entries page by page
 * from a web service. makeNetworkCall sends the current letter, offset and record count. Its
 * handler passes each page to populateGlossaryList, which merges entries into sorted
 * title/description maps, and to initGlossaryList, which rebuilds the rows, the letter-to-row map
 * and the side index. A side-index touch either scrolls to a loaded section or resets paging and
 * fetches that letter, while loadData fetches the next page. All paths share the paging fields,
 * which must be set before makeNetworkCall.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZAlphabetListAdapter;
import com.lanvato.mobile.adapter.AZAlphabetListAdapter$Item;
import com.lanvato.mobile.adapter.AZAlphabetListAdapter$RowItem;
import com.lanvato.mobile.adapter.AZAlphabetListAdapter$Section;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetGlossaryInfoRequest;
import com.lanvato.mobile.model.response.GetGlossaryResponse;
import com.lanvato.mobile.model.response.GlossaryAlphabetList;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This fragment class contains all UI and Interaction for Glossary page.
 */

@SuppressLint({"ValidFragment", "DefaultLocale"})
public class AZGlossaryFragment extends AZBaseFragment implements EndlessListener {

    private TextView mTermGlossaryView;
    private TextView mGlossaryIntroView;
    // Entries of the latest response page only; each successful reply replaces it, while
    // mGlossaryListItem keeps everything merged so far.
    List<GlossaryAlphabetList> mGlossaryList = new ArrayList<GlossaryAlphabetList>();
    AZAlphabetListAdapter mAdapter;
    EndlessListView mListView;
    GetGlossaryResponse mGetGlossaryRes;
    private int mSideIndexHeight;
    private int mIndexListSize;
    // One Object[] per character of the alphabets string resource, with only slot 0 filled;
    // rebuilt by initGlossaryList and read by updateList and displayListItem.
    private List<Object[]> mAlphabet = new ArrayList<Object[]>();
    // Maps a section letter to the row index of its header in the adapter rows, so a side-index
    // touch can scroll straight to it.
    private HashMap<String, Integer> mSections = new HashMap<String, Integer>();
    // Last touch position on the side index, written by the touch listener and read by
    // displayListItem; static, so every instance of this fragment shares it.
    static float sSideIndexY;
    static float sSideIndexX;
    private LinearLayout mSideIndex;

    // All entries loaded for the current start letter as title/description maps, kept sorted by
    // title; cleared only when the start letter changes.
    private final ArrayList<HashMap<String, String>> mGlossaryListItem = new ArrayList<HashMap<String, String>>();
    // Paging state sent with each request: offset 0 and 10 records for a fresh letter, then
    // advanced by loadData.
    private int mInitialOffset = 0;
    private int mNumberOfComponent = 10;
    // mPreviousKey equal to mStartLetter means the next reply continues the same letter and is
    // appended; a differing value makes populateGlossaryList drop the old entries.
    private String mPreviousKey = "A";
    private String mStartLetter = "A";

    /**
     * Calling webService for Glossary
     */
    private void makeNetworkCall() {
        GetGlossaryInfoRequest mGetGlossaryReq = new GetGlossaryInfoRequest();
        mGetGlossaryReq.setLetter(mStartLetter);
        mGetGlossaryReq.setOffset(String.valueOf(mInitialOffset));
        mGetGlossaryReq.setNoOfRecords(String.valueOf(mNumberOfComponent));
        // Call web service using the handler with the request object.

        GetGlossaryResponse response = new GetGlossaryResponse();
        new AZModelManager<>(getmActivity().getApplicationContext())
                .getResult(mGetGlossaryReq, response, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The reply may arrive after the fragment has been detached; without this check
                // getString and the dialog calls would run with no activity attached.
                if (isAdded()) {
                    switch (msg.what) {

                        // 100 is the success code; any other what value goes to the error branch.
                        case 100: {
                            mGetGlossaryRes = (GetGlossaryResponse) msg.obj;
                            if (mGetGlossaryRes != null && mGetGlossaryRes.getAtgResponse() != null) {
                                mGlossaryList = mGetGlossaryRes.getAtgResponse().getGlossaryAlphabetList();
                                if (mGlossaryList != null && mGlossaryList.size() > 0) {
                                    // First page: create the adapter, build the rows and attach
                                    // it; later pages reuse the adapter and append to it.
                                    if (mAdapter == null) {
                                        if (mGlossaryList.size() > 0) {
                                            mAdapter = new AZAlphabetListAdapter(getmActivity(), mGlossaryList, R.layout.glossary_list_item);
                                            populateGlossaryList();
                                            initGlossaryList();
                                            // A page with fewer than 10 entries marks the list as
                                            // loaded; for example, 7 results for a letter set this
                                            // at once.
                                            if (mGlossaryList.size() < 10) {
                                                mListView.setLoaded(true);
                                            }
                                            mListView.setAdapter(mAdapter, AZGlossaryFragment.this);
                                        } else {
                                            mListView.setLoaded(true);
                                        }
                                    } else {
                                        if (mGlossaryList.size() > 0) {
                                            // Appending path: the new page is added to the
                                            // adapter, then the rows are rebuilt from the merged
                                            // entries and the selection moves near the end.
                                            mListView.addNewData();
                                            mAdapter.addAll(mGlossaryList);
                                            mAdapter.notifyDataSetChanged();
                                            populateGlossaryList();
                                            initGlossaryList();
                                            setListSelection();
                                            if (mGlossaryList.size() < 10) {
                                                mListView.setLoaded(true);
                                            }
                                            hideProgressDialog();
                                        } else {
                                            mListView.setLoaded(true);
                                        }
                                    }
                                } else {
                                    // An empty or missing entry list stops the endless loading,
                                    // closes the progress dialog and tells the user no glossary is
                                    // available.
                                    mListView.setLoaded(true);
                                    hideProgressDialog();
                                    showAlertDialog(getmActivity(),
                                            getString(R.string.lbl_glossary_not_available));
                                }

                                AZLogger.warnLog("Glossary", msg.obj.toString());
                            } else {
                                mListView.setLoaded(true);
                                hideProgressDialog();
                            }
                            break;
                        }

                        default: {
                            AZLogger.warnLog("Glossary", "ERROR in SERVICE CALL");
                            mListView.setLoaded(true);
                            hideProgressDialog();
                            // msg.arg2 is used as an ordinal into AZNetworkErrorCodes, so it has
                            // to lie within that enum's range.
                            AZNetworkErrorCodes code = (AZNetworkErrorCodes.values())[msg.arg2];
                            AZUtils.handleConnectionError(getmActivity(), null, code);
                            break;
                        }

                    }
                }

            }
        });

    }

    // Copies the last response's entries into mGlossaryListItem as maps keyed title and
    // description, then sorts that list. It reads mGetGlossaryRes, so it runs only after a reply
    // with a non-null response body.
    final void populateGlossaryList() {
        // Get the result from the response
        List<GlossaryAlphabetList> glossaryList = mGetGlossaryRes.getAtgResponse()
                .getGlossaryAlphabetList();
        Log.d("Glossary", "prevKey = " + mPreviousKey);
        Log.d("Glossary", "startLetter = " + mStartLetter);
        // A new start letter replaces the loaded entries; paging within the same letter keeps them
        // and appends.
        if (!mPreviousKey.equals(mStartLetter)) {
            mGlossaryListItem.clear();
        }
        HashMap<String, String> item;
        // The sort runs after each add, so the list is fully sorted by title once the loop ends;
        // an empty page adds and sorts nothing.
        for (int index = 0; index < glossaryList.size(); index++) {
            item = new HashMap<String, String>();
            item.put("title", glossaryList.get(index).getGlossaryName());
            item.put("description", glossaryList.get(index).getGlossaryDetail());
            mGlossaryListItem.add(item);
            // A null title sorts as an empty string. compareTo is case-sensitive, so "Z" sorts
            // before "a".
            Collections.sort(mGlossaryListItem, new Comparator<HashMap<String, String>>() {

                @Override
                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                    String value1 = lhs.get("title") == null ? "" : lhs.get("title");
                    String value2 = rhs.get("title") == null ? "" : rhs.get("title");
                    return value1.compareTo(value2);
                }

            });
        }
    }

    // When the start letter already has a section, selects the row 11 places from the end. With 30
    // rows it selects row 19; with 11 or fewer rows it does nothing.
    final void setListSelection() {
        if (mSections.containsKey(mStartLetter)) {
            int listSize = mListView.getCount();
            if (listSize > 11) {
                mListView.setSelection(listSize - 11);
            }
        }
    }

    // Maps the last side-index touch to a letter, then scrolls or fetches. Pixels per letter use
    // the full alphabet size, not the count of letters drawn. With a 520-pixel strip and 26
    // letters each gets 20 pixels, so a touch at y=65 gives index 3, the fourth letter.
    public void displayListItem() {

        mSideIndexHeight = mSideIndex.getHeight();
        // compute number of pixels for every side index item
        double pixelPerIndexItem = (double) mSideIndexHeight / mIndexListSize;

        // compute the item index for given event position belongs to
        int itemPosition = (int) (sSideIndexY / pixelPerIndexItem);

        // get the item (we can do it since we know item index)
        if (itemPosition < mAlphabet.size()) {
            // Reached only when the index is within mAlphabet; a touch past the end of the strip
            // is ignored.
            String key = (String) mAlphabet.get(itemPosition)[0];
            if (mSections.containsKey(key)) {
                int position = mSections.get(key);
                mListView.setSelection(position);
            } else {
                // Letter not loaded yet: reset paging to offset 0 with 10 records and fetch from
                // that letter. When it differs from the current start letter, the differing
                // previous key makes the reply replace the current entries.
                mPreviousKey = mStartLetter;
                mStartLetter = key;
                mInitialOffset = 0;
                mNumberOfComponent = 10;
                showProgresDialog(getmActivity());
                makeNetworkCall();

            }
        }
    }

    // Rebuilds all rows from mGlossaryListItem: a Section header whenever the first letter
    // changes, then an Item per entry, recording each header's row in mSections. Example: titles
    // Axle, Axle nut and Belt give rows [A, Axle, Axle nut, B, Belt] with A=0 and B=3.
    public void initGlossaryList() {

        mAlphabet = new ArrayList<Object[]>();
        mSections = new HashMap<String, Integer>();
        String alphabets = getString(R.string.alphabets);
        String[] myArray = new String[alphabets.length()];

        // Each character of the alphabets resource becomes one side-index entry, in resource
        // order.
        for (int i = 0; i < alphabets.length(); i++) {
            myArray[i] = String.valueOf(alphabets.charAt(i));
            Object[] indexItem = new Object[3];
            indexItem[0] = myArray[i];
            mAlphabet.add(indexItem);
        }

        List<AZAlphabetListAdapter$RowItem> rows = new ArrayList<AZAlphabetListAdapter$RowItem>();
        int start = 0;
        String previousLetter = null;
        Pattern numberPattern = Pattern.compile("[0-9]");

        for (int index = 0; index < mGlossaryListItem.size(); index++) {

            HashMap<String, String> item = mGlossaryListItem.get(index);

            String name = item.get("title");
            // Empty or null titles go under #, and digits are folded into # below. Any other first
            // character gets its own section, and case matters, so A and a are separate sections.
            String firstLetter = "#";
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 0) {
                    firstLetter = name.substring(0, 1);
                }
            }
            // Group numbers together in the scroller
            if (numberPattern.matcher(firstLetter).matches()) {
                firstLetter = "#";
            }

            // a new letter starts at the current end of the list
            if (previousLetter != null && !firstLetter.equals(previousLetter)) {
                // start becomes the index the new header is about to take.
                start = rows.size();
            }

            // section header added for each new letter
            if (!firstLetter.equals(previousLetter)) {
                rows.add(new AZAlphabetListAdapter$Section(firstLetter)); // row added to list

                // If a letter's entries are not contiguous, a second header is added and this put
                // overwrites the earlier row index.
                mSections.put(firstLetter, start);

            }
            rows.add(new AZAlphabetListAdapter$Item(name, item.get("description")));

            previousLetter = firstLetter; // set the previousletter= first letter

        }
        // The adapter shows these rows; setAdapter registers this fragment as the endless listener
        // again.
        mAdapter.setRows(rows);
        mListView.setAdapter(mAdapter, AZGlossaryFragment.this);
        updateList();
        hideProgressDialog();

    }

    /**
     * Over ridden method
     */
    @Override
    public void loadData() {
        AZLogger.debugLog("control",
                "inside loadData of com.lanvato.mobile.ui.fragment.AZGlossaryFragment");
        // Endless-list callback for the next page of the same letter. The equal keys keep the
        // loaded entries, the offset moves to the old record count and the count grows by 10, so
        // successive calls send offset 10 with 20 records, then offset 20 with 30.
        mPreviousKey = mStartLetter;
        mInitialOffset = mNumberOfComponent;
        mNumberOfComponent += 10;
        makeNetworkCall();

    }

    /**
     * Over ridden method
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_atg_glossary, container, false);
        setTimeToLoad(System.currentTimeMillis());
        mTermGlossaryView = (TextView) rootView.findViewById(R.id.tv_glossary_term);
        mGlossaryIntroView = (TextView) rootView.findViewById(R.id.tv_glossary_detail);
        mTermGlossaryView.setText(getResources().getString(R.string.txt_glossary_page_title));
        mGlossaryIntroView.setText(getResources().getString(R.string.txt_glossary_page_detail));
        mListView = (EndlessListView) rootView.findViewById(R.id.glossary_list);


        mSideIndex = (LinearLayout) rootView.findViewById(R.id.fl_alphabetList);
        // The adapter and loaded entries are fields, so they survive view recreation. With rows
        // present, the list and side index are reattached without a request; otherwise the first
        // page is fetched from offset 0.
        if (mAdapter != null) {
            if (mAdapter.getCount() > 0) {
                mListView.setAdapter(mAdapter, this);
                updateList();
            } else {
                showProgresDialog(getmActivity());
                mInitialOffset = 0;
                makeNetworkCall();
            }

        } else {
            showProgresDialog(getmActivity());
            mInitialOffset = 0;
            makeNetworkCall();
        }

        super.createSearchView(rootView);
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reported load time is measured from the timestamp set in onCreateView.
        sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Glossary Page");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
    }

    // Redraws the side index as one TextView per shown letter, each with weight 1 so they share
    // the strip's height, and installs the touch listener.
    public void updateList() {
        mSideIndex.removeAllViews();
        mIndexListSize = mAlphabet.size();

        if (mIndexListSize < 1) {
            return;
        }

        // max Side Index items
        int indexMaxSize = (int) Math.floor(mSideIndex.getHeight() / 20);

        // set max size to indexMaxSize
        int tmpIndexListSize = mIndexListSize;
        // Halves the letter count until it fits: 26 letters in a 400-pixel strip (max 20) give 13.
        // With a height of 0 it halves down to 0, and the fallback step of 1 shows every letter.
        while (tmpIndexListSize > indexMaxSize) {
            tmpIndexListSize = tmpIndexListSize / 2;
        }

        double delta;
        if (tmpIndexListSize > 0) {
            // The division is done in integers before widening, so 26/13 gives a step of 2, and
            // letters 1, 3, 5 … 25 are drawn, 13 of them.
            delta = mIndexListSize / tmpIndexListSize;
        } else {
            delta = 1;
        }

        TextView tmpTV;

        for (double i = 1; i <= mIndexListSize; i = i + delta) {
            // The counter starts at 1, so one is subtracted for the list index, and the cast turns
            // the double back into an int.
            Object[] tmpIndexItem = mAlphabet.get(((int) i) - 1);
            String tmpLetter = tmpIndexItem[0].toString();

            tmpTV = new TextView(getActivity());
            tmpTV.setText(tmpLetter);
            tmpTV.setGravity(Gravity.CENTER);
            tmpTV.setTextSize(15);
            tmpTV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            mSideIndex.addView(tmpTV);
        }

        // set on touch listener for side index
        mSideIndexHeight = mSideIndex.getHeight();
        mSideIndex.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // now you know coordinates of touch
                sSideIndexX = event.getX();
                // Saved in the static fields that displayListItem reads right after.
                sSideIndexY = event.getY();

                displayListItem();
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }

        });

    }

}
