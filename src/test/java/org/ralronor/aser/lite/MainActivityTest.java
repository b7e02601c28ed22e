/*
 * Checks MainActivity on its own: the first screen and the start event, how samples are taken in
 * turn, how the game path follows screens shown and left, a restart after the process is killed,
 * and the session length reported in each end event. Each test starts the activity through Screens
 * and reads the Student rows, shared preferences and telemetry log that result.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.fragments.ActivationFragment;
import org.ralronor.aser.lite.fragments.SurveyCodeFragment;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheActivationScreen() throws Exception {
        MainActivity activity = Screens.start();
        assertTrue(Screens.shown(activity) instanceof ActivationFragment);
        assertEquals("Welcome", Screens.title(activity));
        // "1.0" is expected to be the app's version name, which getVersionName passes to the start
        // event.
        assertEquals("1.0", Screens.telemetry("OE_START").get(0).getJSONObject("gdata").getString("ver"));
    }

    @Test
    public void eachStudentTakesTheNextSampleInTurn() {
        // Storing the third sample as the last one used makes the two new students take the fourth
        // and then wrap round to the first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.LAST_KNOWN_SAMPLE, "sample_three.json").apply();
        Screens.start();
        Screens.start();
        assertEquals(Arrays.asList("sample_four.json", "sample_one.json"),
                Arrays.asList(Student.findById(Student.class, 1L).getTestSample(),
                        Student.findById(Student.class, 2L).getTestSample()));
    }

    @Test
    public void gamePathFollowsTheScreensShownAndLeft() {
        MainActivity activity = Screens.start();
        Screens.type(activity, R.id.activity_partner_activation_edittext, "ptm001");
        Screens.tap(activity, R.id.activity_partner_activation_button_next);
        assertTrue(Screens.shown(activity) instanceof SurveyCodeFragment);
        assertEquals(Arrays.asList("Activation", "survey_codes"), Student.findById(Student.class, 1L).getGamePath());

        // Back pops the survey code screen, and the path is expected to lose "survey_codes" once
        // the main looper has run.
        activity.onBackPressed();
        Screens.idle();
        assertEquals(Arrays.asList("Activation"), Student.findById(Student.class, 1L).getGamePath());
    }

    @Test
    public void aKilledProcessStartsTheSurveyAnew() {
        Screens.toSurveyCode();
        // Only the saved bundle reaches the new activity, so a new student, id 2, starts again at
        // activation with a path of its own.
        MainActivity activity = Screens.restartAfterKill();
        assertTrue(Screens.shown(activity) instanceof ActivationFragment);
        Screens.type(activity, R.id.activity_partner_activation_edittext, "ptm001");
        Screens.tap(activity, R.id.activity_partner_activation_button_next);
        assertTrue(Screens.shown(activity) instanceof SurveyCodeFragment);
        assertEquals(Arrays.asList("Activation", "survey_codes"), Student.findById(Student.class, 2L).getGamePath());
    }

    @Test
    public void eachSessionReportsItsOwnLength() throws Exception {
        MainActivity first = Screens.start();
        // The counter is stepped 100 times directly rather than waiting 100 seconds for the timer.
        for (int i = 0; i < 100; i++) {
            TelemetryEventGenerator.incrementTimeCounter();
        }
        first.terminatePartnerSession();
        Screens.start().terminatePartnerSession();
        List<JSONObject> ends = Screens.telemetry("OE_END");
        assertTrue(ends.get(0).getJSONObject("edata").getJSONObject("eks").getInt("length") >= 100);
        // The second session's length is expected to be under 100, so the counter must start again
        // for each session.
        assertTrue(ends.get(1).getJSONObject("edata").getJSONObject("eks").getInt("length") < 100);
    }
}
