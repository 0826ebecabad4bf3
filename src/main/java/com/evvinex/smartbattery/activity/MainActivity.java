/*
 * Main screen that hosts a NavigationFragment in frame_content, requires two back presses within
 * two seconds before closing the app, and handles the result of the Bluetooth-enable request.
 * onInitCircle places the fragment and keeps it in mNavigationFragment, which onNewIntent reuses
 * when an intent carrying FINAL_KEY1 arrives. On exit, ViseBle state is cleared and its devices
 * are disconnected before MyApplication closes the activities.
 */
package com.evvinex.smartbattery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.fragment.NavigationFragment;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.vise.baseble.ViseBle;
import com.vise.baseble.utils.BleUtil;

public class MainActivity extends BaseActivity{
    /**
     * Elapsed-realtime of the last back press that showed the exit toast.
     */
    private long pressedTime = 0;
    private static boolean isExit = false;
    private NavigationFragment mNavigationFragment;


    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onInitCircle() {
        super.onInitCircle();
        setCurrentFragment();
    }






    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.hasExtra("FINAL_KEY1")){
            // mNavigationFragment is only assigned in setCurrentFragment, so this path needs
            // onInitCircle to have run first.
            getSupportFragmentManager().beginTransaction().show(mNavigationFragment).commit();
            mNavigationFragment.cutHomeNavigation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG", "mainActivity onResume");
    }

    @Override
    public void onBackPressed() {
        long time = SystemClock.elapsedRealtime();
        // If the toast was shown at 10000 ms, a press at 11500 ms exits, while a press at 12500 ms
        // shows the toast again and restarts the window.
        if (time - pressedTime > 2000) {
            ToastUtil.show(MainActivity.this.getString(R.string.exit_application));
            pressedTime = time;
        } else {
            ViseBle.getInstance().clear();
            ViseBle.getInstance().getDeviceMirrorPool().disconnect();
            MyApplication.getInstance().exitActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from enableBluetooth; a cancelled result closes this screen
        // whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
                case 1://用户选择打开蓝牙
                    enableBluetooth();
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void enableBluetooth() {
        if (!BleUtil.isBleEnable(this)) {
            // Request code 1 sends the user's answer back to onActivityResult, which calls this
            // method and checks again.
            BleUtil.enableBluetooth(this, 1);
        } else {
            BleUtil.isSupportBle(this);
            BleUtil.isBleEnable(this);
        }
    }

    private void setCurrentFragment(){
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content,mNavigationFragment = NavigationFragment.newInstance()).commit();
    }

}
