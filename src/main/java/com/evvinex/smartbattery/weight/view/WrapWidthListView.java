/*
 * Sizes a ListView to the widest of its currently attached rows rather than the width its parent
 * offers. Height measurement is left to ListView.
 */
package com.evvinex.smartbattery.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapWidthListView extends ListView {
    public WrapWidthListView(Context context) {
        super(context);
    }

    public WrapWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapWidthListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    /**
     * Each attached child is measured with no width limit, and the list width is forced to the
     * widest child plus horizontal padding. Only rows already attached count, so with none the
     * width is just the padding. Example: rows 120 and 200 wide with 8+8 padding give an exact
     * width of 216.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取所有子View中最大的测量宽度
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    heightMeasureSpec);
            final int childWidth = child.getMeasuredWidth();
            if (childWidth > maxWidth) {
                maxWidth = childWidth;
            }
        }
        // 再加上内边距
        maxWidth += getPaddingLeft() + getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
