/*
 * Binds the views of SmartBatteryActivity under a root view. It looks up six required views by id
 * and assigns them to the activity's fields. Clicks on the back icon, the software text and the
 * company text all go to the activity's single onViewClicked handler, which receives the clicked
 * view. The one-argument constructor uses the window's decor view as the root, so the activity's
 * content must already be set. unbind works once: it nulls the fields and detaches the three
 * listeners.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class SmartBatteryActivity_ViewBinding implements Unbinder {
    private SmartBatteryActivity target;

    /**
     * Holds the view that received a listener so unbind can remove it after the activity's field
     * is nulled; the next two fields do the same for the software and company views.
     */
    private View view7f080114;
    private View view7f080272;
    private View view7f08024b;

    public SmartBatteryActivity_ViewBinding(SmartBatteryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartBatteryActivity_ViewBinding(final SmartBatteryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under the root, so a layout without this view
        // fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f080114 = view;
        // The debouncing listener collapses rapid repeat taps, so one burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSmartCode = Utils.findRequiredViewAsType(source, R.id.tv_smart_battery_version_code, "field 'tvSmartCode'", TextView.class);
        target.tvOneSmartCode = Utils.findRequiredViewAsType(source, R.id.tv_smart_version_code, "field 'tvOneSmartCode'", TextView.class);
        target.tvLiSmartCode = Utils.findRequiredViewAsType(source, R.id.tv_li_smart_version_code, "field 'tvLiSmartCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_software, "field 'tvSoftware' and method 'onViewClicked'");
        target.tvSoftware = Utils.castView(view, R.id.tv_software, "field 'tvSoftware'", TextView.class);
        view7f080272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmartBatteryActivity target = this.target;
        // A second call is rejected because the fields below have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSmartCode = null;
        target.tvOneSmartCode = null;
        target.tvLiSmartCode = null;
        target.tvSoftware = null;
        target.tvCompany = null;

        // The listeners are removed through the saved views, since the target's fields were nulled
        // just above.
        view7f080114.setOnClickListener(null);
        view7f080114 = null;
        view7f080272.setOnClickListener(null);
        view7f080272 = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
    }
}
