package org.ralronor.aser.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.ralronor.aser.lite.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives MainActivity under Robolectric as a user would: starts it, taps, types and answers
 * dialogs, waiting for the work that runs off the main thread.
 */
final class Screens {

    private static ActivityController<MainActivity> sController;

    private Screens() {
    }

    /**
     * Starts the app on a device with an ANDROID_ID and waits for the activation screen.
     */
    static MainActivity start() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        return shownBy(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * The device is turned: the activity is made anew with what the old one hands on.
     */
    static MainActivity rotate() {
        sController.recreate();
        idle();
        return sController.get();
    }

    /**
     * The process is killed in the background and the user comes back: a new activity gets only
     * the saved state.
     */
    static MainActivity restartAfterKill() {
        Bundle state = new Bundle();
        sController.pause().stop().saveInstanceState(state);
        return shownBy(Robolectric.buildActivity(MainActivity.class).setup(state));
    }

    private static MainActivity shownBy(ActivityController<MainActivity> controller) {
        sController = controller;
        MainActivity activity = controller.get();
        for (int i = 0; i < 1000 && shown(activity) == null; i++) {
            pause(10);
            idle();
        }
        return activity;
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(MainActivity activity, int id) {
        return (T) activity.findViewById(id);
    }

    static void type(MainActivity activity, int id, String text) {
        TextView field = view(activity, id);
        field.setText(text);
        idle();
    }

    static void tap(MainActivity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    static CharSequence title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle();
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Taps a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog on top.
     */
    static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static void select(MainActivity activity, int spinnerId, String item) {
        Spinner spinner = view(activity, spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    static MainActivity toSurveyCode() {
        MainActivity activity = start();
        type(activity, R.id.activity_partner_activation_edittext, "ptm001");
        tap(activity, R.id.activity_partner_activation_button_next);
        return activity;
    }

    static MainActivity toChildDetails() {
        MainActivity activity = toSurveyCode();
        type(activity, R.id.surveyCodeEditText, "aser001");
        tap(activity, R.id.enterButton);
        return activity;
    }

    static MainActivity toLocation() {
        MainActivity activity = toChildDetails();
        type(activity, R.id.child_name_editText, "Asha");
        type(activity, R.id.facilitators_name_editText, "Ravi");
        tap(activity, R.id.female_image_view);
        type(activity, R.id.age_editText, "8");
        tap(activity, R.id.start_test_button);
        return activity;
    }

    static MainActivity toSchooling() {
        MainActivity activity = toLocation();
        type(activity, R.id.auto_txt_state, "Bihar");
        type(activity, R.id.auto_txt_district, "Patna");
        type(activity, R.id.auto_txt_block_name, "Danapur");
        type(activity, R.id.auto_txt_village, "Khagaul");
        tap(activity, R.id.btn_start_test);
        return activity;
    }

    static MainActivity toStory(String language) {
        MainActivity activity = toSchooling();
        select(activity, R.id.schoolingStatusSpinner, "Currently Enrolled");
        select(activity, R.id.typeOfSchoolSpinner, "Government");
        select(activity, R.id.standardSpinner, "4");
        select(activity, R.id.languageSpinner, language);
        tap(activity, R.id.startTestButton);
        return activity;
    }

    /**
     * Starts the story test, stops it, marks the first words as mistakes and saves.
     */
    static void readStory(MainActivity activity, int mistakes) {
        tap(activity, R.id.fab_start_stop);
        tap(activity, R.id.fab_start_stop);
        answer(DialogInterface.BUTTON_POSITIVE);
        TextView paragraph = view(activity, R.id.story_level_paragraph_text_view);
        Spannable text = (Spannable) paragraph.getText();
        ClickableSpan[] words = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < mistakes; i++) {
            words[i].onClick(paragraph);
        }
        tap(activity, R.id.fab_save_and_continue);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Picks the story level on the scorecard and ends the language test.
     */
    static void chooseLevel(MainActivity activity, int radioButtonId) {
        tap(activity, radioButtonId);
        tap(activity, R.id.end_test_button);
    }

    static MainActivity toSubtraction(String language) {
        MainActivity activity = toStory(language);
        readStory(activity, 2);
        chooseLevel(activity, R.id.story_level_radio_button);
        return activity;
    }

    /**
     * Chooses a problem on the subtraction choice screen, starts, stops and answers it.
     */
    static void solve(MainActivity activity, int questionId, String answer) {
        tap(activity, questionId);
        work(activity, answer);
    }

    /**
     * Starts, stops and answers the subtraction problem on the screen.
     */
    static void work(MainActivity activity, String answer) {
        tap(activity, R.id.fab_start_stop);
        tap(activity, R.id.fab_start_stop);
        type(activity, R.id.et_amountInteger, answer);
        tap(activity, R.id.fab_save_and_continue);
    }

    /**
     * The options menu as the activity prepares it now.
     */
    static Menu menu(MainActivity activity) {
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.fragment_container)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * The telemetry events of one kind that the companion app's SDK was given.
     */
    static List<JSONObject> telemetry(String eid) throws JSONException {
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GenieTelemetry")) {
            JSONObject event = new JSONObject(item.msg);
            if (event.getString("eid").equals(eid)) {
                events.add(event);
            }
        }
        return events;
    }
}
