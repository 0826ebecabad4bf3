/*
 * Draws a text view whose text and right-hand drawable are centred together as one block. The
 * gravity is set to right, and onDraw shifts the canvas so that the block lands in the middle.
 */
package com.evvinex.smartbattery.weight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class RightDrawableCenterTextView extends AppCompatTextView {



    public RightDrawableCenterTextView(Context context) {
        this(context, null);
    }

    public RightDrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightDrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Right gravity puts the text and drawable against the right edge; onDraw then measures from
     * that position.
     */
    private void init(){
        setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

    }

    /**
     * Adds up the text, drawable, drawable padding and side paddings into bodyWidth. It then
     * shifts left by half the spare width: with width 300, text 100, drawable 24, padding 8 and no
     * side padding, the body is 132 and the shift is (132-300)/2 = -84.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //右边绘制位置信息
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight != null) {
            float textWidth= getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth + drawableRight.getMinimumWidth() + drawablePadding + getPaddingLeft()+getPaddingRight();
            // The shift only applies when a right drawable exists; otherwise the text is drawn
            // with plain right gravity.
            canvas.translate((bodyWidth - getWidth()) / 2f, 0);
        }
        super.onDraw(canvas);
    }
}
