package com.evvinex.smartbattery.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A line between list items, drawn with the theme's android:listDivider. orientation is
 * LinearLayoutManager.VERTICAL or HORIZONTAL, the same as the list's.
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
