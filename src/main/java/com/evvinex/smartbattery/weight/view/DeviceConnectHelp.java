/*
 * Prompts the user to add a device; the Add button opens DeviceScan2Activity, after which the
 * dialog closes itself.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Activity;
import android.content.Intent;

import com.evvinex.smartbattery.activity.DeviceScan2Activity;

public class DeviceConnectHelp {
    /**
     * context must be a live Activity, since it both hosts the dialog and starts the scan screen.
     */
    public static void showConnectDialog(Activity context) {
        final CommonHintDialog dialog = new CommonHintDialog(context,"Device add", "Please add the device you need to connect~","Add",
                new CommonHintDialog.ClickListener() {
                    @Override
                    public void onOKClickListener() {
                        context.startActivity(new Intent(context, DeviceScan2Activity.class));
                    }
                });
        dialog.show();
    }


}
