/*
 * Connects SmartJobTime2Activity's annotated fields to the views of its layout and sends btn_lunar
 * clicks to onViewClicked; unbind undoes both. The content view has to be set before binding,
 * because each required lookup throws when its id is missing from the root view.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.RightDrawableCenterTextView;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartJobTime2Activity_ViewBinding implements Unbinder {
  private SmartJobTime2Activity target;

  private View btnLunarView;

  public SmartJobTime2Activity_ViewBinding(SmartJobTime2Activity target) {
    // The one-argument form searches from the window's decor view, so the activity's whole content
    // is the root.
    this(target, target.getWindow().getDecorView());
  }

  public SmartJobTime2Activity_ViewBinding(final SmartJobTime2Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    // btn_lunar is looked up once as a plain View so it serves both the field and the click
    // listener; btnLunarView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_lunar, "field 'btnLunar' and method 'onViewClicked'");
    target.btnLunar = Utils.castView(view, R.id.btn_lunar, "field 'btnLunar'", RightDrawableCenterTextView.class);
    btnLunarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aaChartView = Utils.findRequiredViewAsType(source, R.id.AAChartView, "field 'aaChartView'", AAChartView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SmartJobTime2Activity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnLunar = null;
    target.aaChartView = null;
    target.tvContent = null;
    target.containerLayout = null;
    target.refreshLayout = null;
    target.emptyLayout = null;

    // Removing the listener drops the reference from the button back to this binding and to the
    // activity.
    btnLunarView.setOnClickListener(null);
    btnLunarView = null;
  }
}
