/*
 * Builds its four children once, in the constructor, and the rest of the class only fills them in.
 * The three button setters all go through showButton, which sets the image and listener and makes
 * the button visible. No method hides a button again. The right buttons are exposed as plain Views
 * so that callers can adjust them.
 */
package com.evvinex.smartbattery.weight.view.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinex.smartbattery.R;

/**
 * Title bar built in code: a back button on the left, the title centred, and two right buttons,
 * with rightButton2 placed to the left of rightButton. Buttons stay hidden until they are set.
 */
public class Title extends RelativeLayout {

    private ImageView leftButton, rightButton, rightButton2;
    private TextView titleText;

    /**
     * The attributes reach only RelativeLayout; every child of the bar is created in initTitle.
     */
    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitle();
    }

    private void initTitle() {
        // dip2px rounds to the nearest pixel, so at density 3.0 this is 48 × 3 + 0.5, which gives
        // 144 px.
        setMinimumHeight(DensityUtil.dip2px(getContext(), 48));
        // One 12 dp value is used both as the back button's side padding and as the right margin
        // of each right button.
        int padding = DensityUtil.dip2px(getContext(), 12);

        leftButton = new ImageView(getContext());
        leftButton.setId(R.id.title_left);
        leftButton.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        leftButton.setVisibility(View.GONE);
        addView(leftButton, leftParams);

        titleText = new TextView(getContext());
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The text is centred in the whole bar rather than between the buttons, so its position
        // does not depend on which buttons show.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        // The right buttons keep RelativeLayout.LayoutParams, which callers resize in place.
        rightButton = new ImageView(getContext());
        // rightButton must have its id before the rightButton2 rule below, because that LEFT_OF
        // rule refers to this id.
        rightButton.setId(R.id.title_right);
        rightButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = padding;
        rightButton.setVisibility(View.GONE);
        addView(rightButton, rightParams);

        rightButton2 = new ImageView(getContext());
        rightButton2.setId(R.id.title_right2);
        rightButton2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams right2Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right2Params.addRule(LEFT_OF, rightButton.getId());
        right2Params.addRule(CENTER_VERTICAL);
        // With this margin, rightButton2 sits 12 dp left of rightButton, which is itself 12 dp
        // from the right edge.
        right2Params.rightMargin = padding;
        rightButton2.setVisibility(View.GONE);
        addView(rightButton2, right2Params);
    }

    /**
     * Takes a string resource id, not a literal.
     */
    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftButton(int drawableRes, View.OnClickListener listener) {
        showButton(leftButton, drawableRes, listener);
    }

    public void setRightButton(int drawableRes, View.OnClickListener listener) {
        showButton(rightButton, drawableRes, listener);
    }

    public void setRightButton2(int drawableRes, View.OnClickListener listener) {
        showButton(rightButton2, drawableRes, listener);
    }

    public View getRightButton() {
        return rightButton;
    }

    public View getRightButton2() {
        return rightButton2;
    }

    /**
     * A second call on the same button replaces its image and listener; the button then stays
     * visible.
     */
    private void showButton(ImageView button, int drawableRes, View.OnClickListener listener) {
        button.setImageResource(drawableRes);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
