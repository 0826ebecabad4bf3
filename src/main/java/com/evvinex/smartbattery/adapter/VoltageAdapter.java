/*
 * Draws one voltage chart per list row, built the same way as the temperature charts. Each row
 * gets one category per reading time, one spline series of values, and a scrollable plot area.
 * Unlike the temperature rows, it sets no label text and stores the voltage values without calling
 * Double.valueOf.
 */
package com.evvinex.smartbattery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.dt.aachartview.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.bean.JsonVoltageBean;

import java.util.List;

public class VoltageAdapter extends BaseQuickAdapter<List<JsonVoltageBean.JsonVoltageResultBean>, BaseViewHolder> {
    /**
     * Refers only to the chart of the most recently bound row.
     */
    private AAChartView chartView;

    public VoltageAdapter() {
        super(R.layout.item_temperature);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<JsonVoltageBean.JsonVoltageResultBean> item) {
        chartView = helper.getView(R.id.chartView);
        chartView.aa_drawChartWithChartModel(buildChartModel(item));
    }

    private AAChartModel buildChartModel(List<JsonVoltageBean.JsonVoltageResultBean> item) {
        // is0 is cleared by the first voltage above zero. An empty list, or one with no positive
        // value, keeps it true and triggers the fixed maximum of 100 below.
        boolean is0 = true;
        String categories[] = new String[item.size()];
        Double data[] = new Double[item.size()];

        for (int i = 0; i < item.size(); i++) {
            categories[i] = item.get(i).getCtime();
            data[i] = item.get(i).getTvol();
            if (data[i] > 0) is0 = false;
        }

        AASeriesElement aaSeriesElement = new AASeriesElement()
                .name(getContext().getString(R.string.voltage))
                .lineWidth(3f)
                .dashStyle("Solid")
                .data(data);

        // The minimum scrollable width is 1000 pixels, narrower than the temperature chart's 3500,
        // and the view again starts at the right end.
        AAChartModel chartModel = new AAChartModel()
                .chartType("spline")
                .title("")
                .titleFontColor("#FFFFFF")
                .yAxisTitle("Voltage(V)")
                .tooltipValueSuffix("V")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(1000)
                        .scrollPositionX(1f))
                .colorsTheme(new String[]{"#5ad8f0"})
                .axesTextColor("#FFFFFF")
                .backgroundColor("#1A1A1A")
                .dataLabelsEnabled(true)
                .stacking("normal")
                .markerRadius(0f)
                .categories(categories)
                .series(new AASeriesElement[]{aaSeriesElement,});

        // all values zero: fix the y axis so the chart is not flattened
        if (is0) chartModel.yAxisMax(100f);
        return chartModel;
    }
}
