/*
 * Shows a ten-row history list for one battery device, built from a single reply frame fetched
 * over Bluetooth LE. A refresh posts a runnable to a timer handler. The runnable writes the
 * command taken from the arguments every two seconds. Notification events arrive through the bus
 * and are hex-encoded into a shared buffer until a 114-character frame with the expected prefix is
 * seen. That frame is cut at fixed offsets into ten value/date pairs, and the adapter is filled
 * once. Filling the adapter stops the polling, and so do a new refresh and onDestroy.
 */
package com.evvinex.smartbattery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HistoryRecordFragment3 extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_error_retry)
    TextView tvErrorRetry;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;


    HistoryRecordAdapter mAdapter;

    /**
     * Command hex text read from the arguments. It is what the runnable writes to the device, and
     * it is the key isStartsWith uses to choose the reply prefix.
     */
    String bluetootCommand;
    BluetoothLeDevice mDevice;

    /**
     * Both values go into the fragment's argument Bundle, and onInitCircle reads them back under
     * the same two keys.
     */
    public static HistoryRecordFragment3 newInstance(BluetoothLeDevice device, String  bluetootCommand) {
        HistoryRecordFragment3 fragment = new HistoryRecordFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("FINAL_KEY1", bluetootCommand);
        bundle.putParcelable("FINAL_KEY2", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Registering on the bus lets showDeviceNotifyData receive notification events; onDestroy
        // unregisters it.
        BusManager.getBus().register(this);
        bluetootCommand = getArguments().getString("FINAL_KEY1");
        mDevice = (BluetoothLeDevice) getArguments().get("FINAL_KEY2");

        // Only pull-to-refresh is used, since onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        mAdapter = new HistoryRecordAdapter(bluetootCommand, R.layout.item_history_record);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycler.setAdapter(mAdapter);

        // The write and notify channels are bound to the same service and notify UUIDs before
        // notifications are enabled.
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
        BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);
        // This must come last, because onRefresh clears mAdapter and the runnable writes
        // bluetootCommand, so both have to be set already.
        refreshLayout.autoRefresh();
    }

    /**
     * Accumulates hex text across notification events. It stays null until the first refresh that
     * passes the preference check, and until then events are dropped.
     */
    StringBuilder mOutputInfo;

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) throws IOException {
        if (mOutputInfo == null) {
            return;
        }
        // Stale content is dropped before appending. A buffer that is empty, does not start with
        // the expected prefix, or has grown past 114 characters is cleared, so a frame can only
        // begin with a chunk that carries the prefix. For example, chunks of 20, 20 and 17 bytes
        // give 40 + 40 + 34 = 114 hex characters.
        if (!isStartsWith(mOutputInfo.toString()) || mOutputInfo.toString().length() > 114) {

            mOutputInfo.delete(0, mOutputInfo.length());
        }
        mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));
        String s = mOutputInfo.toString();
        // a complete frame is 114 hex characters ending with "fa77"
        if (isStartsWith(s) && s.length() == 114 && s.endsWith("fa77")) {
            // The hex text is ASCII, so decoding these bytes as GBK in handleData gives back the
            // same 114 characters, and the fixed offsets stay valid.
            byte[] bytes = s.getBytes();
            if (refreshLayout != null) {
                // The refresh indicator started by onRefresh ends here, on a complete frame. The
                // null checks skip views that unbind has cleared.
                refreshLayout.finishRefresh(true);
            }
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            handleData(bytes);
            // Cleared after parsing so the next frame starts from an empty buffer.
            mOutputInfo.delete(0, mOutputInfo.length());
        }
        ViseLog.i("DataInfo--" + mOutputInfo.toString());
    }

    /**
     * Each accepted prefix is the first six characters of the command in lowercase, and startsWith
     * is case-sensitive. Any other command returns false for every input, so no frame is ever
     * matched.
     */
    private boolean isStartsWith(String s) {
        switch (bluetootCommand) {
            case "DDA50700FFFA77":
                return s.startsWith("dda507");
            case "DDA51700FFFA77":
                return s.startsWith("dda517");
            case "DDA52700FFFA77":
                return s.startsWith("dda527");
            case "DDA53700FFFA77":
                return s.startsWith("dda537");
            case "DDA54700FFFA77":
                return s.startsWith("dda547");
            case "DDA55700FFFA77":
                return s.startsWith("dda557");
        }
        return false;
    }

    /**
     * Pair k (1 to 10) takes a four-character value at offset 8 + 10(k-1) and a six-character date
     * right after it. For example, pair 2 covers 18–22 and 22–28, and pair 10 ends at 108. The
     * last six characters, which hold the closing fa77, are not read.
     */
    private void handleData(byte[] bytes) throws UnsupportedEncodingException {
        String hexString = new String(bytes, "GBK");

        String value1 = hexString.substring(8, 12);
        String date1 = hexString.substring(12, 18);


        String value2 = hexString.substring(18, 22);
        String date2 = hexString.substring(22, 28);

        String value3 = hexString.substring(28, 32);
        String date3 = hexString.substring(32, 38);

        String value4 = hexString.substring(38, 42);
        String date4 = hexString.substring(42, 48);

        String value5 = hexString.substring(48, 52);
        String date5 = hexString.substring(52, 58);

        String value6 = hexString.substring(58, 62);
        String date6 = hexString.substring(62, 68);

        String value7 = hexString.substring(68, 72);
        String date7 = hexString.substring(72, 78);

        String value8 = hexString.substring(78, 82);
        String date8 = hexString.substring(82, 88);

        String value9 = hexString.substring(88, 92);
        String date9 = hexString.substring(92, 98);

        String value10 = hexString.substring(98, 102);
        String date10 = hexString.substring(102, 108);

        List<Map<String, String>> list = new ArrayList<>();
        list.add(getMap(value1, coverTime(date1)));
        list.add(getMap(value2, coverTime(date2)));
        list.add(getMap(value3, coverTime(date3)));
        list.add(getMap(value4, coverTime(date4)));
        list.add(getMap(value5, coverTime(date5)));
        list.add(getMap(value6, coverTime(date6)));
        list.add(getMap(value7, coverTime(date7)));
        list.add(getMap(value8, coverTime(date8)));
        list.add(getMap(value9, coverTime(date9)));
        list.add(getMap(value10, coverTime(date10)));

        // Only the first parsed frame after a refresh fills the list. Writing then stops, and later
        // frames leave the list unchanged.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setList(list);

            HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);

        }
    }

    /**
     * One row is a map holding the raw four-character value under FINAL_KEY1 and the formatted
     * date under FINAL_KEY2.
     */
    private Map<String, String> getMap(String value, String date) {
        Map<String, String> map = new HashMap<>();
        map.put("FINAL_KEY1", value);
        map.put("FINAL_KEY2", date);
        return map;
    }


    /**
     * Splits six characters into year, month and day, passes each through StringUtils.cover16To10,
     * and joins them with "20" in front of the year. Only the month is zero-padded, so a month
     * result of 3 becomes 03 while the day stays as returned. Null, empty or other-length input
     * gives an empty string.
     */
    private @NonNull
    String coverTime(String hcTime) {
        if (!TextUtils.isEmpty(hcTime) && hcTime.length() == 6) {
            String year = hcTime.substring(0, 2);
            String month = hcTime.substring(2, 4);
            String day = hcTime.substring(4, 6);
            String monthText = String.valueOf(StringUtils.cover16To10(month));
            return "20" + StringUtils.cover16To10(year) + "-" + (monthText.length() < 2 ? "0" + monthText : monthText) + "-" + StringUtils.cover16To10(day);
        }
        return "";
    }

    /**
     * Writes the command and reposts itself every 2000 ms. Polling goes on until handleData fills
     * the list, a refresh reschedules it, or onDestroy removes it.
     */
    private final Runnable sRunnable = new Runnable() {
        public void run() {
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(bluetootCommand.toCharArray()));

            HandlerThreadFactory.getTimerThreadHandler()
                    .postDelayed(sRunnable, 2000);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the self-reposting runnable would keep writing to the device after the
        // fragment is destroyed.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        BusManager.getBus().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.i("TAG", "onRefresh bluetootCommand: " + bluetootCommand);
        // Without the IS_NEW_DEVICES preference the refresh ends at once with the empty view
        // shown, and no command is sent.
        if (!PreferencesUtils.getBoolean(getActivity(), "IS_NEW_DEVICES")) {

            refreshLayout.finishRefresh(true);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A new buffer drops any partial frame left over from before this refresh.
        mOutputInfo = new StringBuilder();
        // The rows are emptied, so the first complete frame after this refresh fills them again.
        mAdapter.setList(null);
        // Removing any pending run first keeps a repeated refresh from starting a second polling
        // chain. The first write goes out 2000 ms later.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);

        HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, 2000);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public int layoutId() {
        return R.layout.common_recycle;
    }
}
