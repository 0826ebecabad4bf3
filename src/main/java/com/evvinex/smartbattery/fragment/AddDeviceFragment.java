/*
 * Shows an add-device button that opens DeviceScan2Activity once Bluetooth and location are both
 * on. If either is off, it asks the system to enable it and returns, so the user must tap again
 * afterwards.
 */
package com.evvinex.smartbattery.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.DeviceScan2Activity;
import com.evvinex.smartbattery.base.BaseFragment;
import com.vise.baseble.utils.BleUtil;

public class AddDeviceFragment extends BaseFragment {

    public static AddDeviceFragment newInstance(String content) {
        AddDeviceFragment fragment = new AddDeviceFragment();
        Bundle args = new Bundle();
        args.putString("FINAL_KEY1",content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_add_device;
    }

    @OnClick(R.id.tv_add_device)
    void addDevice(){
        // Bluetooth is checked before location, and both prompts use request code 1.
        if (!BleUtil.isBleEnable(getActivity())) {
            BleUtil.enableBluetooth(getActivity(),1);
            return;
        }
        if (!BleUtil.gpsIsOpen(getActivity())){
            BleUtil.enableLocation(getActivity(),1);
            return;
        }
        startActivity(new Intent(getActivity(),DeviceScan2Activity.class));
    }
}
