/*
 * Ties a DiscreteSeekBar to a fixed group of TextViews so that the bar's value becomes their text
 * size. The constructor copies the views into a list and registers the listener at once, so the
 * views react as soon as the object exists.
 */
package org.ralronor.aser.lite.utils;

import android.widget.TextView;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ChangeFontSizeUsingSeekBar {
    private DiscreteSeekBar mSeekBar;

    final ArrayList<TextView> mTextViewsList = new ArrayList<>();

    public ChangeFontSizeUsingSeekBar(DiscreteSeekBar seekBar, TextView[] textViews) {
        mSeekBar = seekBar;

        for (int i = 0; i < textViews.length; i++) {
            mTextViewsList.add(textViews[i]);
        }

        setListener();
    }

    private void setListener() {
        mSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Runs on every progress change, whether or not the user moved the bar, and
                // applies the value unchanged in scaled pixels, so a value of 18 sets each view to
                // 18sp.
                for (int i = 0; i < mTextViewsList.size(); i++) {
                    mTextViewsList.get(i).setTextSize(value);
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }
}
