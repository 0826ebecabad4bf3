package com.evvinex.smartbattery.weight.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Guide overlay over the whole activity content. It fills the background colour everywhere except
 * a hole (circle or rectangle) around the target view, and places the custom guide view next to
 * that hole. Built with GuideView.Builder, then shown with show() and removed with hide().
 */
public class GuideView extends RelativeLayout {

    public enum Direction {
        /** Below the hole, with its right edge at the hole's left edge. */
        LEFT_BOTTOM,
        /** Below the hole, centred on it. */
        BOTTOM
    }

    public enum MyShape {
        /** A circle through the corners of the target. */
        CIRCULAR,
        /** The target's own bounds. */
        RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Activity activity;
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private OnClickCallback onClickCallback;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bgPath = new Path();
    private final RectF hole = new RectF();
    private boolean hasHole = false;

    /**
     * Lays the overlay out again when the target moves or changes size.
     */
    private final OnLayoutChangeListener targetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                requestLayout();
            }
        }
    };

    private GuideView(Context context) {
        super(context);
        this.activity = (Activity) context;
        setWillNotDraw(false);
        bgPath.setFillType(Path.FillType.EVEN_ODD);
        // Taps anywhere on the overlay go to the callback. Without one the overlay just hides.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    /**
     * Adds the overlay on top of the activity's content. Showing it twice does nothing.
     */
    public void show() {
        if (getParent() != null) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (targetView != null) {
            targetView.addOnLayoutChangeListener(targetLayoutListener);
        }
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay. Hiding one that is not shown does nothing.
     */
    public void hide() {
        if (targetView != null) {
            targetView.removeOnLayoutChangeListener(targetLayoutListener);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHole();
        if (customGuideView == null) {
            return;
        }
        int width = customGuideView.getMeasuredWidth();
        int height = customGuideView.getMeasuredHeight();
        int left = 0;
        int top = 0;
        if (hasHole) {
            top = (int) hole.bottom;
            switch (direction) {
                case LEFT_BOTTOM:
                    left = (int) hole.left - width;
                    break;
                case BOTTOM:
                    left = (int) hole.centerX() - width / 2;
                    break;
            }
            left = Math.max(0, left);
        }
        customGuideView.layout(left, top, left + width, top + height);
    }

    /**
     * Works out the hole in this view's coordinates from both views' window positions. There is
     * no hole while the target has no size yet.
     */
    private void updateHole() {
        hasHole = targetView != null && targetView.getWidth() > 0 && targetView.getHeight() > 0;
        if (!hasHole) {
            return;
        }
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        targetView.getLocationInWindow(target);
        float left = target[0] - own[0];
        float top = target[1] - own[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        if (shape == MyShape.CIRCULAR) {
            float radius = (float) Math.hypot(hole.width(), hole.height()) / 2f;
            float cx = hole.centerX();
            float cy = hole.centerY();
            hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Even-odd filling leaves the hole, which lies inside the full rectangle, unpainted.
        bgPath.reset();
        bgPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hasHole) {
            if (shape == MyShape.CIRCULAR) {
                bgPath.addCircle(hole.centerX(), hole.centerY(), hole.width() / 2f, Path.Direction.CW);
            } else {
                bgPath.addRect(hole, Path.Direction.CW);
            }
        }
        canvas.drawPath(bgPath, bgPaint);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        /**
         * The context must be an Activity, since the overlay is added to its content view.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgPaint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            if (guideView.customGuideView != null) {
                guideView.addView(guideView.customGuideView);
            }
            return guideView;
        }
    }
}
