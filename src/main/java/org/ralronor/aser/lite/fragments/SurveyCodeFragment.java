/*
 * Screen that takes a code for one student, checks it with WebSync, and opens the student details
 * screen when the code passes. onCreateView binds the views, and then onViewCreated runs init.
 * init needs those bindings and sets the parent activity reference that the click handler, the key
 * listener and onDestroy use. Listeners are attached in onResume and removed in onPause, where the
 * student is also saved. The last accepted code is kept in local storage and filled in on the next
 * visit.
 */
package org.ralronor.aser.lite.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.ralronor.aser.lite.AserLite;
import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.TinyDB;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.ralronor.aser.lite.webservice.WebSync;

public class SurveyCodeFragment extends Fragment implements View.OnClickListener {
    // View elements
    @Bind(R.id.enterButton)
    Button mEnterButton;
    @Bind(R.id.surveyDetailsTextView)
    TextView mSurveyTextView;
    @Bind(R.id.surveyCodeEditText)
    EditText mSurveyCodeEditText;
    @Bind(R.id.messageTextview)
    TextView mMessageTextView;
    //Parent Activity
    MainActivity mParentActivity;

    //app local storage
    private TinyDB mTinyDb;
    private static final String TAG = SurveyCodeFragment.class.getSimpleName();
    private Student mStudent;

    /**
     * Sets the fixed texts, logs a page-visit event for the student, sets the action bar title and
     * fills in the code field. It must run after ButterKnife.bind, because every view field is
     * null before then.
     */
    private void init() {
        mParentActivity = (MainActivity) getActivity();
        mSurveyTextView.setText(R.string.shreshtobody);
        mMessageTextView.setText(R.string.enterId);
        AserHelperMethods.addEvent(Constants.SURVEY_CODE,
                Constants.PAGE_VISITED,
                "survey_codes page shown",
                mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.surveyCodePageTitle));


        mTinyDb = new TinyDB(mParentActivity);
        // Reads the same key that onClick writes after a successful check. A missing or empty
        // value leaves the field blank.
        String lastUsedSurveyCode = mTinyDb.getString("last_known_survey_code");
        if (lastUsedSurveyCode != null && !lastUsedSurveyCode.isEmpty()) {
            mSurveyCodeEditText.setText(lastUsedSurveyCode);
            // Puts the cursor after the filled-in text, for example at index 4 for a
            // four-character code, so typing adds to the end.
            mSurveyCodeEditText.setSelection(mSurveyCodeEditText.getText().length());
        }
    }

    /**
     * The student goes straight into the field, not into an arguments bundle. setRetainInstance in
     * onCreate keeps this same object, and so the student, across configuration changes.
     */
    public static SurveyCodeFragment newInstance(Student student) {
        SurveyCodeFragment mFragment = new SurveyCodeFragment();
        mFragment.mStudent = student;
        return mFragment;
    }

    /**
     * Called from onPause and undoes setListeners.
     */
    private void releaseListeners() {
        mEnterButton.setOnClickListener(null);
        mSurveyCodeEditText.setOnKeyListener(null);
    }

    private void setListeners() {
        mEnterButton.setOnClickListener(this);
        mSurveyCodeEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Returns the helper's result, which tells Android whether the key event was
                // consumed.
                return AserHelperMethods.hideKeyboardAndSubmit(keyCode,
                        event,
                        mEnterButton,
                        mParentActivity);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mEnterButton) {
            // The click is logged before the check, so rejected codes are logged too.
            AserHelperMethods.addEvent(Constants.SURVEY_CODE,
                    Constants.CLICK_EVENT,
                    Constants.NEXT_BUTTON_PRESSED,
                    mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NEXT_BUTTON_PRESSED);

            //check survey id validation
            WebSync webSync = new WebSync(AserLite.getContext());
            // checkCode gets the raw text and the student. On success the keyboard is hidden, a
            // tracker entry is added, the code is stored for the next visit and the details screen
            // opens. On failure a cancelable dialog appears and the user stays on this screen.
            if (webSync.checkCode(mSurveyCodeEditText.getText().toString(), mStudent)) {
                AserHelperMethods.hideInputKeyboard(mParentActivity);
                AserHelperMethods.addTracker(Constants.SURVEY_CODE, Constants.EMPTY_TIME);
                mTinyDb = new TinyDB(mParentActivity.getBaseContext());
                mTinyDb.putString("last_known_survey_code", mSurveyCodeEditText.getText().toString());
                mParentActivity.showNewFragment(StudentDetailsFragment.newInstance(mStudent),
                        Constants.STUDENT_DETAILS);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
                builder.setMessage(getString(R.string.enterIdErrorTitle))
                        .setCancelable(true)
                        .setTitle(getString(R.string.enterIdErrorMessage))
                        .setPositiveButton(getString(R.string.dialogCancelButton), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_entersurveycodehint, container, false);
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this screen's entry from the activity's game path, using the reference stored in
        // init.
        mParentActivity.removeFromGamePath(Constants.SURVEY_CODE);
        //decomposing views
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the student every time the screen pauses, whether or not a code was accepted.
        mStudent.save();
        releaseListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        setListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by this point, so init can use them.
        init();
    }
}
