/*
 * Base for dialogs that inflate a layout the subclass supplies, bind its views with ButterKnife,
 * widen the window to nearly the screen width and then hand over to the subclass's init. It also
 * keeps one lazily created progress dialog that subclasses show and hide around slow work.
 */
package com.evvinex.smartbattery.weight.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.evvinex.smartbattery.R;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    protected ProgressDialog progressDialog;

    public BaseDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
    }
    /**
     * 获取Dialog布局id
     */
    protected abstract int layoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and init runs last, so bound fields are already
        // non-null inside init.
        setContentView(layoutId());
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - 20; // 宽度设置为屏幕宽度减20像素
        getWindow().setAttributes(lp);
        init();
    }

    /**
     * The progress dialog is created on first use and shown only if it is not already visible.
     * Repeated calls reuse the same instance.
     */
    protected void showProgress(){
        if (progressDialog == null)
            initProgressDialog();
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress(){
        if (progressDialog == null)
            return;
        progressDialog.dismiss();
    }

    private void initProgressDialog(){
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
    }

}
