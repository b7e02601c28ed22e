/*
 * Shows a student's educational-details form as four spinners and a start button, checks the
 * choices and, on start, saves them to the Student and moves on to the story-level screen.
 * newInstance supplies the Student. onViewCreated takes the host MainActivity and fills the
 * spinners from string arrays and a languages JSON asset, while onResume attaches the button and
 * schooling-status listeners and onPause detaches them. The schooling-status choice decides which
 * dependent spinners are enabled and which header text shows. validate gates startTestButtonClick,
 * which writes the student, sets a font, loads questions, sends partner data and swaps fragments.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tsengvn.typekit.Typekit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.ralronor.aser.lite.AserLite;
import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.adapters.LanguageSpinnerAdapter;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.AssetsFetcher;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.ralronor.genieservices.sdks.response.GenieResponse;
import org.ralronor.genieservices.sdks.response.IResponseHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener so onClick can route the start button, while the schooling-status
 * spinner gets an anonymous selection listener.
 */
public class StudentEducationalDetailsFragment extends Fragment implements View.OnClickListener{
    @Bind(R.id.startTestButton)
    Button mStartTestButton;
    @Bind(R.id.standardSpinner)
    Spinner mStandardSpinner;
    @Bind(R.id.typeOfSchoolSpinner)
    Spinner mTypeOfSchoolSpinner;
    @Bind(R.id.schoolingStatusSpinner)
    Spinner mSchoolingStatusSpinner;
    @Bind(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    @Bind(R.id.str_Level_header)
    TextView mStandardTextView;
    /**
     * Set only by newInstance, then filled in and saved by startTestButtonClick.
     */
    private Student mStudent;
    /**
     * Assigned in onViewCreated by casting getActivity, so the host must be a MainActivity; the
     * click path and onDestroy both use it.
     */
    private MainActivity mParentActivity;

    private final static String TAG = StudentEducationalDetailsFragment.class.getSimpleName();

    public StudentEducationalDetailsFragment() {
        //mandatory public default constructor
    }

    /**
     * Switches the standard and school-type spinners together, and the never-attended branch
     * re-enables the standard spinner on its own afterwards.
     */
    final void enableSpinners(boolean enableSpinner) {
        mStandardSpinner.setEnabled(enableSpinner);
        mTypeOfSchoolSpinner.setEnabled(enableSpinner);
    }

    /**
     * Each resource array is copied into a new ArrayList for its adapter, and both dependent
     * spinners start disabled until a schooling status enables them.
     */
    private void init() {
        populateSpinner(mSchoolingStatusSpinner, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.schooling_status))));
        populateSpinner(mTypeOfSchoolSpinner, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.type_of_school))));
        populateSpinner(mStandardSpinner, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.standard_values))));
        populateSpinner(mLanguageSpinner, new ArrayList<>(Arrays.asList(loadLanguages())));
        enableSpinners(false);
    }

    /**
     * Stores the Student directly on the instance rather than in an arguments Bundle.
     */
    public static StudentEducationalDetailsFragment newInstance(Student student) {
        StudentEducationalDetailsFragment fragment = new StudentEducationalDetailsFragment();
        fragment.mStudent = student;
        return fragment;
    }

    /**
     * Every spinner, not only the language one, uses LanguageSpinnerAdapter, built with the
     * application context and a last argument of 0.
     */
    private void populateSpinner(Spinner spinner, ArrayList<String> arrayList) {
        ArrayAdapter<String> spinnerArrayAdapter = new LanguageSpinnerAdapter(AserLite.getContext(), android.R.layout.simple_spinner_item, arrayList, 0);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Undoes setListeners so clicks and selections are ignored while the fragment is paused;
     * onResume attaches them again.
     */
    private void releaseListeners() {
        mStartTestButton.setOnClickListener(null);
        mSchoolingStatusSpinner.setOnItemSelectedListener(null);
    }

    /**
     * Returns the spinner to position 0; the selection listener uses this to clear answers that no
     * longer apply.
     */
    final void resetFields(Spinner spinner) {
        spinner.setSelection(0);
    }

    /**
     * Turns the generated partner app data into a string and parses it with Gson into a Map, then
     * passes it to the activity's partner object. Both callbacks are empty, so the outcome is
     * ignored. Any exception is only logged, so a failure here does not stop startTestButtonClick.
     */
    private void sendPartnerEvent() {
        try {
            // The anonymous TypeToken subclass carries the generic Map type, which a plain Class
            // cannot express, so Gson builds a map with String keys.
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> partnerData = new Gson().fromJson(String.valueOf(TelemetryEventGenerator.generatePartnerAppData(AserLite.getContext())), type);
            mParentActivity.getPartner().a("org.ralronor.partner.pratham", partnerData, new IResponseHandler() {
                @Override
                public void onSuccess(GenieResponse genieResponse) {

                }

                @Override
                public void onFailure(GenieResponse genieResponse) {

                }
            });
        } catch(Exception e) {
            Log.d("Exception=>", e.getMessage());
        }
    }

    /**
     * Called from onResume, so the listeners are attached again on every resume.
     */
    private void setListeners() {
        mStartTestButton.setOnClickListener(this);
        mSchoolingStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View arg1, int pos, long id) {
                // Branches compare the selected item with localized strings. The standard status
                // enables both spinners. Never-attended disables and resets school type but keeps
                // the standard spinner enabled with another header. Any other value, including the
                // placeholder, disables and resets both.
                if(adapterView.getSelectedItem().equals(getString(R.string.standard_schooling_status))) {
                    enableSpinners(true);
                    mStandardTextView.setText(R.string.standard);
                }
                else if(adapterView.getSelectedItem().equals(getString(R.string.never_attended_schooling_status))) {
                    enableSpinners(false);
                    resetFields(mTypeOfSchoolSpinner);
                    mStandardSpinner.setEnabled(true);
                    mStandardTextView.setText(R.string.standard_attended);
                }
                else {
                    enableSpinners(false);
                    resetFields(mStandardSpinner);
                    resetFields(mTypeOfSchoolSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Setters run before save, and the language is then read back from the saved Student.
     * Questions are loaded before the next fragment is shown, and sendPartnerEvent between them
     * handles its own errors.
     */
    private void startTestButtonClick() {
        if (validate()) {
            mStudent.setSchoolingStatus(mSchoolingStatusSpinner.getSelectedItem().toString());
            mStudent.setTypeOfSchool(mTypeOfSchoolSpinner.getSelectedItem().toString());
            mStudent.setStandard(mStandardSpinner.getSelectedItem().toString());
            mStudent.setTestLanguage(mLanguageSpinner.getSelectedItem().toString());
            mStudent.save();
            String language = mStudent.getTestLanguage();
            // A language in ANDROID_SUPPORTED_LANGUAGES registers the FONT_ROBOTO asset as
            // Typekit's normal font, and any other language registers FONT_INDIC; this happens
            // before the next screen is built.
            if(Constants.ANDROID_SUPPORTED_LANGUAGES.contains(language)) {
                Typekit.getInstance().addNormal(Typekit.createFromAsset(mParentActivity, Constants.FONT_ROBOTO));
            } else {
                Typekit.getInstance().addNormal(Typekit.createFromAsset(mParentActivity, Constants.FONT_INDIC));
            }
            mParentActivity.loadQuestions(mStudent.getTestSample(), mStudent.getTestLanguage());
            sendPartnerEvent();
            mParentActivity.showNewFragment(StoryLevelFragment.newInstance(mStudent), Constants.STORY_LEVEL);
        }
    }

    /**
     * Stops at the first problem and shows a toast for it. The order is: status placeholder; for
     * the standard status, school-type hint then standard hint; for never-attended, the standard
     * hint; and last, the language hint. For example, never-attended with the standard still at
     * its hint fails with choose_standard_gone_till before the language is checked. Other statuses
     * skip the standard and school checks.
     */
    private boolean validate() {
        String selectedLanguage = mLanguageSpinner.getSelectedItem().toString();
        String selectedSchoolingStatus = mSchoolingStatusSpinner.getSelectedItem().toString();
        String selectedStandard = mStandardSpinner.getSelectedItem().toString();

        if(selectedSchoolingStatus.equals(getString(R.string.schooling_status))) {
            AserHelperMethods.showToastMessage(getString(R.string.choose_schooling_status));
            return false;
        }
        else if(selectedSchoolingStatus.equals(getString(R.string.standard_schooling_status))) {
            if(mTypeOfSchoolSpinner.getSelectedItem().toString().equals(getString(R.string.school_type))) {
                AserHelperMethods.showToastMessage(getString(R.string.choose_type_of_school));
                return false;
            }
            else if(selectedStandard.equals(getString(R.string.standard))) {
                AserHelperMethods.showToastMessage(getString(R.string.choose_standard_gone_till));
                return false;
            }
        }
        else if(selectedSchoolingStatus.equals(getString(R.string.never_attended_schooling_status))) {
            if(selectedStandard.equals(getString(R.string.standard))) {
                AserHelperMethods.showToastMessage(getString(R.string.choose_standard_gone_till));
                return false;
            }
        }
        if(selectedLanguage.equals(getString(R.string.selectLanguageHint))) {
            AserHelperMethods.showToastMessage(getString(R.string.choose_test_language));
            return false;
        }

        return true;
    }

    /**
     * Reads the languages asset and splits the string form of its "languages" value on commas, so
     * a value of a,b gives two entries. On a JSONException it returns an empty array, which
     * becomes an empty spinner list.
     */
    public String[] loadLanguages() {
        try {
            JSONObject json = new JSONObject(AssetsFetcher.fetchAssetsFile(AserLite.getContext(), Constants.JSON_LANGUAGES));
            return json.get("languages").toString().split(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    @Override
    public void onClick(View viewResource) {
        // Records the click as a local event and as telemetry before validation, so the click is
        // logged even when the form is rejected.
        if (viewResource == mStartTestButton) {
            AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.CLICK_EVENT, Constants.NEXT_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NEXT_BUTTON_PRESSED);
            startTestButtonClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps mStudent, which only newInstance sets, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = layoutInflater.inflate(R.layout.fragment_sign_up, container, false);
        // Fills the bound fields through the generated ViewBinder; init and setListeners, which
        // use those fields, run later in onViewCreated and onResume.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes STUDENT_DETAILS to the activity's removeFromGamePath before unbinding, so the
        // fields are cleared last.
        mParentActivity.removeFromGamePath(Constants.STUDENT_DETAILS);
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Captured here, before init runs and before any click can reach startTestButtonClick.
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.PAGE_VISITED, "Student Details page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.student_details_title));
        // Spinners are filled now, but the selection listener is attached only in onResume, so
        // filling them does not trigger its branches.
        init();
    }
}
