/*
 * Single-button notice dialog with an optional title, subtitle and close icon. onCreate inflates
 * the layout and lets ButterKnife fill the annotated view fields through
 * CommonHintDialog_ViewBinding. It then stretches the window to full display width and applies the
 * non-empty texts. The OK button notifies ClickListener and then closes, while the close icon only
 * closes. Touches that no child view consumes dismiss the dialog unless dismissOnTouchOutside is
 * turned off.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;

/**
 * 普通提示
 */
public class CommonHintDialog extends Dialog {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.close_iv)
    ImageView closIv;
    @BindView(R.id.container_layout)
    ConstraintLayout containerLayout;

    private Context context;
    private String mContent,mTitle;
    private ClickListener clickListener;
    /**
     * Read in onTouchEvent; true by default, so unhandled touches close the dialog unless a caller
     * sets it to false.
     */
    private Boolean dismissOnTouchOutside = true;
    private String btnStr;

    public interface ClickListener {
        void onOKClickListener();
    }

    public CommonHintDialog(Context context, String content, ClickListener clickListener) {
        // Empty title and button text make onCreate hide the title and keep the layout's button
        // label.
        this(context, "", content, "", clickListener);

    }

    public CommonHintDialog(Context context, String mTitle, String mContent, String btnStr, ClickListener clickListener) {
        super(context, R.style.AlertDialogStyle);
        this.clickListener = clickListener;
        this.context = context;
        this.mContent = mContent;
        this.mTitle = mTitle;
        this.btnStr = btnStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_hint);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view; the annotated fields stay null until this runs.
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mContent)) {
            contentTv.setText(mContent);
        }
        if (!TextUtils.isEmpty(btnStr)) {
            tvSure.setText(btnStr);
        }

        // The empty listener makes the container clickable, so taps on the dialog body are
        // consumed and never reach onTouchEvent, which would otherwise dismiss it.
        containerLayout.setOnClickListener(v -> {

        });
    }

    /**
     * No null check, so calling this before onCreate has bound the views throws; call it after
     * show().
     */
    public void setSubVisible(int visible) {
        subTitleTv.setVisibility(visible);
    }

    public void setCloseViewVisible(int visible) {
        closIv.setVisibility(visible);
    }

    /**
     * Also stores the text, so onCreate applies it when this is called before show().
     */
    public void setContent(String content) {
        mContent = content;
        if (contentTv != null) {
            contentTv.setText(content);
        }
    }

    /**
     * The existing view gets the parsed HTML, while mContent keeps the raw markup string.
     */
    public void setContentHtml(String content) {
        this.mContent = content;
        if (contentTv != null) {
            contentTv.setText(Html.fromHtml(content));
        }
    }

    public void setBtnText(String btnStr) {
        this.btnStr= btnStr;
        if (tvSure != null) {
            tvSure.setText(btnStr);
        }
    }

    public void setContent(String content, int color) {
        mContent = content;
        if (contentTv != null) {
            contentTv.setText(content);
            contentTv.setTextColor(color);
        }
    }

    /**
     * Reached through the binding's debounced listener; the callback runs before dismiss.
     */
    @OnClick(R.id.tv_sure)
    void onClick() {
        if (clickListener != null) {
            clickListener.onOKClickListener();
        }
        dismiss();
    }

    @OnClick(R.id.close_iv)
    void closeClick() {
        dismiss();
    }

    public void setDismissOnTouchOutside(Boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Dialog.onTouchEvent receives only touches that no view in the window handled.
        if (dismissOnTouchOutside) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }
}
