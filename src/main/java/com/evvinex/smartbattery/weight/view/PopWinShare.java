/*
 * Builds a popup window with two choice rows, Wi-Fi and hotspot, whose taps go to one listener
 * from the caller. The popup gets the given size and a transparent background.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evvinex.smartbattery.R;

/**
 * describe:分享弹框
 */
public class PopWinShare extends PopupWindow {

    private LinearLayout layoutHotspot, layoutWifi;
    private View mainView;

    /**
     * No content view is inflated here, so mainView and both rows stay null.
     */
    public PopWinShare() {
        super();
    }

    /**
     * Inflates popwin_share with no parent and uses it as the popup's content at the requested
     * width and height.
     */
    public PopWinShare(Activity context, View.OnClickListener itemsOnClick, int width, int height) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_share, null);
        // The listener tells the Wi-Fi and hotspot rows apart by view id.
        layoutWifi = mainView.findViewById(R.id.ll_switch_wifi);
        layoutHotspot = mainView.findViewById(R.id.ll_switch_hot);
        // With a null listener the rows are still shown, but taps on them do nothing.
        if (itemsOnClick != null) {
            layoutWifi.setOnClickListener(itemsOnClick);
            layoutHotspot.setOnClickListener(itemsOnClick);
        }
        this.setContentView(mainView);
        // The width and height are passed straight to PopupWindow, so layout constants such as
        // WRAP_CONTENT can be used.
        this.setWidth(width);
        this.setHeight(height);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景为透明
    }


}
