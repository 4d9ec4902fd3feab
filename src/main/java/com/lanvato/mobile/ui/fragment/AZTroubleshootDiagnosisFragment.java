/*
 * Shows the diagnosis results for the troubleshooting choices made on earlier screens.
 * onCreateView inflates the layout, binds the views and wires the four change links. It then
 * copies the category, symptom, when and where labels and IDs from the fragment arguments and
 * requests the diagnosis list. The response arrives on a Handler. A non-empty list becomes one row
 * per entry, while an absent or empty list opens an error dialog whose OK passes this fragment
 * back with REMOVE_ME. The ID fields are shared state: the request uses all four, and each change
 * link forwards the IDs chosen before the step being changed.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.TroubleshootDiagnosisDataModel;
import com.lanvato.mobile.model.TroubleshootDiagnosisModel;
import com.lanvato.mobile.model.request.GetDiagnosisRequest;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

public class AZTroubleshootDiagnosisFragment extends AZBaseFragment
{

    /**
     * Inflated in onCreateView; initializeViews and setListeners look up their children from it,
     * so they must run after inflation.
     */
    private View mRootView;

    /**
     * Like the other ID fields, set from the arguments in onCreateView and left null when there
     * are no arguments; read later by the request and by the change links at click time.
     */
    String mSymptomId;

    String mWhenId;

    String mCategoryId;

    private LinearLayout mDiagnosisResultLayout;

    private TextView mTextViewDescription;


    private TextView mTextViewSymptoms;

    private TextView mTextViewCategory;

    private TextView mTextViewWhen;

    private TextView mTextViewWhere;

    private TextView mTextViewChangeCategory;

    private TextView mTextViewChangeSymptom;

    private TextView mTextViewChangeWhen;

    private TextView mTextViewChangeWhere;

    private String mWhereId;

    /**
     * Holds the last response that arrived as a TroubleshootDiagnosisModel, whether or not its
     * diagnosis list was null.
     */
    TroubleshootDiagnosisModel mTroubleshootDiagnosisModel;

    private TextView mTextViewTroubleShooting;

    /**
     * Initialize all the Views. The Views are found from the view hierarchy
     * that is inflated by the LayoutInflater.
     */
    private void initializeViews() {

        mDiagnosisResultLayout = (LinearLayout) mRootView
                .findViewById(R.id.diagnosis_result_linearLayout);

        mTextViewDescription = (TextView) mRootView
                .findViewById(R.id.trouble_category_title);

        mTextViewSymptoms = (TextView) mRootView
                .findViewById(R.id.troubleSymptom_textview);
        mTextViewCategory = (TextView) mRootView
                .findViewById(R.id.troubleCategory_textview);
        mTextViewWhen = (TextView) mRootView
                .findViewById(R.id.troubleWhen_textview);
        mTextViewWhere = (TextView) mRootView
                .findViewById(R.id.troubleWhere_textview);

        // The title view is reused to show the category heading from string resources.
        mTextViewDescription.setText(getResources().getString(
                R.string.trouble_shooting_category));

        // remove the border box layout from its parent
        View boxWrapper = mRootView.findViewById(R.id.border_wrapper);
        // getParent returns a ViewParent, so it is cast to ViewGroup before the wrapper and
        // everything inside it are taken out of the hierarchy.
        ViewGroup parent = (ViewGroup)boxWrapper.getParent();
        parent.removeView(boxWrapper);


        mTextViewTroubleShooting = (TextView) mRootView
                .findViewById(R.id.troubleshorting_title);
        mTextViewTroubleShooting.setText("Troubleshooting (Diagnosis)");
    }

    /**
     * All four ID fields must already be set, so onCreateView calls this only after reading the
     * arguments. The progress dialog opened here is closed at the start of the response handler.
     */
    private void makeNetworkCall() {
        GetDiagnosisRequest request = new GetDiagnosisRequest();
        request.setCategoryId(mCategoryId);
        request.setSymptom(mSymptomId);
        request.setWhen(mWhenId);
        request.setWhereId(mWhereId);
        showProgresDialog(getmActivity());
        TroubleshootDiagnosisModel diagnosisModel = new TroubleshootDiagnosisModel();
        // Built with the application context rather than the activity context.
        AZModelManager<Object, TroubleshootDiagnosisModel> manager = new AZModelManager<Object, TroubleshootDiagnosisModel>(
                getActivity().getApplicationContext());
        // A Handler created without a Looper binds to the calling thread's looper; from
        // onCreateView that is the main thread, so handleMessage can touch the views directly.
        manager.getResult(request, diagnosisModel, new Handler() {

            @Override
            public void handleMessage(Message msg)
            {
                //Best precaution before updating UI. Check if fragment is added.
                if (isAdded()) {
                    hideProgressDialog();
                    switch (msg.what) {
                        // 100 is handled as success, but the payload is checked too: a null or
                        // wrong-typed obj still falls through to the connection-error path.
                        case 100:
                            if (msg.obj != null
                                    && msg.obj instanceof TroubleshootDiagnosisModel) {
                                mTroubleshootDiagnosisModel = (TroubleshootDiagnosisModel) msg.obj;
                                // A null list and an empty list both end in the error dialog; the
                                // empty case is caught inside populateDiagnosisResult.
                                if (mTroubleshootDiagnosisModel.getDiagnosis() != null) {
                                    populateDiagnosisResult(mTroubleshootDiagnosisModel
                                            .getDiagnosis());
                                }
                                else {
                                    showErrorDialog();
                                }
                            }
                            else {
                                // arg2 is used as an ordinal into AZNetworkErrorCodes.values();
                                // for example, arg2 of 0 selects the first declared constant.
                                AZUtils.handleConnectionError(getmActivity(),
                                        null, AZNetworkErrorCodes.values()[msg.arg2]);

                            }

                            break;
                        // Every what value other than 100 is logged and reported through the same
                        // arg2 lookup.
                        default:
                            AZLogger.warnLog("ERR",
                                    "ERROR in SERVICE CALL");

                            AZUtils.handleConnectionError(getmActivity(), null,
                                    AZNetworkErrorCodes.values()[msg.arg2]);
                            break;
                    }
                }
            }

        });
    }

    /**
     * Rebuilds the result area from scratch. Old rows are removed first, so a second call replaces
     * rows instead of appending to them. The caller must pass a non-null list. Each entry becomes
     * one inflated row showing its priority, action, part type and cause.
     */
    final void populateDiagnosisResult(List<TroubleshootDiagnosisDataModel> mDiagnosisList)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mDiagnosisResultLayout.getChildCount() > 0) {
            mDiagnosisResultLayout.removeAllViews();
        }

        if (mDiagnosisList.size() > 0) {
            for (TroubleshootDiagnosisDataModel singleDiagnosis : mDiagnosisList) {
                // Inflated without a parent, so the row receives the result layout's default
                // layout params when it is added.
                View diagnosisLayout = inflater.inflate(
                        R.layout.troubleshoot_diagnosis_result_layout, null);

                TextView textViewPriority = (TextView) diagnosisLayout
                        .findViewById(R.id.textView_priority);
                textViewPriority.setText(singleDiagnosis.getPriority());

                // The action text goes into the view whose id is textView_effect.
                TextView textViewAction = (TextView) diagnosisLayout
                        .findViewById(R.id.textView_effect);
                textViewAction.setText(singleDiagnosis.getAction());

                TextView textViewPartType = (TextView) diagnosisLayout
                        .findViewById(R.id.textView_partType);
                textViewPartType.setText(singleDiagnosis.getPartType());

                TextView textViewCause = (TextView) diagnosisLayout
                        .findViewById(R.id.textView_cause);
                textViewCause.setText(singleDiagnosis.getCause());
                
                mDiagnosisResultLayout.addView(diagnosisLayout);

                // Each row keeps its source entry as its tag.
                diagnosisLayout.setTag(singleDiagnosis);
            }

        }
        else {
            showErrorDialog();
        }
    }

    /**
     * Binds the four change links, each of which reopens an earlier step. Labels are copied from
     * this fragment's arguments, and IDs come from the fields. For example, change when forwards
     * the category and symptom but neither when nor where, so the flow is chosen again from the
     * when step onward.
     */
    private void setListeners()
    {
        mTextViewChangeCategory = (TextView) mRootView
                .findViewById(R.id.change_category_textview);
        mTextViewChangeCategory.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The landing step gets no arguments, since it is the first step of the flow.
                AZTroubleshootLandingFragment frag = new AZTroubleshootLandingFragment();
                if (mBaseOperation != null) {
                    mBaseOperation
                        .addNewFragment("Repair Help", frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }
            }
        });

        mTextViewChangeSymptom = (TextView) mRootView
                .findViewById(R.id.change_symptoms_textview);

        mTextViewChangeSymptom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                AZTroubleShootSymptomFragment frag = new AZTroubleShootSymptomFragment();
                Bundle arguments = getArguments();
                Bundle args = new Bundle();
                // If this fragment has no arguments, the new fragment gets none either, not even
                // the category ID.
                if (arguments != null) {

                    args.putString("troubleCategory",
                            arguments.getString("troubleCategory"));
                    // The ID comes from the field, which onCreateView copied from the same
                    // arguments bundle.
                    args.putString("troubleCategoryID", mCategoryId);
                    frag.setArguments(args);
                }

                if (mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help", frag,
                            AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }
            }
        });

        mTextViewChangeWhen = (TextView) mRootView
                .findViewById(R.id.change_when_textview);

        mTextViewChangeWhen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                AZTroubleShootWhenFragment frag = new AZTroubleShootWhenFragment();
                Bundle arguments = getArguments();

                Bundle args = new Bundle();
                if (arguments != null) {
                    args.putString("troubleCategory",
                            arguments.getString("troubleCategory"));
                    args.putString("troubleCategoryID", mCategoryId);
                    args.putString("troubleSymptomID", mSymptomId);
                    args.putString("troubleSymptom",
                            arguments.getString("troubleSymptom"));

                    frag.setArguments(args);
                }

                if (mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help", frag,
                            AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }
            }
        });

        mTextViewChangeWhere = (TextView) mRootView
                .findViewById(R.id.change_where_textview);

        mTextViewChangeWhere.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                AZTroubleShootWhereFragment frag = new AZTroubleShootWhereFragment();
                Bundle arguments = getArguments();

                Bundle args = new Bundle();
                if (arguments != null) {
                    args.putString("troubleCategory",
                            arguments.getString("troubleCategory"));

                    args.putString("troubleSymptom",
                            arguments.getString("troubleSymptom"));

                    args.putString("troubleWhen",
                            arguments.getString("troubleWhen"));
                    args.putString("troubleCategoryID", mCategoryId);
                    args.putString("troubleSymptomID", mSymptomId);
                    args.putString("troubleWhenID", mWhenId);

                    frag.setArguments(args);
                }

                if (mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help", frag,
                            AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }
            }
        });

    }

    /**
     * Shared by the null-list and empty-list cases. Pressing OK passes this fragment to
     * addNewFragment with the REMOVE_ME state; nothing happens if mBaseOperation is null.
     */
    final void showErrorDialog()
    {
        showAlertDialog(
                getString(R.string.error_troubleshoot_diagnosis),
                new AlertDialogSuccessOperation() {
                    @Override
                    public void OnClickOkOperation()
                    {
                        if(mBaseOperation != null) {
                            mBaseOperation.addNewFragment("Repair Help",AZTroubleshootDiagnosisFragment.this, AZConstants.BACKSTACK_STATE.REMOVE_ME);                                 
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_troubleshoot_diagnosis, container, false);

        // Start mark for the load time that onResume computes.
        setTimeToLoad(System.currentTimeMillis());

        super.createSearchView(mRootView);
        initializeViews();
        setListeners();

        Bundle arguments = getArguments();
        // Without arguments, the labels keep their layout text and the IDs stay null, yet the
        // request below is still sent.
        if (arguments != null) {

            mTextViewCategory
                    .setText((arguments.getString("troubleCategory")));
            mTextViewSymptoms.setText((arguments.getString("troubleSymptom")));
            mTextViewWhen.setText((arguments.getString("troubleWhen")));
            mTextViewWhere.setText((arguments.getString("troubleWhere")));

            mCategoryId = arguments.getString("troubleCategoryID");
            mSymptomId = arguments.getString("troubleSymptomID");
            mWhenId = arguments.getString("troubleWhenID");
            mWhereId = arguments.getString("troubleWhereID");

        }
        // Sent on every onCreateView call, so recreating the view fetches the diagnosis again.
        makeNetworkCall();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Elapsed time since the mark set in onCreateView; for example, a mark of 10,000 ms and a
        // resume at 11,200 ms gives 1,200 ms.
        long loadTime = System.currentTimeMillis() - getTimeToLoad();
        sendScreenNameToAnalytics(loadTime, "Autozone:TroubleShoot Diagnosis Page");
    }
}
