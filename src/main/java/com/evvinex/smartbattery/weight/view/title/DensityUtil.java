package com.evvinex.smartbattery.weight.view.title;

import android.content.Context;

/**
 * Converts dp values to pixels for the current screen density.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 38dp at density 2.0 gives 76px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
