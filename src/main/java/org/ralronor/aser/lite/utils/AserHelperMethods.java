/*
 * Static helpers that share one Context set through setContext: they save Event records, send
 * screen-view hits to Google Analytics, show toasts, mute the music stream, format a seconds count
 * and hide the soft keyboard. setContext has to come first, since the toast, time formatting,
 * tracker creation and audio lookup all read mContext. startSpeaker and stopSpeaker also need
 * initializeAudioManager to have run. Trackers are created lazily for each TrackerName and then
 * cached.
 */
package org.ralronor.aser.lite.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import org.ralronor.aser.lite.Constants;
import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.models.Event;
import org.ralronor.aser.lite.models.Student;

public class AserHelperMethods {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER
    }
    private static Context mContext;
    /**
     * Cache filled by getTracker with one Tracker for each enum constant; entries are never
     * removed.
     */
    private static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Stays null until initializeAudioManager runs.
     */
    private static AudioManager mAudioManager;

    public static void setContext(Context context) {
        mContext = context;
    }
    public static void addEvent(String pageType, String eventName, String eventDuration, Student student) {
        // Page numbers are 1-based positions in Constants.PAGE_NUMBERS: the first entry gives "1",
        // and a page type that is not in the list gives indexOf -1 and so "0".
        String pageNum = String.valueOf(Constants.PAGE_NUMBERS.indexOf(pageType) + 1);

        Event event = new Event(student, pageNum, pageType, eventName, eventDuration);
        event.save();
    }

    public static void addTracker(String pageName, String timeTaken) {
        // Every hit goes through the cached app tracker, which is created on first use.
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        // timeTaken must hold a decimal integer, or Integer.parseInt throws NumberFormatException.
        t.setScreenName(pageName);
        // Screen view tagged with the page name and the time taken
        t.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(7, pageName)
                .setCustomMetric(2, Integer.parseInt(timeTaken))
                .build()
        );
    }

    public static void showToastMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void startSpeaker() {
        // Unmutes STREAM_MUSIC; mAudioManager must already be set by initializeAudioManager, or
        // this throws NullPointerException.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    public static void stopSpeaker() {
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    public static String getCalculatedTime(String time) {
        StringBuilder builder = new StringBuilder();

        // A null time returns an empty string; a non-numeric one throws NumberFormatException from
        // parseInt.
        if (time != null) {
            int seconds = Integer.parseInt(time);

            // Only counts above 60 are split: "125" gives 2 minutes and 5 seconds (125/60 = 2,
            // 125%60 = 5), while "60" stays as 60 seconds. Each number is followed by its
            // localized unit string.
            if (seconds > 60) {
                int minutes = seconds / 60;
                seconds = seconds % 60;
                builder.append(minutes);
                builder.append(" " + mContext.getString(R.string.minute_symbol) + " ");
                builder.append(seconds);
            } else {
                builder.append(seconds);
            }
            builder.append(" " + mContext.getString(R.string.second_symbol));
        }

        return builder.toString();
    }

    public static String getSampleNO(Student student) {
        // Same 1-based scheme as page numbers: a sample at index 0 of Constants.SAMPLES gives "1",
        // and a sample that is not found gives "0".
        return String.valueOf(Constants.SAMPLES.indexOf(student.getTestSample()) + 1);
    }

    /**
     * synchronized stops two threads from both missing the cache and creating separate trackers
     * for the same id. Every branch builds its tracker from the R.xml.ga_track configuration.
     */
    synchronized public static Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
            Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(R.xml.ga_track)
                    : (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(R.xml.ga_track)
                    : analytics.newTracker(R.xml.ga_track);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    public static void initializeAudioManager() {
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void hideInputKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Acts only on the Enter key's ACTION_DOWN: it clicks the button, hides the keyboard for the
     * view that had focus before the click, and returns true so the caller can consume the event.
     * Any other key, or ACTION_UP, returns false.
     */
    public static boolean hideKeyboardAndSubmit(int keyCode, KeyEvent event, Button button, Activity activity) {
        boolean handled = false;
        View view = activity.getCurrentFocus();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    button.performClick();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    handled = true;
                    break;

            }
        }
        return handled;
    }
}
