/*
 * Binds the activity's title, two time texts, the update button and the refresh layout by view ID
 * into its fields. It routes clicks on the update button to syncDeviceTime through a debouncing
 * listener, and unbind nulls those fields and detaches the listener.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SynchDeviceTimeActivity_ViewBinding implements Unbinder {
  private SynchDeviceTimeActivity target;

  private View updateDeiveTimeView;

  public SynchDeviceTimeActivity_ViewBinding(SynchDeviceTimeActivity target) {
    // With only the activity given, its window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SynchDeviceTimeActivity_ViewBinding(final SynchDeviceTimeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.deviceTimeTitle = Utils.findRequiredViewAsType(source, R.id.device_time_title, "field 'deviceTimeTitle'", TextView.class);
    target.deviceTime = Utils.findRequiredViewAsType(source, R.id.device_time, "field 'deviceTime'", TextView.class);
    // The view is looked up once as a plain View, so it can be cast into the field and also kept
    // for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.update_deive_time, "field 'updateDeiveTime' and method 'syncDeviceTime'");
    target.updateDeiveTime = Utils.castView(view, R.id.update_deive_time, "field 'updateDeiveTime'", TextView.class);
    updateDeiveTimeView = view;
    // DebouncingOnClickListener forwards the click to syncDeviceTime, which shows the confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncDeviceTime();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SynchDeviceTimeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.deviceTimeTitle = null;
    target.deviceTime = null;
    target.updateDeiveTime = null;
    target.refreshLayout = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    updateDeiveTimeView.setOnClickListener(null);
    updateDeiveTimeView = null;
  }
}
