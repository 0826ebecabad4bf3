/*
 * Two-button confirmation dialog. The constructors only store the strings and the listener.
 * onCreate inflates the layout, sizes the window and copies each non-empty string into its view;
 * otherwise the layout's own text stays in place. A tap on either button closes the dialog and
 * then reports which side was chosen through ClickListner. The setters write to the views
 * directly, so they have an effect only after onCreate has run, which happens on the first show().
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvinex.smartbattery.R;

/**
 * 左右点击Dialog
 */

public class CommonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView contentTv;
    private TextView titleTv;
    private TextView leftTv,rightTv;
    private String titleStr,contentString,leftStr,rightStr;
    /**
     * May be null; a tap then only closes the dialog.
     */
    private ClickListner clickListner;

    public interface ClickListner {
        void onLeftBtnClickListener();

        void onRightBtnClickListener();
    }

    /**
     * Short form: title and button texts stay null, so onCreate hides the title and both buttons
     * keep the layout's text.
     */
    public CommonDialog(Context context, String contentText, ClickListner clickListner) {
        super(context, R.style.dialog_style);
        this.clickListner = clickListner;
        this.context = context;
        this.contentString = contentText;
    }

    public CommonDialog(Context context, String title, String contentText,String left,String right,ClickListner clickListner) {
        super(context, R.style.dialog_style);
        this.clickListner = clickListner;
        this.context = context;
        this.leftStr = left;
        this.rightStr = right;
        this.titleStr = title;
        this.contentString = contentText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Leaves a 40-pixel total margin, e.g. a 1080-pixel-wide display gives a 1040-pixel
        // dialog; height follows the content.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - 40;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.tv_beizhu);
        leftTv = findViewById(R.id.tv_left);
        rightTv = findViewById(R.id.tv_right);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);

        if (!TextUtils.isEmpty(contentString)) {
            contentTv.setText(contentString);
        }

        if (!TextUtils.isEmpty(leftStr)){
            leftTv.setText(leftStr);
        }

        if (!TextUtils.isEmpty(rightStr)){
            rightTv.setText(rightStr);
        }

        // An empty or null title removes the title row (GONE) instead of leaving blank space.
        if (!TextUtils.isEmpty(titleStr)){
            titleTv.setText(titleStr);
        }else {
            titleTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Closing comes first, so the callback runs with the dialog already dismissed.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_left:
                if (clickListner != null) {
                    clickListner.onLeftBtnClickListener();
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (clickListner != null) {
                    clickListner.onRightBtnClickListener();
                }
                dismiss();
                break;
        }
    }

    /**
     * Does nothing before onCreate, and the text is not kept for later, so call it after show().
     */
    public void setContentText(String contentText) {
        if (contentTv != null) {
            contentTv.setText(contentText);
        }
    }

    /**
     * color is a resolved ARGB value, not a resource id.
     */
    public void setContentText(String contentText, int color) {
        if (contentTv != null) {
            contentTv.setText(contentText);
            contentTv.setTextColor(color);
        }
    }

    public void setTitleVisible(int visible) {
        if (titleTv != null) {
            titleTv.setVisibility(visible);
        }
    }


    /**
     * Unlike setContentText, color here is a color resource id, resolved through the dialog's
     * context.
     */
    public void setRightTvColor(int color) {
        if (rightTv != null) {
            rightTv.setTextColor(ContextCompat.getColor(context, color));
        }
    }

}
