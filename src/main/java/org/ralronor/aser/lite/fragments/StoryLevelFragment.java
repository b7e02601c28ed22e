/*
 * Runs a reading test in which the student reads a story paragraph aloud while it is timed and
 * recorded, then the assessor taps misread words and saves the result. Start shows the paragraph
 * and starts a one-second tick counter and a microphone recording. A confirmed stop ends both,
 * makes every word a toggle that fills mistakeList, and reveals save and playback. A confirmed
 * save, or the No Attempt button, sends the assessment to telemetry and opens the scorecard with
 * the time and the comma-joined mistakes. Lifecycle callbacks attach and detach the click
 * listeners and decide whether a finished test keeps its state on resume.
 */
package org.ralronor.aser.lite.fragments;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.io.IOException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.interfaces.AlertDialogCallback;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AlertManager;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.ChangeFontSizeUsingSeekBar;
import org.ralronor.aser.lite.utils.MapUtils;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.ralronor.aser.lite.widgets.AutoResizeTextView;

/**
 * Acts as both the click listener for the four floating buttons and the receiver of the
 * confirmation dialogs, so every user action passes through onClick and
 * ConfirmationDialogCallBack.
 */
public class StoryLevelFragment extends Fragment implements View.OnClickListener, AlertDialogCallback {

    private static final String TAG = StoryLevelFragment.class.getSimpleName();
    @Bind(R.id.save_story_level_button)
    FloatingActionButton mSaveButton;
    @Bind(R.id.start_stop_story_level_button)
    FloatingActionButton mStartStopButton;
    @Bind(R.id.play_pause_story_level_button)
    FloatingActionButton mPlayPauseButton;
    @Bind(R.id.no_attempt_story_level_button)
    FloatingActionButton mNoAttemptButton;
    @Bind(R.id.story_level_paragraph_text_view)
    AutoResizeTextView mParagraphTextView;
    @Bind(R.id.font_seekbar_in_story_level)
    DiscreteSeekBar mFontSeekbar;
    @Bind(R.id.fab_menu_story_level)
    FloatingActionMenu mFabMenu;
    @Bind(R.id.story_level_scroll_view)
    ScrollView mParagraphScrollView;
    /**
     * Holds the distinct word texts marked red during review, and NO_ATTEMPT on the no-attempt
     * path. init recreates it empty, and so does onResume when the test is not kept.
     */
    ArrayList<String> mistakeList;
    MainActivity mParentActivity;
    /**
     * Holds the path of the latest recording, which startRecording sets and startPlaying reads.
     */
    private String mFileName = null;
    private String mTimeTaken;
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = null;
    /**
     * Counts seconds since start, incremented on the UI thread by the timer task, and
     * stopRecording turns it into the time taken.
     */
    int mTimeCounter = 0;
    private Timer mTimer;
    /**
     * True while playback runs. It decides whether the play/pause button starts or stops playback,
     * and whether onPause and onDestroy must stop it.
     */
    boolean isRecordingPlaying = false;
    private boolean mTestCompleted = false;
    private Student mStudent;
    /**
     * Stores the back stack depth at creation, which isRestoredFromBackstack compares against the
     * current depth.
     */
    private int mBackStackSize;

    /**
     * Joins the non-empty words with ", " and cuts the trailing separator. For example, ["cat",
     * "", "dog"] builds "cat, dog, ", and dropping the last two characters gives "cat, dog". An
     * empty list, or one holding only empty strings, returns an empty string.
     */
    private String convertListToString() {
        String mistakes = "";
        for (String word : mistakeList) {

            if (!word.isEmpty()) {

                mistakes = mistakes + word + ", ";
            }

        }
        if (!mistakes.isEmpty()) {
            int characterIndex = mistakes.length() - 2;
            mistakes = mistakes.substring(0, characterIndex);
        }

        return mistakes;
    }

    /**
     * Builds a timestamped path under the app folder on external storage. File.delete removes the
     * directory only if it is empty, and mkdirs then makes sure the directory exists before the
     * recorder opens the file. The file name is the current time in milliseconds plus the
     * extension.
     */
    private String getFilename(String directoryName, String extension) {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        filepath = filepath + "/" + Constants.APP_FOLDER;
        File file = new File(filepath, directoryName);
        if (file.exists()) {
            file.delete();
        }
        file.mkdirs();
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + extension);
    }

    /**
     * Resets the screen to its pre-start state. The paragraph is loaded from the activity's
     * questions but its scroll view stays hidden, no-attempt is hidden, the mistake list is empty,
     * and the font size is tied to the seek bar. It needs mParentActivity, so it runs from
     * onViewCreated after that field is set.
     */
    private void init() {
        mStartStopButton.setVisibility(View.VISIBLE);
        mParagraphTextView.setText(mParentActivity.getQuestions().get(Constants.STORY).toString());
        mistakeList = new ArrayList<>();
        mNoAttemptButton.setVisibility(View.GONE);
        mParagraphScrollView.setVisibility(View.INVISIBLE);
        new ChangeFontSizeUsingSeekBar(mFontSeekbar, new TextView[]{mParagraphTextView});
        setFontProgress();
        mTestCompleted = false;
    }

    /**
     * Stores the student directly in the field rather than in fragment arguments, and every event
     * call and the scorecard read it from there.
     */
    public static StoryLevelFragment newInstance(Student student){

        StoryLevelFragment storyLevelFragment = new StoryLevelFragment();
        storyLevelFragment.mStudent = student;
        return storyLevelFragment;
    }

    /**
     * The "No Attempt" entry forces a "No" result in registerTestAssessment. The button only
     * becomes visible after start, so mTimer exists when stopRecording runs, and its time is the
     * time taken.
     */
    private void notAttemptedButtonClick() {
        mTimeTaken = stopRecording();
        // mistakeList is still empty at this point, since words only become tappable after a
        // confirmed stop, so the scorecard receives just this marker.
        mistakeList.add(Constants.NO_ATTEMPT);
        mParentActivity.getSolvedArithmeticProblem().clear();
        registerTestAssessment();
        mParentActivity.showNewFragment(StoryLevelScorecardFragment.newInstance(mStudent, mTimeTaken, convertListToString()),
                Constants.STORY_LEVEL_SCORECARD);

    }

    /**
     * Toggles on isRecordingPlaying. The first tap plays the recording from its beginning and the
     * next releases the player, so playback never resumes mid-way.
     */
    private void playPauseButtonClick() {
        if (!isRecordingPlaying) {
            startPlaying();
            AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.CLICK_EVENT,Constants.PLAY_BUTTON_PRESSED,mStudent);
        } else {

            stopPlaying();
            AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.CLICK_EVENT,Constants.PAUSE_BUTTON_PRESSED,mStudent);
        }
    }

    /**
     * Both branches send the same fields except the result flag. For example, an empty list prints
     * "[]" with no commas and counts as YES. Four marked words print three commas and give NO, as
     * does any list that holds NO_ATTEMPT.
     */
    private void registerTestAssessment() {
        // The list prints as "[a, b, c]", so at most two commas means at most three mistakes
        if (mistakeList.toString().replaceAll("[^,]", "").length() <= 2 && !mistakeList.toString().contains(Constants.NO_ATTEMPT)) {
            TelemetryEventGenerator.registerAssessment(convertListToString(), Constants.TELEMETRY_SUBJ_LIT, mTimeTaken, Constants.YES, Constants.STORY, "q_" + AserHelperMethods.getSampleNO(mStudent) + "_s_" + MapUtils.getKeyFromValue(Constants.STORY_QIDS, mStudent.getTestLanguage()), "LO50", mParagraphTextView.getText().toString());
        } else {

            TelemetryEventGenerator.registerAssessment(convertListToString(), Constants.TELEMETRY_SUBJ_LIT, mTimeTaken, Constants.NO, Constants.STORY, "q_" + AserHelperMethods.getSampleNO(mStudent) + "_s_" + MapUtils.getKeyFromValue(Constants.STORY_QIDS, mStudent.getTestLanguage()), "LO50", mParagraphTextView.getText().toString());
        }
    }

    /**
     * Only opens the dialog. The save itself happens in ConfirmationDialogCallBack when the answer
     * comes back with mSaveButton.
     */
    private void saveAndContinue() {

        AlertManager.showConfirmationDialog(getString(R.string.assessment_complete), this, mSaveButton);
    }

    /**
     * Sets the top of the range to 64 and starts at the midpoint of min and max. With a minimum of
     * 0 that is (64 + 0) / 2 = 32, which is also applied straight to the text size.
     */
    private void setFontProgress() {
        mFontSeekbar.setMax(64);
        int progress = (mFontSeekbar.getMax() + mFontSeekbar.getMin()) / 2;
        mFontSeekbar.setProgress(progress);
        mParagraphTextView.setTextSize(mFontSeekbar.getProgress());
    }

    /**
     * Passing null detaches the four buttons, as onPause does. The menu toggle listener is
     * installed either way and only swaps the open and close icons.
     */
    private void setListeners(View.OnClickListener listener) {
        mSaveButton.setOnClickListener(listener);
        mStartStopButton.setOnClickListener(listener);
        mPlayPauseButton.setOnClickListener(listener);
        mNoAttemptButton.setOnClickListener(listener);
        mFabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                try {
                    ImageView toggleIcon = mFabMenu.getMenuIconView();
                    if (toggleIcon != null) {
                        if (opened) {

                            toggleIcon.setImageResource(R.drawable.fabopen);
                        } else {

                            toggleIcon.setImageResource(R.drawable.fabclose);
                        }
                    }
                } catch (NullPointerException e) {

                }
            }
        });

    }

    // Makes every word clickable; a tap toggles the word between correct (black) and mistake (red)
    private void setSpannableTextView() {
        // Word offsets come from this plain copy, and they match the Spannable below because both
        // hold the same characters.
        final String sentence = mParagraphTextView.getText().toString();
        // LinkMovementMethod turns taps on the text into ClickableSpan.onClick calls. The cast
        // below expects the TextView to hold a Spannable by this point.
        mParagraphTextView.setMovementMethod(LinkMovementMethod.getInstance());
        final Spannable s = (Spannable) mParagraphTextView.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(sentence);
        int start = iterator.first();

        // Maps each word's start offset to its current colour, and the click handlers read and
        // flip that colour.
        final SparseArray<String> wordColour = new SparseArray<>();

        // BreakIterator yields boundaries, so each segment runs from one boundary to the next. For
        // "The cat." the boundaries 0, 3, 4, 7 and 8 give "The", " ", "cat" and ".". Only segments
        // starting with a letter or digit get a span, here those at 0 and 4.
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            String word = sentence.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                wordColour.put(start, Constants.BLACK);
                final String currentWord = sentence.substring(start, end);
                final int startCurrentWord = start;
                final int endCurrentWord = end;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        // The colour state is tracked per offset, but mistakeList stores word
                        // texts, so a word that occurs twice and is marked twice appears once in
                        // the list.
                        if (wordColour.get(startCurrentWord).equals(Constants.BLACK)) {

                            s.setSpan(new ForegroundColorSpan(Color.RED), startCurrentWord, endCurrentWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            s.setSpan(new BackgroundColorSpan(Color.WHITE), startCurrentWord, endCurrentWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordColour.put(startCurrentWord, Constants.RED);
                            if (!mistakeList.contains(currentWord)) {
                                mistakeList.add(currentWord);
                            }

                        } else if (wordColour.get(startCurrentWord).equals(Constants.RED)) {
                            s.setSpan(new ForegroundColorSpan(Color.BLACK), startCurrentWord, endCurrentWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            s.setSpan(new BackgroundColorSpan(Color.WHITE), startCurrentWord, endCurrentWord, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            wordColour.put(startCurrentWord, Constants.BLACK);
                            if (mistakeList.contains(currentWord)) {
                                mistakeList.remove(currentWord);
                            }

                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Turns off the default link underline so the paragraph still reads as
                        // plain text.
                        ds.setUnderlineText(false);
                    }
                };

                s.setSpan(clickableSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The first tick comes at once and then one every second, so a stop after 2.5 seconds reads
     * about 3. The increment is posted to the UI thread, where stopRecording reads the counter.
     */
    private void setTimer() {

        mTimeCounter = 0;
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mParentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mTimeCounter++;
                    }
                });

            }
        }, 0, 1000);
    }

    /**
     * The no-attempt button appears half a second after start, posted to the current thread's
     * looper. The speaker is stopped before the microphone recording begins.
     */
    private void startButtonClick() {
        AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.CLICK_EVENT,Constants.START_BUTTON_PRESSED,mStudent);
        TelemetryEventGenerator.registerButtonClick(Constants.START_BUTTON_PRESSED);
        mParagraphTextView.setVisibility(View.VISIBLE);
        setTimer();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mNoAttemptButton.setVisibility(View.VISIBLE);
            }
        }, 500);
        mStartStopButton.setLabelText(getString(R.string.stop_text));
        mStartStopButton.setImageResource(R.drawable.stop);
        mParagraphScrollView.setVisibility(View.VISIBLE);
        AserHelperMethods.stopSpeaker();
        startRecording();
    }

    /**
     * Plays the file at mFileName from its beginning. When the end is reached, the completion
     * listener resets the button icon and releases the player.
     */
    private void startPlaying() {
        TelemetryEventGenerator.registerButtonClick(Constants.PLAY_BUTTON_PRESSED);
        isRecordingPlaying = true;
        mPlayPauseButton.setImageResource(R.drawable.pause);
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    isRecordingPlaying = false;
                    mPlayPauseButton.setImageResource(R.drawable.play);
                    mediaPlayer.release();
                    mPlayer = null;
                }
            });
        } catch (IOException | RuntimeException e) {
            AserHelperMethods.showToastMessage(getString(R.string.MediaPlayer_prepare_failed));
        }
    }

    /**
     * Records AAC in an ADTS stream from the microphone. The setters follow the order
     * MediaRecorder requires: source, format, output file and encoder, then prepare and start. A
     * failure after the recorder is created shows a toast and leaves mRecorder for stopRecording
     * to release.
     */
    private void startRecording() {

        mFileName = getFilename(Constants.STORY_RECORDER_FOLDER, Constants.AUDIO_EXTENSION);

        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setOutputFile(mFileName);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            AserHelperMethods.showToastMessage(getString(R.string.MediaRecorder_prepare_failed));
        }
    }

    /**
     * The label, not a flag, tells which phase the button is in. The start text means the test has
     * not started, and any other label asks for confirmation, which ConfirmationDialogCallBack
     * handles. The menu closes after either branch.
     */
    private void startStopButtonClick() {
        if (mStartStopButton.getLabelText().equals(getString(R.string.start_text)))
            startButtonClick();

        else {
            AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.CLICK_EVENT,Constants.STOP_BUTTON_PRESSED,mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.STOP_BUTTON_PRESSED);
            AlertManager.showConfirmationDialog(getString(R.string.story_level_test_complete_dialog), this, mStartStopButton);
        }
        mFabMenu.close(true);
    }

    /**
     * Releases the player instead of pausing it, so the next play starts over from the beginning.
     */
    private void stopPlaying() {
        TelemetryEventGenerator.registerButtonClick(Constants.PAUSE_BUTTON_PRESSED);
        isRecordingPlaying = false;
        mPlayPauseButton.setImageResource(R.drawable.play);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * mTimer must already exist, so this may only run after setTimer. MediaRecorder.stop throws if
     * nothing valid was recorded, and that is caught here; the recorder is released either way.
     * Returns whole seconds counted as text.
     */
    private String stopRecording() {
        mTimer.cancel();
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                AserHelperMethods.showToastMessage(getString(R.string.MediaRecorder_prepare_failed));
            }
            mRecorder.release();
            mRecorder = null;
        }
        // The counter is not reset here; setTimer resets it on the next start.
        return String.valueOf(mTimeCounter);
    }

    /**
     * Only the FloatingActionButton overload acts, so answers for plain buttons are ignored.
     */
    @Override
    public void ConfirmationDialogCallBack(boolean answer, Button button) {
    }

    /**
     * Two confirmations arrive here, told apart by the button passed back. When stop is confirmed,
     * save and playback appear, words become tappable, and the recording and timer end, which
     * fixes mTimeTaken. When save is confirmed, the assessment and tracker get that time and the
     * scorecard opens. A negative answer does nothing.
     */
    @Override
    public void ConfirmationDialogCallBack(boolean answer, FloatingActionButton button) {
        if (answer && button == mStartStopButton) {
            mSaveButton.setVisibility(View.VISIBLE);
            mPlayPauseButton.setVisibility(View.VISIBLE);
            setSpannableTextView();
            mStartStopButton.setImageResource(R.drawable.restart);
            mStartStopButton.setVisibility(View.GONE);
            mNoAttemptButton.setVisibility(View.GONE);
            mTestCompleted = true;
            mTimeTaken = stopRecording();
            AserHelperMethods.startSpeaker();
        } else if (answer && button == mSaveButton) {
            registerTestAssessment();
            AserHelperMethods.addTracker(Constants.STORY_LEVEL,mTimeTaken);
            mParentActivity.showNewFragment(StoryLevelScorecardFragment.newInstance(mStudent, mTimeTaken, convertListToString()),
                    Constants.STORY_LEVEL_SCORECARD);
        }
    }

    /**
     * Closes the menu with animation, but only when it is on screen.
     */
    public void hideFabMenu() {
        if (mFabMenu.isShown())
            mFabMenu.close(true);
    }

    /**
     * mBackStackSize is taken once in onCreate, so this is true when the back stack has shrunk
     * since creation. For example, a fragment created at depth 3 returns true once the depth drops
     * to 2.
     */
    public boolean isRestoredFromBackstack() {
        return mBackStackSize > getFragmentManager().getBackStackEntryCount();
    }

    public boolean isTestCompleted() {
        return mTestCompleted;
    }

    /**
     * Views are matched by identity against the bound fields, and save and no-attempt log their
     * click events before acting.
     */
    @Override
    public void onClick(View view) {
        if (view == mStartStopButton) {
            startStopButtonClick();
        } else if (view == mPlayPauseButton) {
            playPauseButtonClick();
        } else if (view == mSaveButton) {
            AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.CLICK_EVENT,Constants.SAVE_BUTTON_PRESSED,mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.SAVE_BUTTON_PRESSED);
            saveAndContinue();
        } else if (view == mNoAttemptButton) {
            AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.CLICK_EVENT,Constants.NO_ATTEMPT_BUTTON_PRESSED,mStudent);
            TelemetryEventGenerator.registerButtonClick(Constants.NO_ATTEMPT_BUTTON_PRESSED);
            notAttemptedButtonClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, fields such as mistakeList and mTestCompleted survive
        // a configuration change. onCreate does not run again for a retained instance, so
        // mBackStackSize keeps its first value.
        setRetainInstance(true);
        mBackStackSize = getFragmentManager().getBackStackEntryCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching the view to the fragment manager, and
        // ButterKnife then fills the annotated fields from it.
        View view = inflater.inflate(R.layout.story_level_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if playback is still running when the fragment goes away, and stops
        // the timer and the recorder of a test left while it runs.
        if (isRecordingPlaying)
            stopPlaying();
        if (mTimer != null)
            stopRecording();
        // Removing this level from the activity's game path and unbinding the views come last,
        // after playback, the timer and the recorder are stopped.
        mParentActivity.removeFromGamePath(Constants.STORY_LEVEL);
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the student each time the screen leaves the foreground. Removing the listeners
        // stops taps from acting while paused, and playback is stopped so the player is released.
        mStudent.save();
        setListeners(null);
        if (isRecordingPlaying)
            stopPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        setListeners(StoryLevelFragment.this);
        // A finished test keeps its red marks and mistake list unless the back stack has shrunk.
        // Otherwise the paragraph text is set again, which drops the word spans, and mistakeList
        // starts empty.
        if (isTestCompleted() && !isRestoredFromBackstack()) {
            mNoAttemptButton.setVisibility(View.GONE);
            new ChangeFontSizeUsingSeekBar(mFontSeekbar, new TextView[]{mParagraphTextView});
            mParagraphScrollView.setVisibility(View.VISIBLE);
            mStartStopButton.setVisibility(View.GONE);
        } else {
            mParagraphTextView.setText(mParentActivity.getQuestions().get(Constants.STORY).toString());
            mistakeList = new ArrayList<>();
            new ChangeFontSizeUsingSeekBar(mFontSeekbar, new TextView[]{mParagraphTextView});
            mTestCompleted = false;
            // The paragraph stays hidden until start, as init leaves it.
            mParagraphScrollView.setVisibility(mStartStopButton.getLabelText().equals(getString(R.string.start_text)) ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mParentActivity is first set here, and init and every later handler depend on it, so
        // nothing that uses it may run earlier. The title is set on the action bar of the
        // activity's AppCompat delegate.
        mParentActivity = (MainActivity) getActivity();
        AserHelperMethods.addEvent(Constants.STORY_LEVEL,Constants.PAGE_VISITED,"Story Level page shown",mStudent);
        mParentActivity.getDelegate().getSupportActionBar().setTitle(getString(R.string.storylevel_text));
        init();

    }
}
