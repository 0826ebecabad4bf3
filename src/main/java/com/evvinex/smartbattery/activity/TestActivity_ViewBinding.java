/*
 * Binds the connection-state text, the unconnected image and the charger-state text of
 * TestActivity by view ID. unbind sets the three fields back to null.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    // With only the activity given, its window's decor view is used as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.connectStateTv = Utils.findRequiredViewAsType(source, R.id.connect_state_tv, "field 'connectStateTv'", TextView.class);
    target.unconnectIv = Utils.findRequiredViewAsType(source, R.id.unconnect_iv, "field 'unconnectIv'", ImageView.class);
    target.connect_charger_state_tv = Utils.findRequiredViewAsType(source, R.id.connect_charger_state_tv, "field 'connect_charger_state_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectStateTv = null;
    target.unconnectIv = null;
    target.connect_charger_state_tv = null;
  }
}
