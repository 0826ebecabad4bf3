/*
 * Binds the seven views of SettingSwitchActivity into its fields by id and type, and nulls them
 * again in unbind. No click listeners are attached here because that activity sets its own
 * listeners in onInitCircle.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;

public class SettingSwitchActivity_ViewBinding implements Unbinder {
  private SettingSwitchActivity target;

  /**
   * Uses the window's decor view as the root, so binding must run after the layout is set.
   */
  public SettingSwitchActivity_ViewBinding(SettingSwitchActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SettingSwitchActivity_ViewBinding(SettingSwitchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, naming the
    // field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.seekReminderBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_reminder, "field 'seekReminderBar'", SeekBar.class);
    target.seekTempBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_temp, "field 'seekTempBar'", SeekBar.class);
    target.tvSeekBarValue = Utils.findRequiredViewAsType(source, R.id.seek_bar_number, "field 'tvSeekBarValue'", TextView.class);
    target.tvSeekTempBarValue = Utils.findRequiredViewAsType(source, R.id.seek_temp_bar_number, "field 'tvSeekTempBarValue'", TextView.class);
    target.switchTeButton = Utils.findRequiredViewAsType(source, R.id.switch_temp_button, "field 'switchTeButton'", CheckBox.class);
    target.switchReButton = Utils.findRequiredViewAsType(source, R.id.switch_reming_button, "field 'switchReButton'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettingSwitchActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.seekReminderBar = null;
    target.seekTempBar = null;
    target.tvSeekBarValue = null;
    target.tvSeekTempBarValue = null;
    target.switchTeButton = null;
    target.switchReButton = null;
  }
}
