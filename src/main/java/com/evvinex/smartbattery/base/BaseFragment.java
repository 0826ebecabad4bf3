/*
 * Base fragment for screens built on XBaseFragment. It binds ButterKnife to the root view after
 * the framework's init step and releases that binding in onDestroyView. An isActive flag is set
 * true on create, init, start and resume, and false on pause, stop, view destruction and destroy.
 * It also creates a progress dialog against the host activity on demand and offers activity-start
 * helpers like those in BaseActivity.
 */
package com.evvinex.smartbattery.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.view.base.v4.XBaseFragment;

public abstract class BaseFragment<T extends XBasePresenter> extends XBaseFragment<T> {

    /**
     * Set in onInitCircle and unbound in onDestroyView, so onInitCircle must have run before the
     * view is destroyed.
     */
    private Unbinder unbinder;

    private ProgressDialog progressDialog;

    /**
     * Subclasses can check this before touching the UI from callbacks. It is false from onPause
     * onward until the next onStart or onResume.
     */
    protected boolean isActive = false;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        unbinder = ButterKnife.bind(this, getRootView());
        isActive = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isActive = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        // Used only by the no-argument showProgress; showProgress(String) creates the dialog
        // without this default text.
        progressDialog.setMessage("处理中...");
    }

    public void showProgress() {
        if (progressDialog == null) {
            initProgressDialog();
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            // Created without a default message because the next line sets one. The message is
            // updated even when the dialog is already showing.
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     */
    public void toActivity(Class activityClass) {
        // getActivity() is the Intent's context, so the fragment must be attached when this is
        // called.
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     */
    public void toActivity(Class activityClass, Intent intent) {
        intent.setClass(getActivity(), activityClass);
        startActivity(intent);
    }
}
