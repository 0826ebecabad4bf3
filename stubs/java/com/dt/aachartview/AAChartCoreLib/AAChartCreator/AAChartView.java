// Replacement for the AAChart chart library (com.dt.aachartview.AAChartCoreLib), written for this
// project: a plain stand-in for the chart renderer. It keeps the last AAChartModel it was given and
// draws its series as plain bars ("column") or lines (any other type) over the categories.
package com.dt.aachartview.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AAChartView extends View {
    private static final int[] COLORS = {Color.rgb(30, 144, 255), Color.rgb(255, 140, 0), Color.rgb(46, 139, 87)};

    private AAChartModel chartModel;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
        paint.setTextSize(24);
    }

    /**
     * Keeps the model and draws it, replacing what was drawn before.
     */
    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
        invalidate();
    }

    /**
     * The model given to the last aa_drawChartWithChartModel, or null.
     */
    public AAChartModel getChartModel() {
        return chartModel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartModel == null || chartModel.series == null) {
            return;
        }
        AASeriesElement[] series = chartModel.series;
        int count = chartModel.categories == null ? 0 : chartModel.categories.length;
        double max = 0;
        for (AASeriesElement element : series) {
            count = Math.max(count, element.data == null ? 0 : element.data.length);
            for (int i = 0; element.data != null && i < element.data.length; i++) {
                max = Math.max(max, value(element, i));
            }
        }
        if (count == 0) {
            return;
        }
        float bottom = getHeight() - 32;
        float slot = (float) getWidth() / count;
        double scale = max > 0 ? (bottom - 16) / max : 0;
        boolean column = "column".equals(chartModel.chartType);
        for (int s = 0; s < series.length; s++) {
            paint.setColor(COLORS[s % COLORS.length]);
            float barWidth = slot * 0.8f / series.length;
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; series[s].data != null && i < series[s].data.length; i++) {
                float y = (float) (bottom - value(series[s], i) * scale);
                if (column) {
                    float left = i * slot + slot * 0.1f + s * barWidth;
                    canvas.drawRect(left, y, left + barWidth, bottom, paint);
                } else {
                    float x = i * slot + slot / 2;
                    if (i > 0) {
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    lastX = x;
                    lastY = y;
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        // Labels wider than a slot are drawn only every few categories, so they do not overlap.
        float widest = 0;
        for (int i = 0; chartModel.categories != null && i < chartModel.categories.length; i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(chartModel.categories[i])) + 8);
        }
        int step = (int) Math.ceil(widest / slot);
        for (int i = 0; chartModel.categories != null && i < chartModel.categories.length; i += Math.max(1, step)) {
            canvas.drawText(String.valueOf(chartModel.categories[i]), i * slot + 4, getHeight() - 6, paint);
        }
    }

    private static double value(AASeriesElement element, int i) {
        Object v = element.data[i];
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }
}
