/*
 * Shows a score card for the two or three subtraction problems held in MainActivity's
 * solved-problem list, saves each problem once as an ArithmeticProblem record, and on the end-test
 * button sets the student's math level and opens ReportFragment. onViewCreated runs init to load
 * the right and wrong labels, then setScoreCard fills and colors the views. endTestButtonClick
 * later reads those same label texts back to count correct answers. The instance is retained, so
 * mStudent and mDataRecorded survive a rebuilt view, while onDestroy removes this screen's traces
 * from the activity.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.ArithmeticProblem;
import org.ralronor.aser.lite.models.ArithmeticQuestion;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;

/**
 * Displays math score card and allows setting of student's math level
 */
public class MathScoreFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = MathScoreFragment.class.getSimpleName();
    @Bind(R.id.tv_problem_one)
    TextView mProblemOneTextView;
    @Bind(R.id.tv_first_attempt_result)
    TextView mProblemOneResultTextView;
    @Bind(R.id.tv_problem_one_right_ans)
    TextView mProblemOneRightAnswerTextView;
    @Bind(R.id.tv_problem_one_child_ans)
    TextView mProblemOneChildAnswerTextView;
    @Bind(R.id.tv_problem_one_time)
    TextView mProblemOneTimeTakenTextView;

    @Bind(R.id.tv_problem_two)
    TextView mProblemTwoTextView;
    @Bind(R.id.tv_second_attempt_result)
    TextView mProblemTwoResultTextView;
    @Bind(R.id.tv_problem_two_right_ans)
    TextView mProblemTwoRightAnswerTextView;
    @Bind(R.id.tv_problem_two_child_ans)
    TextView mProblemTwoChildAnswerTextView;
    @Bind(R.id.tv_problem_two_time)
    TextView mProblemTwoTimeTakenTextView;

    @Bind(R.id.rl_question_three)
    RelativeLayout mQuestionThreeLayout;
    @Bind(R.id.tv_problem_three)
    TextView mProblemThreeTextView;
    @Bind(R.id.tv_attempt_three_result)
    TextView mProblemThreeResultTextView;
    @Bind(R.id.tv_problem_three_right_ans)
    TextView mProblemThreeRightAnswerTextView;
    @Bind(R.id.tv_problem_three_child_ans)
    TextView mProblemThreeChildAnswerTextView;
    @Bind(R.id.tv_problem_three_time)
    TextView mProblemThreeTimeTakenTextView;

    @Bind(R.id.bt_end_math_test)
    Button mEndTestButton;
    /**
     * Set in onViewCreated; it supplies the solved-problem list, navigation, the action bar and
     * resource colors.
     */
    private MainActivity mParentActivity;
    private Student mStudent;
    /**
     * Localized result labels set in init. They are both written into the result views and matched
     * in endTestButtonClick, so the level depends on these exact strings.
     */
    private String mRight;
    private String mWrong;
    /**
     * Becomes true at the end of the first setScoreCard. Because the instance is retained, it
     * stays true when the view is rebuilt.
     */
    private boolean mDataRecorded = false;

    /**
     * Stores the student directly on the field with no arguments Bundle, so only instances made
     * here have a student.
     */
    public static MathScoreFragment newInstance(Student student) {
        MathScoreFragment f = new MathScoreFragment();
        f.mStudent = student;
        return f;
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the end-test button, logging the click as an event and as telemetry
        // before the level is decided.
        if (v == mEndTestButton) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL_SCORECARD, Constants.CLICK_EVENT, Constants.END_MATH_TEST_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.END_MATH_TEST_BUTTON_PRESSED);
            endTestButtonClick();
        }
    }

    /**
     * Sets student's math level and displays report page.
     */
    private void endTestButtonClick() {
        // Reads back the labels that setResultTextView wrote, so this works only after
        // setScoreCard has filled the views.
        List<String> results = new ArrayList<>();
        results.add(mProblemOneResultTextView.getText().toString());
        results.add(mProblemTwoResultTextView.getText().toString());
        // The third result counts only when a third problem was solved; otherwise its hidden view
        // is ignored.
        if (mParentActivity.getSolvedArithmeticProblem().size() > 2) {
            results.add(mProblemThreeResultTextView.getText().toString());
        }
        // Counts exact matches with mRight; both mWrong and the no-attempt text count as wrong.
        // Example: right and wrong give 1, so CANNOT_DO_SUBTRACTION; right, wrong, right give 2,
        // so CAN_DO_SUBTRACTION. With only two problems, both must be right.
        int countCorrectAnswers = Collections.frequency(results, mRight);
        if (countCorrectAnswers >= 2) {
            mStudent.setMathLevel(Constants.CAN_DO_SUBTRACTION);
        } else {
            mStudent.setMathLevel(Constants.CANNOT_DO_SUBTRACTION);
        }
        // Saves the level before the same Student object is handed to ReportFragment, which reads
        // it in its own init.
        mStudent.save();
        Fragment f = ReportFragment.newInstance(mStudent);
        mParentActivity.showNewFragment(f, Constants.REPORT);
    }

    /**
     * adds events and tracker
     */
    private void init() {
        AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL_SCORECARD, Constants.PAGE_VISITED, "Subtraction Selection page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.title_subtraction_score));
        AserHelperMethods.addTracker(Constants.SUBTRACTION_LEVEL_SCORECARD, Constants.EMPTY_TIME);
        // setScoreCard and recordData use these labels, which is why onViewCreated calls init
        // before setScoreCard.
        mRight = getString(R.string.such_a_good_boy);
        mWrong = getString(R.string.such_n_d_fail);
    }

    /**
     * create mathutility problem objects and save the desired data
     * from each problem of each question in an object
     * and save them all
     *
     * @param questionInstance arithmetic question
     */
    private void recordData(ArithmeticQuestion questionInstance) {
        // Builds a new record for the student on every call. setScoreCard guards its calls with
        // mDataRecorded, so each question is saved once per fragment instance.
        ArithmeticProblem mathUtilityProblem = new ArithmeticProblem(mStudent);
        mathUtilityProblem.setToolType(Constants.SUBTRACTION);
        mathUtilityProblem.setSignRecognized(questionInstance.isSignRecognized());
        mathUtilityProblem.setNumberRecognized(questionInstance.isNumberRecognized());
        // The stored text uses the same format as the score card, for example 52 - 17.
        mathUtilityProblem.setQuestion(questionInstance.getFirstNumber() + " - " + questionInstance.getSecondNumber());
        mathUtilityProblem.setTimeTaken(questionInstance.getTimeTake());
        mathUtilityProblem.setChildAnswer(questionInstance.getChildAns());
        mathUtilityProblem.setRightAnswer(questionInstance.getRightAns());
        // Compares as integers, as setResultTextView does. The no-attempt text is stored as mWrong.
        mathUtilityProblem.setResult(!questionInstance.getChildAns().equals(getString(R.string.no_attempt))
                && Integer.parseInt(questionInstance.getChildAns()) == Integer.parseInt(questionInstance.getRightAns()) ? mRight : mWrong);
        // Persists the record with the result chosen above. For example, a child answer of 07
        // against a right answer of 7 parses to equal ints, so mRight is stored.
        mathUtilityProblem.save();
    }

    //compares child ans with right ans and shows the result in green if right, red otherwise
    private void setResultTextView(ArithmeticQuestion questionInstance, TextView resultTextView) {
        // Both colors are resolved from resources through the application context on every call.
        int green = ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.green);
        int red = ContextCompat.getColor(mParentActivity.getApplicationContext(), R.color.red);
        // The no-attempt case is checked first, so Integer.parseInt only sees attempted answers.
        // Its label is the no-attempt text, which endTestButtonClick counts as wrong.
        if (questionInstance.getChildAns().equals(getString(R.string.no_attempt))) {
            resultTextView.setText(getString(R.string.no_attempt));
            resultTextView.setTextColor(red);
        } else {
            boolean rightAnswer = Integer.parseInt(questionInstance.getChildAns()) == Integer.parseInt(questionInstance.getRightAns());
            resultTextView.setText(rightAnswer ? mRight : mWrong);
            resultTextView.setTextColor(rightAnswer ? green : red);
        }
    }

    //sets question, its right ans, student's ans, time taken on score card
    private void setScoreCard() {
        // Needs at least two solved problems in the activity's list, since get(0) and get(1) throw
        // otherwise.
        ArithmeticQuestion questionOne = mParentActivity.getSolvedArithmeticProblem().get(0);
        ArithmeticQuestion questionTwo = mParentActivity.getSolvedArithmeticProblem().get(1);

        String problemOne = questionOne.getFirstNumber() + " - " + questionOne.getSecondNumber();
        mProblemOneTextView.setText(problemOne);
        mProblemOneRightAnswerTextView.setText(questionOne.getRightAns());
        mProblemOneChildAnswerTextView.setText(questionOne.getChildAns());
        // Time is filled only for attempted problems; otherwise the time view keeps whatever the
        // layout gave it.
        if(!questionOne.getChildAns().equals(Constants.NO_ATTEMPT)) {
            mProblemOneTimeTakenTextView.setText(AserHelperMethods.getCalculatedTime(questionOne.getTimeTake()));
        }


        String problemTwo = questionTwo.getFirstNumber() + " - " + questionTwo.getSecondNumber();
        mProblemTwoTextView.setText(problemTwo);
        mProblemTwoRightAnswerTextView.setText(questionTwo.getRightAns());
        mProblemTwoChildAnswerTextView.setText(questionTwo.getChildAns());
        if(!questionTwo.getChildAns().equals(Constants.NO_ATTEMPT)) {
            mProblemTwoTimeTakenTextView.setText(AserHelperMethods.getCalculatedTime(questionTwo.getTimeTake()));
        }


        // Colors and saves the results for the first two problems. Only the first call to
        // setScoreCard saves ArithmeticProblem records, not a view made anew on return.
        setResultTextView(questionOne, mProblemOneResultTextView);
        setResultTextView(questionTwo, mProblemTwoResultTextView);
        if (!mDataRecorded) {
            recordData(questionOne);
            recordData(questionTwo);
        }

        // A third problem exists only when the list holds more than two. Otherwise its whole block
        // is hidden, which matches the size check in endTestButtonClick.
        if (mParentActivity.getSolvedArithmeticProblem().size() > 2) {
            ArithmeticQuestion questionThree = mParentActivity.getSolvedArithmeticProblem().get(2);
            String problemThree = questionThree.getFirstNumber() + " - " + questionThree.getSecondNumber();
            mProblemThreeTextView.setText(problemThree);
            mProblemThreeRightAnswerTextView.setText(questionThree.getRightAns());
            mProblemThreeChildAnswerTextView.setText(questionThree.getChildAns());
            if(!questionThree.getChildAns().equals(Constants.NO_ATTEMPT)) {
                mProblemThreeTimeTakenTextView.setText(AserHelperMethods.getCalculatedTime(questionThree.getTimeTake()));
            }

            setResultTextView(questionThree, mProblemThreeResultTextView);
            if (!mDataRecorded) {
                recordData(questionThree);
            }
        } else {
            mQuestionThreeLayout.setVisibility(View.GONE);
        }
        // Set only after every record, including the third, has been saved, so any later call
        // saves nothing.
        mDataRecorded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps mStudent, which only newInstance sets, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills the @Bind fields, which stay set until ButterKnife.unbind in onDestroy.
        View v = inflater.inflate(R.layout.screen_math_score, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes this screen's entries in the activity. It drops the scorecard from the game path
        // and removes the last solved problem, if the list has one.
        mParentActivity.removeFromGamePath(Constants.SUBTRACTION_LEVEL_SCORECARD);
        if (mParentActivity.getSolvedArithmeticProblem().size() > 0) {
            mParentActivity.getSolvedArithmeticProblem().remove(mParentActivity.getSolvedArithmeticProblem().size() - 1);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the student each time the fragment leaves the foreground. Removing the listener
        // means clicks are handled only while the fragment is resumed.
        mStudent.save();
        mEndTestButton.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the button is listened to only while the fragment is resumed.
        mEndTestButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a MainActivity, or the cast fails. init, setScoreCard and the menu
        // update then run in that order.
        mParentActivity = (MainActivity) getActivity();
        init();
        setScoreCard();
        // Turns off language switching on this screen and rebuilds the options menu to match.
        mParentActivity.setEnableLanguageToggle(false);
        mParentActivity.invalidateOptionsMenu();
    }
}
