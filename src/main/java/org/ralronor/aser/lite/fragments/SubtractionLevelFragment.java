/*
 * Runs one subtraction problem in a test of up to three problems. loadProblem takes the index
 * given to newInstance, pulls that entry from the activity's comma-separated minuend and
 * subtrahend lists and computes the right answer. The start/stop button moves the screen from a
 * timed working phase with a drawing pad to an answer phase with an input box, and the half-second
 * tick count becomes the time taken. Saving or choosing no attempt sends an assessment event and
 * records the problem in the activity's shared solved list, at a position set by how many entries
 * it already holds. Control then goes back to selection, on to showNextQuestion, or to the score
 * page; onDestroy cancels the timer and, for a fragment made with removeFromReference, pops the
 * last solved entry.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.ArithmeticQuestion;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.MapUtils;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.ralronor.aser.lite.widgets.DrawingView;

public class SubtractionLevelFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = SubtractionLevelFragment.class.getSimpleName();
    /**
     * Set in onViewCreated; loadProblem, the click handlers and onDestroy all go through it, so
     * none of them may run before the view is created.
     */
    MainActivity mParentActivity;
    @Bind(R.id.tv_minuend)
    TextView mMinuendsTextView;
    @Bind(R.id.tv_subtrahend)
    TextView mSubtrahendsTextView;
    @Bind(R.id.fab_start_stop)
    FloatingActionButton mStartStopButton;
    @Bind(R.id.fab_no_attempt)
    FloatingActionButton mNoAttemptButton;
    @Bind(R.id.fab_save_and_continue)
    FloatingActionButton mSaveButton;
    @Bind(R.id.et_amountInteger)
    EditText mChildInputEditText;
    @Bind(R.id.sumInputLayout)
    TextInputLayout mChildInputLayout;
    @Bind(R.id.b_pen)
    Button mPenButton;
    @Bind(R.id.b_eraser)
    Button mEraserButton;
    @Bind(R.id.pageView)
    DrawingView mDrawingView;
    @Bind(R.id.answer_layout)
    LinearLayout mAnswerLayout;
    /**
     * Counts 500 ms ticks since start, so it runs at about two per second, and the first tick
     * fires at once: ten seconds of work reads as about 21. registerTestAssessment sends the live
     * value as the time.
     */
    int mTimeCounter = 0;
    @Bind(R.id.fab_menu)
    FloatingActionMenu mFabMenu;
    /**
     * String snapshot of mTimeCounter taken on stop; it is stored on the question as its time.
     */
    private String mTimeTaken;
    private Timer mTimer;
    /**
     * Zero-based index into the comma-separated minuend and subtrahend lists, fixed by
     * newInstance.
     */
    private int mQuestionNo;
    private Student mStudent;
    private ArithmeticQuestion mArithmeticQuestion;
    /**
     * Minuend minus subtrahend, parsed from the shown text. registerTestAssessment compares the
     * child's integer answer against it.
     */
    private int mRightAns;
    /**
     * True only for the follow-up problem chosen by showNextQuestion; it tells onDestroy to drop
     * the last solved entry.
     */
    private boolean removeFromReference = false;


    /**
     * Both lists must hold at least mQuestionNo + 1 entries. For example, minuends "52,71,93",
     * subtrahends "17,38,45" and index 1 show 71 and 38, giving a right answer of 33. The numbers
     * are parsed back from the text views, so the answer matches exactly what was displayed.
     */
    private void loadProblem() {
        String minuends = mParentActivity.getQuestions().get(Constants.MINUENDS).toString();
        String subtrahends = mParentActivity.getQuestions().get(Constants.SUBTRAHENDS).toString();
        String[] minuendsArray = minuends.split(",");
        String[] subtrahendsArray = subtrahends.split(",");
        mMinuendsTextView.setText(minuendsArray[mQuestionNo]);
        mSubtrahendsTextView.setText(subtrahendsArray[mQuestionNo]);
        mRightAns = Integer.parseInt(mMinuendsTextView.getText().toString()) - Integer.parseInt(mSubtrahendsTextView.getText().toString());
        mArithmeticQuestion = new ArithmeticQuestion(mMinuendsTextView.getText().toString(), mSubtrahendsTextView.getText().toString(), String.valueOf(mRightAns));
    }

    /**
     * Values go straight into fields, not into arguments; setRetainInstance in onCreate is what
     * keeps them across configuration changes.
     */
    public static SubtractionLevelFragment newInstance(Student student, int questionNo) {
        SubtractionLevelFragment subtractionLevelFragment = new SubtractionLevelFragment();
        subtractionLevelFragment.mStudent = student;
        subtractionLevelFragment.mQuestionNo = questionNo;
        return subtractionLevelFragment;
    }

    /**
     * Made with true for the follow-up problem, so that destroying this fragment removes the last
     * solved entry.
     */
    public static SubtractionLevelFragment newInstance(Student student, int questionNo, boolean removeFromReference) {
        SubtractionLevelFragment subtractionLevelFragment = new SubtractionLevelFragment();
        subtractionLevelFragment.mStudent = student;
        subtractionLevelFragment.mQuestionNo = questionNo;
        subtractionLevelFragment.removeFromReference = removeFromReference;
        return subtractionLevelFragment;
    }

    /**
     * Records the problem as not attempted, with mTimeTaken as stop last set it. A size of 2 makes
     * this the third entry and goes to the score, and a size of 1 makes it the second and lets
     * showNextQuestion decide. Any other size stores it at the front and returns to selection.
     * Unlike saveAndContinue, loadQuestions runs here only on the score branch.
     */
    private void noAttemptButtonClick() {
        if (mTimer != null) {
            // Stops the tick count so it no longer changes once the child gives up.
            mTimer.cancel();
        }
        mArithmeticQuestion.setChildAns(Constants.NO_ATTEMPT);
        mArithmeticQuestion.setTimeTake(mTimeTaken);
        registerTestAssessment();

        // If this is the third question then go to MathScoreFragment
        if (mParentActivity.getSolvedArithmeticProblem().size() == 2) {
            mParentActivity.getSolvedArithmeticProblem().add(2, mArithmeticQuestion);
            mParentActivity.loadQuestions(mStudent.getTestSample(), mStudent.getTestLanguage());
            mParentActivity.showNewFragment(MathScoreFragment.newInstance(mStudent), Constants.SUBTRACTION_LEVEL_SCORECARD);
        }
        // If this is the second question then decide whether a third one is shown
        else if (mParentActivity.getSolvedArithmeticProblem().size() == 1) {
            mParentActivity.getSolvedArithmeticProblem().add(1, mArithmeticQuestion);
            showNextQuestion();
        }
        // If this is the first question then revert to subtraction selection page.
        else {
            mParentActivity.getSolvedArithmeticProblem().add(0, mArithmeticQuestion);
            mParentActivity.showNewFragment(SubtractionSelectionFragment.newInstanceWithCheckMark(mStudent, mQuestionNo), Constants.SUBTRACTION_SELECTION);
        }
    }

    /**
     * The question id is found by looking up the value "minuend-subtrahend", such as "71-38", in
     * SUBTRACTION_QIDS. An empty or single-space input is reported as no attempt with a NO result.
     * Otherwise the input is parsed as an integer, and the result is YES or NO depending on
     * whether it equals mRightAns.
     */
    private void registerTestAssessment() {
        String subKey = MapUtils.getKeyFromValue(Constants.SUBTRACTION_QIDS, mMinuendsTextView.getText().toString().trim() + "-" + mSubtrahendsTextView.getText().toString().trim());
        String answer = "";
        if (mChildInputEditText.getText().toString().equals(" ") || mChildInputEditText.getText().toString().isEmpty()) {
            TelemetryEventGenerator.registerAssessment(Constants.NO_ATTEMPT, Constants.TELEMETRY_SUBJ_MATH, String.valueOf(mTimeCounter), Constants.NO, Constants.TELEMETRY_SUBTRACTION, subKey, "M92", mMinuendsTextView.getText() + " - " + mSubtrahendsTextView.getText());

        } else {
            answer = mChildInputEditText.getText().toString();
            if (mRightAns == Integer.parseInt(answer)) {
                TelemetryEventGenerator.registerAssessment(mChildInputEditText.getText().toString(), Constants.TELEMETRY_SUBJ_MATH, String.valueOf(mTimeCounter), Constants.YES, Constants.TELEMETRY_SUBTRACTION, subKey, "M92", mMinuendsTextView.getText() + " - " + mSubtrahendsTextView.getText());
            } else {
                TelemetryEventGenerator.registerAssessment(mChildInputEditText.getText().toString(), Constants.TELEMETRY_SUBJ_MATH, String.valueOf(mTimeCounter), Constants.NO, Constants.TELEMETRY_SUBTRACTION, subKey, "M92", mMinuendsTextView.getText() + " - " + mSubtrahendsTextView.getText());
            }
        }
    }

    /**
     * When validate fails, nothing happens beyond its toast and the screen stays as it is. On
     * success, the answer and time are stored on the question before the solved-list size picks
     * the next screen.
     */
    private void saveAndContinue() {
        // Validate the input and store the answer, time taken for the problem
        if (validate()) {
            mArithmeticQuestion.setChildAns(mChildInputEditText.getText().toString());
            mArithmeticQuestion.setTimeTake(mTimeTaken);
            mParentActivity.loadQuestions(mStudent.getTestSample(), mStudent.getTestLanguage());
            registerTestAssessment();
            AserHelperMethods.hideInputKeyboard(mParentActivity);
            AserHelperMethods.addTracker(Constants.SUBTRACTION, mTimeTaken);

            // If this is the first problem, revert to the subtraction selection page.
            if (mParentActivity.getSolvedArithmeticProblem().size() < 1) {
                mParentActivity.getSolvedArithmeticProblem().add(0, mArithmeticQuestion);
                mParentActivity.showNewFragment(SubtractionSelectionFragment.newInstanceWithCheckMark(mStudent, mQuestionNo), Constants.SUBTRACTION_SELECTION);
            }
            // If this is the second problem then decide whether a next question is shown
            else if (mParentActivity.getSolvedArithmeticProblem().size() == 1) {
                mParentActivity.getSolvedArithmeticProblem().add(1, mArithmeticQuestion);
                showNextQuestion();
            }
            // The student has solved all the problems for the selected setLevel. Show the score.
            else {
                // Reached with a size of 2 or more, so index 2 is always a valid insert position.
                mParentActivity.getSolvedArithmeticProblem().add(2, mArithmeticQuestion);
                mParentActivity.showNewFragment(MathScoreFragment.newInstance(mStudent), Constants.SUBTRACTION_LEVEL_SCORECARD);
            }
        }
    }

    /**
     * Passing null, as onPause does, detaches all five button listeners. The menu toggle listener
     * stays attached either way and only swaps the menu icon: clear when open, create when closed.
     */
    private void setListeners(View.OnClickListener onClickListener) {
        mNoAttemptButton.setOnClickListener(onClickListener);
        mStartStopButton.setOnClickListener(onClickListener);
        mSaveButton.setOnClickListener(onClickListener);
        mEraserButton.setOnClickListener(onClickListener);
        mPenButton.setOnClickListener(onClickListener);
        mFabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                try {
                    ImageView menuIconView = mFabMenu.getMenuIconView();
                    if (menuIconView != null) {
                        if (opened) {
                            menuIconView.setImageResource(R.drawable.ic_clear_white_24dp);
                        } else {
                            menuIconView.setImageResource(R.drawable.ic_create_white_24dp);
                        }
                    }
                } catch (NullPointerException ex) {

                }
            }
        });
    }


    /**
     * The first tick fires at once, then every 500 ms. The count runs on the UI thread, so the
     * UI-thread reads in stop and telemetry see it without extra locking. Each start makes a new
     * Timer, and stop, no-attempt or onDestroy cancels it.
     */
    private void setTimer() {
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mParentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTimeCounter++;
                    }
                });
            }
        }, 0, 500L);
    }

    /**
     * Runs only after the second entry was added, so get(0) and get(1) both exist. Answers are
     * compared as strings against each problem's stored right answer.
     */
    private void showNextQuestion() {
        ArithmeticQuestion firstSubtractionProblem, lastSubtractionProblem;
        String minuends = mParentActivity.getQuestions().get(Constants.MINUENDS).toString();
        String[] minuendsArray = minuends.split(",");
        firstSubtractionProblem = mParentActivity.getSolvedArithmeticProblem().get(0);
        lastSubtractionProblem = mParentActivity.getSolvedArithmeticProblem().get(1);
        //Show the remaining problem if the first problem is solved correctly and second is solved wrongly or vice versa
        if ((!firstSubtractionProblem.getChildAns().equals(firstSubtractionProblem.getRightAns()) && lastSubtractionProblem.getChildAns().equals(lastSubtractionProblem.getRightAns())) || (firstSubtractionProblem.getChildAns().equals(firstSubtractionProblem.getRightAns()) && !lastSubtractionProblem.getChildAns().equals(lastSubtractionProblem.getRightAns()))) {

            // Each solved problem's index is found by looking up its minuend's value in the list,
            // in whichever numerals it was shown. For example, solved indices 0 and 2 leave only 1.
            List<Integer> minuendValues = new ArrayList<Integer>();
            for (String minuend : minuendsArray) {
                minuendValues.add(Integer.parseInt(minuend));
            }
            List<Integer> questionsSolved = new ArrayList<Integer>();
            // indexOf matches by value and returns the first match, so this relies on the minuends
            // being distinct. A value not found gives -1, which removeAll below leaves without
            // effect.
            questionsSolved.add(minuendValues.indexOf(Integer.parseInt(firstSubtractionProblem.getFirstNumber())));
            questionsSolved.add(minuendValues.indexOf(Integer.parseInt(lastSubtractionProblem.getFirstNumber())));

            List<Integer> questionLevels = new ArrayList<Integer>() {{
                add(0);
                add(1);
                add(2);
            }};

            // removeAll matches Integer values, and get(0) then takes the lowest index left.
            questionLevels.removeAll(questionsSolved);
            // Passing true marks the new fragment so that its onDestroy pops the last solved
            // entry.
            mParentActivity.showNewFragment(SubtractionLevelFragment.newInstance(mStudent, questionLevels.get(0), true), Constants.SUBTRACTION_LEVEL);
        } else {
            mParentActivity.showNewFragment(MathScoreFragment.newInstance(mStudent), Constants.SUBTRACTION_LEVEL_SCORECARD);
        }
    }

    /**
     * Reveals the pen, eraser, drawing pad and answer area and starts a new tick timer. The
     * relabel to stop is what startStopButtonClick reads next time to choose stop.
     */
    private void startButtonClick() {
        AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.CLICK_EVENT, Constants.START_BUTTON_PRESSED, mStudent);
        TelemetryEventGenerator.registerButtonClick(Constants.START_BUTTON_PRESSED);

        mPenButton.setVisibility(View.VISIBLE);
        mEraserButton.setVisibility(View.VISIBLE);
        mDrawingView.setVisibility(View.VISIBLE);
        mAnswerLayout.setVisibility(View.VISIBLE);
        setTimer();
        mStartStopButton.setLabelText(getString(R.string.stop_text));
        mStartStopButton.setImageResource(R.drawable.ic_stop_white_24dp);
    }

    /**
     * The mode is read from the button's label, not from a flag. Drawing is flipped first, which
     * is how start turns it on; stop then forces it off regardless.
     */
    private void startStopButtonClick() {
        mDrawingView.mWillDraw = !mDrawingView.mWillDraw;
        if (mStartStopButton.getLabelText().equals(getString(R.string.start_text))) {
            startButtonClick();
        } else {
            stopButtonClick();
        }
        mFabMenu.close(true);
    }

    /**
     * Ends the working phase for good: start/stop and no-attempt are hidden, leaving save and the
     * input box as the only way forward. mTimer exists here because stop is only reached after
     * start created it.
     */
    private void stopButtonClick() {
        AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.CLICK_EVENT, Constants.STOP_BUTTON_PRESSED, mStudent);
        TelemetryEventGenerator.registerButtonClick(Constants.STOP_BUTTON_PRESSED);

        mTimer.cancel();
        mTimeTaken = String.valueOf(mTimeCounter);
        mStartStopButton.setLabelText(getString(R.string.start_text));
        mStartStopButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        mStartStopButton.setVisibility(View.GONE);
        mNoAttemptButton.setVisibility(View.GONE);
        mSaveButton.setVisibility(View.VISIBLE);
        mChildInputLayout.setVisibility(View.VISIBLE);
        mPenButton.setVisibility(View.GONE);
        mEraserButton.setVisibility(View.GONE);
        mDrawingView.mWillDraw = false;
    }

    /**
     * An empty answer, or one containing a decimal point, is rejected with a toast. Any other text
     * passes, including one with a minus sign.
     */
    private boolean validate() {
        boolean valid = true;
        String answer = mChildInputEditText.getText().toString();
        if (answer.isEmpty() || answer.equals("")) {
            valid = false;
            AserHelperMethods.showToastMessage(getString(R.string.please_enter_your_answer));
        } else if (answer.contains(".")) {
            valid = false;
            AserHelperMethods.showToastMessage(getString(R.string.please_enter_a_whole_number));
        }
        return valid;
    }

    /**
     * Closes the menu with animation, and only while it is on screen.
     */
    public void hideFabMenu() {
        if (mFabMenu.isShown()) {
            mFabMenu.close(true);
        }
    }

    /**
     * Dispatches by comparing identity against the bound views. Every branch except start/stop
     * logs an event and a telemetry click here; start/stop logs inside startButtonClick or
     * stopButtonClick.
     */
    @Override
    public void onClick(View v) {
        if (v == mNoAttemptButton) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.CLICK_EVENT, Constants.NO_ATTEMPT_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NO_ATTEMPT_BUTTON_PRESSED);
            noAttemptButtonClick();
        } else if (v == mStartStopButton) {
            startStopButtonClick();
        } else if (v == mPenButton) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.CLICK_EVENT, Constants.PEN_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.PEN_BUTTON_PRESSED);
            mDrawingView.initializePen();
        } else if (v == mEraserButton) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.CLICK_EVENT, Constants.ERASER_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.ERASER_BUTTON_PRESSED);
            mDrawingView.initializeEraser();
        } else if (v == mSaveButton) {
            AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.CLICK_EVENT, Constants.SAVE_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.SAVE_BUTTON_PRESSED);
            saveAndContinue();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the fields newInstance set directly, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subtraction_level, container, false);
        // Fills the @Bind fields from the inflated layout; every later use of a widget depends on
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mParentActivity.removeFromGamePath(Constants.SUBTRACTION_LEVEL);
        if (mTimer != null) {
            mTimer.cancel();
        }
        // When removeFromReference is set and the list is not empty, the last entry is removed,
        // whichever path added it.
        if (mParentActivity.getSolvedArithmeticProblem().size() > 0 && removeFromReference) {
            mParentActivity.getSolvedArithmeticProblem().remove(mParentActivity.getSolvedArithmeticProblem().size() - 1);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Student data is saved on every pause, and the listeners are removed so clicks cannot
        // reach the handlers while paused.
        mStudent.save();
        setListeners(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        setListeners(this);
        // Cleared on every resume, so a typed answer does not survive leaving the screen and
        // returning.
        mChildInputEditText.setText("");
        // Only languages listed in REGIONAL_NUMBERS turn on the activity's language toggle and
        // refresh its options menu.
        if (Constants.REGIONAL_NUMBERS.contains(mStudent.getTestLanguage())) {
            mParentActivity.setEnableLanguageToggle(true);
            mParentActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be MainActivity.
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.SUBTRACTION_LEVEL, Constants.PAGE_VISITED, "Subtraction Level page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.subtraction_level));
        loadProblem();
    }

    public void toggleLanguage() {
        // Re-reads the entry at the same index from the activity's question lists. It rebuilds
        // mArithmeticQuestion and recomputes mRightAns from the newly shown text.
        loadProblem();
    }
}
