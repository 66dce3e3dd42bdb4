// Stand-in for the player library's player view; a plain frame layout that keeps its player and resize mode, no rendering.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import m3.c1_2;

public class PlayerView extends FrameLayout {

    private int resizeMode;
    private c1_2 player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setPlayer(c1_2 player) {
        this.player = player;
    }
}
