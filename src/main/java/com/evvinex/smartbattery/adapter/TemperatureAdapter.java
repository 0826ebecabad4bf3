/*
 * Draws one temperature chart per list row. Each row's item is a list of readings, turned into a
 * scrollable spline chart with one category per reading time and one series of values. The chart
 * view is looked up in the row and redrawn with a freshly built model on every bind.
 */
package com.evvinex.smartbattery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.dt.aachartview.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.bean.JsonTempBean;

import java.util.List;

public class TemperatureAdapter extends BaseQuickAdapter<List<JsonTempBean.JsonTempResultBean>, BaseViewHolder> {
    /**
     * Holds only the chart of the most recently bound row, because convert overwrites it each
     * time.
     */
    private AAChartView chartView;

    public TemperatureAdapter() {
        super(R.layout.item_temperature);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<JsonTempBean.JsonTempResultBean> item) {
        helper.setText(R.id.deviceNumber_tv, MyApplication.mainApp.getString(R.string.temperature_number, ""));
        chartView = helper.getView(R.id.chartView);
        chartView.aa_drawChartWithChartModel(buildChartModel(item));
    }

    private AAChartModel buildChartModel(List<JsonTempBean.JsonTempResultBean> item) {
        // is0 stays true unless at least one reading is above zero, so an empty list or one with
        // only negative readings also gets the fixed axis maximum of 100.
        boolean is0 = true;
        String categories[] = new String[item.size()];
        Double data[] = new Double[item.size()];

        // categories and data share indexes, so the label under the i-th point is the i-th
        // reading's time.
        for (int i = 0; i < item.size(); i++) {
            JsonTempBean.JsonTempResultBean bean=item.get(i);
            categories[i] = bean.getCtime();
            data[i] = Double.valueOf(bean.getTemp());
            if (data[i] > 0) is0 = false;
        }

        AASeriesElement aaSeriesElement = new AASeriesElement()
                .name(getContext().getString(R.string.temperature))
                .lineWidth(3f)
                .dashStyle("Solid")
                .data(data);

        // The plot area is at least 3500 pixels wide and starts scrolled to its right end, since
        // scrollPositionX is 1. This puts the last readings in the list in view first.
        AAChartModel chartModel = new AAChartModel()
                .chartType("spline")
                .title("")
                .titleFontColor("#FFFFFF")
                .yAxisTitle("Temperature(℃)")
                .tooltipValueSuffix("℃")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(3500)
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
