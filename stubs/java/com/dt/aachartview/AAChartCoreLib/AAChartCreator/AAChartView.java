// Replacement for the AAChart chart library (com.dt.aachartview.AAChartCoreLib), written for this
// project: a plain renderer that keeps the last AAChartModel it was given and draws its series as
// bars ("column") or lines over the categories, with title, y axis, legend and data labels; a
// plot wider than the view scrolls sideways, and a tap shows the values of a category.
package com.dt.aachartview.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class AAChartView extends View {
    private static final String DEFAULT_COLOR = "#1e90ff";

    private AAChartModel chartModel;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final RectF plot = new RectF();
    private float contentWidth;
    private float scrollOffset;
    /**
     * True until the first layout with this model has applied scrollPositionX.
     */
    private boolean initialScroll;
    private int selectedIndex = -1;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Keeps the model and draws it, replacing what was drawn before.
     */
    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
        initialScroll = true;
        selectedIndex = -1;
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
        if (chartModel == null) {
            return;
        }
        AAChartModel m = chartModel;
        if (m.backgroundColor != null) {
            canvas.drawColor(parseColor(m.backgroundColor, Color.TRANSPARENT));
        }
        int axesColor = parseColor(m.axesTextColor, Color.GRAY);
        float textSize = sp(12);
        float top = dp(8);
        float bottom = getHeight() - dp(8);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (!TextUtils.isEmpty(m.title)) {
            paint.setTextSize(sp(16));
            paint.setColor(parseColor(m.titleFontColor, Color.BLACK));
            canvas.drawText(m.title, getWidth() / 2f, top + sp(16), paint);
            top += sp(16) + dp(8);
        }
        AASeriesElement[] series = m.series != null ? m.series : new AASeriesElement[0];
        paint.setTextSize(textSize);
        if (Boolean.TRUE.equals(m.legendEnabled)) {
            drawLegend(canvas, series, bottom, axesColor);
            bottom -= textSize + dp(8);
        }
        bottom -= textSize + dp(6);

        int count = categoryCount(m, series);
        boolean stacked = !TextUtils.isEmpty(m.stacking);
        double[] range = valueRange(series, count, stacked);
        double yMin = range[0];
        double step;
        double yMax;
        if (m.yAxisMax != null && m.yAxisMax > yMin) {
            yMax = m.yAxisMax;
            step = (yMax - yMin) / 5;
        } else {
            step = niceStep((Math.max(range[1], yMin + 1) - yMin) / 5);
            yMax = yMin + Math.ceil((range[1] - yMin) / step) * step;
            if (yMax <= yMin) {
                yMax = yMin + step;
            }
        }

        float labelWidth = 0;
        for (double v = yMin; v <= yMax + step / 2; v += step) {
            labelWidth = Math.max(labelWidth, paint.measureText(format(v)));
        }
        float left = dp(8) + labelWidth + dp(6);
        if (!TextUtils.isEmpty(m.yAxisTitle)) {
            left += textSize + dp(4);
        }
        // Room above the plot for a data label over the highest value.
        plot.set(left, top + textSize + dp(4), getWidth() - dp(12), bottom);
        float minWidth = m.scrollablePlotArea != null && m.scrollablePlotArea.minWidth != null
                ? dp(m.scrollablePlotArea.minWidth) - left - dp(12) : 0;
        contentWidth = Math.max(plot.width(), minWidth);
        if (initialScroll && plot.width() > 0) {
            float position = m.scrollablePlotArea != null && m.scrollablePlotArea.scrollPositionX != null
                    ? m.scrollablePlotArea.scrollPositionX : 0f;
            scrollOffset = (contentWidth - plot.width()) * position;
            initialScroll = false;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentWidth - plot.width()));

        // y axis title, labels and grid lines stay in place while the plot scrolls.
        paint.setColor(axesColor);
        if (!TextUtils.isEmpty(m.yAxisTitle)) {
            canvas.save();
            canvas.rotate(-90, dp(8) + textSize, plot.centerY());
            canvas.drawText(m.yAxisTitle, dp(8) + textSize, plot.centerY(), paint);
            canvas.restore();
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        for (double v = yMin; v <= yMax + step / 2; v += step) {
            float y = yOf(v, yMin, yMax);
            paint.setColor(axesColor);
            canvas.drawText(format(v), left - dp(6), y + textSize / 3, paint);
            paint.setAlpha(60);
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }

        canvas.save();
        canvas.clipRect(plot.left, 0, plot.right, getHeight());
        canvas.translate(plot.left - scrollOffset, 0);
        float slot = count > 0 ? contentWidth / count : contentWidth;
        drawCategories(canvas, m, count, slot, axesColor, textSize);
        boolean column = "column".equals(m.chartType);
        double[] base = new double[count];
        for (int s = 0; s < series.length; s++) {
            int color = seriesColor(m, s);
            if (column) {
                drawColumns(canvas, m, series[s], s, series.length, stacked, base, slot, yMin, yMax, color);
            } else {
                drawLine(canvas, m, series[s], stacked, base, slot, yMin, yMax, color);
            }
        }
        if (selectedIndex >= 0 && selectedIndex < count) {
            drawTooltip(canvas, m, series, selectedIndex, slot, textSize);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartModel == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = scrollOffset;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > dp(8) && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollOffset = downOffset - dx;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && plot.contains(event.getX(), event.getY())) {
                    int count = categoryCount(chartModel, chartModel.series != null ? chartModel.series : new AASeriesElement[0]);
                    if (count > 0) {
                        int index = (int) ((event.getX() - plot.left + scrollOffset) / (contentWidth / count));
                        selectedIndex = index == selectedIndex ? -1 : Math.min(index, count - 1);
                        invalidate();
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void drawLegend(Canvas canvas, AASeriesElement[] series, float bottom, int textColor) {
        float box = dp(10);
        float total = 0;
        for (AASeriesElement element : series) {
            total += box + dp(4) + paint.measureText(nameOf(element)) + dp(12);
        }
        float x = (getWidth() - total) / 2f;
        paint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < series.length; s++) {
            paint.setColor(seriesColor(chartModel, s));
            canvas.drawRect(x, bottom - box, x + box, bottom, paint);
            x += box + dp(4);
            paint.setColor(textColor);
            canvas.drawText(nameOf(series[s]), x, bottom, paint);
            x += paint.measureText(nameOf(series[s])) + dp(12);
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawCategories(Canvas canvas, AAChartModel m, int count, float slot, int color, float textSize) {
        if (m.categories == null || count == 0) {
            return;
        }
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String category : m.categories) {
            widest = Math.max(widest, paint.measureText(String.valueOf(category)));
        }
        // Labels that would overlap are thinned out to every n-th one.
        int every = Math.max(1, (int) Math.ceil((widest + dp(4)) / slot));
        for (int i = 0; i < m.categories.length; i += every) {
            canvas.drawText(String.valueOf(m.categories[i]), slot * (i + 0.5f), plot.bottom + textSize + dp(4), paint);
        }
    }

    private void drawColumns(Canvas canvas, AAChartModel m, AASeriesElement element, int index, int seriesCount,
                             boolean stacked, double[] base, float slot, double yMin, double yMax, int color) {
        float barWidth = stacked ? slot * 0.6f : slot * 0.8f / seriesCount;
        for (int i = 0; i < base.length; i++) {
            Double value = valueAt(element, i);
            if (value == null) {
                continue;
            }
            double from = stacked ? base[i] : 0;
            double to = from + value;
            float x = stacked ? slot * i + (slot - barWidth) / 2 : slot * i + slot * 0.1f + barWidth * index;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            float y0 = yOf(from, yMin, yMax);
            float y1 = yOf(to, yMin, yMax);
            canvas.drawRect(x, Math.min(y0, y1), x + barWidth, Math.max(y0, y1), paint);
            if (Boolean.TRUE.equals(m.dataLabelsEnabled)) {
                drawDataLabel(canvas, value, x + barWidth / 2, Math.min(y0, y1), m);
            }
            if (stacked) {
                base[i] = to;
            }
        }
    }

    private void drawLine(Canvas canvas, AAChartModel m, AASeriesElement element, boolean stacked,
                          double[] base, float slot, double yMin, double yMax, int color) {
        boolean spline = "spline".equals(m.chartType);
        float[][] points = new float[base.length][];
        for (int i = 0; i < base.length; i++) {
            Double value = valueAt(element, i);
            if (value == null) {
                continue;
            }
            double v = stacked ? base[i] + value : value;
            if (stacked) {
                base[i] = v;
            }
            points[i] = new float[]{slot * (i + 0.5f), yOf(v, yMin, yMax), value.floatValue()};
        }
        // A missing value breaks the line; a spline bends through its points (Catmull-Rom).
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            if (points[i] == null) {
                continue;
            }
            if (i == 0 || points[i - 1] == null) {
                path.moveTo(points[i][0], points[i][1]);
            } else if (spline) {
                float[] p0 = i >= 2 && points[i - 2] != null ? points[i - 2] : points[i - 1];
                float[] p1 = points[i - 1];
                float[] p2 = points[i];
                float[] p3 = i + 1 < points.length && points[i + 1] != null ? points[i + 1] : p2;
                path.cubicTo(p1[0] + (p2[0] - p0[0]) / 6, p1[1] + (p2[1] - p0[1]) / 6,
                        p2[0] - (p3[0] - p1[0]) / 6, p2[1] - (p3[1] - p1[1]) / 6, p2[0], p2[1]);
            } else {
                path.lineTo(points[i][0], points[i][1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(element.lineWidth != null ? element.lineWidth : 2f));
        if (element.dashStyle != null && !"Solid".equalsIgnoreCase(element.dashStyle)) {
            paint.setPathEffect(new DashPathEffect(new float[]{dp(6), dp(4)}, 0));
        }
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        float radius = dp(m.markerRadius != null ? m.markerRadius : 4f);
        for (float[] point : points) {
            if (point == null) {
                continue;
            }
            if (radius > 0) {
                canvas.drawCircle(point[0], point[1], radius, paint);
            }
            if (Boolean.TRUE.equals(m.dataLabelsEnabled)) {
                drawDataLabel(canvas, point[2], point[0], point[1] - radius, m);
                paint.setColor(color);
            }
        }
    }

    private void drawDataLabel(Canvas canvas, double value, float x, float y, AAChartModel m) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(parseColor(m.axesTextColor, Color.GRAY));
        canvas.drawText(format(value), x, y - dp(4), paint);
    }

    /**
     * The category's name and each series' value followed by tooltipValueSuffix.
     */
    private void drawTooltip(Canvas canvas, AAChartModel m, AASeriesElement[] series, int index, float slot,
                             float textSize) {
        String suffix = m.tooltipValueSuffix != null ? m.tooltipValueSuffix : "";
        String[] lines = new String[series.length + 1];
        lines[0] = m.categories != null && index < m.categories.length ? String.valueOf(m.categories[index]) : "";
        float width = paint.measureText(lines[0]);
        for (int s = 0; s < series.length; s++) {
            Double value = valueAt(series[s], index);
            lines[s + 1] = nameOf(series[s]) + ": " + (value != null ? format(value) : "-") + " " + suffix;
            width = Math.max(width, paint.measureText(lines[s + 1]));
        }
        float lineHeight = textSize + dp(4);
        float x = slot * (index + 0.5f);
        float boxLeft = Math.max(scrollOffset, Math.min(x - width / 2 - dp(6), scrollOffset + plot.width() - width - dp(12)));
        RectF box = new RectF(boxLeft, plot.top, boxLeft + width + dp(12), plot.top + lineHeight * lines.length + dp(6));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(parseColor(m.axesTextColor, Color.GRAY));
        canvas.drawLine(x, plot.top, x, plot.bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(220, 255, 255, 255));
        canvas.drawRoundRect(box, dp(4), dp(4), paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], box.left + dp(6), box.top + dp(3) + lineHeight * (i + 1) - dp(4), paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static int categoryCount(AAChartModel m, AASeriesElement[] series) {
        if (m.categories != null) {
            return m.categories.length;
        }
        int count = 0;
        for (AASeriesElement element : series) {
            if (element.data != null) {
                count = Math.max(count, element.data.length);
            }
        }
        return count;
    }

    /**
     * Lowest and highest value drawn (stacked sums when stacking), the range always holding 0.
     */
    private static double[] valueRange(AASeriesElement[] series, int count, boolean stacked) {
        double min = 0;
        double max = 0;
        double[] sum = new double[count];
        for (AASeriesElement element : series) {
            for (int i = 0; i < count; i++) {
                Double value = valueAt(element, i);
                if (value == null) {
                    continue;
                }
                double v = stacked ? (sum[i] += value) : value;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        return new double[]{min, max};
    }

    private static Double valueAt(AASeriesElement element, int i) {
        if (element.data == null || i >= element.data.length || !(element.data[i] instanceof Number)) {
            return null;
        }
        return ((Number) element.data[i]).doubleValue();
    }

    /**
     * 1, 2 or 5 times a power of ten, at least raw.
     */
    private static double niceStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    private float yOf(double value, double yMin, double yMax) {
        return (float) (plot.bottom - (value - yMin) / (yMax - yMin) * plot.height());
    }

    private int seriesColor(AAChartModel m, int index) {
        String color = m.colorsTheme != null && m.colorsTheme.length > 0
                ? m.colorsTheme[index % m.colorsTheme.length] : DEFAULT_COLOR;
        return parseColor(color, Color.BLUE);
    }

    private static int parseColor(String color, int fallback) {
        if (color == null) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static String nameOf(AASeriesElement element) {
        return element.name != null ? element.name : "";
    }

    /**
     * Whole numbers without decimals, others with up to two.
     */
    private static String format(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        String text = String.format(java.util.Locale.US, "%.2f", value);
        return text.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    private float dp(float value) {
        return value * density;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
