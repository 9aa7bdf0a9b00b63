// Stand-in for the crystalrangeseekbar library, which no registry serves: the listener the app implements.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
