/*
 * Connects SmartJobVoltage2Activity's annotated fields to the views of its layout and sends
 * timeFilter_bt clicks to pickTime; unbind clears the fields and the listener.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartJobVoltage2Activity_ViewBinding implements Unbinder {
  private SmartJobVoltage2Activity target;

  private View timeFilterView;

  public SmartJobVoltage2Activity_ViewBinding(SmartJobVoltage2Activity target) {
    // Searches from the window's decor view, so the activity's whole content is the root; each
    // required lookup throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public SmartJobVoltage2Activity_ViewBinding(final SmartJobVoltage2Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    // timeFilter_bt is looked up once so it serves both the field and the click listener;
    // timeFilterView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.timeFilter_bt, "field 'timeFilterBt' and method 'pickTime'");
    target.timeFilterBt = Utils.castView(view, R.id.timeFilter_bt, "field 'timeFilterBt'", TextView.class);
    timeFilterView = view;
    // Rapid repeat clicks are dropped, so a double tap calls pickTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTime(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SmartJobVoltage2Activity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.timeFilterBt = null;
    target.mRecycler = null;
    target.refreshLayout = null;
    target.emptyLayout = null;

    // Removing the listener drops the reference from the button back to this binding and to the
    // activity.
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
  }
}
