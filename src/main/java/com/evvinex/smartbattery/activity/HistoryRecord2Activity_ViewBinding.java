/*
 * Binds HistoryRecord2Activity's title bar, tab strip and page container by id into the activity's
 * fields, and clears them in unbind. No click handlers are attached here; the activity registers
 * its own listeners on these views.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;

public class HistoryRecord2Activity_ViewBinding implements Unbinder {
  private HistoryRecord2Activity target;

  @UiThread
  public HistoryRecord2Activity_ViewBinding(HistoryRecord2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecord2Activity_ViewBinding(HistoryRecord2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTableLayout'", TabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecord2Activity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTableLayout = null;
    target.frameLayout = null;
  }
}
