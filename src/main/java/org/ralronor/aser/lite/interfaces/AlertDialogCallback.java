package org.ralronor.aser.lite.interfaces;

import android.widget.Button;

import com.github.clans.fab.FloatingActionButton;

/**
 * This class is a generic interface which can be used to pass
 * messages to the parent class from the alert dialog
 */
public interface AlertDialogCallback {
    /**
     * Overloads let the caller pass either a plain Button or a FloatingActionButton as the pressed
     * control.
     */
    void ConfirmationDialogCallBack(boolean isClicked, Button pressedButton);
    void ConfirmationDialogCallBack(boolean isClicked, FloatingActionButton pressedButton);
}
