/*
 * Clamps progress to min and max, draws a line with a thumb circle, maps a touch x to a progress,
 * and tells the listener of each change.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the discrete seek bar library, which no package registry serves: a plain seek bar
 * with a minimum, a maximum, a progress that a touch moves, and a progress listener.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int mMin = 0;
    private int mMax = 100;
    private int mProgress = 0;
    private OnProgressChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only View attributes are read here; the library also reads its own dsb_ min, max and value
     * attributes.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(6);
    }

    public int getMin() {
        return mMin;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
        if (mProgress > max) {
            setProgress(max, false);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        int value = Math.max(mMin, Math.min(mMax, progress));
        if (value != mProgress) {
            mProgress = value;
            if (mListener != null) {
                mListener.onProgressChanged(this, value, fromUser);
            }
            invalidate();
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    private float thumbX() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - getHeight();
        return getPaddingLeft() + getHeight() / 2f + width * (mProgress - mMin) / (float) Math.max(1, mMax - mMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft() + y, y, getWidth() - getPaddingRight() - y, y, mPaint);
        canvas.drawCircle(thumbX(), y, y / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onStartTrackingTouch(this);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - getHeight();
        float fraction = (event.getX() - getPaddingLeft() - getHeight() / 2f) / Math.max(1, width);
        setProgress(mMin + Math.round(fraction * (mMax - mMin)), true);
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onStopTrackingTouch(this);
        }
        return true;
    }
}
