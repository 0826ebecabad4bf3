/*
 * Shows a message dialog with two buttons. The cancel button only closes it. The confirm button
 * closes it and then calls the listener's sign callback. The message is set in onCreate from the
 * text passed to the constructor.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvinex.smartbattery.R;

public class AlertView extends Dialog implements View.OnClickListener {
    private String content;
    private Context context;
    private SignListener signListener;

    public interface SignListener {
        void sign();
    }

    public AlertView(Context context, String content, SignListener signListener) {
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every click closes the dialog, including the confirm
        // path.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure_cancel:
                // The listener is called without a null check, so the constructor must be given a
                // non-null one.
                signListener.sign();
                break;
        }

    }


}
