/*
 * Shows a confirmation dialog with a cancel button and a connect button. Any tap on either button
 * closes the dialog, and the connect button then calls the SignListener given to the constructor.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evvinex.smartbattery.R;

public class HotConnectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String content;
    private SignListener signListener;

    /**
     * Called when the user confirms the connection.
     */
    public interface SignListener {
        void sign();
    }

    /**
     * The listener is stored for the connect button; it must be non-null if that button is tapped.
     */
    public HotConnectDialog(Context context, String content, SignListener signListener) {
        super(context, R.style.dialog_style);
        this.signListener = signListener;
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_hot);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure_connect).setOnClickListener(this);
    }

    /**
     * The dialog is dismissed first, whichever button was tapped. A connect tap then calls sign().
     */
    @Override
    public void onClick(View view) {
        this.dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure_connect:
                signListener.sign();
                break;
        }
    }
}
