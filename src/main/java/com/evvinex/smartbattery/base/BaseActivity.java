/*
 * Base activity for screens built on the XBaseActivity presenter framework. It makes the status
 * bar translucent before the superclass's onCreate, binds ButterKnife views after the framework's
 * init step, and offers a progress dialog plus helpers that start other activities, with or
 * without a result. The progress dialog stays null until showProgress or setProgressMsg first
 * needs it, and those methods create it on demand. Helpers that start an activity for a result
 * without an explicit code use DEFAULT_REQUEST_CODE, so onActivityResult sees 10000 for them.
 */
package com.evvinex.smartbattery.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;

import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.view.base.XBaseActivity;

public class BaseActivity<T extends XBasePresenter> extends XBaseActivity<T> {
    /**
     * Null until first needed. initProgressDialog creates it from showProgress or either
     * setProgressMsg, and the same instance is reused after that.
     */
    protected ProgressDialog progressDialog;

    /**
     * Request code used by the toActivityForResult overloads that take none, so their results
     * arrive with requestCode 10000.
     */
    protected final int DEFAULT_REQUEST_CODE = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the status-bar setting is applied ahead of the
        // superclass's own setup.
        StatusBarUtil.setTranslucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Binding here rather than in onCreate means it runs only after the superclass's init step
        // has finished.
        ButterKnife.bind(this);
    }

    protected void showProgress() {
        if (progressDialog == null) {
            initProgressDialog();
        }
        // Returning when the dialog is already visible means repeated calls do nothing.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    protected void hideProgress() {
        // Calling hideProgress before any showProgress does nothing, because no dialog exists yet.
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     */
    public void toActivity(Class activityClass) {
        // Creates a fresh Intent with no extras; use the Intent overload to pass data.
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     */
    public void toActivity(Class activityClass, Intent intent) {
        // setClass changes the caller's own Intent, not a copy, and replaces any component it
        // already named.
        intent.setClass(this, activityClass);
        startActivity(intent);
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     */
    public void toActivityForResult(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivityForResult(intent, DEFAULT_REQUEST_CODE);
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     */
    public void toActivityForResult(Class activityClass, Intent intent) {
        // As in toActivity(Class, Intent), the passed Intent is changed in place, then started
        // with request code 10000.
        intent.setClass(this, activityClass);
        startActivityForResult(intent, DEFAULT_REQUEST_CODE);
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     * @param requestCode 请求码
     */
    public void toActivityForResult(Class activityClass, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * activity跳转到指定的Activity
     *
     * @param activityClass 需要Activity
     * @param requestCode 请求码
     */
    public void toActivityForResult(Class activityClass, Intent intent, int requestCode) {
        intent.setClass(this, activityClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the alert but does not show it, and the caller's listener handles only the positive
     * button. A null or empty negative label leaves out the negative button; otherwise that button
     * only dismisses the dialog.
     */
    protected Dialog initDialog(String content, String positive, String negative, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setPositiveButton(positive, listener);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        return builder.create();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        // Default text, which setProgressMsg replaces.
        progressDialog.setMessage("Loading...");
    }

    protected void setProgressMsg(String msg) {
        if (progressDialog == null) {
            initProgressDialog();
        }
        progressDialog.setMessage(msg);
    }

    protected void setProgressMsg(int resId) {
        if (progressDialog == null) {
            initProgressDialog();
        }
        // The string resource is resolved now, so resId must be a valid string id or getString
        // throws.
        progressDialog.setMessage(getResources().getString(resId));
    }

    protected void setProgressCancelable(boolean cancelable) {
        // Unlike the other progress helpers, this does not create the dialog, so it must come
        // after showProgress or setProgressMsg.
        progressDialog.setCancelable(cancelable);
    }
}
