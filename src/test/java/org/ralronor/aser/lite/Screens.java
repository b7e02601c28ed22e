package org.ralronor.aser.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.ralronor.aser.lite.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives MainActivity under Robolectric as a user would: starts it, taps, types and answers
 * dialogs, waiting for the work that runs off the main thread.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Starts the app on a device with an ANDROID_ID and waits for the activation screen.
     */
    static MainActivity start() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
}
