// Replacement for the xmvp library (io.xujiaji.xmvp), written for this project: base fragment
// that inflates layoutId() as its root view and runs onInitCircle() and onListenerCircle() once
// for every view it creates.
package io.xujiaji.xmvp.view.base.v4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.xujiaji.xmvp.presenters.XBasePresenter;

public abstract class XBaseFragment<T extends XBasePresenter> extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        onInitCircle();
        onListenerCircle();
        return rootView;
    }

    /**
     * The layout resource inflated as the root view.
     */
    public abstract int layoutId();

    /**
     * Runs once per created view, when getRootView() already returns it.
     */
    public void onInitCircle() {
    }

    /**
     * Runs once per created view, right after onInitCircle.
     */
    public void onListenerCircle() {
    }

    /**
     * The view inflated from layoutId() by the last onCreateView.
     */
    public View getRootView() {
        return rootView;
    }
}
