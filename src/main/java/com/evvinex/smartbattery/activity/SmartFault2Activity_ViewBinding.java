/*
 * Binds SmartFault2Activity's title bar, chart, refresh layout and empty-state layout to its
 * fields. Each view is looked up by id under a root view, which defaults to the window's decor
 * view. Each lookup throws if the id is missing or the view has another type. No click listeners
 * are attached, so unbind only clears the four fields, and it throws on a second call because the
 * target has already been released.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartFault2Activity_ViewBinding implements Unbinder {
    private SmartFault2Activity target;

    public SmartFault2Activity_ViewBinding(SmartFault2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartFault2Activity_ViewBinding(SmartFault2Activity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.AAChartView, "field 'chartView'", AAChartView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SmartFault2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.chartView = null;
        target.refreshLayout = null;
        target.emptyLayout = null;
    }
}
