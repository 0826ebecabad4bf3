/*
 * Binds ChargeControlActivity's title bar and refresh layout and routes taps on the on and off
 * buttons to its onClick; unbind clears those fields and listeners and may run only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChargeControlActivity_ViewBinding implements Unbinder {
	private ChargeControlActivity target;

    private View view7f08023d;
    private View view7f08023c;

    public ChargeControlActivity_ViewBinding(ChargeControlActivity target) {
		// Uses the window's decor view as the search root, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

    public ChargeControlActivity_ViewBinding(final ChargeControlActivity target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.trun_on_tv, "method 'onClick'");
		view7f08023d = view;
		// Both buttons call the same onClick, which tells them apart by view id; the debouncing
		// listener collapses rapid repeated taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onClick(p0);
				}
		});
		view = Utils.findRequiredView(source, R.id.trun_off_tv, "method 'onClick'");
		view7f08023c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onClick(p0);
				}
		});
	}

    @Override
    public void unbind() {
		ChargeControlActivity target = this.target;
		// A null target shows the bindings were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.refreshLayout = null;

		// Detaching the listeners releases their reference to the activity.
		view7f08023d.setOnClickListener(null);
		view7f08023d = null;
		view7f08023c.setOnClickListener(null);
		view7f08023c = null;
	}
}
