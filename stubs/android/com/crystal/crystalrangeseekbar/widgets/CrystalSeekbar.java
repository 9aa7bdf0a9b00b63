// Stand-in for the crystalrangeseekbar library, which no registry serves: a seek bar with one thumb
// between app:min_value and app:max_value. Values are Integers, or Floats with app:data_type="float".
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

public class CrystalSeekbar extends CrystalRangeSeekbar {
    private OnSeekbarChangeListener listener;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbs = new float[]{minValue};
    }

    @Override
    public void apply() {
        thumbs = new float[]{clamp(startMin)};
        invalidate();
        report();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.listener = listener;
        report();
    }

    @Override
    void report() {
        if (listener != null) {
            listener.valueChanged(number(thumbs[0]));
        }
    }
}
