// Replacement for the AAChart chart library (com.dt.aachartview.AAChartCoreLib), written for this
// project: one data series of a chart: its name, line width, dash style and values.
package com.dt.aachartview.AAChartCoreLib.AAChartCreator;

public class AASeriesElement {
    public String name;
    public Float lineWidth;
    public String dashStyle;
    /**
     * One value per category; Numbers are drawn, other entries are skipped.
     */
    public Object[] data;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AASeriesElement dashStyle(String prop) {
        dashStyle = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
