// Stand-in for the Crystal Range Seekbar library's range listener: told the two thumb values.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
