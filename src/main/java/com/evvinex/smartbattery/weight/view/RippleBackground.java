package com.evvinex.smartbattery.weight.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.evvinex.smartbattery.weight.view.title.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws circles growing and fading out from its centre, behind its own children. The
 * circles are added before the layout's XML children, so those children are drawn on top.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 6;
    private static final int RIPPLE_DURATION = 3000;
    private static final float RIPPLE_SCALE = 6.0f;
    private static final int RIPPLE_RADIUS_DP = 32;
    private static final int RIPPLE_COLOR = Color.parseColor("#5AD8F0");

    private final List<RippleView> rippleViews = new ArrayList<>();
    private AnimatorSet animatorSet;
    private boolean animationRunning = false;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple();
    }

    private void initRipple() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(RIPPLE_COLOR);

        int radius = DensityUtil.dip2px(getContext(), RIPPLE_RADIUS_DP);
        List<Animator> animators = new ArrayList<>();
        // Each circle starts a fixed share of the duration after the previous one, so the rings
        // stay evenly spaced while they repeat.
        int delay = RIPPLE_DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(getContext(), paint);
            LayoutParams params = new LayoutParams(radius * 2, radius * 2);
            params.addRule(CENTER_IN_PARENT);
            rippleView.setVisibility(View.INVISIBLE);
            addView(rippleView, params);
            rippleViews.add(rippleView);

            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, RIPPLE_SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, RIPPLE_SCALE), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f), i * delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long startDelay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(startDelay);
        animator.setDuration(RIPPLE_DURATION);
        return animator;
    }

    /**
     * Does nothing while the ripple is already running, so a retry cannot restart it midway.
     */
    public void startRippleAnimation() {
        if (animationRunning) {
            return;
        }
        for (RippleView rippleView : rippleViews) {
            rippleView.setVisibility(View.VISIBLE);
        }
        animatorSet.start();
        animationRunning = true;
    }

    /**
     * Cancels the animation and hides the circles.
     */
    public void stopRippleAnimation() {
        if (!animationRunning) {
            return;
        }
        animatorSet.cancel();
        for (RippleView rippleView : rippleViews) {
            rippleView.setVisibility(View.INVISIBLE);
        }
        animationRunning = false;
    }

    /**
     * One filled circle as large as the view; scaling and fading are done by the animators.
     */
    private static class RippleView extends View {
        private final Paint paint;

        RippleView(Context context, Paint paint) {
            super(context);
            this.paint = paint;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
