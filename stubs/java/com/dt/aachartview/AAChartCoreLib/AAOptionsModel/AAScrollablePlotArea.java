// Replacement for the AAChart chart library (com.dt.aachartview.AAChartCoreLib), written for this
// project: the scrollable plot area of a chart: its minimum width and where it opens scrolled to.
package com.dt.aachartview.AAChartCoreLib.AAOptionsModel;

public class AAScrollablePlotArea {
    /**
     * Minimum plot width in dp; a narrower view scrolls sideways.
     */
    public Integer minWidth;
    /**
     * Initial scroll position, 0 (left end) to 1 (right end).
     */
    public Float scrollPositionX;

    public AAScrollablePlotArea minWidth(Integer prop) {
        minWidth = prop;
        return this;
    }

    public AAScrollablePlotArea scrollPositionX(Float prop) {
        scrollPositionX = prop;
        return this;
    }
}
