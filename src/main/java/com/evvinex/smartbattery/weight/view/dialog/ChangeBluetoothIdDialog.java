/*
 * Lets the user type a new name for the connected battery, checks it with StringUtils.isDTNickName
 * and writes it to the device as a hex-framed Bluetooth command. After sending, a progress dialog
 * shows while a 5-second timer runs. A notification from the same device cancels the timer and is
 * parsed for the result; if none arrives, the timer reports failure. The dialog registers on the
 * event bus in show and unregisters in dismiss, so it receives notifications only while displayed.
 * Outcomes go to an optional ResultListner and to a hint dialog whose button closes this dialog.
 */
package com.evvinex.smartbattery.weight.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.KeybordUtils;
import com.evvinex.smartbattery.utils.RxTimerUtil;
import com.evvinex.smartbattery.utils.StringUtils;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.CommonDialog;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.tuo.customview.VerificationCodeView;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

/**
 * 修改蓝牙ID
 */
public class ChangeBluetoothIdDialog extends BaseDialog {
    /**
     * A reply's hex text must start with PREFIX and end with POSTFIX before handleData parses it.
     * Both checks are case-sensitive.
     */
    static final String PREFIX = "dda50e";
    static final String POSTFIX = "fffa77";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.code_correct_tv)
    TextView codeCorrectTv;
    @BindView(R.id.codeView)
    VerificationCodeView codeView;

    /**
     * Set from the code view when Sure is pressed. sendCommand reads it, so it must be set first.
     */
    String nickName;
    CommonDialog operateDialog;
    CommonHintDialog hintDialog;
    /**
     * Optional. Every use is null-checked.
     */
    ResultListner resultListner;

    public ChangeBluetoothIdDialog(Context context) {
        super(context);
    }

    public ChangeBluetoothIdDialog(Context context, ResultListner resultListner) {
        super(context);
        this.resultListner = resultListner;
    }

    public void setResultListner(ResultListner resultListner) {
        this.resultListner = resultListner;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_change_bluetooth_id;
    }

    @Override
    protected void init() {
        // Outside taps do not close the dialog; the close icon does.
        setCanceledOnTouchOutside(false);
        // 设置文本输入类型
        codeView.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        codeView.getEditText().requestFocus();
        KeybordUtils.openKeybord(codeView.getEditText(), mContext);
        //编辑框输入监听
        codeView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("TAG", "beforeTextChanged: " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", "onTextChanged: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("TAG", "afterTextChanged: " + codeView.getInputContent());
                // The rule warning appears only once six characters are entered. Any other length
                // clears the warning.
                if (codeView.getInputContent().length() == 6) {
                    if (!StringUtils.isDTNickName(codeView.getInputContent())) {
                        codeCorrectTv.setText("* Name rules are not met！");
                    }
                } else {
                    codeCorrectTv.setText("");
                }
            }
        });
    }

    /**
     * dialog销毁时解除事件注册
     */
    @Override
    public void dismiss() {
        // Unregistering here, paired with registering in show, stops the bus from delivering
        // notifications to a closed dialog. Cancelling the timer keeps a failure report from
        // firing after close.
        super.dismiss();
        BusManager.getBus().unregister(this);
        RxTimerUtil.cancel();
    }

    /**
     * dialog显示时注册事件
     */
    @Override
    public void show() {
        super.show();
        BusManager.getBus().register(ChangeBluetoothIdDialog.this);
    }

    /**
     * Does nothing when no device is connected. Otherwise the name is upper-cased, turned to hex
     * text by StringUtils.strTo16, placed inside fixed hex framing and decoded to bytes for the
     * write.
     */
    void sendCommand() {
        if (MyApplication.getDevices() != null) {
            String data = StringUtils.strTo16(nickName.toUpperCase());
            ToastUtil.show(data);
            //修改设备蓝牙名称，格式16进制
            BluetoothDeviceManager.getInstance().write(MyApplication.getDevices(), HexUtil.decodeHex((String.format("DDA50E%s7A7B77", data)).toCharArray()));
        }
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        //修改昵称
        if (view.getId() == R.id.tv_sure) {
            // An empty or rule-breaking name stops here with a message. Otherwise the keyboard
            // closes, progress shows, the command is written and the failure timer starts, in that
            // order.
            nickName = codeView.getInputContent();
            if (TextUtils.isEmpty(nickName)) {
                codeCorrectTv.setText("* Name not allowed to be empty");
                return;
            } else if (!StringUtils.isDTNickName(nickName)) {
                codeCorrectTv.setText("* Name rules are not met！");
                return;
            }
            KeybordUtils.closeKeybord(codeView.getEditText(), mContext);
            showProgress();
            sendCommand();
            countdownClose();
        }
    }

    /**
     * If no reply from the device cancels the timer within 5000 ms, the progress is hidden and
     * failure is reported.
     */
    void countdownClose() {
        RxTimerUtil.timer(5000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                hideProgress();
                showFailure();
            }
        });
    }

    @OnClick(R.id.close_iv)
    void closeClick(){
        dismiss();
    }

    void showOperateDialog(String content) {
        // The confirm dialog is built once and reused with new text. Yes rewrites the current
        // name; No closes only the confirm dialog.
        if (operateDialog == null) {
            operateDialog = new CommonDialog(mContext, "", content, "Yes", "No", new CommonDialog.ClickListner() {
                @Override
                public void onLeftBtnClickListener() {
                    sendCommand();
                }

                @Override
                public void onRightBtnClickListener() {
                    operateDialog.dismiss();
                }
            });
        }
        operateDialog.setContentText(content);
        operateDialog.show();
    }

    /**
     * 处理当前设备的通知数据
     *
     * @param event 通知事件
     */
    @Subscribe()
    public void showDeviceNotifyData(NotifyDataEvent event) {
        // Incomplete events and replies from other devices are ignored. Any reply from the current
        // device stops the timer and the progress, but only a correctly framed reply leads to a
        // result.
        if (event != null && event.getData() != null && event.getBluetoothLeDevice() != null) {
            if (event.getBluetoothLeDevice().getAddress().equals(MyApplication.getDevices().getAddress())) {
                RxTimerUtil.cancel();
                hideProgress();
                StringBuilder sb = new StringBuilder();
                sb.append(HexUtil.encodeHexStr(event.getData()));
                if (!TextUtils.isEmpty(sb.toString())) {
                    if (sb.toString().startsWith(PREFIX) && sb.toString().endsWith(POSTFIX)) {
                        handleData(PREFIX, sb.toString());
                    }
                }
                ViseLog.i("NotifyDataEvent:" + sb.toString());
            }
        }
    }

    private void handleData(String prefix, String str) {
        try {
            // Takes the text between the prefix and the first POSTFIX, e.g. "dda50e015afffa77"
            // gives "015a"; chars 2–4, here "5a", mean success, anything else failure. A reply too
            // short for that throws and is reported as a failure.
            String recv = str.substring(prefix.length(), str.indexOf(POSTFIX));
            if(recv.substring(2, 4).equalsIgnoreCase("5A")) {
                showResultDialog("Update Device name Success...", "OK");
                if (resultListner != null) resultListner.onSucess();
            } else {
                showFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFailure();
        }
    }

    /** The failure dialog, and the caller's listener told. */
    private void showFailure() {
        showResultDialog("Failed to modify device name~", "Close");
        if (resultListner != null) resultListner.onFail();
    }

    void showResultDialog(String msg, String btnText) {
        // The hint dialog is created once with the first message. Later calls reuse it, updating
        // the button text and, after show, the content. Its button dismisses this whole dialog.
        if (hintDialog == null) {
            hintDialog = new CommonHintDialog(mContext, "", msg, btnText, () -> {
                dismiss();
            });
        }
        hintDialog.setBtnText(btnText);
        hintDialog.show();
        hintDialog.setContentHtml(msg);
    }

    /**
     * Receives the outcome: onSucess after the device confirms, onFail on a bad reply or a
     * timeout.
     */
    public interface ResultListner{
        void onSucess();
        void onFail();
    }
}
