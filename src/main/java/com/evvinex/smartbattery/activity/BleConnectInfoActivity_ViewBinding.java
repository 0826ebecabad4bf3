/*
 * Binds the five battery menu rows of BleConnectInfoActivity and its back icon by looking each one
 * up under a root view, and sends every tap to the activity's single onViewClicked handler. The
 * constructor fills the activity's RelativeLayout fields and keeps each clickable view in a
 * private field so that unbind can later detach its listener. unbind may run at most once after
 * binding. A second call throws, and after the first call the activity's bound fields are null.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class BleConnectInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value marks the binding as already cleared.
	 */
	private BleConnectInfoActivity target;

    /**
     * Views that carry a click listener, kept so unbind can remove each listener; iv_back appears
     * only here because the activity has no field for it.
     */
    private View view7f0801ac;
    private View view7f0801af;
    private View view7f0801ad;
    private View view7f0801b1;
    private View view7f0801b0;
    private View view7f080114;

    public BleConnectInfoActivity_ViewBinding(BleConnectInfoActivity target) {
		// With no explicit root, views are searched in the activity window's decor view, so the
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

    public BleConnectInfoActivity_ViewBinding(final BleConnectInfoActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is absent from the layout, and castView throws when
		// the view is not a RelativeLayout; both name the field in the message.
		view = Utils.findRequiredView(source, R.id.rl_smart_battery_info, "field 'rlSmartInfo' and method 'onViewClicked'");
		target.rlSmartInfo = Utils.castView(view, R.id.rl_smart_battery_info, "field 'rlSmartInfo'", RelativeLayout.class);
		view7f0801af = view;
		// The debouncing listener collapses rapid repeated taps into one call. All six views
		// forward to the same onViewClicked, which has to tell them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onViewClicked(p0);
				}
		});
		view = Utils.findRequiredView(source, R.id.rl_smart_battery_cell, "field 'rlSmartCell' and method 'onViewClicked'");
		target.rlSmartCell = Utils.castView(view, R.id.rl_smart_battery_cell, "field 'rlSmartCell'", RelativeLayout.class);
		view7f0801ac = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onViewClicked(p0);
				}
		});
		view = Utils.findRequiredView(source, R.id.rl_smart_battery_pro, "field 'rlSmartPro' and method 'onViewClicked'");
		target.rlSmartPro = Utils.castView(view, R.id.rl_smart_battery_pro, "field 'rlSmartPro'", RelativeLayout.class);
		view7f0801b0 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onViewClicked(p0);
				}
		});
		view = Utils.findRequiredView(source, R.id.rl_smart_battery_health, "field 'rlSmartHealth' and method 'onViewClicked'");
		target.rlSmartHealth = Utils.castView(view, R.id.rl_smart_battery_health, "field 'rlSmartHealth'", RelativeLayout.class);
		view7f0801ad = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onViewClicked(p0);
				}
		});
		view = Utils.findRequiredView(source, R.id.rl_smart_battery_wifi_more, "field 'rlSmartWif' and method 'onViewClicked'");
		target.rlSmartWif = Utils.castView(view, R.id.rl_smart_battery_wifi_more, "field 'rlSmartWif'", RelativeLayout.class);
		view7f0801b1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onViewClicked(p0);
				}
		});
		// The back icon is wired for clicks only, so no activity field is set or cleared for it.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view7f080114 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onViewClicked(p0);
				}
		});
	}

    @Override
    public void unbind() {
		BleConnectInfoActivity target = this.target;
		// Guards against a double unbind, which would otherwise call setOnClickListener on view
		// fields already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlSmartInfo = null;
		target.rlSmartCell = null;
		target.rlSmartPro = null;
		target.rlSmartHealth = null;
		target.rlSmartWif = null;

		// Removing the listeners drops the anonymous classes' reference to the activity, so the
		// views no longer keep it alive.
		view7f0801af.setOnClickListener(null);
		view7f0801af = null;
		view7f0801ac.setOnClickListener(null);
		view7f0801ac = null;
		view7f0801b0.setOnClickListener(null);
		view7f0801b0 = null;
		view7f0801ad.setOnClickListener(null);
		view7f0801ad = null;
		view7f0801b1.setOnClickListener(null);
		view7f0801b1 = null;
		view7f080114.setOnClickListener(null);
		view7f080114 = null;
	}
}
