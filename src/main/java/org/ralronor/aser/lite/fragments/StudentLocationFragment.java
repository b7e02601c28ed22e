/*
 * A fragment that collects a student's state, district, block and village through four linked
 * autocomplete fields whose choices come from JSON asset files. Editing a field clears every field
 * below it. When the new text exactly matches a loaded choice, the next level's choices are read
 * from that state's asset file. The last location entered is restored from TinyDB when the view is
 * created and saved when the start button is pressed. Once all four fields are non-empty, their
 * values are copied into the Student, the student is saved, and the activity switches to the
 * educational details fragment.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.ralronor.aser.lite.AserLite;
import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.AssetsFetcher;
import org.ralronor.aser.lite.utils.TinyDB;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLocationFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = StudentLocationFragment.class.getSimpleName();
    @Bind(R.id.btn_start_test)
    Button mStartTestButton;

    @Bind(R.id.auto_txt_state)
    AutoCompleteTextView mStateAutoCompleteTextView;

    @Bind(R.id.auto_txt_block_name)
    AutoCompleteTextView mBlockNameAutoCompleteTextView;

    @Bind(R.id.auto_txt_village)
    AutoCompleteTextView mVillageAutoCompleteTextView;

    @Bind(R.id.auto_txt_district)
    AutoCompleteTextView mDistrictAutoCompleteTextView;
    /**
     * Each list backs one dropdown. It is cleared and refilled in place, and the text watchers
     * test exact membership against it before loading the next level.
     */
    ArrayList<String> mStatesList = new ArrayList<>();
    ArrayList<String> mDistrictList = new ArrayList<>();
    ArrayList<String> mBlockList = new ArrayList<>();
    private ArrayList<String> mVillageList = new ArrayList<>();
    private MainActivity mParentActivity;
    private Student mStudent;
    /**
     * The hint strings are kept so that validate can reject a field whose text is still the hint.
     */
    private String mBlockHint;
    private String mStateHint;
    private String mVillageHint;
    private String mDistrictHint;
    private TinyDB mTinyDB;

    /**
     * Needs mParentActivity to be set first, because TinyDB is built from it. Only the state list
     * has data at this point; the other three adapters start empty.
     */
    private void init() {
        mTinyDB = new TinyDB(mParentActivity);
        mBlockHint = getString(R.string.block_hint);
        mStateHint = getString(R.string.state_hint);
        mVillageHint = getString(R.string.village_hint);
        mDistrictHint = getString(R.string.district_hint);
        populateAutoCompleteTextView(mStateAutoCompleteTextView, getStatesList());

        populateAutoCompleteTextView(mDistrictAutoCompleteTextView, mDistrictList);
        populateAutoCompleteTextView(mBlockNameAutoCompleteTextView, mBlockList);
        populateAutoCompleteTextView(mVillageAutoCompleteTextView, mVillageList);
    }

    /**
     * Null or empty stored values are skipped, so the field keeps its current text. Listeners are
     * attached only later in onResume, so restoring text here on first creation does not trigger
     * the cascading loads.
     */
    private void loadLastKnowLocation() {
        String lastKnownState = mTinyDB.getString(Constants.LAST_KNOWN_STATE);
        String lastKnownBlock = mTinyDB.getString(Constants.LAST_KNOWN_BLOCK);
        String lastKnownVillage = mTinyDB.getString(Constants.LAST_KNOWN_VILLAGE);
        String lastKnownDistrict = mTinyDB.getString(Constants.LAST_KNOWN_DISTRICT);

        if (lastKnownState != null && !lastKnownState.isEmpty())
            mStateAutoCompleteTextView.setText(lastKnownState);
        if (lastKnownBlock != null && !lastKnownBlock.isEmpty())
            mBlockNameAutoCompleteTextView.setText(lastKnownBlock);
        if (lastKnownVillage != null && !lastKnownVillage.isEmpty())
            mVillageAutoCompleteTextView.setText(lastKnownVillage);
        if (lastKnownDistrict != null && !lastKnownDistrict.isEmpty())
            mDistrictAutoCompleteTextView.setText(lastKnownDistrict);

    }

    /**
     * Each state asset is an object keyed by district, whose values are objects keyed by block,
     * whose values are arrays of village names. For example, a state field of "Tamil Nadu" reads
     * states/tamil_nadu.json. The district comes from its field with whitespace trimmed, and block
     * is passed in as received.
     */
    final void loadVillageNames(String block) {
        mVillageList.clear();

        try {

            String fileName = "states/" + mStateAutoCompleteTextView.getText().toString().trim().replaceAll(" ", "_").toLowerCase() + ".json";
            JSONObject jsonFileObject = new JSONObject(AssetsFetcher.fetchAssetsFile(AserLite.getContext(), fileName));

            JSONObject jsonObjDistwiseVillage = jsonFileObject.getJSONObject(mDistrictAutoCompleteTextView
                    .getText().toString().trim());

            JSONArray villages = jsonObjDistwiseVillage.getJSONArray(block);
            for (int index = 0; index < villages.length(); index++) {
                String village = villages.getString(index);
                mVillageList.add(village);
            }
            // The sort ignores case, so "ambur" and "Ambur" sort together and the dropdown order
            // does not depend on the order in the JSON.
            Collections.sort(mVillageList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        populateAutoCompleteTextView(mVillageAutoCompleteTextView, mVillageList);
    }

    /**
     * The student is held only in this field, not in fragment arguments. setRetainInstance in
     * onCreate keeps it across configuration changes.
     */
    public static StudentLocationFragment newInstance(Student student) {
        StudentLocationFragment instance = new StudentLocationFragment();
        instance.mStudent = student;
        return instance;
    }

    /**
     * A new adapter is set on every call, so the dropdown shows the list's contents at the time of
     * the call.
     */
    private void populateAutoCompleteTextView(AutoCompleteTextView autoCompleteTextView, ArrayList<String> list) {
        autoCompleteTextView.setAdapter(new ArrayAdapter<>(AserLite.getContext(),
                R.layout.simple_list_item, list));
    }

    private void releaseListeners() {
        mStartTestButton.setOnKeyListener(null);
    }

    /**
     * The resets chain downward: district clears block, and block clears village. Clearing a
     * field's text also fires that field's own watcher once listeners are attached. Its lookup
     * then finds nothing, because its list was already emptied.
     */
    final void resetBlockNames() {
        mBlockList.clear();
        mBlockNameAutoCompleteTextView.setText("");
        resetVillageList();
    }

    final void resetDistrictNames() {
        mDistrictList.clear();
        mDistrictAutoCompleteTextView.setText("");
        resetBlockNames();
    }

    final void resetVillageList() {
        mVillageList.clear();
        mVillageAutoCompleteTextView.setText("");
    }

    /**
     * Stores trimmed text for all four levels, whether or not the fields pass validation
     * afterwards.
     */
    private void saveLocation() {
        mTinyDB.putString(Constants.LAST_KNOWN_STATE, mStateAutoCompleteTextView.getText().toString().trim());
        mTinyDB.putString(Constants.LAST_KNOWN_BLOCK, mBlockNameAutoCompleteTextView.getText().toString().trim());
        mTinyDB.putString(Constants.LAST_KNOWN_VILLAGE, mVillageAutoCompleteTextView.getText().toString().trim());
        mTinyDB.putString(Constants.LAST_KNOWN_DISTRICT, mDistrictAutoCompleteTextView.getText().toString().trim());
    }

    private void setListeners() {

        mStartTestButton.setOnClickListener(this);
        mStateAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including each typed character, resets district, block and
                // village. Districts load only when the trimmed text equals a state name exactly,
                // with case counting. The name is then converted to the asset form, for example
                // "Tamil Nadu" becomes "tamil_nadu".
                String selectedState = mStateAutoCompleteTextView.getText().toString().trim();
                resetDistrictNames();
                if (mStatesList.contains(selectedState))
                    loadDistrictNames(selectedState.replaceAll(" ", "_").toLowerCase());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDistrictAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The district name is trimmed before the lookup, so a trailing space still
                // matches a loaded district.
                String selectedDistrict = mDistrictAutoCompleteTextView.getText().toString().trim();

                resetBlockNames();
                if (mDistrictList.contains(selectedDistrict)) {
                    loadBlockNames(selectedDistrict);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBlockNameAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike state and district, the block text is not trimmed, so surrounding spaces
                // stop it from matching mBlockList.
                String selectedBlock = mBlockNameAutoCompleteTextView.getText().toString();
                resetVillageList();

                if (mBlockList.contains(selectedBlock)) {
                    loadVillageNames(selectedBlock);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing but return when validation fails, because validate has already shown the hint
     * for the first empty field. The student receives the untrimmed field text, while saveLocation
     * stores trimmed text.
     */
    private void startTestButtonClick() {
        if (validate()) {
            mStudent.setState(mStateAutoCompleteTextView.getText().toString());
            mStudent.setVillage(mVillageAutoCompleteTextView.getText().toString());
            mStudent.setBlock(mBlockNameAutoCompleteTextView.getText().toString());
            mStudent.setDistrict(mDistrictAutoCompleteTextView.getText().toString());
            mStudent.save();
            mParentActivity.showNewFragment(StudentEducationalDetailsFragment.newInstance(mStudent), Constants.STUDENT_DETAILS);

        }
    }

    /**
     * Checks run from the top level down: state, district, block, village. Only the first failing
     * field's hint is shown as a toast. Any non-empty text that differs from the hint passes, even
     * if it is not one of the loaded choices.
     */
    private boolean validate() {

        boolean result = false;
        String selectedState = mStateAutoCompleteTextView.getText().toString().trim();
        String selectedBlock = mBlockNameAutoCompleteTextView.getText().toString().trim();
        String selectedVillage = mVillageAutoCompleteTextView.getText().toString().trim();
        String selectedDistrict = mDistrictAutoCompleteTextView.getText().toString().trim();

        if (selectedState.equals(mStateHint) || selectedState.isEmpty()) {
            AserHelperMethods.showToastMessage(getString(R.string.state_hint));
        } else if (selectedDistrict.equals(mDistrictHint) || selectedDistrict.isEmpty()) {
            AserHelperMethods.showToastMessage(getString(R.string.district_hint));
        } else if (selectedBlock.equals(mBlockHint) || selectedBlock.isEmpty()) {
            AserHelperMethods.showToastMessage(getString(R.string.block_hint));
        } else if (selectedVillage.equals(mVillageHint) || selectedVillage.isEmpty()) {
            AserHelperMethods.showToastMessage(getString(R.string.village_hint));
        } else result = true;

        return result;

    }

    /**
     * Reads the "states" array from the states asset and returns the mStatesList field itself,
     * sorted ignoring case. If parsing fails, it returns whatever was read before the error.
     */
    public ArrayList<String> getStatesList() {
        mStatesList.clear();
        try {
            JSONObject jsonObject = new JSONObject(AssetsFetcher.fetchAssetsFile(AserLite.getContext(), Constants.JSON_STATES));
            JSONArray array = jsonObject.getJSONArray("states");
            for (int i = 0; i < array.length(); i++) {
                mStatesList.add(array.get(i).toString());
            }
            Collections.sort(mStatesList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mStatesList;
    }

    /**
     * The keys of the district's object in the state file are the block names. The state file name
     * is derived from the state field in the same way as in loadVillageNames.
     */
    public void loadBlockNames(String districtName) {

        mBlockList.clear();
        try {
            String fileName = "states/" + mStateAutoCompleteTextView.getText().toString().trim().replaceAll(" ", "_").toLowerCase() + ".json";
            JSONObject jsonFileObject = new JSONObject(AssetsFetcher.fetchAssetsFile(AserLite.getContext(), fileName));

            JSONObject jsonObjBlockwiseVillage = jsonFileObject.getJSONObject(districtName);
            Iterator<String> iterator = jsonObjBlockwiseVillage.keys();
            while (iterator.hasNext()) {
                String block = iterator.next();
                mBlockList.add(block);
            }
            Collections.sort(mBlockList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        populateAutoCompleteTextView(mBlockNameAutoCompleteTextView, mBlockList);
    }


    /**
     * Expects stateName already in asset form, lowercase with underscores. The state file's
     * top-level keys are the district names.
     */
    public void loadDistrictNames(String stateName) {
        mDistrictList.clear();
        try {
            JSONObject jsonFileObject = new JSONObject(AssetsFetcher.fetchAssetsFile(AserLite.getContext(), "states/" + stateName + ".json"));
            Iterator<String> iterator = jsonFileObject.keys();
            while (iterator.hasNext()) {
                String district = iterator.next();
                mDistrictList.add(district);
            }
            Collections.sort(mDistrictList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareToIgnoreCase(rhs);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        populateAutoCompleteTextView(mDistrictAutoCompleteTextView, mDistrictList);

    }

    @Override
    public void onClick(View v) {
        // The event and telemetry are recorded, and the location saved, before validation runs. So
        // even an incomplete entry is logged and saved as the last known location.
        if (v == mStartTestButton) {
            AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.CLICK_EVENT, Constants.NEXT_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NEXT_BUTTON_PRESSED);
            saveLocation();
            startTestButtonClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so mStudent, when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_location, container, false);
        // ButterKnife fills the @Bind fields through the generated view binder. Those fields are
        // null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this screen's key from the activity's path, then nulls the bound view fields.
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
        // Watchers are attached each time the fragment resumes, after onViewCreated has restored
        // the saved text.
        setListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Must come before init, which builds TinyDB from the activity. The cast assumes the host
        // is a MainActivity.
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.STUDENT_DETAILS, Constants.PAGE_VISITED, "Student Details page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.student_details_screen_title));
        // init has to run first, because loadLastKnowLocation reads from the mTinyDB that init
        // creates.
        init();
        loadLastKnowLocation();
    }

}
