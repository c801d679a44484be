package com.is.postermaker.utility;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that takes the same time for every page move, whatever its distance.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 400;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped, so every page move takes 400 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
