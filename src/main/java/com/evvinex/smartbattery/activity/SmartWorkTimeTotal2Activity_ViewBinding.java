/*
 * Connects SmartWorkTimeTotal2Activity to its layout. It stores the title, both date buttons, the
 * chart, the refresh layout and the empty layout in the activity's fields. The two date buttons
 * also get click listeners that call onViewClicked. unbind clears the fields and detaches both
 * listeners; calling it a second time throws.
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

public class SmartWorkTimeTotal2Activity_ViewBinding implements Unbinder {
  private SmartWorkTimeTotal2Activity target;

  private View btnStartTimeView;

  private View btnEndTimeView;

  public SmartWorkTimeTotal2Activity_ViewBinding(SmartWorkTimeTotal2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartWorkTimeTotal2Activity_ViewBinding(final SmartWorkTimeTotal2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and checks its type in one step; it is used for
    // views that need no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    view = Utils.findRequiredView(source, R.id.btn_start_Time, "field 'btnStartTime' and method 'onViewClicked'");
    target.btnStartTime = Utils.castView(view, R.id.btn_start_Time, "field 'btnStartTime'", RightDrawableCenterTextView.class);
    btnStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_Time, "field 'btnEndTime' and method 'onViewClicked'");
    target.btnEndTime = Utils.castView(view, R.id.btn_end_Time, "field 'btnEndTime'", RightDrawableCenterTextView.class);
    btnEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only stored in fields; the activity switches their visibility and
    // fills the chart itself.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", AAChartView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SmartWorkTimeTotal2Activity target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnStartTime = null;
    target.btnEndTime = null;
    target.chartView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;

    // Removing the listeners drops their captured reference to the activity before the views
    // themselves are released.
    btnStartTimeView.setOnClickListener(null);
    btnStartTimeView = null;
    btnEndTimeView.setOnClickListener(null);
    btnEndTimeView = null;
  }
}
