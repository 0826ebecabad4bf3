// Replacement for the AAChart chart library (com.dt.aachartview.AAChartCoreLib), written for this
// project: everything AAChartView draws: chart type, titles, colours, categories, series and
// axis limits, each set by a fluent setter and kept in a public field.
package com.dt.aachartview.AAChartCoreLib.AAChartCreator;

import com.dt.aachartview.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;

public class AAChartModel {
    /**
     * "column" draws bars; "line", "spline" and any other type draw lines.
     */
    public String chartType;
    public String title;
    public String titleFontColor;
    public String yAxisTitle;
    public AAScrollablePlotArea scrollablePlotArea;
    /**
     * Series colours as "#rrggbb", used in turn.
     */
    public String[] colorsTheme;
    public String axesTextColor;
    public String backgroundColor;
    public String tooltipValueSuffix;
    public Boolean dataLabelsEnabled;
    public Boolean legendEnabled;
    /**
     * "normal" stacks the columns of several series on each other.
     */
    public String stacking;
    public Float markerRadius;
    public String[] categories;
    public AASeriesElement[] series;
    /**
     * Top of the y axis; null fits it to the data.
     */
    public Float yAxisMax;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel titleFontColor(String prop) {
        titleFontColor = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea prop) {
        scrollablePlotArea = prop;
        return this;
    }

    public AAChartModel colorsTheme(String[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel axesTextColor(String prop) {
        axesTextColor = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel tooltipValueSuffix(String prop) {
        tooltipValueSuffix = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel stacking(String prop) {
        stacking = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }

    public AAChartModel yAxisMax(Float prop) {
        yAxisMax = prop;
        return this;
    }
}
