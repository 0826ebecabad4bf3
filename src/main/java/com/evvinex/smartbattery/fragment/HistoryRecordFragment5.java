/*
 * Shows one page of history rows read from a Bluetooth LE battery by polling it with a single
 * command and parsing the reply. onInitCircle binds the device channels and triggers a refresh.
 * When the "IS_NEW_DEVICES" preference is true, onRefresh clears the rows and schedules sRunnable,
 * which writes the command every 2000 ms on the timer thread handler. Reply chunks arrive through
 * the event bus in showDeviceNotifyData, which collects them as hex text in mOutputInfo until a
 * 114-character frame is complete. handleData cuts that frame into ten type/value rows, fills the
 * adapter once and stops the polling; onDestroy also stops it and leaves the bus.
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

public class HistoryRecordFragment5 extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_error_retry)
    TextView tvErrorRetry;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Holds the rows. An item count of zero is what lets handleData accept a frame and stop
     * polling.
     */
    HistoryRecordAdapter mAdapter;
    BluetoothLeDevice mDevice;
    /**
     * The command as hex text from the arguments. sRunnable sends it, and isStartsWith uses it to
     * choose the prefix a reply must start with.
     */
    String bluetootCommand;
    /**
     * Hex text of the reply being assembled. It stays null until the first onRefresh that passes
     * the preference check, and while it is null every notification is dropped.
     */
    StringBuilder mOutputInfo;

    /**
     * The command and device go into the arguments under "FINAL_KEY1" and "FINAL_KEY2", and
     * onInitCircle reads them back from there.
     */
    public static HistoryRecordFragment5 newInstance(BluetoothLeDevice device, String bluetootCommand) {
        HistoryRecordFragment5 fragment = new HistoryRecordFragment5();
        Bundle bundle = new Bundle();
        bundle.putString("FINAL_KEY1", bluetootCommand);
        bundle.putParcelable("FINAL_KEY2", device);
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
        // Registering here lets showDeviceNotifyData receive NotifyDataEvent; onDestroy
        // unregisters it.
        BusManager.getBus().register(this);
        bluetootCommand = getArguments().getString("FINAL_KEY1");
        mDevice = (BluetoothLeDevice) getArguments().get("FINAL_KEY2");
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new HistoryRecordAdapter(bluetootCommand, R.layout.item_history_record);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycler.setAdapter(mAdapter);

        // A write channel and a notify channel are bound on the same service and characteristic
        // UUIDs, so the commands sRunnable writes and the replies go over one characteristic.
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, BluetoothCommand.UUID_SERVICE,
                BluetoothCommand.UUID_NOTIFY, null);
        BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, BluetoothCommand.UUID_SERVICE,
                BluetoothCommand.UUID_NOTIFY, null);


        BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);

        // autoRefresh triggers onRefresh, so polling starts without the user pulling the list.
        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) throws IOException {
        // Before any accepted refresh the buffer is null, so chunks are ignored rather than
        // collected. Every NotifyDataEvent reaches this point, whichever device sent it.
        if (mOutputInfo == null) {
            return;
        }
        // This check runs before the append. A buffer that does not begin with the expected prefix
        // is cleared, and so is one that has grown past 114 characters. An empty buffer never
        // matches, so clearing it changes nothing. A stray first chunk is therefore dropped on the
        // next event, and a new frame starts from the chunk that follows it.
        if (!isStartsWith(mOutputInfo.toString()) || mOutputInfo.toString().length() > 114) {
            mOutputInfo.delete(0, mOutputInfo.length());
        }
        // Each chunk is appended as hex text, two characters per byte. For example, chunks of 20,
        // 20 and 17 bytes give 40, 80 and then 114 characters, and only the last passes the test
        // below.
        mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));
        String contentMsg = mOutputInfo.toString();
        // A complete frame is 114 hex characters, or 57 bytes. It must start with this command's
        // prefix and end in "fa77".
        if (isStartsWith(contentMsg) && contentMsg.length() == 114 && contentMsg.endsWith("fa77")) {
            // The hex characters are ASCII, so these bytes decode back to the same text in
            // handleData.
            byte[] data = contentMsg.getBytes();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
            // 隐藏空视图
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            // The refresh indicator stops and the empty view hides on every complete frame, even
            // when handleData keeps the rows it already has.
            handleData(data);
            // Clearing after a frame makes the next reply start from an empty buffer.
            mOutputInfo.delete(0, mOutputInfo.length());
        }
        ViseLog.i("DataInfo--" + mOutputInfo.toString());

    }

    /**
     * Maps each of the six known commands to its first six characters in lower case, which is the
     * prefix a reply must start with. Any other command returns false, so no frame ever completes
     * for it.
     */
    private boolean isStartsWith(String result) {
        switch (bluetootCommand) {
            case "DDA50700FFFA77":
                return result.startsWith("dda507");
            case "DDA51700FFFA77":
                return result.startsWith("dda517");
            case "DDA52700FFFA77":
                return result.startsWith("dda527");
            case "DDA53700FFFA77":
                return result.startsWith("dda537");
            case "DDA54700FFFA77":
                return result.startsWith("dda547");
            case "DDA55700FFFA77":
                return result.startsWith("dda557");
            default:
                return false;
        }
    }


    private void handleData(byte[] data) throws UnsupportedEncodingException {
        try {
            // GBK keeps ASCII hex characters one char per byte, so the offsets below count hex
            // characters of the frame.
            String string = new String(data, "GBK");
            // After an 8-character header the frame holds ten 10-character entries, each a
            // 4-character type followed by a 6-character value. Entry k starts at 8 + 10 × (k −
            // 1), so entry 10 spans 98 to 108, and characters 108 to 113 end the frame.
            String type1 = string.substring(8, 12);
            String value1 = string.substring(12, 18);
            String type2 = string.substring(18, 22);
            String value2 = string.substring(22, 28);
            String type3 = string.substring(28, 32);
            String value3 = string.substring(32, 38);
            String type4 = string.substring(38, 42);
            String value4 = string.substring(42, 48);
            String type5 = string.substring(48, 52);
            String value5 = string.substring(52, 58);
            String type6 = string.substring(58, 62);
            String value6 = string.substring(62, 68);
            String type7 = string.substring(68, 72);
            String value7 = string.substring(72, 78);
            String type8 = string.substring(78, 82);
            String value8 = string.substring(82, 88);
            String type9 = string.substring(88, 92);
            String value9 = string.substring(92, 98);
            String type10 = string.substring(98, 102);
            String value10 = string.substring(102, 108);
            // Rows keep frame order; each row is a map holding the type text and the string
            // coverTime builds from the value.
            List<Map<String, String>> typeList = new ArrayList<>();
            typeList.add(getMap(type1, coverTime(value1)));
            typeList.add(getMap(type2, coverTime(value2)));
            typeList.add(getMap(type3, coverTime(value3)));
            typeList.add(getMap(type4, coverTime(value4)));
            typeList.add(getMap(type5, coverTime(value5)));
            typeList.add(getMap(type6, coverTime(value6)));
            typeList.add(getMap(type7, coverTime(value7)));
            typeList.add(getMap(type8, coverTime(value8)));
            typeList.add(getMap(type9, coverTime(value9)));
            typeList.add(getMap(type10, coverTime(value10)));
            // Only the first complete frame after a refresh fills the list. This is also the only
            // place outside onDestroy that stops polling.
            if (mAdapter.getItemCount() == 0) {
                mAdapter.setList(typeList);
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
            }
        } catch (UnsupportedEncodingException e) {

        }
    }

    /**
     * The type goes under "FINAL_KEY1" and the converted value under "FINAL_KEY2". These reuse the
     * argument key strings, but the map is separate from the arguments.
     */
    private Map<String, String> getMap(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("FINAL_KEY1", key);
        map.put("FINAL_KEY2", value);
        return map;
    }

    /**
     * Splits six characters into three pairs, passes each pair to StringUtils.cover16To10, and
     * joins them as "20" + first + "-" + second (two digits) + "-" + third. Empty or other-length input gives
     * "". Every value from handleData is exactly six characters.
     */
    private String coverTime(String value) {
        if (TextUtils.isEmpty(value) || value.length() != 6) {
            return "";
        } else {
            String time1 = value.substring(0, 2);
            String time2 = value.substring(2, 4);
            String time3 = value.substring(4, 6);
            return "20" + StringUtils.cover16To10(time1) + "-" + StringUtils.putTogetherJoint(StringUtils.cover16To10(time2)) + "-" + StringUtils.cover16To10(time3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the 2000 ms loop. Otherwise sRunnable would keep reposting
        // itself and writing to the device after the fragment is destroyed.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        BusManager.getBus().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.i("TAG", "onRefresh bluetootCommand: " + bluetootCommand);
        // When the preference is false, the refresh ends at once with the empty view shown and no
        // polling. mOutputInfo is left as it was, so notifications stay ignored if no earlier
        // refresh created it.
        if (! PreferencesUtils.getBoolean(getActivity(), "IS_NEW_DEVICES")) {
            refreshLayout.finishRefresh(true);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A new buffer drops any partial frame left from an earlier refresh.
        mOutputInfo = new StringBuilder();
        // The rows are emptied, so the first complete frame after this refresh fills them again.
        mAdapter.setList(null);
        // Removing before posting leaves only one pending sRunnable, so repeated refreshes do not
        // start parallel write loops.
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(sRunnable);
        HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, 2000);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    /**
     * Runs on the timer thread handler. It keeps polling until handleData fills an empty adapter
     * or onDestroy removes it.
     */
    private final Runnable sRunnable  = new Runnable() {
        @Override
        public void run() {
            // The hex command text becomes raw bytes before writing. For example, the 14
            // characters "DDA50700FFFA77" become 7 bytes.
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex(bluetootCommand.toCharArray()));
            // Reposting from inside run makes the write repeat every 2000 ms.
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(sRunnable, 2000);
        }
    };
}
