/*
 * Assigns AboutFragment's annotated fields from views found in the given root. It sends clicks on
 * five rows to onViewClicked through debounced listeners. Each clicked view is kept here so that
 * unbind can remove its listener. unbind nulls the fields and listeners, and it throws
 * IllegalStateException if it is called a second time.
 */
package com.evvinex.smartbattery.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * All five clickable views are held here because two of them have no field on the fragment, and
   * unbind must reach every listener.
   */
  private View llSmartBatteryView;
  private View llAppVersionCodeView;
  private View llAboutView;
  private View rlYinSiView;
  private View rlUserXieYiView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from source or the view is of another type, so
    // the layout must contain every id used here.
    target.tvAppVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersionCode'", TextView.class);
    // A single lookup supplies both the field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_smart_battery_info, "field 'llSmartBattery' and method 'onViewClicked'");
    target.llSmartBattery = Utils.castView(view, R.id.ll_smart_battery_info, "field 'llSmartBattery'", RelativeLayout.class);
    llSmartBatteryView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_version_code, "field 'llAppVersionCode' and method 'onViewClicked'");
    target.llAppVersionCode = Utils.castView(view, R.id.ll_app_version_code, "field 'llAppVersionCode'", RelativeLayout.class);
    llAppVersionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_company, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about_company, "field 'llAbout'", RelativeLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBmsCode = Utils.findRequiredViewAsType(source, R.id.tv_bms_version_code, "field 'tvBmsCode'", TextView.class);
    target.tvSmartFirst = Utils.findRequiredViewAsType(source, R.id.tv_smart_first_time, "field 'tvSmartFirst'", TextView.class);
    target.appVersionTv2 = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'appVersionTv2'", TextView.class);
    // This row and the next are looked up only for their clicks; the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_yin_si, "method 'onViewClicked'");
    rlYinSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_xie_yi, "method 'onViewClicked'");
    rlUserXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Makes unbind single-use, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment keeps no views once its layout is torn down.
    target.tvAppVersionCode = null;
    target.llSmartBattery = null;
    target.llAppVersionCode = null;
    target.llAbout = null;
    target.tvBmsCode = null;
    target.tvSmartFirst = null;
    target.appVersionTv2 = null;

    // Removes the listeners so the views no longer refer to this binding or the fragment.
    llSmartBatteryView.setOnClickListener(null);
    llSmartBatteryView = null;
    llAppVersionCodeView.setOnClickListener(null);
    llAppVersionCodeView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    rlYinSiView.setOnClickListener(null);
    rlYinSiView = null;
    rlUserXieYiView.setOnClickListener(null);
    rlUserXieYiView = null;
  }
}
