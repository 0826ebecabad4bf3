/*
 * Shows a history record page like HistoryRecordFragment, polling the device with its command
 * every 2 seconds through the shared timer handler and building rows from the first complete
 * 114-character reply frame. Unlike that class, it appends the data of every bus event without
 * checking which device sent it. This class removes its own runnable only in handleData, onRefresh
 * and onDestroy. The first refresh comes from autoRefresh at the end of onInitCircle, after the
 * arguments, adapter and Bluetooth channels are set.
 */
package com.evvinex.smartbattery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.HandlerThreadFactory;
import com.evvinex.smartbattery.adapter.HistoryRecordAdapter;
import com.evvinex.smartbattery.base.BaseFragment;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.RecycleViewDivider;
import com.evvinex.smartbattery.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryRecordFragment2 extends BaseFragment implements OnRefreshLoadMoreListener {

    HistoryRecordAdapter mAdapter;

    BluetoothLeDevice mDevice;
    
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_error_retry)
    TextView tvErrorRetry;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Command hex text from the arguments. sRunnable writes it, isStartsWith derives the reply
     * prefix from it, and the adapter receives it.
     */
    String bluetootCommand;

    /**
     * Package-visible buffer of hex text gathered across packets. It is null until a refresh
     * passes the IS_NEW_DEVICES check, and each such refresh replaces it.
     */
    StringBuilder mOutputInfo;   //设备数据

    /**
     * Stores the command under FINAL_KEY1 and the device as a Parcelable under FINAL_KEY2, the
     * keys onInitCircle reads.
     */
    public static HistoryRecordFragment2 newInstance(BluetoothLeDevice device, String args) {
        HistoryRecordFragment2 fragment = new HistoryRecordFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("FINAL_KEY1", args);
        bundle.putParcelable("FINAL_KEY2",device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.common_recycle;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Paired with the unregister in onDestroy.
        BusManager.getBus().register(this);

        bluetootCommand = getArguments().getString("FINAL_KEY1");
        mDevice = (BluetoothLeDevice) getArguments().get("FINAL_KEY2");

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);


        mAdapter = new HistoryRecordAdapter(bluetootCommand,R.layout.item_history_record);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycler.setAdapter(mAdapter);

        // Both channels use the service and notify UUIDs, and notifications are registered before
        // autoRefresh triggers the first poll.
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
        BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);

        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) throws IOException {

        // Events are ignored until a refresh has created the buffer. There is no check of the
        // event's device here, so once a buffer exists, data from any device is appended.
        if(mOutputInfo == null){
            return;
        }

        // Checked before appending. Stale text without the prefix, or longer than 114 characters,
        // is dropped so the new packet starts a clean buffer. An empty buffer is cleared too, with
        // no effect.
        if(!isStartsWith(mOutputInfo.toString()) || mOutputInfo.toString().length() > 114){
            mOutputInfo.delete(0,mOutputInfo.length());
        }

        mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));

        String data = mOutputInfo.toString();
        // A frame is complete only when it has the command's prefix, exactly 114 hex characters
        // (57 bytes) and the fa77 tail. A buffer that overshoots, say to 120 characters, is
        // cleared on the next event.
        if(isStartsWith(data) && data.length() == 114 && data.endsWith("fa77")){

            // These bytes are the ASCII hex characters themselves, which handleData decodes back
            // to the same text.
            byte[] bytes = data.getBytes();

            if(refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }

            if(emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE){
                emptyLayout.setVisibility(View.GONE);
            }

            handleData(bytes);
            // Emptied after each complete frame, whether or not handleData took it.
            mOutputInfo.delete(0, mOutputInfo.length());
        }

        ViseLog.i("DataInfo--" + mOutputInfo.toString());

    }

    /**
     * For the six known commands, the reply prefix is the command's first six characters in
     * lowercase; for example, DDA55700FFFA77 expects dda557. Any other command rejects all text.
     */
    private boolean isStartsWith(String data){
        switch (bluetootCommand){

            case "DDA50700FFFA77":
                return data.startsWith("dda507");
            case "DDA51700FFFA77":
                return data.startsWith("dda517");
            case "DDA52700FFFA77":
                return data.startsWith("dda527");
            case "DDA53700FFFA77":
                return data.startsWith("dda537");
            case "DDA54700FFFA77":
                return data.startsWith("dda547");
            case "DDA55700FFFA77":
                return data.startsWith("dda557");
            default:
                break;
        }
        return false;
    }

    /**
     * Sends the command bytes, then schedules itself again after 2000 ms, forming a loop that runs
     * until removeCallbacks is called on it.
     */
    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(bluetootCommand.toCharArray()));
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable,2 * 1000);

        }
    };

    /**
     * Slices ten value and date pairs from hex offsets 8 to 108, each a 4-character value followed
     * by a 6-character date; for example, avg_voltage is at 98 to 101 and top_avg_voltage at 102
     * to 107. An unsupported charset is caught and leaves the list unchanged.
     */
    private void handleData(byte[] bytes) throws UnsupportedEncodingException {


        String data = null;
        try {
            data = new String(bytes,"GBK");
            String charge = data.substring(8, 12);
            String top_charge = data.substring(12, 18);
            String discharge = data.substring(18, 22);
            String top_discharge = data.substring(22, 28);
            String sub_charge = data.substring(28, 32);
            String sub_top_charge = data.substring(32, 38);
            String sub_discharge = data.substring(38, 42);
            String sub_top_discharge = data.substring(42, 48);
            String sub_charge_total = data.substring(48, 52);
            String sub_top_charge_total = data.substring(52, 58);
            String sub_discharge_total = data.substring(58, 62);
            String sub_top_discharge_total = data.substring(62, 68);
            String sub_charge_total_min = data.substring(68, 72);
            String sub_top_charge_total_min = data.substring(72, 78);
            String sub_discharge_total_min = data.substring(78, 82);
            String sub_top_discharge_total_min = data.substring(82, 88);
            String sub_avg_current = data.substring(88, 92);
            String sub_top_avg_current = data.substring(92, 98);
            String avg_voltage = data.substring(98, 102);
            String top_avg_voltage = data.substring(102, 108);

            // Row order follows these adds: charge comes first and average voltage last.
            List<Map<String, String>> list = new ArrayList<>();
            list.add(getMap(charge, coverTime(top_charge)));
            list.add(getMap(discharge, coverTime(top_discharge)));
            list.add(getMap(sub_charge, coverTime(sub_top_charge)));
            list.add(getMap(sub_discharge, coverTime(sub_top_discharge)));
            list.add(getMap(sub_charge_total, coverTime(sub_top_charge_total)));
            list.add(getMap(sub_discharge_total, coverTime(sub_top_discharge_total)));
            list.add(getMap(sub_charge_total_min, coverTime(sub_top_charge_total_min)));
            list.add(getMap(sub_discharge_total_min, coverTime(sub_top_discharge_total_min)));
            list.add(getMap(sub_avg_current, coverTime(sub_top_avg_current)));
            list.add(getMap(avg_voltage, coverTime(top_avg_voltage)));

            // Only the first complete frame after a refresh fills the list and stops polling. Only
            // this fragment's runnable is removed from the shared handler.
            if (mAdapter.getItemCount() == 0){
                mAdapter.setList(list);
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * The value goes under FINAL_KEY1 and the date under FINAL_KEY2, and the adapter receives
     * these maps as its rows.
     */
    private Map<String, String> getMap(String value,String date){
        Map<String,String> map = new HashMap<>();
        map.put("FINAL_KEY1",value);
        map.put("FINAL_KEY2",date);
        return map;
    }

    /**
     * Builds 20YY-MM-DD text from a 6-character date, passing each two-character pair through
     * cover16To10. For example, 180a1f becomes 18, 0a, 1f. Other lengths give an empty string.
     */
    private String coverTime(String data){
        if (TextUtils.isEmpty(data) || data.length() != 6) return "";

        String y = data.substring(0,2);
        String y1 = StringUtils.cover16To10(y);

        String m = data.substring(2,4);
        String m1 = StringUtils.cover16To10(m);

        String d = data.substring(4,6);
        String d1 = StringUtils.cover16To10(d);

        // The year gets a literal 20 prefix, the month is passed through putTogetherJoint, and the
        // day is used as converted.
        return "20" + y1 + "-" + StringUtils.putTogetherJoint(m1) + "-" + d1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops this fragment's polling when it is destroyed, before it leaves the bus.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        BusManager.getBus().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Log.i("TAG", "onRefresh bluetootCommand: " + bluetootCommand);
        // If IS_NEW_DEVICES reads false, the refresh ends at once, the empty layout is shown and
        // no polling starts.
        if (!PreferencesUtils.getBoolean(getActivity(), "IS_NEW_DEVICES")){
            refreshLayout.finishRefresh(true);//结束刷新
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        mOutputInfo = new StringBuilder();
        // The rows are emptied, so the first complete frame after this refresh fills them again.
        mAdapter.setList(null);
        // Clearing first means repeated refreshes never stack runnable chains. The first write
        // follows 2 seconds later.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable,2 * 1000);
    }

}
