/*
 * Turns a SeekBar vertical by swapping dimensions and rotating its drawing. Measuring and size
 * changes pass width and height to the base class swapped. Drawing rotates the canvas a quarter
 * turn and shifts it so the horizontal bar fills the view bottom to top. Touches set progress from
 * the Y position, with the top as max. setMax and setMin ignore their argument and always set 30
 * and 10.
 */
package com.veldatra.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class receives the height as its width, so the bar lays out along the view's
        // long side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void setProgress(int progress) {

        super.setProgress(progress);
        // The swapped size is resent after every progress change so the base class repositions the
        // thumb for the vertical layout.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public synchronized void setMax(int max) {
        // Every call sets 30, whatever its argument.
        super.setMax(30);
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
    }

    @Override
    public synchronized void setMin(int min) {
        // Every call sets 10, whatever its argument. ProgressBar.setMin exists only from API 26.
        super.setMin(10);

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The base class measures with the specs swapped. Its results are then swapped back so the
        // view's width is the bar's thickness.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {
        // Rotating by -90 turns the x axis upward. Translating by -height moves the drawing back
        // inside the view's bounds.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    private SeekBar.OnSeekBarChangeListener myListener;

    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touch events.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (myListener != null)
                    myListener.onStartTrackingTouch(this);
                // falls through to update the progress from the touch position

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:

                // Y is inverted, so the top gives max and the bottom min. For example, with min 10,
                // max 30, height 300 and y 150, progress is 30 - 10 = 20.
                int min = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getMin() : 0;
                // A y above the top goes past max. For example, y = -20 gives 30 - (int)(-1.33) =
                // 31, which ProgressBar clamps to 30.
                setProgress(getMax() - (int)((getMax() - min) * event.getY() / getHeight()));

                onSizeChanged(getWidth(), getHeight(), 0, 0);

                break;

        }

        // Returning true claims the gesture, so later move and up events still arrive here.
        return true;
    }
}
