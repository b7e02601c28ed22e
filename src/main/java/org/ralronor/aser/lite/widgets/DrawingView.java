/*
 * Keeps the strokes in an offscreen bitmap that onSizeChanged creates at the view's size and
 * onDraw copies onto the screen. Each touch step extends one Path and draws it onto that bitmap
 * with the shared Paint, whose colour, width and transfer mode initializePen and initializeEraser
 * switch. Touches do nothing until the bitmap exists and mWillDraw is set from outside.
 */
package org.ralronor.aser.lite.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The child's rough-work pad. While mWillDraw is true a finger's strokes are drawn on it, with the
 * pen by default; initializeEraser makes the strokes rub out instead.
 */
public class DrawingView extends View {

    /**
     * Public and read on every touch; while false, touches are not consumed and reach the views
     * beneath.
     */
    public boolean mWillDraw = false;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The layer lets the eraser clear strokes down to the view's background.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initializePen();
    }

    public void initializePen() {
        mPaint.setXfermode(null);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(6);
    }

    public void initializeEraser() {
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR wipes the bitmap's pixels under the 40-pixel stroke whatever the colour, so only
        // the mode and width change; initializePen removes the mode again.
        mPaint.setStrokeWidth(40);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A zero width or height is skipped, since Bitmap.createBitmap rejects it; mCanvas stays
        // null until a real size arrives.
        if (width > 0 && height > 0) {
            // The strokes already drawn are carried onto the new size's bitmap.
            Bitmap strokes = mBitmap;
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            if (strokes != null) {
                // The old strokes are copied at the top-left corner, so a smaller view crops them
                // and a larger one leaves empty space on the right and below.
                mCanvas.drawBitmap(strokes, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mWillDraw || mCanvas == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new subpath at the touch point without drawing anything yet.
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                // The whole path so far is redrawn onto the bitmap at each move.
                mCanvas.drawPath(mPath, mPaint);
                break;
            // Up, cancel and any other action end the stroke: it is drawn one last time and the
            // path reset, so the next stroke does not join it.
            default:
                mPath.lineTo(event.getX(), event.getY());
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();
        }
        invalidate();
        return true;
    }
}
