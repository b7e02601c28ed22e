/*
 * Drives the story-reading screen of MainActivity under Robolectric, from the timed reading
 * through word marking, playback and saving to the scorecard and the choice of reading level. Each
 * test reaches the story through Screens.toStory("English"), then taps views, answers dialogs and
 * moves the main looper, and checks views, ReadingToolQuestion rows, the Student with id 1 and
 * telemetry events. Steps within a test must keep the screen's order: words can be marked and
 * played back only after the timer is started and stopped, and a level can be chosen only on the
 * scorecard.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.fragments.StoryLevelFragment;
import org.ralronor.aser.lite.fragments.StoryLevelScorecardFragment;
import org.ralronor.aser.lite.fragments.SubtractionSelectionFragment;
import org.ralronor.aser.lite.models.ReadingToolQuestion;
import org.ralronor.aser.lite.models.Student;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The story test and its scorecard, started from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    /**
     * Reads the resource id that the ImageView's drawable was created from, through its
     * Robolectric shadow, so trophy images can be compared with R.drawable constants.
     */
    private static int imageOf(MainActivity activity, int id) {
        return shadowOf(((ImageView) Screens.view(activity, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storyIsTimedRecordedMarkedPlayedBackAndSaved() {
        // The device's part: the recording that the player opens can be played.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Screens.toStory("English");
        assertEquals("Story", Screens.title(activity));
        DiscreteSeekBar fontSize = Screens.view(activity, R.id.font_seekbar_in_story_level);
        // The seek bar's progress becomes the paragraph's text size in pixels: 40 here is read
        // back as 40f from getTextSize.
        fontSize.setProgress(40);
        TextView paragraph = Screens.view(activity, R.id.story_level_paragraph_text_view);
        assertEquals(40f, paragraph.getTextSize(), 0.01f);
        View scroll = Screens.view(activity, R.id.story_level_scroll_view);
        // The paragraph stays hidden until the timer is started, so the child cannot read ahead.
        assertEquals(View.INVISIBLE, scroll.getVisibility());

        Screens.tap(activity, R.id.fab_start_stop);
        assertEquals(View.VISIBLE, scroll.getVisibility());
        FloatingActionButton startStop = Screens.view(activity, R.id.fab_start_stop);
        assertEquals("Stop", startStop.getLabelText());
        // Moving the main looper 500 ms on lets the timed part of the screen run, after which the
        // no-attempt button must not be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(View.GONE, Screens.view(activity, R.id.btn_no_attempt).getVisibility());
        // The pause makes at least a second pass before stopping, which the saved time taken (at
        // least 1) needs.
        Screens.pause(1100);
        Screens.tap(activity, R.id.fab_start_stop);
        assertEquals("Has the child finished reading? Stop the test.",
                ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, startStop.getVisibility());

        // Each word of the paragraph is a ClickableSpan; clicking one marks it as a mistake.
        Spannable text = (Spannable) paragraph.getText();
        ClickableSpan[] words = text.getSpans(0, text.length(), ClickableSpan.class);
        words[0].onClick(paragraph);
        words[3].onClick(paragraph);
        // Word 1 is clicked twice, so it ends unmarked and only words 0 and 3 ("Ravi" and "red")
        // are saved as mistakes.
        words[1].onClick(paragraph);
        words[1].onClick(paragraph);

        Screens.tap(activity, R.id.play_pause_story_level_button);
        // The media info provider set at the top lets the recording open, so playback raises no
        // toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        Screens.tap(activity, R.id.fab_save_and_continue);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.shown(activity) instanceof StoryLevelScorecardFragment);
        ReadingToolQuestion saved = ReadingToolQuestion.listAll(ReadingToolQuestion.class).get(0);
        assertEquals("Ravi, red", saved.getMistakes());
        assertTrue(Integer.parseInt(saved.getTimeTaken()) >= 1);
    }

    @Test
    public void noAttemptGoesStraightToTheScorecard() {
        MainActivity activity = Screens.toStory("English");
        Screens.tap(activity, R.id.fab_start_stop);
        // No attempt skips the reading and goes straight to the scorecard, which shows NIL
        // mistakes, hides the time and shows the empty trophy.
        Screens.tap(activity, R.id.btn_no_attempt);
        assertTrue(Screens.shown(activity) instanceof StoryLevelScorecardFragment);
        assertEquals("NIL", ((TextView) Screens.view(activity, R.id.no_of_mistakes_textview)).getText().toString());
        assertEquals(View.GONE, Screens.view(activity, R.id.time_taken_textview).getVisibility());
        assertEquals(R.drawable.ic_no_trophy_jug, imageOf(activity, R.id.trophy_Image_view));
    }

    @Test
    public void fewMistakesTakeTheStoryLevelWithoutAsking() throws Exception {
        MainActivity activity = Screens.toStory("English");
        Screens.readStory(activity, 2);
        // The first OE_ASSESS event holds the story's assessment: with two marked words the score
        // is "1" and res lists those two words.
        JSONObject assessment = Screens.telemetry("OE_ASSESS").get(0).getJSONObject("edata").getJSONObject("eks");
        assertEquals(Arrays.asList("q_1_s_english", "1", "[\"Ravi\",\"has\"]"), Arrays.asList(assessment.getString("qid"),
                assessment.getString("score"), assessment.getJSONArray("res").toString()));
        assertEquals("2 MISTAKES", ((TextView) Screens.view(activity, R.id.no_of_mistakes_textview)).getText().toString());
        assertEquals(R.drawable.ic_trophy_jug, imageOf(activity, R.id.trophy_Image_view));
        // Ending the test before a level is chosen only raises a toast and leaves the scorecard
        // up.
        Screens.tap(activity, R.id.end_test_button);
        assertEquals("Please select a level", ShadowToast.getTextOfLatestToast());

        Screens.chooseLevel(activity, R.id.story_level_radio_button);
        assertTrue(Screens.shown(activity) instanceof SubtractionSelectionFragment);
        assertEquals("Can read story", Student.findById(Student.class, 1L).getReadingLevel());
    }

    @Test
    public void manyMistakesAskBeforeTheStoryLevel() {
        MainActivity activity = Screens.toStory("English");
        // Four mistakes give the empty trophy, where two gave the full one; tapping the count
        // lists the marked words in a dialog.
        Screens.readStory(activity, 4);
        assertEquals("4 MISTAKES", ((TextView) Screens.view(activity, R.id.no_of_mistakes_textview)).getText().toString());
        assertEquals(R.drawable.ic_no_trophy_jug, imageOf(activity, R.id.trophy_Image_view));
        Screens.tap(activity, R.id.no_of_mistakes_textview);
        assertEquals("Ravi, has, a, red",
                ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);

        // With more than three mistakes the story level needs a confirming dialog before it is
        // stored on the student.
        Screens.chooseLevel(activity, R.id.story_level_radio_button);
        assertEquals("The child made more than three mistakes. Mark the story level anyway?",
                ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.shown(activity) instanceof SubtractionSelectionFragment);
        assertEquals("Can read story", Student.findById(Student.class, 1L).getReadingLevel());
    }

    @Test
    public void beginnerLevelNeedsNoConfirmation() {
        MainActivity activity = Screens.toStory("English");
        Screens.readStory(activity, 4);
        // Choosing the beginner level stores "Cannot read story" at once, even with four mistakes.
        Screens.chooseLevel(activity, R.id.beginner_level_radio_button);
        assertTrue(Screens.shown(activity) instanceof SubtractionSelectionFragment);
        assertEquals("Cannot read story", Student.findById(Student.class, 1L).getReadingLevel());
        // Going back returns to the scorecard, and the count of 1 shows that the story's row was
        // not saved a second time.
        activity.onBackPressed();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof StoryLevelScorecardFragment);
        assertEquals(1, ReadingToolQuestion.count(ReadingToolQuestion.class, null, null));
    }

    @Test
    public void leavingTheStoryWhileReadingReleasesTheRecorder() throws Exception {
        MainActivity activity = Screens.toStory("English");
        Screens.tap(activity, R.id.fab_start_stop);
        // The recorder is private to the fragment, so it is read by reflection; renaming the field
        // mRecorder breaks this test.
        Field recorderField = StoryLevelFragment.class.getDeclaredField("mRecorder");
        recorderField.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) recorderField.get(Screens.shown(activity));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // Leaving the screen while it records must move the recorder from recording to released.
        activity.onBackPressed();
        Screens.idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }
}
