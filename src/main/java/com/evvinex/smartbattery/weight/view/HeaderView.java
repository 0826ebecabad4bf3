/*
 * Provides a reusable header bar: a centred title between a left and a right slot, each of which
 * shows either text or an icon. Each constructor inflates the header layout into this view, looks
 * up its parts, and routes taps on both slots to one listener. That listener forwards taps to the
 * HeaderActions callback once it has been set.
 */
package com.evvinex.smartbattery.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinex.smartbattery.R;

/**
 * describe:自定义头部
 */
public class HeaderView extends RelativeLayout {

    /**
     * Child views of the inflated header layout, filled by findViews.
     */
    private TextView leftText, titleText, rightText;
    private ImageView leftImage, rightImage;
    private FrameLayout leftFrameLayout, rightFrameLayout;
    private RelativeLayout headViewContainer;
    private View.OnClickListener onClickListener;


    public TextView getLeftText() {
        return leftText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }


    /**
     * All three constructors end in initHeaderView, so the child views exist as soon as the header
     * is built.
     */
    public HeaderView(Context context) {
        super(context);
        initHeaderView();
    }

    private View v_divider;

    /**
     * GONE removes the divider line from layout, not just from view.
     */
    public void hideDivider() {
        v_divider.setVisibility(View.GONE);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderView();
    }


    /**
     * Callback for the two header slots; the host sets it with setHeaderActions.
     */
    public interface HeaderActions {
        void onLeftClick();

        void onRightClick();
    }

    private HeaderActions headerActions;


    /**
     * Inflates first, then looks up views, then attaches the shared click listener; the lookups
     * and listeners depend on the inflated children.
     */
    private void initHeaderView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_header, this, true);
        findViews();
        // One listener serves both slots and picks the callback by the clicked view's id. A tap
        // made before setHeaderActions is ignored.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerActions != null) {
                    switch (v.getId()) {
                        case R.id.fl_head_left:
                            headerActions.onLeftClick();
                            break;
                        case R.id.fl_head_right:
                            headerActions.onRightClick();
                            break;
                    }
                }
            }
        };
        leftFrameLayout.setOnClickListener(onClickListener);
        rightFrameLayout.setOnClickListener(onClickListener);
    }

    /**
     * Disabling the right frame stops its clicks, so onRightClick is not called until setSureAlive
     * runs.
     */
    public void setSureDisable() {
        rightFrameLayout.setEnabled(false);
    }

    public void setSureAlive() {
        rightFrameLayout.setEnabled(true);
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }


    /**
     * The left icon becomes INVISIBLE, so it keeps its space, while the right side uses GONE.
     */
    public void setLeftText(String str) {
        leftText.setText(str);
        leftText.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.INVISIBLE);
    }

    public void setLeftText(int resId) {
        leftText.setText(resId);
        leftText.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Showing an image hides the left text with GONE, so only the icon takes space.
     */
    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        leftText.setVisibility(View.GONE);
        leftImage.setVisibility(View.VISIBLE);
    }

    /**
     * The right text and image are exclusive: showing one removes the other from layout.
     */
    public void setRightText(String str) {
        rightText.setText(str);
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
    }

    public void setRightText(int resId) {
        rightText.setText(resId);
        rightText.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setHeaderActions(HeaderActions headerActions) {
        this.headerActions = headerActions;
    }

    /**
     * The ids must exist in view_base_header, otherwise these fields stay null and the setters
     * fail.
     */
    private void findViews() {
        leftText = findViewById(R.id.tv_head_left);
        titleText = findViewById(R.id.tv_head_title);
        rightText = findViewById(R.id.tv_head_right);
        leftImage = findViewById(R.id.iv_head_left);
        rightImage = findViewById(R.id.iv_head_right);
        leftFrameLayout = findViewById(R.id.fl_head_left);
        rightFrameLayout = findViewById(R.id.fl_head_right);
        headViewContainer = findViewById(R.id.rl_head_container);
        v_divider = findViewById(R.id.v_divider);
    }
}
