/*
 * Connects HistoryRecordFragment5 to its inflated layout. The constructor looks up four views by
 * id, casts each to its type and stores it in the matching field. unbind nulls those fields and
 * drops the fragment reference, and calling it a second time throws IllegalStateException.
 */
package com.evvinex.smartbattery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryRecordFragment5_ViewBinding implements Unbinder {
    private HistoryRecordFragment5 target;

    @UiThread
    public HistoryRecordFragment5_ViewBinding(HistoryRecordFragment5 target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
        // field name goes into that error message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'",RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",SmartRefreshLayout.class);
        target.tvErrorRetry = Utils.findRequiredViewAsType(source, R.id.tv_error_retry, "field 'tvErrorRetry'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryRecordFragment5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields means any later call fails the check above
        // instead of touching the fragment again.
        this.target = null;

        target.mRecycler = null;
        target.refreshLayout = null;
        target.tvErrorRetry = null;
        target.emptyLayout = null;
    }
}
