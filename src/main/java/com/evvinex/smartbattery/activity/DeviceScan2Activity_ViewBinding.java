/*
 * Binds DeviceScan2Activity's fields, namely the ripple background, the images, the title, the
 * recycler view and the empty hint, to views found in a root view, which defaults to the window's
 * decor view. Only centerImage also gets a click binding, which routes taps to onViewClicked
 * through a debouncing listener. That view is kept so unbind can remove its listener after
 * clearing every field. Each lookup throws if the layout lacks the id or the view has a different
 * type.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.RippleBackground;
import com.evvinex.smartbattery.weight.view.title.Title;

public class DeviceScan2Activity_ViewBinding implements Unbinder {
  private DeviceScan2Activity target;

  /**
   * Holds centerImage so unbind can remove its click listener.
   */
  private View view7f08007e;

  public DeviceScan2Activity_ViewBinding(DeviceScan2Activity target) {
    // Searches the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceScan2Activity_ViewBinding(final DeviceScan2Activity target, View source) {
    this.target = target;

    View view;
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
    target.foundDevice = Utils.findRequiredViewAsType(source, R.id.foundDevice, "field 'foundDevice'", ImageView.class);
    // centerImage needs both a field and a click handler, so it is looked up once and then cast,
    // instead of using the combined lookup-and-cast call.
    view = Utils.findRequiredView(source, R.id.centerImage, "field 'centerImage' and method 'onViewClicked'");
    target.centerImage = Utils.castView(view, R.id.centerImage, "field 'centerImage'", ImageView.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title is the app's own view class, and the cast checks that the layout really uses it for
    // this id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceScan2Activity target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rippleBackground = null;
    target.foundDevice = null;
    target.centerImage = null;
    target.title = null;
    target.mRecycler = null;
    target.emptyTv = null;

    // Removing the listener keeps the view from calling the destroyed activity.
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
  }
}
