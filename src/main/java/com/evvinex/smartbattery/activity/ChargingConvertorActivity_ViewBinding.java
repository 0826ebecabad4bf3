/*
 * Binds ChargingConvertorActivity's title, image, status text, the two action buttons and the
 * refresh layout under a root view, and routes taps on both buttons to the activity's onClick. The
 * two button views are also kept privately so that unbind can remove their listeners. unbind
 * clears all six activity fields and throws if called a second time.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChargingConvertorActivity_ViewBinding implements Unbinder {
	private ChargingConvertorActivity target;

    private View view7f08009c;
    private View view7f0800c2;

    public ChargingConvertorActivity_ViewBinding(ChargingConvertorActivity target) {
		// Searches the window's decor view, so the layout must be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

    public ChargingConvertorActivity_ViewBinding(final ChargingConvertorActivity target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
		target.chargingIv = Utils.findRequiredViewAsType(source, R.id.charging_iv, "field 'chargingIv'", ImageView.class);
		target.chargingTv = Utils.findRequiredViewAsType(source, R.id.charging_tv, "field 'chargingTv'", TextView.class);
		// Each button is looked up once and serves both as a field and as a click source; castView
		// throws if the view is not a TextView.
		view = Utils.findRequiredView(source, R.id.connect_tv, "field 'connectTv' and method 'onClick'");
		target.connectTv = Utils.castView(view, R.id.connect_tv, "field 'connectTv'", TextView.class);
		view7f08009c = view;
		// The debouncing listener collapses rapid repeated taps into one onClick call, and both
		// buttons share that handler, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onClick(p0);
				}
		});
		view = Utils.findRequiredView(source, R.id.disconnect_tv, "field 'disconnectTv' and method 'onClick'");
		target.disconnectTv = Utils.castView(view, R.id.disconnect_tv, "field 'disconnectTv'", TextView.class);
		view7f0800c2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
						target.onClick(p0);
				}
		});
		// Like every lookup here, this throws if its id is missing from the layout.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

    @Override
    public void unbind() {
		ChargingConvertorActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.chargingIv = null;
		target.chargingTv = null;
		target.connectTv = null;
		target.disconnectTv = null;
		target.refreshLayout = null;

		// Dropping the listeners releases their reference to the activity, so the views no longer
		// keep it alive.
		view7f08009c.setOnClickListener(null);
		view7f08009c = null;
		view7f0800c2.setOnClickListener(null);
		view7f0800c2 = null;
	}
}
