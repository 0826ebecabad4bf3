/*
 * Binds each Bluetooth LE scan result to a list row. The row shows a display name, a signal icon
 * chosen from the RSSI, and a connected state when the row's address matches the device returned
 * by MyApplication.getDevices().
 */
package com.evvinex.smartbattery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.utils.BleUtils;
import com.vise.baseble.model.BluetoothLeDevice;

public class DeviceScanAdapter extends BaseQuickAdapter<BluetoothLeDevice, BaseViewHolder> {

    public DeviceScanAdapter() {
        super(R.layout.item_scan2_layout);
    }

    @Override
    protected synchronized void convert(BaseViewHolder helper, BluetoothLeDevice item) {
        TextView name = helper.getView(R.id.device_name);
        ImageView mac = helper.getView(R.id.device_mac);
        ImageView rssi = helper.getView(R.id.device_rssi);
        TextView scanRecord = helper.getView(R.id.device_scanRecord);
        String bleName = item.getName();
        // The absolute value turns a negative dBm reading into a number where smaller means
        // stronger, so -72 becomes 72.
        int bleRssi = Math.abs(item.getRssi());

        // When the device reports no name, the name is read from its raw advertising record
        // instead.
        if (TextUtils.isEmpty(bleName)) {
            bleName = BleUtils.parseAdertisedData(item.getScanRecord()).getName();
        }
        // The buckets are below 60, 60 to 80, 81 to 90, 91 to 100, and above 100, so -72 dBm gets
        // the general icon. The icon goes into the view held in mac.
        if (bleRssi < 60) {
            mac.setImageResource(R.mipmap.ble_signal_very_good);
        } else if (bleRssi >= 60 && bleRssi <= 80) {
            mac.setImageResource(R.mipmap.ble_signal_general);
        } else if (bleRssi > 80 && bleRssi <= 90) {
            mac.setImageResource(R.mipmap.ble_signal_very_poor);
        } else if (bleRssi > 90 && bleRssi <= 100) {
            mac.setImageResource(R.mipmap.ble_signal_ruo);
        } else {
            mac.setImageResource(R.mipmap.ble_signal_no);
        }
        name.setText(bleName);

        // Only the row whose address equals the current device's address is marked connected, with
        // the view held in rssi hidden. Every other row has its background and both visibilities
        // reset, which recycled rows need.
        if (MyApplication.getDevices() != null && MyApplication.getDevices().getAddress().equals(item.getAddress())) {
            helper.itemView.setBackgroundResource(R.drawable.btn_common_pressed_selected);
            helper.getView(R.id.connected_tv).setVisibility(View.VISIBLE);
            rssi.setVisibility(View.GONE);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.btn_common_pressed);
            helper.getView(R.id.connected_tv).setVisibility(View.GONE);
            rssi.setVisibility(View.VISIBLE);
        }
    }

}
