package com.evvinex.smartbattery.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evvinex.smartbattery.weight.view.CommonDialog;

public class PermissionHelper {

    /**
     * For permissions the user has denied for good: a two-button dialog. "Settings" opens this
     * app's page in the system settings, where the permissions can be granted; "Cancel" only
     * closes the dialog.
     */
    public static void showGoSetPermissionDialog(final Activity activity) {
        new CommonDialog(activity, "Note",
                "Some permissions were denied. Please allow them on the app's settings page, or some functions will not work.",
                "Cancel", "Settings", new CommonDialog.ClickListner() {
            @Override
            public void onLeftBtnClickListener() {
            }

            @Override
            public void onRightBtnClickListener() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        }).show();
    }
}
