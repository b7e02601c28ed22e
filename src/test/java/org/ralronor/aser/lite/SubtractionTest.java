/*
 * Drives the subtraction part of a survey under Robolectric: the problem choice, the working pad,
 * the math score, the report with its comment, and the final scorecard that ends the session. Each
 * test reaches the problem choice through Screens.toSubtraction, answers problems through
 * Screens.solve or the pad, and checks views, ArithmeticProblem rows, the Student with id 1 and
 * telemetry events. The helpers read view text, fetch that student, draw strokes on the pad and
 * read its pixels.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.fragments.FinalScorecardFragment;
import org.ralronor.aser.lite.fragments.MathScoreFragment;
import org.ralronor.aser.lite.fragments.ReportFragment;
import org.ralronor.aser.lite.fragments.SubtractionLevelFragment;
import org.ralronor.aser.lite.fragments.SubtractionSelectionFragment;
import org.ralronor.aser.lite.models.ArithmeticProblem;
import org.ralronor.aser.lite.models.Student;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The subtraction test, the math score, the report and the final scorecard, started from
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtractionTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) Screens.view(activity, id)).getText().toString();
    }

    /**
     * Id 1 is the child that the path through Screens.toSubtraction leaves in the database.
     */
    private static Student student() {
        return Student.findById(Student.class, 1L);
    }

    /**
     * Sends down, move and up with the same time, which draws one horizontal line at height y from
     * fromX to toX.
     */
    private static void stroke(View pad, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Draws the pad into a new bitmap and reads one pixel; strokes are only rasterized because the
     * calling test runs in native graphics mode.
     */
    private static int pixel(View pad, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void choiceShowsTheSampleProblemsAndNoAttemptEndsTheTest() {
        Screens.toSubtraction("English");
        assertEquals("Let the child choose a problem", ShadowToast.getTextOfLatestToast());
        // Rotating replaces the activity, so the returned one must be used, and the sample
        // problems 41 - 22 and 86 - 59 must survive it.
        MainActivity activity = Screens.rotate();
        assertEquals(Arrays.asList("41", "22", "86", "59"), Arrays.asList(text(activity, R.id.que_one_val1),
                text(activity, R.id.que_one_val2), text(activity, R.id.que_three_val1), text(activity, R.id.que_three_val2)));
        // No attempt at the choice ends the test: the report follows and the student is marked as
        // not able to subtract.
        Screens.tap(activity, R.id.btn_no_attempt);
        assertTrue(Screens.shown(activity) instanceof ReportFragment);
        assertEquals("Cannot do subtraction", student().getMathLevel());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void problemIsWorkedOnThePadInEitherNumeralsAndAnswered() {
        // With the Bengali language the numerals menu item is shown and the problem appears in
        // Bengali digits; the item switches it to Western digits.
        MainActivity activity = Screens.toSubtraction("বাঙালি");
        assertTrue(Screens.menu(activity).findItem(R.id.action_numerals).isVisible());
        Screens.tap(activity, R.id.sub_question_one);
        assertTrue(Screens.shown(activity) instanceof SubtractionLevelFragment);
        assertEquals("৪১", text(activity, R.id.tv_minuend));
        shadowOf(activity).clickMenuItem(R.id.action_numerals);
        assertEquals(Arrays.asList("41", "22"), Arrays.asList(text(activity, R.id.tv_minuend), text(activity, R.id.tv_subtrahend)));

        Screens.tap(activity, R.id.fab_start_stop);
        View pad = Screens.view(activity, R.id.pageView);
        assertEquals(View.VISIBLE, pad.getVisibility());
        // The line runs from x 10 to 100, so (50, 20) lies on it and must turn black; the eraser
        // over the same line turns it white again.
        stroke(pad, 10, 100, 20);
        assertEquals(Color.BLACK, pixel(pad, 50, 20));
        Screens.tap(activity, R.id.b_eraser);
        stroke(pad, 10, 100, 20);
        assertEquals(Color.WHITE, pixel(pad, 50, 20));
        Screens.tap(activity, R.id.b_pen);
        stroke(pad, 10, 100, 60);
        assertEquals(Color.BLACK, pixel(pad, 50, 60));

        // Stopping the timer shrinks the pad but must keep what was drawn, as the black pixel at
        // (50, 60) shows.
        int height = pad.getHeight();
        Screens.tap(activity, R.id.fab_start_stop);
        assertTrue(pad.getHeight() < height);
        assertEquals(Color.BLACK, pixel(pad, 50, 60));
        // The answer is checked in order: empty asks for an answer, "19.0" asks for a whole
        // number, and "19", the right answer to 41 - 22, is accepted.
        Screens.tap(activity, R.id.fab_save_and_continue);
        assertEquals("Please enter the answer", ShadowToast.getTextOfLatestToast());
        Screens.type(activity, R.id.et_amountInteger, "19.0");
        Screens.tap(activity, R.id.fab_save_and_continue);
        assertEquals("Please enter a whole number", ShadowToast.getTextOfLatestToast());
        Screens.type(activity, R.id.et_amountInteger, "19");
        Screens.tap(activity, R.id.fab_save_and_continue);
        assertTrue(Screens.shown(activity) instanceof SubtractionSelectionFragment);
        // A solved problem stays checked and can no longer be chosen.
        CheckBox first = Screens.view(activity, R.id.que_select_one);
        assertTrue(first.isChecked());
        assertFalse(first.isEnabled());
        // The switch to Western digits does not carry over: the choice and the next problem are
        // shown in Bengali digits again.
        assertEquals("৪১", text(activity, R.id.que_one_val1));
        Screens.solve(activity, R.id.sub_question_two, "46");
        assertEquals("৮৬", text(activity, R.id.tv_minuend));
    }

    @Test
    public void oneRightOfTwoBringsTheThirdProblemThenTheScore() throws Exception {
        MainActivity activity = Screens.toSubtraction("English");
        Screens.solve(activity, R.id.sub_question_one, "19");
        // One right and one wrong answer bring a third problem, here 86 - 59, instead of the
        // score.
        Screens.solve(activity, R.id.sub_question_two, "30");
        assertTrue(Screens.shown(activity) instanceof SubtractionLevelFragment);
        assertEquals("86", text(activity, R.id.tv_minuend));
        Screens.work(activity, "27");

        assertTrue(Screens.shown(activity) instanceof MathScoreFragment);
        assertEquals(Arrays.asList("Right", "Wrong", "Right"), Arrays.asList(text(activity, R.id.tv_first_attempt_result),
                text(activity, R.id.tv_second_attempt_result), text(activity, R.id.tv_attempt_three_result)));
        List<ArithmeticProblem> saved = ArithmeticProblem.listAll(ArithmeticProblem.class);
        // The third saved row is 86 - 59 answered with 27, which is the right answer.
        assertEquals(Arrays.asList("86 - 59", "27", "27", "Right"), Arrays.asList(saved.get(2).getQuestion(),
                saved.get(2).getRightAnswer(), saved.get(2).getChildAnswer(), saved.get(2).getResult()));
        List<JSONObject> assessments = Screens.telemetry("OE_ASSESS");
        // Entries 1 to 3 of OE_ASSESS belong to the three subtraction problems in the order they
        // were answered; entry 0 is not checked here.
        assertEquals(Arrays.asList("q_sub_q1291", "q_sub_q1295", "q_sub_q1299"), Arrays.asList(
                assessments.get(1).getJSONObject("edata").getJSONObject("eks").getString("qid"),
                assessments.get(2).getJSONObject("edata").getJSONObject("eks").getString("qid"),
                assessments.get(3).getJSONObject("edata").getJSONObject("eks").getString("qid")));
        Screens.tap(activity, R.id.bt_end_math_test);
        assertTrue(Screens.shown(activity) instanceof ReportFragment);
        // Two of three right marks the student as able to subtract.
        assertEquals("Can do subtraction", student().getMathLevel());
    }

    @Test
    public void scoreOfTwoProblemsCountsNoAttemptAsWrong() {
        MainActivity activity = Screens.toSubtraction("English");
        Screens.solve(activity, R.id.sub_question_one, "20");
        // Answering 41 - 22 with 20 is wrong; the next problem is then opened by hand and given up
        // with no attempt.
        Screens.tap(activity, R.id.sub_question_three);
        Screens.tap(activity, R.id.btn_no_attempt);
        activity = Screens.rotate();

        assertTrue(Screens.shown(activity) instanceof MathScoreFragment);
        // Only two problems were done, so the third row of the score is GONE and a no attempt
        // counts as a result of its own.
        assertEquals(View.GONE, Screens.view(activity, R.id.rl_question_three).getVisibility());
        assertEquals(Arrays.asList("41 - 22", "Wrong", "86 - 59", "No Attempt"), Arrays.asList(text(activity, R.id.tv_problem_one),
                text(activity, R.id.tv_first_attempt_result), text(activity, R.id.tv_problem_two), text(activity, R.id.tv_second_attempt_result)));
        Screens.tap(activity, R.id.bt_end_math_test);
        assertEquals("Cannot do subtraction", student().getMathLevel());
        // Going back from the report returns to the score, and the count of 2 shows no problem was
        // saved twice.
        activity.onBackPressed();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof MathScoreFragment);
        assertEquals(2, ArithmeticProblem.count(ArithmeticProblem.class, null, null));
    }

    @Test
    public void reportSavesTheCommentOnConfirmationAndFinalScorecardEndsTheSession() throws Exception {
        MainActivity activity = Screens.toSubtraction("English");
        Screens.solve(activity, R.id.sub_question_one, "19");
        Screens.solve(activity, R.id.sub_question_two, "36");
        Screens.tap(activity, R.id.bt_end_math_test);
        // Two right answers give the subtraction level, the story level from earlier, and the gold
        // trophy on the report.
        assertEquals("Report card", Screens.title(activity));
        assertEquals("Reading: Can read story", text(activity, R.id.tv_reading_level));
        assertEquals("Maths: Can do subtraction", text(activity, R.id.tv_maths_level));
        assertEquals(R.drawable.gold_trophy,
                shadowOf(((ImageView) Screens.view(activity, R.id.iv_trophy_report)).getDrawable()).getCreatedFromResId());

        Screens.type(activity, R.id.et_comments, "Read slowly");
        Screens.tap(activity, R.id.bt_end_survey_reportscreen);
        // Refusing the dialog leaves the survey open; only a confirming answer completes the
        // student and saves the typed comment.
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(student().isCompleted());
        Screens.tap(activity, R.id.bt_end_survey_reportscreen);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.shown(activity) instanceof FinalScorecardFragment);
        assertTrue(student().isCompleted());
        assertEquals("Read slowly", student().getComment());

        // The final scorecard shows the child's details from the survey, among them the language
        // of testing and the reading level.
        assertEquals(Arrays.asList("Asha", "8", "Female", "Ravi", "Khagaul", "1", "English", "Can read story"),
                Arrays.asList(text(activity, R.id.textview_activity_partner_culmination_child_name),
                        text(activity, R.id.textview_activity_partner_culmination_age),
                        text(activity, R.id.textview_activity_partner_culmination_gender),
                        text(activity, R.id.textview_activity_partner_culmination_facilitator),
                        text(activity, R.id.textview_activity_partner_culmination_village_id),
                        text(activity, R.id.textview_activity_partner_culmination_sample_no),
                        text(activity, R.id.textview_activity_partner_culmination_language_of_testing),
                        text(activity, R.id.textview_activity_partner_culmination_language_level)));
        Screens.tap(activity, R.id.activity_partner_culmination_button_exit);
        assertTrue(activity.isFinishing());
        // The two OE_LEVEL_SET events carry the reading level first and the math level second.
        List<JSONObject> levels = Screens.telemetry("OE_LEVEL_SET");
        assertEquals(Arrays.asList("READING:Can read story", "MATH:Can do subtraction"), Arrays.asList(
                levels.get(0).getJSONObject("edata").getJSONObject("eks").getString("category") + ":"
                        + levels.get(0).getJSONObject("edata").getJSONObject("eks").getString("current"),
                levels.get(1).getJSONObject("edata").getJSONObject("eks").getString("category") + ":"
                        + levels.get(1).getJSONObject("edata").getJSONObject("eks").getString("current")));
        // The OE_END event is tagged with the survey code and the activation key.
        assertEquals("[{\"survey_codes\":\"aser001\"},{\"activation_keys\":\"ptm001\"}]",
                Screens.telemetry("OE_END").get(0).getJSONArray("tags").toString());
    }
}
