// Stand-in for the crystalrangeseekbar library, which no registry serves: a seek bar with two thumbs
// between app:min_value and app:max_value. Values are Integers, or Floats with app:data_type="float".
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.veldatra.R;

public class CrystalRangeSeekbar extends View {
    final float minValue, maxValue;
    final boolean floatType;
    float startMin, startMax;
    float[] thumbs;
    private OnRangeSeekbarChangeListener listener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalSeekbar);
        minValue = a.getFloat(R.styleable.CrystalSeekbar_min_value, 0);
        maxValue = a.getFloat(R.styleable.CrystalSeekbar_max_value, 100);
        floatType = "float".equals(a.getString(R.styleable.CrystalSeekbar_data_type));
        a.recycle();
        startMin = minValue;
        startMax = maxValue;
        thumbs = new float[]{minValue, maxValue};
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        startMin = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        startMax = value;
        return this;
    }

    public void apply() {
        thumbs = new float[]{clamp(startMin), clamp(startMax)};
        invalidate();
        report();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        report();
    }

    float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    Number number(float v) {
        return floatType ? (Number) Float.valueOf(Math.round(v * 10) / 10f) : (Number) Integer.valueOf(Math.round(v));
    }

    void report() {
        if (listener != null) {
            listener.valueChanged(number(thumbs[0]), number(thumbs[1]));
        }
    }

    float valueAt(float x) {
        float w = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return clamp(minValue + (x - getPaddingLeft()) / w * (maxValue - minValue));
    }

    float xOf(float v) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (maxValue == minValue ? 0 : (v - minValue) / (maxValue - minValue) * w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float v = valueAt(event.getX());
        int i = thumbs.length == 1 || Math.abs(v - thumbs[0]) <= Math.abs(v - thumbs[thumbs.length - 1]) ? 0 : thumbs.length - 1;
        thumbs[i] = thumbs.length > 1 ? (i == 0 ? Math.min(v, thumbs[1]) : Math.max(v, thumbs[0])) : v;
        invalidate();
        report();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (32 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // Colours are fixed here: this stub reads no colour attributes, while the library takes
        // its bar, highlight and thumb colours from layout attributes such as app:bar_color and
        // app:bar_highlight_color.
        paint.setColor(0xFFBBBBBB);
        paint.setStrokeWidth(cy / 4);
        canvas.drawLine(getPaddingLeft(), cy, getWidth() - getPaddingRight(), cy, paint);
        paint.setColor(0xFFB01E5A);
        canvas.drawLine(xOf(thumbs.length > 1 ? thumbs[0] : minValue), cy, xOf(thumbs[thumbs.length - 1]), cy, paint);
        for (float t : thumbs) {
            canvas.drawCircle(xOf(t), cy, cy / 2, paint);
        }
    }
}
