/*
 * Two-button dialog shown after a failed device connection. Either button closes it, and only
 * tv_sure_cancel then calls SignListener.sign(); all visible text comes from the layout.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvinex.smartbattery.R;

public class DeviceConnectFail extends Dialog implements View.OnClickListener {


    private String contentString;
    private SignListener signListener;

    private Context context;

    public interface SignListener {
        void sign();
    }

    /**
     * listener must be non-null, because onClick calls sign() without a check.
     */
    public DeviceConnectFail(Context context, String contentText, SignListener listener) {
        super(context, R.style.dialog_style);
        this.signListener = listener;
        this.context = context;
        this.contentString = contentText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_device_fail);



        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure_cancel).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Dismissing first means sign() runs with the dialog already closed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure_cancel:
                signListener.sign();
                break;
        }
    }

}
