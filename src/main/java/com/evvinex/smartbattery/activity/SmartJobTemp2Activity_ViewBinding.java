/*
 * Binds SmartJobTemp2Activity's title, time-filter text, recycler, refresh layout and empty layout
 * under a root view, which defaults to the window's decor view. Each lookup throws when its id is
 * missing or its view has another type. The time-filter view also gets a debouncing click listener
 * that calls pickTime. That view is kept in view7f08022d, so unbind can detach the listener after
 * the activity's fields are nulled. unbind works once; a second call throws because target is
 * already null.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartJobTemp2Activity_ViewBinding implements Unbinder {
    private SmartJobTemp2Activity target;

    private View view7f08022d;

    public SmartJobTemp2Activity_ViewBinding(SmartJobTemp2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartJobTemp2Activity_ViewBinding(final SmartJobTemp2Activity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
        view = Utils.findRequiredView(source, R.id.timeFilter_bt, "field 'timeFilterBt' and method 'pickTime'");
        target.timeFilterBt = Utils.castView(view, R.id.timeFilter_bt, "field 'timeFilterBt'", TextView.class);
        view7f08022d = view;
        // Rapid repeat taps are collapsed, so a burst of taps calls pickTime once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickTime(p0);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SmartJobTemp2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.timeFilterBt = null;
        target.mRecycler = null;
        target.refreshLayout = null;
        target.emptyLayout = null;

        // The listener is removed through the saved view, since target.timeFilterBt was just set
        // to null.
        view7f08022d.setOnClickListener(null);
        view7f08022d = null;
    }
}
