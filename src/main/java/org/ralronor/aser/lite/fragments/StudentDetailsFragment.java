/*
 * Collects a child's name, the facilitator's name, age and gender for a student record, then saves
 * the record and moves on to the student location screen. init prefills the fields from the
 * student handed to newInstance and from the last facilitator name kept in TinyDB. The gender
 * images write into mStudent directly on tap, while name, age and facilitator are copied from the
 * text fields only when the start button passes validate. After saving, the facilitator name is
 * stored for the next student and a screen view with the student's details is sent to Google
 * Analytics.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tsengvn.typekit.Typekit;

import java.util.Date;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.TinyDB;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;

public class StudentDetailsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = StudentDetailsFragment.class.getSimpleName();
    @Bind(R.id.start_test_button)
    Button mStartTestButton;

    @Bind(R.id.child_name_editText)
    EditText mChildNameEditText;

    @Bind(R.id.facilitators_name_editText)
    EditText mFacilitatorsNameEditText;

    @Bind(R.id.age_editText)
    EditText mAgeEditText;

    @Bind(R.id.female_image_view)
    ImageView mFemaleImageView;

    @Bind(R.id.male_image_view)
    ImageView mMaleImageView;

    /**
     * Set from getActivity in onViewCreated and used by init, startTestButtonClick and onDestroy,
     * so none of these may run before the view is created.
     */
    private MainActivity mParentActivity;
    private Student mStudent;
    /**
     * Created in onViewCreated before init reads the last facilitator from it, and created anew
     * from the base context when the start button saves.
     */
    private TinyDB mTinyDb;

    /**
     * Sends one screen view under STUDENT_DETAILS that starts a new session and carries student
     * fields as custom dimensions 1 to 5 and 10 to 13; it runs only after the student has been
     * saved with the values typed on this screen.
     */
    private void addTracker() {
        Tracker tracker = AserHelperMethods
                .getTracker(AserHelperMethods.TrackerName.APP_TRACKER);
        tracker.setScreenName(Constants.STUDENT_DETAILS);
        // Build hit for google analytics
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setNewSession().setCustomDimension(1, mStudent.getFacilitator())
                .setCustomDimension(2, mStudent.getVillage())
                .setCustomDimension(3, mStudent.getStandard())
                .setCustomDimension(4, mStudent.getTypeOfSchool())
                .setCustomDimension(5, mStudent.getSchoolingStatus())
                .setCustomDimension(10, mStudent.getTestLanguage())
                .setCustomDimension(11, AserHelperMethods.getSampleNO(mStudent))
                .setCustomDimension(12, mStudent.getAge())
                .setCustomDimension(13, mStudent.getGender())
                .build());
    }

    private void init() {
        AserHelperMethods.hideInputKeyboard(mParentActivity);
        // Registers the Roboto asset as Typekit's normal typeface for the activity.
        Typekit.getInstance().addNormal(
                Typekit.createFromAsset(mParentActivity, Constants.FONT_ROBOTO)
        );

        mChildNameEditText.setText(mStudent.getStudentName());
        String lastKnownFacilitator = mTinyDb
                .getString(Constants.LAST_KNOWN_FACILITATOR);
        // The facilitator field is prefilled only when a non-empty name was stored by an earlier
        // start, so for the first student it stays as the layout leaves it.
        if (lastKnownFacilitator != null && !lastKnownFacilitator.isEmpty()) {
            mFacilitatorsNameEditText.setText(lastKnownFacilitator);
        }
        // A stored age must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise; zero or a negative age leaves the field empty.
        if (mStudent.getAge() != null && Integer.parseInt(mStudent.getAge()) > 0) {
            mAgeEditText.setText(mStudent.getAge());
        }

        if (mStudent.getGender() != null) {
            // Any non-null gender that does not equal MALE ignoring case, even an empty string, is
            // shown as female and rewritten as FEMALE; a null gender leaves both images
            // deselected.
            if (mStudent.getGender().equalsIgnoreCase(Constants.MALE)) {
                mMaleImageView.setImageResource(R.drawable.male_select);
                mStudent.setGender(Constants.MALE);
            } else {
                mFemaleImageView.setImageResource(R.drawable.female_select);
                mStudent.setGender(Constants.FEMALE);
            }
        } else {
            mMaleImageView.setImageResource(R.drawable.male_deselect);
            mFemaleImageView.setImageResource(R.drawable.female_deselect);
        }
    }

    /**
     * The student is set on the instance rather than through arguments; setRetainInstance in
     * onCreate keeps this instance, and so the student, across activity recreation.
     */
    public static StudentDetailsFragment newInstance(Student std) {
        StudentDetailsFragment fragment = new StudentDetailsFragment();
        fragment.mStudent = std;
        return fragment;
    }

    private void setListeners(View.OnClickListener listener) {
        mStartTestButton.setOnClickListener(listener);
        mFemaleImageView.setOnClickListener(listener);
        mMaleImageView.setOnClickListener(listener);
    }

    private void startTestButtonClick() {
        if (validate()) {
            // The stored name, facilitator and age are the raw text, not trimmed as in validate,
            // so surrounding spaces are kept; the student is marked unsynced and dated before
            // being saved.
            mStudent.setStudentName(mChildNameEditText.getText().toString());
            mStudent.setFacilitator(mFacilitatorsNameEditText.getText().toString());
            mStudent.setAge(mAgeEditText.getText().toString());
            mStudent.setSynced(false);
            mStudent.setAttemptDate(new Date());
            mStudent.save();
            mTinyDb = new TinyDB(mParentActivity.getBaseContext());
            mTinyDb.putString(Constants.LAST_KNOWN_FACILITATOR,
                    mFacilitatorsNameEditText.getText().toString());
            addTracker();
            mParentActivity.showNewFragment(StudentLocationFragment.newInstance(mStudent),
                    Constants.STUDENT_DETAILS);
        }
    }

    /**
     * Checks run in the order name, facilitator, gender, age, and only the first failure shows a
     * toast; text of spaces alone counts as empty because each value is trimmed first.
     */
    private boolean validate() {
        if (mChildNameEditText.getText().toString().trim().isEmpty()) {
            AserHelperMethods.showToastMessage(
                    getString(R.string.enter_child_name_toast));
        } else if (mFacilitatorsNameEditText.getText().toString().trim().isEmpty()) {
            AserHelperMethods.showToastMessage(
                    getString(R.string.enter_facilitator_name_toast));
        } else if (mStudent.getGender() == null || mStudent.getGender().isEmpty()) {
            AserHelperMethods.showToastMessage(
                    getString(R.string.select_gender_toast));
        } else if (mAgeEditText.getText().toString().trim().isEmpty()) {
            AserHelperMethods.showToastMessage(getString(R.string.enter_age_toast));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == mStartTestButton) {
            AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.CLICK_EVENT, Constants.NEXT_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NEXT_BUTTON_PRESSED);
            startTestButtonClick();
        } else if (view == mFemaleImageView) {
            AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.CLICK_EVENT, Constants.FEMALE_GENDER_SELECTED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.FEMALE_GENDER_SELECTED);
            mMaleImageView.setImageResource(R.drawable.male_deselect);
            mFemaleImageView.setImageResource(R.drawable.female_select);
            // The gender choice changes mStudent at once but is saved only by onPause or the start
            // button.
            mStudent.setGender(Constants.FEMALE);
        } else if (view == mMaleImageView) {
            AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.CLICK_EVENT, Constants.MALE_GENDER_SELECTED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.MALE_GENDER_SELECTED);
            mFemaleImageView.setImageResource(R.drawable.female_deselect);
            mMaleImageView.setImageResource(R.drawable.male_select);
            mStudent.setGender(Constants.MALE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_student_details, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mParentActivity.removeFromGamePath(Constants.STUDENT_DETAILS);
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mStudent.save();
        setListeners(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        setListeners(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.PAGE_VISITED, "Student Details page shown", mStudent);
        mParentActivity
                .getDelegate().getSupportActionBar().setTitle(getString(R.string.student_details));

        mTinyDb = new TinyDB(mParentActivity);

        init();
    }
}
