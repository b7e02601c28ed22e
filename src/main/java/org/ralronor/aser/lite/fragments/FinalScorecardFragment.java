/*
 * Shows the final scorecard for one Student and ends the partner session when the user exits.
 * onCreateView binds the views. onViewCreated takes the hosting MainActivity, logs the page visit,
 * sets the title and calls init. init records a tracker entry and copies the student's village,
 * sample number, test language, levels, name, gender, age and facilitator into the text views. The
 * exit button listener exists only between onResume and onPause, and onPause also saves the
 * student.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;

public class FinalScorecardFragment extends Fragment implements View.OnClickListener {

    private Student mStudent;
    @Bind(R.id.activity_partner_culmination_button_exit)
    Button mExitAppButton;
    @Bind(R.id.textview_activity_partner_culmination_village_id)
    TextView mVillageIDTextView;
    @Bind(R.id.textview_activity_partner_culmination_sample_no)
    TextView mSampleNoTextView;
    @Bind(R.id.textview_activity_partner_culmination_language_of_testing)
    TextView mLanguageOfTestingTextView;
    @Bind(R.id.textview_activity_partner_culmination_language_level)
    TextView mLanguageLevelTextView;
    @Bind(R.id.textview_activity_partner_culmination_math_level)
    TextView mMathLevelTextView;
    @Bind(R.id.textview_activity_partner_culmination_age)
    TextView mAgeTextView;
    @Bind(R.id.textview_activity_partner_culmination_gender)
    TextView mGenderTextView;
    @Bind(R.id.textview_activity_partner_culmination_facilitator)
    TextView mFacilitatorTextView;
    @Bind(R.id.textview_activity_partner_culmination_child_name)
    TextView mChildNameTextView;
    /**
     * Assigned in onViewCreated, so onClick and onDestroy depend on the view having been created.
     */
    private MainActivity mParentActivity;
    private static final String TAG = FinalScorecardFragment.class.getSimpleName();


    public FinalScorecardFragment() {
        // Required empty public constructor
    }

    /**
     * Reads mStudent, so newInstance must have supplied it; runs once per view creation.
     */
    private void init() {

        AserHelperMethods.addTracker(Constants.FINAL_SCORECARD, Constants.EMPTY_TIME);
        mVillageIDTextView.setText(mStudent.getVillage());
        mSampleNoTextView.setText(AserHelperMethods.getSampleNO(mStudent));
        mLanguageOfTestingTextView.setText(mStudent.getTestLanguage());
        mLanguageLevelTextView.setText(mStudent.getReadingLevel());
        mMathLevelTextView.setText(mStudent.getMathLevel());
        mChildNameTextView.setText(mStudent.getStudentName());
        mGenderTextView.setText(mStudent.getGender());
        mAgeTextView.setText(mStudent.getAge());
        mFacilitatorTextView.setText(mStudent.getFacilitator());
    }

    /**
     * The student is kept in a plain field; with setRetainInstance(true) in onCreate, the same
     * fragment object, and so this field, survives activity recreation.
     */
    public static FinalScorecardFragment newInstance(Student student) {

        FinalScorecardFragment fragment = new FinalScorecardFragment();
        fragment.mStudent = student;
        return fragment;
    }

    @Override
    public void onClick(View view) {

        if (view == mExitAppButton) {

            AserHelperMethods.addEvent(Constants.FINAL_SCORECARD, Constants.CLICK_EVENT, "Exit button pressed", mStudent);
            TelemetryEventGenerator.registerButtonClick("Exit button pressed");
            // Reports the reading level under the literacy category and the math level under the
            // math category, each with a constant passed as its third argument.
            TelemetryEventGenerator.registerLevel(mStudent.getReadingLevel(), Constants.TELEMETRY_CATEGORY_LIT, Constants.CAN_READ_STORY);
            TelemetryEventGenerator.registerLevel(mStudent.getMathLevel(), Constants.TELEMETRY_CATEGORY_MATH, Constants.CAN_DO_SUBTRACTION);
            // Termination comes last, so the click event and the telemetry are recorded first.
            mParentActivity.terminatePartnerSession();


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_final_scorecard, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Removes this screen's entry from the activity's game path as the fragment is destroyed.
        mParentActivity.removeFromGamePath(Constants.FINAL_SCORECARD);
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Saving on every pause persists the student whenever the screen leaves the foreground,
        // not only on exit.
        mStudent.save();
        mExitAppButton.setOnClickListener(null);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Attached here and removed in onPause, so a click can arrive only while the fragment is
        // resumed, after mParentActivity and the views are set.
        mExitAppButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.FINAL_SCORECARD, Constants.PAGE_VISITED, "Final Scorecard page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.scorecard_page_title));
        init();

    }
}
