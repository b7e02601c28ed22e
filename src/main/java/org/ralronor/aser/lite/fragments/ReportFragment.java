/*
 * Shows the student's final reading and math levels with a trophy and takes a comment. After a
 * confirmation dialog, it marks the student as completed and opens FinalScorecardFragment.
 * onViewCreated runs init to resolve both levels, then sends them to an analytics tracker, then
 * writes the report. The exit button is listened to only while the fragment is resumed, and its
 * confirmation returns through ConfirmationDialogCallBack together with the button that raised it.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.interfaces.AlertDialogCallback;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AlertManager;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;

public class ReportFragment extends Fragment implements View.OnClickListener, AlertDialogCallback {
    private static final String TAG = ReportFragment.class.getSimpleName();
    @Bind(R.id.et_comments)
    EditText mCommentsEditText;
    @Bind(R.id.tv_reading_level)
    TextView mReadingLevelTextView;
    @Bind(R.id.tv_maths_level)
    TextView mMathsLevelTextView;
    @Bind(R.id.bt_end_survey_reportscreen)
    Button mExitButton;
    @Bind(R.id.iv_trophy_report)
    ImageView mTrophyImageView;
    /**
     * Display values resolved in init from the student; the tracker, the labels and setTrophy all
     * read them.
     */
    private String mMathLevel;
    private String mReadingLevel;
    private MainActivity mParentActivity;
    private Student mStudent;

    /**
     * Sets the student on the field with no arguments Bundle; the retained instance keeps it.
     */
    public static ReportFragment newInstance(Student student) {
        ReportFragment f = new ReportFragment();
        f.mStudent = student;
        return f;
    }

    /**
     * Sends one screen view carrying the reading level in custom dimension 8 and the math level in
     * 9, so it must run after init.
     */
    private void addTracker() {
        Tracker reportScreenTracker = AserHelperMethods.getTracker(AserHelperMethods.TrackerName.APP_TRACKER);
        reportScreenTracker.setScreenName(Constants.FINAL_REPORT_CARD);
        reportScreenTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(8, mReadingLevel)
                .setCustomDimension(9, mMathLevel)
                .build());

    }

    @Override
    public void onClick(View v) {
        if (v == mExitButton) {
            AserHelperMethods.addEvent(Constants.REPORT, Constants.CLICK_EVENT, "Report End test button pressed", mStudent);
            AserHelperMethods.hideInputKeyboard(mParentActivity);
            TelemetryEventGenerator.registerButtonClick(Constants.END_TEST_BUTTON_PRESSED);
            endSurveyButtonClicked();
        }

    }

    /**
     * Passes this and mExitButton, so the dialog result returns to ConfirmationDialogCallBack with
     * a button it can match.
     */
    private void endSurveyButtonClicked() {
        AlertManager.showConfirmationDialog(getString(R.string.are_you_sure), this, mExitButton);
    }

    /**
     * For example, a reading level of only spaces becomes Constants.BEGINNER_LEVEL, while a math
     * level of CAN_DO_SUBTRACTION is kept as is.
     */
    private void init() {
        String readingLevel = mStudent.getReadingLevel();
        String mathLevel = mStudent.getMathLevel();
        // A level that is missing or blank falls back to "Beginner Level".
        mReadingLevel = readingLevel != null && !readingLevel.trim().isEmpty() ? readingLevel : Constants.BEGINNER_LEVEL;
        mMathLevel = mathLevel != null && !mathLevel.trim().isEmpty() ? mathLevel : Constants.BEGINNER_LEVEL;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.report_screen, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    private void setListeners(View.OnClickListener listener) {
        mExitButton.setOnClickListener(listener);
    }

    private void setReport() {
        // Each label is a localized prefix, a space, and then the resolved level.
        mReadingLevelTextView.setText(getString(R.string.reading_colon) + " " + mReadingLevel);
        mMathsLevelTextView.setText(getString(R.string.mat_maths_colon) + " " + mMathLevel);
        setTrophy();
        mStudent.save();
    }

    private void setTrophy() {

        if (mReadingLevel == null || mMathLevel == null)
            return;

        // Gold needs both top levels, and no trophy needs both bottom levels. Every other pairing,
        // including a beginner fallback, gets silver; for example, CAN_READ_STORY with
        // CANNOT_DO_SUBTRACTION shows silver.
        if (mReadingLevel.equals(Constants.CAN_READ_STORY) && mMathLevel.equals(Constants.CAN_DO_SUBTRACTION)) {
            mTrophyImageView.setImageResource(R.drawable.gold_trophy);
        } else if (mReadingLevel.equals(Constants.CANNOT_READ_STORY) && mMathLevel.equals(Constants.CANNOT_DO_SUBTRACTION)) {
            mTrophyImageView.setImageResource(R.drawable.no_trophy);
        } else
            mTrophyImageView.setImageResource(R.drawable.silver_trophy);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mParentActivity = (MainActivity) getActivity();
        // init must come before addTracker and setReport, because both read the resolved levels.
        AserHelperMethods.addEvent(Constants.REPORT, Constants.PAGE_VISITED, "Report page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.title_report_card));
        init();
        addTracker();
        setReport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the report from the activity's game path before the views are unbound.
        mParentActivity.removeFromGamePath(Constants.REPORT);
        ButterKnife.unbind(this);
    }

    @Override
    public void ConfirmationDialogCallBack(boolean booleanResult, Button buttonObj) {
        // Acts only on a confirmed dialog for the exit button. It saves the comment and the
        // completed flag before showing the final scorecard.
        if (booleanResult) {
            if (buttonObj == mExitButton) {
                mStudent.setComment(mCommentsEditText.getText().toString());
                mStudent.setCompleted(true);
                mStudent.save();
                Fragment fragment = FinalScorecardFragment.newInstance(mStudent);
                mParentActivity.showNewFragment(fragment, Constants.FINAL_SCORECARD);
            }
        }
    }

    @Override
    public void ConfirmationDialogCallBack(boolean booleanResult, FloatingActionButton fabEndSurveyLvl2) {

    }

    @Override
    public void onPause() {
        super.onPause();
        mStudent.save();
        // The listener is removed while paused and restored in onResume.
        setListeners(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        setListeners(this);
    }
}
