/*
 * Binds the eleven views of the voltage and temperature screen onto fields of
 * VoltageTemp2Activity, and clears them again. The one-argument constructor looks the views up
 * under the window's decor view. The two-argument one takes any root view. unbind sets every field
 * back to null, so the activity stops holding its views, and it may run only once for each
 * binding.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VoltageTemp2Activity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, which is how the binding
   * records that it has been cleared.
   */
  private VoltageTemp2Activity target;

  public VoltageTemp2Activity_ViewBinding(VoltageTemp2Activity target) {
    // The whole window content is the lookup root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VoltageTemp2Activity_ViewBinding(VoltageTemp2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The quoted text names the field in that error, so each of these ids must exist in the
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.temperatureStatus = Utils.findRequiredViewAsType(source, R.id.temperature_status, "field 'temperatureStatus'", TextView.class);
    target.voltageStatusStatus = Utils.findRequiredViewAsType(source, R.id.voltage_status_status, "field 'voltageStatusStatus'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ucodeStatus = Utils.findRequiredViewAsType(source, R.id.ucode_status, "field 'ucodeStatus'", TextView.class);
    target.ucode2Status = Utils.findRequiredViewAsType(source, R.id.ucode2_status, "field 'ucode2Status'", TextView.class);
    target.tcodeState = Utils.findRequiredViewAsType(source, R.id.tcode_state, "field 'tcodeState'", TextView.class);
    target.tcode2State = Utils.findRequiredViewAsType(source, R.id.tcode2_state, "field 'tcode2State'", TextView.class);
    target.tcode3State = Utils.findRequiredViewAsType(source, R.id.tcode3_state, "field 'tcode3State'", TextView.class);
    target.tcode4State = Utils.findRequiredViewAsType(source, R.id.tcode4_state, "field 'tcode4State'", TextView.class);
    target.statusCodeState = Utils.findRequiredViewAsType(source, R.id.status_code_state, "field 'statusCodeState'", TextView.class);
  }

  @Override
  public void unbind() {
    VoltageTemp2Activity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.temperatureStatus = null;
    target.voltageStatusStatus = null;
    target.refreshLayout = null;
    target.ucodeStatus = null;
    target.ucode2Status = null;
    target.tcodeState = null;
    target.tcode2State = null;
    target.tcode3State = null;
    target.tcode4State = null;
    target.statusCodeState = null;
  }
}
