/*
 * Binds MoreProblemActivity's ivBack field to the iv_back view and sends its clicks, debounced, to
 * onViewClicked. The constructor keeps that view so unbind can remove its listener; unbind clears
 * the field and throws if it is called a second time.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class MoreProblemActivity_ViewBinding implements Unbinder {
    private MoreProblemActivity target;

    private View ivBackView;

    public MoreProblemActivity_ViewBinding(MoreProblemActivity target) {
        // The window's decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MoreProblemActivity_ViewBinding(final MoreProblemActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can check its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreProblemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivBack = null;

        // Detaching the listener drops its reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
