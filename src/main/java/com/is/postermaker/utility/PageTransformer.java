package com.is.postermaker.utility;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades and shrinks a page as it moves away from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages a full page away or more stay at half alpha and 3/4 size. At position 0.5: alpha
        // 0.75, scale 0.875.
        float away = Math.min(1, Math.abs(position));
        page.setAlpha(1 - away / 2);
        page.setScaleX(1 - away / 4);
        page.setScaleY(1 - away / 4);
    }
}
