/*
 * Draws a battery gauge as either a horizontal or a vertical outline, filled in proportion to a
 * 0–100 power value. Sizes are taken in onMeasure and cached in fields, which the draw methods use
 * to scale stroke, margins, head and text. The setters store a value and call invalidate so onDraw
 * repaints with it. Only the horizontal style draws the percentage text and the charging icon.
 */
package com.evvinex.smartbattery.weight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.utils.DisplayUtil;

/**
 * 横竖两种类型的自定义电池View，默认是横向的，可以通过设置orentation属性来设置竖向
 */
public class BatteryView2 extends View {
    private Bitmap bitmap;
    private int drawableResourceId;
    private Context mContext;
    private int mPower = 100;
    private int mColor;
    private int width;
    private int height;
    private int orientation;
    private int textSize;
    private int textColor;
    private boolean isCharging = false;
    private float perUnitHeight;
    private float perUnitWidth;
    private float centerX;
    private float centerY;

    /**
     * Without attributes every field keeps its Java default: orientation 0 (horizontal), and
     * colour, text colour and text size all 0. Power starts at 100.
     */
    public BatteryView2(Context context) {
        super(context);
        this.mContext = context;
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.lightning_white_icon);
    }

    public BatteryView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Attributes are read by index inside the Battery styleable, so the numbers must match its
        // declared order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = typedArray.getColor(0, Color.WHITE);
        orientation = typedArray.getInt(1, 0);
        textSize = typedArray.getDimensionPixelSize(11, 60);
        textColor = typedArray.getColor(10, Color.WHITE);
        mPower = typedArray.getInt(2, 20);
        // The view has not been measured yet here, so both values read 0 until onMeasure replaces
        // them.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        drawableResourceId = typedArray.getResourceId(6, R.mipmap.lightning_white_icon);
        bitmap = BitmapFactory.decodeResource(getResources(), drawableResourceId);
        /* 回收TypedArray */
        typedArray.recycle();
        Log.i("xjlei", "onMeasure2: width：" + width + " width2:" + dip2px(mContext, 300));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // centerX and centerY are integer divisions: a width of 301 gives centerX 150.0. A height
        // of 250 gives perUnitHeight 2.5.
        centerX = width / 2;
        centerY = height / 2;
        perUnitHeight = height / 100f;
        perUnitWidth = width / 100;
        Log.i("xjlei", "onMeasure: width：" + width + " width2:" + dip2px(mContext, 300));
    }

    /**
     * 根据手机分辨率将dp转为px
     * scale也可以看作是density(dpi比)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation other than 0 draws the vertical style.
        if (orientation == 0)
            drawHorizontalBattery(canvas);
        else
            drawVerticalBattery(canvas);
    }


    private void drawHorizontalBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        // This value sizes the margins and the head, while the outline itself is drawn 5 px thick.
        // For a width of 400 it gives 20, so the margin is 10 and the body runs from x 10 to 370.
        float strokeWidth = (float) width / 20;
        float margin = strokeWidth / 2;
        paint.setStrokeWidth(5);
        RectF rectF = new RectF(margin, margin, width - strokeWidth - margin, height - margin);
        Path path = new Path();
        path.addRoundRect(rectF, 15, 15, Path.Direction.CW);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#DEDEDE"));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // With width 400 and power 50: (400 − 40) × 50 / 100 = 180. The fill's right edge is then
        // 180 plus 8 dp.
        float realWidth = ((width - strokeWidth * 2)) * mPower / 100;

        //绘制电量
        RectF filledRectF = new RectF(margin + 3, 3 + margin, realWidth + DisplayUtil.dip2px(mContext, 8), height - margin - 2.5f);
        Path path2 = new Path();
        if (mPower < 100) {
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the left corners are rounded until the battery is full.
            path2.addRoundRect(filledRectF, new float[]{20, 20, 0, 0, 0, 0, 20, 20}, Path.Direction.CW);
        } else {
            path2.addRoundRect(filledRectF, 15, 15, Path.Direction.CW);
        }
        paint.setColor(getResources().getColor(R.color.smart_81));
        // At power 0 the fill is skipped entirely.
        if (mPower != 0)
            canvas.drawPath(path2, paint);


        //绘制电池头
        RectF rectF3 = new RectF(width - strokeWidth - margin, height * 0.25f, width, height * 0.75f);
        Path path3 = new Path();
        path3.addRoundRect(rectF3, new float[]{0, 0, 20, 20, 20, 20, 0, 0}, Path.Direction.CW);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#DEDEDE"));
        canvas.drawPath(path3, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setStyle(Paint.Style.FILL);
        String mPowerContent = mPower + " %";
        float textWidth = paint.measureText(mPowerContent);
        // measureText centres the label horizontally, and the baseline sits 10% of the height
        // below centre.
        canvas.drawText(mPowerContent, centerX - textWidth / 2, centerY + perUnitHeight * 10, paint);


        if (isCharging) {
            //先确定要操作的点X,Y
            int leftTopX = (int) (width / 2 - bitmap.getWidth() / 2 - 120);
            int leftTopY = (int) (height / 2 - bitmap.getHeight() / 2 + 20);
            //再确定要绘制的位图范围
            Rect rectSource = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect rectTarget = new Rect(leftTopX, leftTopY, leftTopX + bitmap.getWidth(), leftTopY + bitmap.getHeight());

            canvas.drawBitmap(bitmap, rectSource, rectTarget, paint);

        }

    }

    private void drawVerticalBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);

        float strokeWidth = (float) height / 20;
        float margin = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);

        // The head height is the stroke width rounded to the nearest pixel. A height of 400 gives
        // stroke 20 and head 20.
        int headHeight = (int) (strokeWidth + .5f);
        RectF rectF = new RectF(margin, headHeight + margin, width - margin, height - margin);
        canvas.drawRect(rectF, paint);

        paint.setStrokeWidth(0);
        // This is the empty part above the fill. With height 400 and power 50: (400 − 20 − 20) ×
        // 50 / 100 = 180, so the fill runs from y 220 down to 380.
        float realHeigth = (height - headHeight - strokeWidth) * (100 - mPower) / 100;
        RectF filledRectF = new RectF(strokeWidth, headHeight + strokeWidth + realHeigth, width - strokeWidth, height - strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(filledRectF, paint);

        // The cap spans the middle half of the width and is filled with the same battery colour.
        RectF rectF2 = new RectF(width / 4f, 0, width * 0.75f, headHeight);
        canvas.drawRect(rectF2, paint);
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
        invalidate();
    }

    public void setPower(int power) {
        mPower = power;

        // Negative power is treated as full. Values above 100 are stored unchanged.
        if (power < 0) {
            mPower = 100;
        }
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getPower() {
        return mPower;
    }
}
