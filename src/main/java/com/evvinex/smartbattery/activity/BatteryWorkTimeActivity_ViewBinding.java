/*
 * Binds the views of BatteryWorkTimeActivity into its fields and sends back-arrow clicks to
 * onViewClicked. The constructor looks up each view by id and throws at once if one is missing or
 * has the wrong type. unbind undoes this by nulling the activity's fields and detaching the click
 * listener, and it may run only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BatteryWorkTimeActivity_ViewBinding implements Unbinder {
  private BatteryWorkTimeActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's ivBack field has
   * been nulled.
   */
  private View ivBackView;

  public BatteryWorkTimeActivity_ViewBinding(BatteryWorkTimeActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryWorkTimeActivity_ViewBinding(final BatteryWorkTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes right after the previous one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalRunTime = Utils.findRequiredViewAsType(source, R.id.tv_total_run_time_value, "field 'tvTotalRunTime'", TextView.class);
    target.tvTotalCha = Utils.findRequiredViewAsType(source, R.id.tv_total_cha_energy_value, "field 'tvTotalCha'", TextView.class);
    target.tvTotalDis = Utils.findRequiredViewAsType(source, R.id.tv_total_dis_energy_value, "field 'tvTotalDis'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tv_total_energy_con_value, "field 'tvTotalEnergy'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatteryWorkTimeActivity target = this.target;
    // target is cleared before the fields are, so a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTotalRunTime = null;
    target.tvTotalCha = null;
    target.tvTotalDis = null;
    target.tvTotalEnergy = null;
    target.tvDeviceName = null;
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
