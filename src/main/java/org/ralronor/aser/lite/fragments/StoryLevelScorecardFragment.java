/*
 * Shows the result of a student's story reading attempt, records it and lets the tester set the
 * student's reading level before the subtraction test. newInstance hands in the student, the time
 * taken and the mistakes string; onCreate saves them once as a story question, and onViewCreated
 * turns them into a time, a mistake count, a colour and a trophy image. The end test button then
 * acts on the radio buttons and on mNumberOfMistakes, either moving on to the subtraction
 * selection or first asking for confirmation through AlertManager, which answers through
 * ConfirmationDialogCallBack.
 */
package org.ralronor.aser.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;

import org.ralronor.aser.lite.AserLite;
import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.interfaces.AlertDialogCallback;
import org.ralronor.aser.lite.models.ReadingToolQuestion;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AlertManager;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;

public class StoryLevelScorecardFragment extends Fragment
        implements View.OnClickListener, AlertDialogCallback {
    private static final String TAG            = StoryLevelScorecardFragment.class.getSimpleName();
    /**
     * Number of commas in mMistakes; the count shown to the tester is one more, and onClick reads
     * it to decide whether the story level is accepted without a confirmation dialog.
     */
    private              int    mNumberOfMistakes;

    @Bind(R.id.end_test_button)
    Button mEndTestButton;

    @Bind(R.id.beginner_level_radio_button)
    RadioButton mBeginnerLevelRadioButton;

    @Bind(R.id.story_level_radio_button)
    RadioButton mStoryLevelRadioButton;

    @Bind(R.id.select_level_text_view)
    TextView mSelectLevelTextView;

    @Bind(R.id.level_selection_radio_group)
    RadioGroup mLevelSelectionRadioGroup;

    @Bind(R.id.trophy_Image_view)
    ImageView mTrophyImageView;

    @Bind(R.id.time_taken_textview)
    TextView mTimeTakenTextView;

    @Bind(R.id.no_of_mistakes_textview)
    TextView mMistakesTextView;

    @Bind(R.id.time_taken_lable_textview)
    TextView mTimeTakenLableTextView;

    /**
     * Taken from getActivity in onViewCreated, so it is null until the view exists; onDestroy
     * relies on it having been set.
     */
    private MainActivity mParentActivity;
    private String       mTimeTaken;
    /**
     * Empty when there were no mistakes, containing Constants.NO_ATTEMPT when the story was not
     * attempted, otherwise entries separated by commas.
     */
    private String       mMistakes;
    private Student mStudent;

    /**
     * Accepts the story level: logs the choice, sets the reading level to CAN_READ_STORY and saves
     * the student before opening the subtraction selection.
     */
    private void endTestButtonClicked() {
        AserHelperMethods.addEvent(Constants.STORY_LEVEL_SCORECARD, Constants.CLICK_EVENT,
                Constants.CAN_READ_STORY_RADIO_BUTTON_SELECTED, mStudent);
        TelemetryEventGenerator.registerButtonClick(Constants.CAN_READ_STORY_RADIO_BUTTON_SELECTED);
        mStudent.setReadingLevel(Constants.CAN_READ_STORY);
        mStudent.save();
        mParentActivity.showNewFragment(SubtractionSelectionFragment.newInstance(mStudent),
                Constants.SUBTRACTION_SELECTION);
    }

    private void init() {
        AserHelperMethods.addTracker(Constants.STORY_LEVEL_SCORECARD, Constants.EMPTY_TIME);
        mSelectLevelTextView.setVisibility(View.VISIBLE);
        mLevelSelectionRadioGroup.setVisibility(View.VISIBLE);
        // counts the commas separating the recorded mistakes
        mNumberOfMistakes = mMistakes.replaceAll("[^,]", "").length();
    }

    /**
     * Values are set straight on the new instance rather than through arguments; setRetainInstance
     * in onCreate keeps this same instance, and so these fields, across activity recreation.
     */
    public static StoryLevelScorecardFragment newInstance(Student std, String timeTaken,
            String mistakes) {
        StoryLevelScorecardFragment fragment = new StoryLevelScorecardFragment();
        fragment.mStudent = std;
        fragment.mTimeTaken = timeTaken;
        fragment.mMistakes = mistakes;
        return fragment;
    }

    /**
     * Stores the raw mistakes and time strings under tool type STORY, with an empty audio file
     * name.
     */
    private void recordData() {

        ReadingToolQuestion question = new ReadingToolQuestion(mStudent);
        question.setToolType(Constants.STORY);
        question.setMistakes(mMistakes);
        question.setTimeTaken(mTimeTaken);
        question.setAudioFileName("");
        question.save();
    }

    /**
     * Passing null detaches both listeners, which onPause does so no click is handled while
     * paused; onResume passes this again.
     */
    private void setListeners(View.OnClickListener clickListener) {
        mEndTestButton.setOnClickListener(clickListener);
        mMistakesTextView.setOnClickListener(clickListener);
    }

    private void setMistakesTextView(String mistakeText, int textColor, int trophyImageResource) {
        mMistakesTextView.setText(mistakeText);
        mMistakesTextView.setTextColor(textColor);
        mTrophyImageView.setImageResource(trophyImageResource);
    }

    private void setScoreCard() {
        mTimeTakenTextView.setText(AserHelperMethods.getCalculatedTime(mTimeTaken));
        // For a non-attempt the computed time is replaced by the nil text and then both the time
        // and its label are hidden.
        if (mMistakes.contains(Constants.NO_ATTEMPT)) {
            mTimeTakenTextView.setText(getString(R.string.nil));
            mTimeTakenLableTextView.setVisibility(View.GONE);
            mTimeTakenTextView.setVisibility(View.GONE);
        }
        setTrophyForReading();
    }

    private void setTrophyForReading() {
        // Example: "a,b,c" has two commas, so three mistakes are shown; a non-empty string with no
        // commas holds one mistake.
        mNumberOfMistakes = mMistakes.replaceAll("[^,]", "").length();

        // Branches are tested in order: empty shows 0 mistakes in green with the gold trophy,
        // no-attempt shows nil in bronze; otherwise no commas shows 1 mistake in green, one or two
        // commas show 2 or 3 in green with the trophy jug, and three or more show 4 or more in
        // bronze with the no-trophy jug.
        if (mMistakes.isEmpty()) {
            setMistakesTextView("0 " + getString(R.string.mistakes_caps),
                    ContextCompat.getColor(AserLite.getContext(), R.color.green),
                    R.drawable.gold_trophy);

        } else if (mMistakes.contains(Constants.NO_ATTEMPT)) {
            setMistakesTextView(getString(R.string.nil),
                    ContextCompat.getColor(AserLite.getContext(), R.color.bronz_color),
                    R.drawable.ic_no_trophy_jug);

        } else if (mNumberOfMistakes < 1) {
            setMistakesTextView((mNumberOfMistakes + 1) + " mistake",
                    ContextCompat.getColor(AserLite.getContext(), R.color.green_color),
                    R.drawable.ic_trophy_jug);

        } else if (mNumberOfMistakes >= 1 && mNumberOfMistakes < 3) {
            setMistakesTextView((mNumberOfMistakes + 1) + " "
                            + getString(R.string.mistakes_caps),
                    ContextCompat.getColor(AserLite.getContext(), R.color.green_color),
                    R.drawable.ic_trophy_jug);

        } else {
            setMistakesTextView((mNumberOfMistakes + 1) + " "
                            + getString(R.string.mistakes_caps),
                    ContextCompat.getColor(AserLite.getContext(), R.color.bronz_color),
                    R.drawable.ic_no_trophy_jug);
        }
    }

    @Override
    public void ConfirmationDialogCallBack(boolean dialogResult, Button invoker) {
        if (dialogResult && invoker == mEndTestButton) {
            endTestButtonClicked();
        }
    }

    @Override
    public void ConfirmationDialogCallBack(boolean dialogResult, FloatingActionButton invoker) {

    }

    @Override
    public void onClick(View view) {
        if (view == mEndTestButton) {
            AserHelperMethods.addEvent(Constants.STORY_LEVEL_SCORECARD, Constants.CLICK_EVENT,
                    Constants.END_LANGUAGE_TEST_BUTTON_PRESSED, mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.END_LANGUAGE_TEST_BUTTON_PRESSED);
            // The solved arithmetic list is cleared on every press, before the radio buttons are
            // checked, so even a press that only shows the toast clears it.
            mParentActivity.getSolvedArithmeticProblem().clear();
            if (!mBeginnerLevelRadioButton.isChecked() && !mStoryLevelRadioButton.isChecked()) {
                AserHelperMethods.showToastMessage(getString(R.string.select_ability_level_toast));
            } else if (mBeginnerLevelRadioButton.isChecked()) {
                AserHelperMethods.addEvent(Constants.STORY_LEVEL_SCORECARD, Constants.CLICK_EVENT,
                        Constants.CANNOT_READ_STORY_RADIO_BUTTON_SELECTED, mStudent);
                TelemetryEventGenerator.registerButtonClick(Constants.CANNOT_READ_STORY_RADIO_BUTTON_SELECTED);
                // This branch does not save the student itself; the save in onPause writes the new
                // reading level.
                mStudent.setReadingLevel(Constants.CANNOT_READ_STORY);
                mParentActivity.showNewFragment(SubtractionSelectionFragment.newInstance(mStudent),
                        Constants.SUBTRACTION_SELECTION);
            } else if (mNumberOfMistakes <= 2 && !mMistakes.contains(Constants.NO_ATTEMPT)) {
                endTestButtonClicked();
            } else {
                AlertManager.showConfirmationDialog(getString(R.string.low_scorer_dialog_text), this,
                        mEndTestButton);
            }
        } else if (view == mMistakesTextView) {
            AlertManager.showAlertMessage(getString(R.string.mistake_description), mMistakes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Recorded once for the attempt, not again when the view is made anew on rotation or on
        // return through the back stack.
        recordData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_story_level_scorecard, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mParentActivity.removeFromGamePath(Constants.STORY_LEVEL_SCORECARD);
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
        AserHelperMethods.addEvent(Constants.STORY_LEVEL_SCORECARD, Constants.PAGE_VISITED,
                "Story Level Scorecard page shown", mStudent);
        mParentActivity.getDelegate().getSupportActionBar()
                .setTitle(getString(R.string.word_level));
        // init must run before setScoreCard because it shows the level selection views the end
        // test button relies on; both read mMistakes, so newInstance must have been given a
        // non-null string.
        init();
        setScoreCard();
    }
}
