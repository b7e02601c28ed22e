/*
 * Drives the assessment screens in order through the Screens helpers, from activation to the start
 * of the story test, each test reaching its screen by the same route as a user would. After each
 * step the tests check the screen shown, the dialog or toast raised, what the Student row in the
 * database holds, and what is left in the default shared preferences. The first test also checks
 * the telemetry and analytics log output, and the last checks what is logged for the companion
 * app's partner after a rotation.
 */
package org.ralronor.aser.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.fragments.ActivationFragment;
import org.ralronor.aser.lite.fragments.StoryLevelFragment;
import org.ralronor.aser.lite.fragments.StudentDetailsFragment;
import org.ralronor.aser.lite.fragments.StudentEducationalDetailsFragment;
import org.ralronor.aser.lite.fragments.StudentLocationFragment;
import org.ralronor.aser.lite.fragments.SurveyCodeFragment;
import org.ralronor.aser.lite.models.Event;
import org.ralronor.aser.lite.models.Student;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The child's assessment, one test a screen, each started from MainActivity and driven as a user
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentFlowTest {

    /**
     * Reads the default shared preferences that TinyDB writes to, with "" for an absent key, as
     * TinyDB does.
     */
    private static String remembered(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    /**
     * The tests rely on the activity's student being the first row saved, id 1.
     */
    private static Student student() {
        return Student.findById(Student.class, 1L);
    }

    @Test
    public void activationAcceptsOnlyAKnownKeyAndRemembersIt() throws Exception {
        MainActivity activity = Screens.start();
        // "ptm999" is expected to be refused with a dialog, and the positive button leaves the
        // user on the activation screen.
        Screens.type(activity, R.id.activity_partner_activation_edittext, "ptm999");
        Screens.tap(activity, R.id.activity_partner_activation_button_next);
        assertEquals("This activation key is not valid. Please check it and try again.",
                ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.shown(activity) instanceof ActivationFragment);

        // The key with spaces around it is accepted; the preferences keep it as typed while the
        // student gets the trimmed "ptm002".
        Screens.type(activity, R.id.activity_partner_activation_edittext, " ptm002 ");
        Screens.tap(activity, R.id.activity_partner_activation_button_next);
        assertTrue(Screens.shown(activity) instanceof SurveyCodeFragment);
        assertEquals("Survey code", Screens.title(activity));
        assertEquals(" ptm002 ", remembered(Constants.LAST_KNOWN_ACTIVATION_CODE));
        assertEquals("ptm002", student().getmActivationKey());

        // Next was tapped twice, so index 1 in both the telemetry list and the click events is
        // expected to be the second, accepted tap.
        JSONObject tap = Screens.telemetry("OE_INTERACT").get(1);
        assertEquals("Next button pressed", tap.getJSONObject("edata").getJSONObject("eks").getString("id"));
        List<Event> events = Event.find(Event.class, "student = ? and tag = ?", "1", "Click event");
        assertEquals(Arrays.asList("Activation", "1", "Next button pressed"),
                Arrays.asList(events.get(1).page, events.get(1).pageNumber, events.get(1).description));
        // The first line logged under the "Analytics" tag is expected to name the Activation
        // screen.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("screen=Activation "));
    }

    @Test
    public void surveyCodeMustBelongToTheAcceptedKey() {
        MainActivity activity = Screens.toSurveyCode();
        // The accepted key here is "ptm001" (from Screens.toSurveyCode), and "aser002" is expected
        // to be refused as not belonging to it.
        Screens.type(activity, R.id.surveyCodeEditText, "aser002");
        Screens.tap(activity, R.id.enterButton);
        assertEquals("Invalid survey code", ((TextView) Screens.dialog().findViewById(R.id.alertTitle)).getText().toString());
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.shown(activity) instanceof SurveyCodeFragment);

        Screens.type(activity, R.id.surveyCodeEditText, "aser001");
        Screens.tap(activity, R.id.enterButton);
        assertTrue(Screens.shown(activity) instanceof StudentDetailsFragment);
        assertEquals("aser001", remembered(Constants.LAST_KNOWN_SURVEY_CODE));
        assertEquals("aser001", student().getSurveyCode().getCode());
    }

    @Test
    public void childDetailsAskForTheFirstMissingFieldThenSave() {
        MainActivity activity = Screens.toChildDetails();
        // The checks run in field order, so with nothing filled the toast asks for the name first,
        // and with name and facilitator filled it asks for the gender.
        Screens.tap(activity, R.id.start_test_button);
        assertEquals("Please enter the child's name", ShadowToast.getTextOfLatestToast());

        Screens.type(activity, R.id.child_name_editText, "Asha");
        Screens.type(activity, R.id.facilitators_name_editText, "Ravi");
        Screens.tap(activity, R.id.start_test_button);
        assertEquals("Please select the child's gender", ShadowToast.getTextOfLatestToast());

        // Both genders are tapped; the last tap is expected to win, so the student is saved as
        // "Female".
        Screens.tap(activity, R.id.male_image_view);
        Screens.tap(activity, R.id.female_image_view);
        Screens.type(activity, R.id.age_editText, "8");
        Screens.tap(activity, R.id.start_test_button);
        assertTrue(Screens.shown(activity) instanceof StudentLocationFragment);
        assertEquals(Arrays.asList("Asha", "Ravi", "Female", "8"), Arrays.asList(student().getStudentName(),
                student().getFacilitator(), student().getGender(), student().getAge()));
        assertEquals("Ravi", remembered(Constants.LAST_KNOWN_FACILITATOR));
    }

    @Test
    public void locationSuggestsEachLevelFromTheOneAbove() {
        MainActivity activity = Screens.toLocation();
        AutoCompleteTextView block = Screens.view(activity, R.id.auto_txt_block_name);
        // The state field is expected to offer two entries; after state and district are typed,
        // the block field's first suggestion is "Danapur".
        assertEquals(2, ((AutoCompleteTextView) Screens.view(activity, R.id.auto_txt_state)).getAdapter().getCount());
        Screens.type(activity, R.id.auto_txt_state, "Bihar");
        Screens.type(activity, R.id.auto_txt_district, "Patna");
        assertEquals("Danapur", block.getAdapter().getItem(0));
        Screens.type(activity, R.id.auto_txt_block_name, "Danapur");
        Screens.tap(activity, R.id.btn_start_test);
        // With the village empty, the toast is expected to name the missing field, "Village".
        assertEquals("Village", ShadowToast.getTextOfLatestToast());

        Screens.type(activity, R.id.auto_txt_village, "Khagaul");
        Screens.tap(activity, R.id.btn_start_test);
        assertTrue(Screens.shown(activity) instanceof StudentEducationalDetailsFragment);
        assertEquals(Arrays.asList("Bihar", "Patna", "Danapur", "Khagaul"), Arrays.asList(student().getState(),
                student().getDistrict(), student().getBlock(), student().getVillage()));
        assertEquals("Khagaul", remembered(Constants.LAST_KNOWN_VILLAGE));
    }

    @Test
    public void schoolingAndLanguageOpenTheStoryInTheChosenLanguage() {
        Screens.toSchooling();
        // Rotating mid-survey is expected to keep the same screen, since the survey is handed on
        // to the new activity.
        MainActivity activity = Screens.rotate();
        assertTrue(Screens.shown(activity) instanceof StudentEducationalDetailsFragment);
        Spinner standard = Screens.view(activity, R.id.standardSpinner);
        // The standard spinner stays disabled until a schooling status is chosen.
        assertFalse(standard.isEnabled());
        Screens.select(activity, R.id.schoolingStatusSpinner, "Currently Enrolled");
        assertTrue(standard.isEnabled());
        Screens.select(activity, R.id.typeOfSchoolSpinner, "Government");
        Screens.select(activity, R.id.standardSpinner, "4");
        Screens.tap(activity, R.id.startTestButton);
        // The language is checked after the other fields, so its toast appears only once those are
        // set.
        assertEquals("Please choose the test language", ShadowToast.getTextOfLatestToast());

        Screens.select(activity, R.id.languageSpinner, "English");
        Screens.tap(activity, R.id.startTestButton);
        assertTrue(Screens.shown(activity) instanceof StoryLevelFragment);
        assertEquals(Arrays.asList("Currently Enrolled", "Government", "4", "English"), Arrays.asList(
                student().getSchoolingStatus(), student().getTypeOfSchool(), student().getStandard(), student().getTestLanguage()));
        // The English story text is expected to come from the sample's asset through getQuestions.
        assertTrue(activity.getQuestions().get("story").startsWith("Ravi has a red ball."));
        // The first line logged under "GeniePartner" is expected to carry the child's name and the
        // test language as JSON fields.
        String partnerData = ShadowLog.getLogsForTag("GeniePartner").get(0).msg;
        assertTrue(partnerData, partnerData.contains("\"child_name\":\"Asha\"") && partnerData.contains("\"language\":\"English\""));
    }
}
