/*
 * Shows the app's dialogs from one statically held Context: an about box with clickable web links,
 * a titled alert with a fallback message, and a yes/no confirmation that reports an OK press
 * through AlertDialogCallback. setContext must run before any show method, since each one builds
 * its dialog and reads string resources from that Context. Every dialog is cancelable, and only
 * the confirmation's OK button does more than dismiss.
 */
package org.ralronor.aser.lite.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;

import org.ralronor.aser.lite.R;
import org.ralronor.aser.lite.interfaces.AlertDialogCallback;

public class AlertManager {

    /**
     * Shared by all show methods and replaced by each setContext call; it stays null until
     * setContext runs, so a show call before that fails.
     */
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void showAbout() {
        SpannableString s = new SpannableString(mContext.getString(R.string.about_info_paragraph));
        TextView contentTV = new TextView(mContext);

        // Turns web addresses in the about text into URL spans; without the LinkMovementMethod set
        // below they would look like links but not respond to taps.
        Linkify.addLinks(s, Linkify.WEB_URLS);
        contentTV.setText(s);
        // Padding is in raw pixels, 48 on every side, so its visual size changes with screen
        // density.
        contentTV.setPadding(48, 48, 48, 48);

        contentTV.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(mContext)
                .setTitle(R.string.about_title)
                .setCancelable(true)
                .setPositiveButton(mContext.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    // Does nothing; the dialog closes by itself after a button press, so OK just
                    // dismisses the about box.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setView(contentTV)
                .create()
                .show();
    }

    public static void showAlertMessage(String title, String message) {

        // An empty message falls back to the default alert text, while a null message throws
        // NullPointerException here.
        if (message.isEmpty()) {
            message = mContext.getString(R.string.alert_message_default);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setMessage(message)
                .setCancelable(true)
                .setTitle(title)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(mContext.getString(R.string.string_ok), null);

        alert.show();
    }

    /**
     * Only OK reaches the callback, passing true and the given button; No, or cancelling the
     * dialog, closes it without calling the callback.
     */
    public static void showConfirmationDialog(String message, final AlertDialogCallback alertDialogCallback, final Button button) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setMessage(message)
                .setCancelable(true)
                .setTitle(mContext.getString(R.string.confirm_alert))
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(mContext.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogCallback.ConfirmationDialogCallBack(true, button);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.alert_no_text), null);

        alert.show();
    }

    /**
     * Same flow as the Button overload, for a FloatingActionButton from the clans library.
     */
    public static void showConfirmationDialog(String message, final AlertDialogCallback alertDialogCallback, final FloatingActionButton button) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setMessage(message)
                .setCancelable(true)
                .setTitle(mContext.getString(R.string.confirm_alert))
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(mContext.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialogCallback.ConfirmationDialogCallBack(true, button);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.alert_no_text), null);

        alert.show();
    }
}
