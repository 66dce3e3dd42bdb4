// Stand-in for the Crystal Range Seekbar library's single-thumb listener: told the thumb value.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {

    void valueChanged(Number value);
}
