/*
 * Shows a modal loading dialog with an animated image drawn by Glide on a transparent window, plus
 * a caption that callers can set.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvinex.smartbattery.R;

public class LoadingDialog extends Dialog {
    private TextView tv_text;

    /**
     * The content is set in the constructor, so setMessage works before show(); a touch outside
     * does not cancel the dialog.
     */
    public LoadingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.loading_dialog_view1);
        ImageView gifView = findViewById(R.id.im_gif);
        Glide.with(context).load(R.drawable.rect_light).into(gifView);
        tv_text = findViewById(R.id.tv_text);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Returns this so that callers can chain show() after it.
     */
    public LoadingDialog setMessage(String str) {
        tv_text.setText(str);
        return this;
    }
}
