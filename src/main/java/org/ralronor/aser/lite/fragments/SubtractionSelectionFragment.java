/*
 * Shows three subtraction problems taken from the parent activity and lets the tester pick one to
 * open in SubtractionLevelFragment, or record that the student made no attempt and jump to the
 * report. onViewCreated finds the views, fills them from the activity's question map and marks any
 * earlier attempt. onResume attaches the click listeners; onPause detaches them and saves the
 * student. The student and the attempted question index live only in fields set by the two
 * factories. On final destruction the fragment removes its entry from the activity's game path and
 * drops the last entry of the activity's solved-problem list.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;

public class SubtractionSelectionFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = SubtractionSelectionFragment.class.getSimpleName();

    @Bind(R.id.btn_no_attempt)
    Button mNoAttemptButton;
    @Bind(R.id.sub_question_one)
    LinearLayout mQuestion1;
    @Bind(R.id.sub_question_two)
    LinearLayout mQuestion2;
    @Bind(R.id.sub_question_three)
    LinearLayout mQuestion3;

    private TextView[] mMinuendsArray;
    private TextView[] mSubtrahendsArray;
    private CheckBox[] mQueSelectArray;
    private MainActivity mParentActivity;
    private Student mStudent;
    /**
     * Index of the already attempted question: 0 to 2 marks that row's checkbox, while the default
     * 4 lies outside the three rows, so enableCheckbox and setPreviousAttemptCheck mark nothing.
     */
    private int mQuestionNo = 4;


    /**
     * Opens the level screen for question qId only while ques is enabled, then disables it, so a
     * second tap on the same row or box in this view does nothing.
     */
    private void checkMarkQuestion(CheckBox ques, int qId) {
        if (ques.isEnabled()) {
            mParentActivity.showNewFragment(SubtractionLevelFragment.newInstance(mStudent, qId), Constants.SUBTRACTION_LEVEL);
            ques.setEnabled(false);
        }

    }

    /**
     * The box at mQuestionNo is checked and disabled and all others are unchecked. Boxes already
     * disabled by checkMarkQuestion stay disabled, since nothing here enables them. With
     * mQuestionNo 1, box 1 is checked and boxes 0 and 2 are cleared.
     */
    private void enableCheckbox() {
        for (int i = 0; i < mQueSelectArray.length; i++) {
            if (i == mQuestionNo) {
                mQueSelectArray[i].setChecked(true);
                mQueSelectArray[i].setEnabled(false);
            } else {
                mQueSelectArray[i].setChecked(false);

            }
        }
    }

    /**
     * Must run after the view exists and before setQuestions, setListeners and the checkbox
     * methods, which all index these three-slot arrays. Each call builds fresh arrays from the
     * current view, so checkbox states from an earlier view are not carried over.
     */
    private void init() {
        AserHelperMethods.addTracker(Constants.SUBTRACTION_SELECTION, Constants.EMPTY_TIME);
        mMinuendsArray = new TextView[3];
        mMinuendsArray[0] = (TextView) getView().findViewById(R.id.que_one_val1);
        mMinuendsArray[1] = (TextView) getView().findViewById(R.id.que_two_val1);
        mMinuendsArray[2] = (TextView) getView().findViewById(R.id.que_three_val1);

        mSubtrahendsArray = new TextView[3];
        mSubtrahendsArray[0] = (TextView) getView().findViewById(R.id.que_one_val2);
        mSubtrahendsArray[1] = (TextView) getView().findViewById(R.id.que_two_val2);
        mSubtrahendsArray[2] = (TextView) getView().findViewById(R.id.que_three_val2);

        mQueSelectArray = new CheckBox[3];
        mQueSelectArray[0] = (CheckBox) getView().findViewById(R.id.que_select_one);
        mQueSelectArray[1] = (CheckBox) getView().findViewById(R.id.que_select_two);
        mQueSelectArray[2] = (CheckBox) getView().findViewById(R.id.que_select_three);

    }

    public static SubtractionSelectionFragment newInstance(Student student) {
        SubtractionSelectionFragment myFragment = new SubtractionSelectionFragment();
        myFragment.mStudent = student;
        return myFragment;
    }

    /**
     * questionNo is stored as given; only values 0 to 2 mark a box.
     */
    public static Fragment newInstanceWithCheckMark(Student student, int questionNo) {
        SubtractionSelectionFragment myFragment = new SubtractionSelectionFragment();
        myFragment.mStudent = student;
        myFragment.mQuestionNo = questionNo;
        return myFragment;
    }

    /**
     * Passing null detaches every listener. onPause does this so taps between pause and resume
     * have no effect, and onResume reattaches this fragment.
     */
    private void setListeners(View.OnClickListener onClickListener) {
        mNoAttemptButton.setOnClickListener(onClickListener);
        mQuestion1.setOnClickListener(onClickListener);
        mQuestion2.setOnClickListener(onClickListener);
        mQuestion3.setOnClickListener(onClickListener);

        for (CheckBox aQueSelectArray : mQueSelectArray) {
            aQueSelectArray.setOnClickListener(onClickListener);
        }
    }

    /**
     * Marks the question in mQuestionNo only when the activity's solved-problem list is non-empty;
     * the bound of 3 skips the default 4.
     */
    private void setPreviousAttemptCheck() {
        if (mParentActivity.getSolvedArithmeticProblem().size() > 0) {
            if (mQuestionNo < 3) {
                mQueSelectArray[mQuestionNo].setChecked(true);
                mQueSelectArray[mQuestionNo].setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Each question is reachable from its row layout or its checkbox, and both lead to the
        // same index 0, 1 or 2.
        if (view == mQuestion1 || view == mQueSelectArray[0]) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_SELECTION, Constants.SELECTION_EVENT, Constants.QUESTION_ONE_SELECTED, mStudent);
            checkMarkQuestion(mQueSelectArray[0], 0);
            TelemetryEventGenerator.registerButtonClick(Constants.QUESTION_ONE_SELECTED);


        } else if (view == mQuestion2 || view == mQueSelectArray[1]) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_SELECTION, Constants.SELECTION_EVENT, Constants.QUESTION_TWO_SELECTED, mStudent);
            checkMarkQuestion(mQueSelectArray[1], 1);
            TelemetryEventGenerator.registerButtonClick(Constants.QUESTION_TWO_SELECTED);
        } else if (view == mQuestion3 || view == mQueSelectArray[2]) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_SELECTION, Constants.SELECTION_EVENT, Constants.QUESTION_THREE_SELECTED, mStudent);
            checkMarkQuestion(mQueSelectArray[2], 2);
            TelemetryEventGenerator.registerButtonClick(Constants.QUESTION_THREE_SELECTED);
        } else if (view == mNoAttemptButton) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_SELECTION, Constants.CLICK_EVENT, Constants.NO_ATTEMPT_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NO_ATTEMPT_BUTTON_PRESSED);
            // The assessment id is built from the student's sample number; for example, sample
            // number 7 gives q_7_sub.
            TelemetryEventGenerator.registerAssessment(Constants.NO_ATTEMPT, Constants.TELEMETRY_SUBJ_MATH, "", Constants.NO, Constants.TELEMETRY_SUBTRACTION, "q_" + AserHelperMethods.getSampleNO(mStudent) + "_sub", "M92", "");
            // The math level is set before the report opens, so the student passed to it already
            // holds the cannot-subtract result.
            mStudent.setMathLevel(Constants.CANNOT_DO_SUBTRACTION);
            mParentActivity.showNewFragment(ReportFragment.newInstance(mStudent), Constants.REPORT);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps mStudent and mQuestionNo, which only the factories set, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_selection, container, false);
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only on final destruction, because the instance is retained across configuration
        // changes. It drops this screen from the game path and removes the last solved problem, if
        // there is one.
        mParentActivity.removeFromGamePath(Constants.SUBTRACTION_SELECTION);
        if (mParentActivity.getSolvedArithmeticProblem().size() > 0) {
            mParentActivity.getSolvedArithmeticProblem().remove(mParentActivity.getSolvedArithmeticProblem().size() - 1);
        }
        ButterKnife.unbind(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume turns the language toggle on only for regional-number languages; leaving the
        // screen always turns it off again.
        mParentActivity.setEnableLanguageToggle(false);
        mParentActivity.invalidateOptionsMenu();
        // Saving on every pause persists a math level set in onClick.
        mStudent.save();
        setListeners(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        setListeners(this);
        enableCheckbox();
        if (Constants.REGIONAL_NUMBERS.contains(mStudent.getTestLanguage())) {
            mParentActivity.setEnableLanguageToggle(true);
            mParentActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mParentActivity is first set here and is used by every later callback, including onPause
        // and onDestroy.
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.SUBTRACTION_SELECTION, Constants.PAGE_VISITED, "Subtraction Selection page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.subtraction_title));
        // Order matters: init fills the arrays that setQuestions and setPreviousAttemptCheck
        // index.
        init();
        setQuestions();
        AserHelperMethods.showToastMessage(getString(R.string.sub_start_instruction));
        setPreviousAttemptCheck();

    }

    public void setQuestions() {
        // Both values are comma-separated lists; for example, minuends 52,38,71 fill the three
        // rows in order. Each list may hold at most three entries, and subtrahends needs at least
        // as many entries as minuends, because the loop indexes both arrays by the minuend count.
        String[] minuends = mParentActivity.getQuestions().get(Constants.MINUENDS).toString().split(",");
        String[] subtrahends = mParentActivity.getQuestions().get(Constants.SUBTRAHENDS).toString().split(",");
        for (int i = 0; i < minuends.length; i++) {
            mMinuendsArray[i].setText(minuends[i]);
            mSubtrahendsArray[i].setText(subtrahends[i]);
            // Checkbox listeners are set here as well as by setListeners in onResume.
            mQueSelectArray[i].setOnClickListener(this);
        }
    }
}
