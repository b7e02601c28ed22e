/*
 * Runs the whole survey from one screen container, creating one Student per fresh start and
 * keeping the shared survey state (questions, solved problems, numeral and toggle flags, partner)
 * that the fragments reach through the public getters. onCreate either takes that state back after
 * a configuration change, or picks the next sample, starts the telemetry session and its
 * one-second timer, and runs the device sync on a background thread before posting the activation
 * screen. Each screen shown through showNewFragment is appended to the student's saved game path,
 * and removeFromGamePath drops the latest entry again. The options menu switches numerals, shows
 * the summaries and the about dialog, and terminatePartnerSession ends the telemetry session and
 * the activity.
 */
package org.ralronor.aser.lite.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.tsengvn.typekit.TypekitContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.fragments.ActivationFragment;
import org.ralronor.aser.lite.fragments.StoryLevelFragment;
import org.ralronor.aser.lite.fragments.SubtractionLevelFragment;
import org.ralronor.aser.lite.fragments.SubtractionSelectionFragment;
import org.ralronor.aser.lite.fragments.SummaryAggregationFragment;
import org.ralronor.aser.lite.fragments.SummarySheetResultFragment;
import org.ralronor.aser.lite.models.ArithmeticQuestion;
import org.ralronor.aser.lite.models.Student;
import org.ralronor.aser.lite.utils.AlertManager;
import org.ralronor.aser.lite.utils.AserHelperMethods;
import org.ralronor.aser.lite.utils.AssetsFetcher;
import org.ralronor.aser.lite.utils.TinyDB;
import org.ralronor.aser.lite.webservice.TelemetryEventGenerator;
import org.ralronor.aser.lite.webservice.WebSync;
import org.ralronor.genieservices.sdks.Partner;
import org.ralronor.genieservices.sdks.Telemetry;
import org.ralronor.genieservices.sdks.UserProfile;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one activity: it starts a new student with the next test sample, starts telemetry, checks the
 * device and syncs in the background, then shows the screens of the survey one after another.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The student of this run; it is saved on creation and again on every game path change, so its
     * row always holds the current path.
     */
    private Student mStudent;
    private Partner mPartner;
    private TinyDB mTinyDB;
    /**
     * Keyed by Constants.STORY, MINUENDS and SUBTRAHENDS; getQuestions hands out this map itself,
     * so holders see every reload and numeral switch.
     */
    private final Map<String, String> mQuestions = new HashMap<>();
    /**
     * getSolvedArithmeticProblem returns this list itself, not a copy, and it is carried across
     * configuration changes with the rest of the survey.
     */
    private final ArrayList<ArithmeticQuestion> mSolvedArithmeticProblem = new ArrayList<>();
    /**
     * Read only in onPrepareOptionsMenu, so the numerals item shows only after a caller sets this
     * to true.
     */
    private boolean mEnableLanguageToggle = false;
    private boolean mEnglishNumerals = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any view exists, puts Typekit's wrapper in front
        // of everything the activity inflates.
        super.attachBaseContext(TypekitContextWrapper.wrap(newBase));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // A configuration change hands on the survey below, and the fragments, retained, keep
        // their own state. After the process was killed that state is gone, so the saved fragments
        // are not restored and the survey starts anew.
        Object[] survey = (Object[]) getLastCustomNonConfigurationInstance();
        // With no survey handed on, passing null keeps the fragment manager from restoring screens
        // whose shared state is gone, so the container stays empty until the activation screen is
        // posted.
        super.onCreate(survey == null ? null : savedInstanceState);
        setContentView(R.layout.activity_main);
        AserHelperMethods.setContext(this);
        AserHelperMethods.initializeAudioManager();
        AlertManager.setContext(this);
        mTinyDB = new TinyDB(this);
        // The indexes and casts must match the array built in
        // onRetainCustomNonConfigurationInstance. The early return skips the new student,
        // telemetry setup, timer and sync, so a rotation neither starts a second session nor posts
        // another activation screen.
        if (survey != null) {
            mStudent = (Student) survey[0];
            mQuestions.putAll((Map<String, String>) survey[1]);
            mSolvedArithmeticProblem.addAll((ArrayList<ArithmeticQuestion>) survey[2]);
            mEnableLanguageToggle = (Boolean) survey[3];
            mEnglishNumerals = (Boolean) survey[4];
            mPartner = (Partner) survey[5];
            return;
        }

        mStudent = new Student();
        // The sample is chosen and stored before the first save, so the student's row carries it
        // from the start.
        mStudent.setTestSample(nextSample());
        mStudent.save();

        TelemetryEventGenerator.setAppVersion(getVersionName());
        TelemetryEventGenerator.setGenieTelemetry(new Telemetry(this));
        TelemetryEventGenerator.setUserProfile(new UserProfile(this));
        TelemetryEventGenerator.setStudent(mStudent);
        // The timer ticks the telemetry time counter once a second, starting after one second; it
        // is handed to TelemetryEventGenerator below, and this activity keeps no reference of its
        // own.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                TelemetryEventGenerator.incrementTimeCounter();
            }
        }, 1000, 1000);
        TelemetryEventGenerator.setTimer(timer);
        TelemetryEventGenerator.registerStartEvent();
        TelemetryEventGenerator.getCurrentUser();
        mPartner = new Partner(this);

        // The activation screen needs the device record that the device check stores.
        final Context appContext = getApplicationContext();
        // The WebSync constructor runs off the main thread, and the activation screen is posted
        // only once it returns; the thread holds only the application context.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new WebSync(appContext, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A user who leaves while the sync is running gets no fragment committed
                        // into a finishing activity.
                        if (!isFinishing()) {
                            showNewFragment(ActivationFragment.newInstance(mStudent), Constants.ACTIVATION);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Each field is handed on by reference, so the next instance shares these same objects;
        // the order sets the survey indexes read in onCreate.
        return new Object[]{mStudent, mQuestions, mSolvedArithmeticProblem, mEnableLanguageToggle, mEnglishNumerals, mPartner};
    }

    /**
     * The samples are taken in turn, one a student; the last one is remembered.
     */
    private String nextSample() {
        // An absent key reads as "", which is not in the list, so indexOf gives -1 and the first
        // sample is taken; a stored name no longer in the list also restarts at the first.
        int last = Constants.SAMPLES.indexOf(mTinyDB.getString(Constants.LAST_KNOWN_SAMPLE));
        // Wraps at the end: after the last entry (last + 1) % size is 0. In the tests, after
        // "sample_three.json" come "sample_four.json" and then "sample_one.json". SAMPLES must not
        // be empty, since a size of zero makes the modulo throw ArithmeticException.
        String sample = Constants.SAMPLES.get((last + 1) % Constants.SAMPLES.size());
        mTinyDB.putString(Constants.LAST_KNOWN_SAMPLE, sample);
        return sample;
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version is what the telemetry gets if the package cannot be found.
            return "";
        }
    }

    private void showFragment(Fragment fragment, String name) {
        // Every screen goes on the back stack under its page name, so Back returns to the previous
        // screen and, from the first one, leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(name)
                .commit();
    }

    /**
     * Only screens shown here enter the game path; the summary screens from the menu go through
     * showFragment and are not recorded.
     */
    public void showNewFragment(Fragment fragment, String page) {
        showFragment(fragment, page);
        ArrayList<String> gamePath = mStudent.getGamePath();
        gamePath.add(page);
        setGamePath(gamePath);
    }

    public void removeFromGamePath(String page) {
        ArrayList<String> gamePath = mStudent.getGamePath();
        // lastIndexOf removes only the latest visit of a page repeated in the path; a page not in
        // the path leaves it unchanged and unsaved.
        int index = gamePath.lastIndexOf(page);
        if (index >= 0) {
            gamePath.remove(index);
            setGamePath(gamePath);
        }
    }

    /**
     * Stored as "[a,b]", the form that Student.getGamePath reads back.
     */
    private void setGamePath(ArrayList<String> gamePath) {
        // For example, ["Activation", "survey_codes"] becomes "[Activation,survey_codes]"; a page
        // name containing a comma would read back as two entries.
        mStudent.setGamePath("[" + TextUtils.join(",", gamePath) + "]");
        mStudent.save();
    }

    /**
     * Reads the story, minuends and subtrahends of the language from the sample's asset file, in
     * the language's own numerals.
     */
    public void loadQuestions(String sample, String language) {
        // Clearing first means a JSON failure leaves only the keys read before it, or none at all.
        mQuestions.clear();
        // The asset holds the language's own numerals, so after any reload the flag must say they
        // are not English.
        mEnglishNumerals = false;
        try {
            JSONObject questions = new JSONObject(AssetsFetcher.fetchAssetsFile(this, sample)).getJSONObject(language);
            for (String key : new String[]{Constants.STORY, Constants.MINUENDS, Constants.SUBTRAHENDS}) {
                // Every key must be present for the language; a missing one throws JSONException,
                // which is only printed.
                mQuestions.put(key, questions.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> getQuestions() {
        return mQuestions;
    }

    public ArrayList<ArithmeticQuestion> getSolvedArithmeticProblem() {
        return mSolvedArithmeticProblem;
    }

    public Partner getPartner() {
        return mPartner;
    }

    public void setEnableLanguageToggle(boolean enableLanguageToggle) {
        mEnableLanguageToggle = enableLanguageToggle;
    }

    /**
     * Switches the problems between the language's own numerals and English ones, and has the open
     * subtraction screen show them.
     */
    private void toggleNumerals() {
        // Going back to the language's numerals rereads the asset, as the converted strings cannot
        // be mapped back.
        if (mEnglishNumerals) {
            loadQuestions(mStudent.getTestSample(), mStudent.getTestLanguage());
        } else {
            for (String key : new String[]{Constants.MINUENDS, Constants.SUBTRAHENDS}) {
                StringBuilder numbers = new StringBuilder();
                for (char c : mQuestions.get(key).toCharArray()) {
                    // Character.digit gives the value of any Unicode decimal digit, and forDigit
                    // gives its ASCII digit; for example, a Devanagari five becomes '5'.
                    // Separators and other characters pass through unchanged.
                    numbers.append(Character.isDigit(c) ? Character.forDigit(Character.digit(c, 10), 10) : c);
                }
                mQuestions.put(key, numbers.toString());
            }
            mEnglishNumerals = true;
        }
        // Only the two subtraction screens are told to redraw; any other screen sees the new
        // numbers the next time it reads the map.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof SubtractionLevelFragment) {
            ((SubtractionLevelFragment) shown).toggleLanguage();
        } else if (shown instanceof SubtractionSelectionFragment) {
            ((SubtractionSelectionFragment) shown).setQuestions();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item's visibility is set each time the menu is prepared, so it follows the current
        // value of mEnableLanguageToggle.
        menu.findItem(R.id.action_numerals).setVisible(mEnableLanguageToggle);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read for every item, but only the two summary screens use it; an absent code reads as
        // "".
        String surveyCode = mTinyDB.getString(Constants.LAST_KNOWN_SURVEY_CODE);
        switch (item.getItemId()) {
            case R.id.action_numerals:
                toggleNumerals();
                return true;
            case R.id.action_about:
                AlertManager.showAbout();
                return true;
            case R.id.action_summary_sheet:
                // The summaries cover every saved student, not just this run's, for the last
                // survey code used.
                showFragment(SummarySheetResultFragment.newInstance(Student.listAll(Student.class), surveyCode), null);
                return true;
            case R.id.action_summary_counts:
                showFragment(SummaryAggregationFragment.newInstance(Student.listAll(Student.class), surveyCode), null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The open story or subtraction screen closes its floating menu before the back stack is
        // popped.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof StoryLevelFragment) {
            ((StoryLevelFragment) shown).hideFabMenu();
        } else if (shown instanceof SubtractionLevelFragment) {
            ((SubtractionLevelFragment) shown).hideFabMenu();
        }
        // Pops the previous screen or, with an empty back stack, finishes the activity.
        super.onBackPressed();
    }

    public void terminatePartnerSession() {
        // The end event is registered before finish so it is sent while this session is still
        // current.
        TelemetryEventGenerator.registerEndEvent();
        finish();
    }
}
