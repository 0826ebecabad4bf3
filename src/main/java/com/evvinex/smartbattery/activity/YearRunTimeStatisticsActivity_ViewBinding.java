/*
 * Connects the activity's view fields to views found by id under the source view, and sends clicks
 * on the filter button to showTimePick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the source. unbind clears every bound field and the click
 * listener, and throws if it is called a second time.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.RightDrawableCenterTextView;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YearRunTimeStatisticsActivity_ViewBinding implements Unbinder {
    private YearRunTimeStatisticsActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View timeFilterView;

    public YearRunTimeStatisticsActivity_ViewBinding(YearRunTimeStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YearRunTimeStatisticsActivity_ViewBinding(final YearRunTimeStatisticsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
        // Looked up once as a plain View so it can both be cast into the field and be given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.timeFilter_bt, "field 'timeFilterBt' and method 'showTimePick'");
        target.timeFilterBt = Utils.castView(view, R.id.timeFilter_bt, "field 'timeFilterBt'", RightDrawableCenterTextView.class);
        timeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTimePick();
            }
        });
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", AAChartView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YearRunTimeStatisticsActivity target = this.target;
        // target is set to null on the first unbind, so a repeated call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.timeFilterBt = null;
        target.chartView = null;
        target.emptyLayout = null;
        target.refreshLayout = null;

        timeFilterView.setOnClickListener(null);
        timeFilterView = null;
    }
}
