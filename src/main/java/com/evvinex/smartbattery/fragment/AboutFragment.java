/*
 * Keeps a hex text buffer of battery notifications and a timer task that reposts itself. A
 * HomePositionEvent for position 2 binds the write and notify channels and starts the poll, which
 * writes a fixed request every 1500 ms. Each NotifyDataEvent from the same address is appended to
 * the buffer until it forms an 82-char frame with the expected head and tail. That frame is parsed
 * into the code and date views, and the poll stops. Leaving position 2, destroying the view or
 * parsing a frame each cancel the poll; the device and the task are static, so every instance
 * shares them.
 */
package com.evvinex.smartbattery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BrowserActivity;
import com.evvinex.smartbattery.activity.HandlerThreadFactory;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.activity.SmartBatteryActivity;
import com.evvinex.smartbattery.base.BaseFragment;
import com.evvinex.smartbattery.base.BluetoothCommand;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.HomePositionEvent;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.update.AppUpdateHelper;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.StringUtils;
import com.evvinex.smartbattery.weight.view.DeviceConnectHelp;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

/**
 * Shows the app version and, while the home position is 2, polls the connected battery and shows
 * the BMS code and date it reports. Under Main2Activity it also listens for page changes.
 */
public class AboutFragment extends BaseFragment implements Main2Activity.PageChangedListener {
    @BindView(R.id.tv_app_version)
    TextView tvAppVersionCode;
    @BindView(R.id.ll_smart_battery_info)
    RelativeLayout llSmartBattery;
    @BindView(R.id.ll_app_version_code)

    RelativeLayout llAppVersionCode;
    @BindView(R.id.ll_about_company)
    RelativeLayout llAbout;
    @BindView(R.id.tv_bms_version_code)
    TextView tvBmsCode;
    @BindView(R.id.tv_smart_first_time)
    TextView tvSmartFirst;
    @BindView(R.id.image_select)
    TextView appVersionTv2;

    /**
     * Hex text of notify chunks gathered until a full frame is seen. It is cleared after a frame
     * is parsed, when the page leaves position 2, and in onDestroyView.
     */
    private StringBuilder mOutputInfo = new StringBuilder();

    /**
     * Static so that the static sendData can read it. It is set from MyApplication.getDevices() on
     * each HomePositionEvent and reset to null in onDestroyView.
     */
    private static BluetoothLeDevice mDevice;

    /**
     * Stores content under the "args" key; nothing in this class reads it back.
     */
    public static AboutFragment newInstance(String content) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putString("args", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Both version views show a fixed literal, not a value read from the installed package.
        tvAppVersionCode.setText(getString(R.string.app_version_name,"3.1.2"));
        appVersionTv2.setText("3.1.2");
        // Registers only when hosted by Main2Activity; onPageChanged is empty, so polling here is
        // driven by HomePositionEvent instead.
        if (getActivity() instanceof Main2Activity) ((Main2Activity)getActivity()).setPageChangedListener(AboutFragment.this);

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sub_about;
    }

    public int getTabTextId() {
        return R.string.item_about;
    }

    public int getTabImageId() {
        return R.drawable.tab_about;
    }

    /**
     * Sends one request and posts itself again 1500 ms later, so it repeats until removeCallbacks
     * cancels it. A second post without a removal would run two chains at once.
     */
    private static final Runnable aboutRunnable = new Runnable() {
        @Override
        public void run() {
            sendData();
            HandlerThreadFactory.getTimerThreadHandler().postDelayed(aboutRunnable, 1500);
        }
    };

    private static void sendData(){
        // Writes the fixed request bytes to the static device; the reply is handled in
        // showDeviceNotifyData.
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.decodeHex("DDA50500FFFB77".toCharArray()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment joins the bus here and leaves it in onPause, so both @Subscribe handlers
        // run only while it is resumed.
        BusManager.getBus().register(this);
        ViseLog.i("AboutFragment nResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        BusManager.getBus().unregister(this);
        ViseLog.i("AboutFragment onPause: ");
    }

    @Subscribe
    public void pageChanged(HomePositionEvent event) {
        // With no device, the poll state is left unchanged and only the two result views are
        // blanked.
        mDevice = MyApplication.getDevices();
        if (mDevice != null) {
            if (event.getPosition() == 2) {
                // Cancelling first means a repeated position-2 event restarts the single chain
                // instead of adding another.
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(aboutRunnable);
                // Binds the write channel and then the notify channel, and registers for
                // notifications, all before the first request is posted, so that replies can
                // arrive.
                BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
                BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, BluetoothCommand.UUID_SERVICE, BluetoothCommand.UUID_NOTIFY, null);
                BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);
                HandlerThreadFactory.getTimerThreadHandler().postDelayed(aboutRunnable, 1500);
            } else {
                // Drops any partial frame so that a stale start is not joined to later data.
                mOutputInfo.delete(0, mOutputInfo.length());
                HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(aboutRunnable);
            }
        }else {
            if (tvSmartFirst != null) {
                tvSmartFirst.setText("");
            }
            if (tvBmsCode != null) {
                tvBmsCode.setText("");
            }
        }
        Log.i("jdoe", "AboutFragment pageChanged : " + event.getPosition() + " lastPositon:" + event.getLastPosition());
    }
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (mDevice!=null&&event.getBluetoothLeDevice()!=null&&event != null && event.getData() != null && event.getBluetoothLeDevice() != null && event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())){
            // Keeps the buffer only while it holds a started frame of at most 82 chars. With an
            // empty buffer the clear does nothing and the chunk is appended. A 40-char chunk
            // starting with dda505 is kept, and a 42-char chunk after it brings the total to 82. A
            // buffer over 82 chars, or one starting with anything else, is cleared before the new
            // chunk.
            if ((mOutputInfo.toString().startsWith("dda505")&& mOutputInfo.toString().length() > 82)||!mOutputInfo.toString().startsWith("dda505")){
                mOutputInfo.delete(0, mOutputInfo.length());
            }
            mOutputInfo.append(HexUtil.encodeHexStr(event.getData()));
            ViseLog.i("DeviceName:" + mDevice.getName()+" isNewDevices:"+ PreferencesUtils.getBoolean(getActivity(),"IS_NEW_DEVICES")
                   + "  DataInfo--" + mOutputInfo.toString()+"  lenght:"+mOutputInfo.toString().length());
            // Any exception here, including a null view or a non-hex date piece, is swallowed
            // and leaves the buffer and poll untouched.
            try {
                // Parses only a buffer that has the head, the tail and exactly 82 chars; any other
                // buffer waits for the next chunk.
                if (mOutputInfo.toString().startsWith("dda505") && mOutputInfo.toString().endsWith("fde477")) {
                    if (mOutputInfo.toString().length() == 82){
                        // For an 82-char frame this is chars 20 to 76, or 56 hex chars. Each piece
                        // is converted by StringUtils.convertStringToHex and the results are
                        // joined.
                        String code = mOutputInfo.substring(20, mOutputInfo.indexOf("fde477"));
                        String[] hexPairs = StringUtils.spitStr(code);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i< hexPairs.length; i++){
                            stringBuilder.append(StringUtils.convertStringToHex(hexPairs[i]));
                        }
                        // Updated from chars 8 to 14 of the same frame before the views change.
                        techValue = getTechValue(mOutputInfo.toString());
                        tvBmsCode.setText(stringBuilder.toString());
                        // The date is the 6 hex chars at 14 to 20. Pieces 0, 1 and 2 of the split
                        // give the three parts of the text.
                        String time = mOutputInfo.substring(14, 20);
                        String[] dateParts = StringUtils.spitStr(time);
                        String youXiaoQi = dateParts[0];
                        // The pieces are hex bytes. Both leading pieces zero, or a first piece
                        // above 99, shows "0000" as the first part.
                        if (((Integer.valueOf(youXiaoQi,16)==0&&Integer.valueOf(dateParts[1],16)==0))||Integer.valueOf(youXiaoQi,16)>99){
                            youXiaoQi = "0000";
                        }else {
                            // A first piece of 63 hex is 99 and reaches this branch. A first piece
                            // of 64 hex is 100 and gives 0000, as does 00 followed by 00.
                            youXiaoQi =  StringUtils.getYearSub2() + StringUtils.cover16To10(youXiaoQi);
                        }
                        tvSmartFirst.setText(youXiaoQi + "-"+ StringUtils.cover16To10(dateParts[1]) +"-"+ StringUtils.cover16To10(dateParts[2]));
                        // One good frame ends the poll; the next position-2 event starts it again.
                        mOutputInfo.delete(0, mOutputInfo.length());
                        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(aboutRunnable);
                    }
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * Holds "001" until a frame is parsed. onViewClicked passes it to SmartBatteryActivity under
     * FINAL_KEY1.
     */
    String techValue = "001";

    /**
     * Checks the 6 chars between the head and the date field. The result is "002" if they contain
     * the fixed pattern and "001" otherwise. The input must have at least 14 chars; the caller
     * always passes an 82-char frame.
     */
    private String getTechValue(String code){
        if (code.substring(8,14).contains("303032")){
            return "002";
        }else {
            return "001";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared device and the buffer and cancels the poll, so the static task stops
        // writing once the view is gone.
        mDevice = null;
        mOutputInfo.delete(0, mOutputInfo.length());
        HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(aboutRunnable);
    }

    @OnClick({R.id.ll_about_company, R.id.ll_app_version_code, R.id.ll_smart_battery_info,R.id.rl_yin_si,R.id.rl_user_xie_yi})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_smart_battery_info:
                // Opens battery details only if a device was found by the last HomePositionEvent;
                // otherwise it shows the connect dialog.
                if (mDevice != null){
                    intent.putExtra("FINAL_KEY1",techValue);
                    toActivity(SmartBatteryActivity.class, intent);
                }else {
                    DeviceConnectHelp.showConnectDialog(getActivity());
                }
                break;
            case R.id.ll_app_version_code:
                // Starts an update check with the flag set to true.
                AppUpdateHelper.checkUpdate(getActivity(),true);
                break;
            case R.id.ll_about_company:
                // This case and the two below open BrowserActivity with a title string under
                // FINAL_KEY1 and an address under FINAL_KEY2.
                intent.putExtra("FINAL_KEY1",getString(R.string.about_company));
                intent.putExtra("FINAL_KEY2","http://www.vendor.example");
                toActivity(BrowserActivity.class,intent);
                break;
            case R.id.rl_user_xie_yi:
                intent.putExtra("FINAL_KEY1",getString(R.string.user_agreement));
                intent.putExtra("FINAL_KEY2","https://api.vendor.example/app/user-agreement-v1.html");
                toActivity(BrowserActivity.class,intent);
                break;
            case R.id.rl_yin_si:
                intent.putExtra("FINAL_KEY1",getString(R.string.privacy_protection_policy));
                intent.putExtra("FINAL_KEY2","https://api.vendor.example/app/privacy-v1.html");
                toActivity(BrowserActivity.class,intent);
                break;
        }
    }

    // Runs a fixed sample version packet through the parser
    private void test(){
        // Runs the same parse steps without the length check, the techValue update or the buffer
        // reset rule. The sample is appended to whatever the buffer already holds.
        mOutputInfo.append("dda50522303031140512474534382d5630312e302e312e3230303830362d3030354331353330fde477");
        if (mOutputInfo.toString().startsWith("dda505") && mOutputInfo.toString().endsWith("fde477")) {
            String code = mOutputInfo.substring(20, mOutputInfo.indexOf("fde477"));
            String[] hexPairs = StringUtils.spitStr(code);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i< hexPairs.length; i++){
                stringBuilder.append(StringUtils.convertStringToHex(hexPairs[i]));
            }
            tvBmsCode.setText(stringBuilder.toString());
            String time = mOutputInfo.substring(14, 20);
            String[] dateParts = StringUtils.spitStr(time);
            String youXiaoQi = dateParts[0];
            if (((Integer.valueOf(youXiaoQi)==0&&Integer.valueOf(dateParts[1])==0))||Integer.valueOf(youXiaoQi)>99){
                youXiaoQi = "0000";
            }else {
                youXiaoQi =  StringUtils.getYearSub2() + StringUtils.cover16To10(youXiaoQi);
            }
            tvSmartFirst.setText(youXiaoQi + "-"+ StringUtils.cover16To10(dateParts[1]) +"-"+ StringUtils.cover16To10(dateParts[2]));
            // Like the live path, this clears the buffer and cancels the poll.
            mOutputInfo.delete(0, mOutputInfo.length());
            HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(aboutRunnable);
        }
    }
}
