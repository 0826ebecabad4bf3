/*
 * Shows a full-width dialog with a message and a text field. The confirm button hands the
 * non-empty text to a listener. The close icon dismisses the dialog, and touches the dialog itself
 * receives dismiss it unless that is turned off. Views are bound by ButterKnife inside onCreate,
 * so the setters that touch views must be called after the dialog has been created.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.utils.ToastUtil;

public class ChargeControlHintDialog extends Dialog {
    private String mContent;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.key_inputlayout)
    TextInputLayout keyInputLayout;
    @BindView(R.id.close_iv)
    ImageView closIv;
    @BindView(R.id.container_layout)
    ConstraintLayout containerLayout;
    private ClickListener clickListener;
    private Context context;
    /**
     * When true, any touch reaching the dialog's onTouchEvent dismisses it.
     */
    private Boolean dismissOnTouchOutside = true;

    public ChargeControlHintDialog(Context context, String content, ClickListener clickListener) {
        super(context, R.style.AlertDialogStyle);
        this.mContent = content;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge_control);
        ButterKnife.bind(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog is stretched to the full display width, and its height wraps the content.
        p.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        // An empty or null message keeps the layout's own text.
        if (!TextUtils.isEmpty(mContent)) {
            contentTv.setText(mContent);
        }
        // Consume clicks on the content so they don't reach the dialog's outside-touch handling
        containerLayout.setOnClickListener(view -> {

        });
    }

    public void setCloseViewVisible(int visibility) {
        closIv.setVisibility(visibility);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setEditText(String content) {
        keyInputLayout.getEditText().setText(content);
    }

    @OnClick(R.id.tv_sure)
    void onClick() {
        // With no listener, the button does nothing at all, not even the empty check.
        if (clickListener != null) {
            // Empty input shows a toast and stops, so the listener only ever receives non-empty
            // text. The dialog stays open either way.
            if (TextUtils.isEmpty(keyInputLayout.getEditText().getText())) {
                ToastUtil.show("Not allowed to be empty~");
                return;
            }
            clickListener.onOKClickListener(keyInputLayout.getEditText().getText().toString());
        }
    }

    @OnClick(R.id.close_iv)
    void closeClick() {
        dismiss();
    }

    public interface ClickListener {
        void onOKClickListener(String content);
    }
    public void setDismissOnTouchOutside( Boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The dismiss happens on the first touch event, before the superclass sees it.
        if(dismissOnTouchOutside) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }
}
