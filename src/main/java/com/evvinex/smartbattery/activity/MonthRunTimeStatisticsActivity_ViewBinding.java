/*
 * Binds MonthRunTimeStatisticsActivity's annotated fields to views found under a root view and
 * routes clicks on timeFilter_bt to showTimePick, in ButterKnife's Unbinder form. The constructor
 * looks up each required view and keeps the clickable one, because unbind needs it to remove the
 * listener. unbind nulls every bound field and may run only once.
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

public class MonthRunTimeStatisticsActivity_ViewBinding implements Unbinder {
    private MonthRunTimeStatisticsActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View timeFilterBtView;

    public MonthRunTimeStatisticsActivity_ViewBinding(MonthRunTimeStatisticsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public MonthRunTimeStatisticsActivity_ViewBinding(final MonthRunTimeStatisticsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
        // One lookup serves both the field and the click handler; the description string appears
        // in the exception if the view is missing.
        view = Utils.findRequiredView(source, R.id.timeFilter_bt, "field 'timeFilterBt' and method 'showTimePick'");
        target.timeFilterBt = Utils.castView(view, R.id.timeFilter_bt, "field 'timeFilterBt'", RightDrawableCenterTextView.class);
        timeFilterBtView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so one tap opens the picker once.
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
        MonthRunTimeStatisticsActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.timeFilterBt = null;
        target.chartView = null;
        target.emptyLayout = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        timeFilterBtView.setOnClickListener(null);
        timeFilterBtView = null;
    }
}
