/*
 * Scans over BLE for nearby devices whose names start with "DT" and lists them, while playing a
 * ripple animation and a scale-in animation. The scan callback filters each result, adds accepted
 * ones to a device store, hides the empty hint, shows a one-time guide overlay on the first scan,
 * and adds the device to the adapter with no repeated addresses. When MyApplication reports an
 * already connected device, that device is pinned at row 0, and tapping that row only shows a
 * toast. Tapping any other row opens BleConnectActivity with the chosen device. The scan stops
 * when the center image is tapped or the screen is destroyed.
 */
package com.evvinex.smartbattery.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.adapter.DeviceScanAdapter;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.GuideView;
import com.evvinex.smartbattery.weight.view.RippleBackground;
import com.evvinex.smartbattery.weight.view.SpacesItemDecoration;
import com.evvinex.smartbattery.weight.view.title.DensityUtil;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.log.ViseLog;

import java.util.ArrayList;

public class DeviceScan2Activity extends BaseActivity {


    @BindView(R.id.content)
    RippleBackground rippleBackground;
    @BindView(R.id.foundDevice)
    ImageView foundDevice;
    @BindView(R.id.centerImage)
    ImageView centerImage;
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Every accepted device is added here, repeats included, and the store is cleared in
     * onDestroy.
     */
    BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();

    DeviceScanAdapter mAdapter;

    /**
     * Captured once when the screen opens and may be null; row 0 holds this device whenever it is
     * not null.
     */
    BluetoothLeDevice currentConnectDevice;

    GuideView guideView;

    @Override
    public int layoutId() {
        return R.layout.activity_device_scan2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.smart_battery_connection);

        currentConnectDevice = MyApplication.getDevices();

        mAdapter = new DeviceScanAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 20f)));
        mRecycler.setAdapter(mAdapter);
        rippleBackground.startRippleAnimation();
        startScaleAnimator();

        // Started last, because the scan callback uses mAdapter and the views, which must be set
        // up first.
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            // A null device, an empty name or a name not starting with "DT" is ignored. It still
            // makes the empty hint visible while the list has no rows.
            if (bluetoothLeDevice == null || TextUtils.isEmpty(bluetoothLeDevice.getName()) ||
                    bluetoothLeDevice.getName() == null || !bluetoothLeDevice.getName().startsWith("DT")) {
                if (mAdapter.getItemCount() < 1) {
                    emptyTv.setVisibility(View.VISIBLE);
                }
                return;
            }
            bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);

            // The hint is hidden after 500 ms rather than at once.
            if (emptyTv.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emptyTv.setVisibility(View.GONE);
                    }
                }, 500);
            }

            // The stored flag defaults to true and is written as false before the overlay is
            // shown, so the guide appears only on the first accepted device of the first scan.
            if (PreferencesUtils.getBoolean(DeviceScan2Activity.this, "isFirstScan", true)) {
                PreferencesUtils.putBoolean(DeviceScan2Activity.this, "isFirstScan", false);
                setGuideView();
            }

            // With an empty list, the connected device is pinned at 0 first and the new device, unless
            // it is the connected one, is appended after it.
            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                if (currentConnectDevice != null) {
                    if (mAdapter.getItemCount() > 0) {
                        if (!mAdapter.getItem(0).getAddress().equals(currentConnectDevice.getAddress())) {
                            mAdapter.addData(0, currentConnectDevice);
                        }
                    } else {
                        mAdapter.addData(0, currentConnectDevice);
                    }
                }
                // With an empty list and connected device A: finding B gives [A, B], and finding A
                // gives only [A].
                if (currentConnectDevice == null || !currentConnectDevice.getAddress().equals(bluetoothLeDevice.getAddress())) {
                    mAdapter.addData(mAdapter.getItemCount(), bluetoothLeDevice);
                }

            } else {

                // Addresses already listed, including the pinned connected device, are not added a
                // second time.
                for (BluetoothLeDevice device : mAdapter.getData()) {
                    if (device.getAddress().equals(bluetoothLeDevice.getAddress())) {
                        return;
                    }
                }
                // Puts the connected device back at row 0 if it is not already first. For example,
                // with connected A and list [A, B], finding C gives [A, B, C].
                if (currentConnectDevice != null) {
                    if (mAdapter.getItemCount() > 0) {
                        if (!mAdapter.getItem(0).getAddress().equals(currentConnectDevice.getAddress())) {
                            mAdapter.addData(0, currentConnectDevice);
                        }
                    } else {
                        mAdapter.addData(0, currentConnectDevice);
                    }
                }
                mAdapter.addData(mAdapter.getItemCount(), bluetoothLeDevice);
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {

        }

        @Override
        public void onScanTimeout() {
            // A scan timeout is only logged; the list and the animations stay as they are.
            ViseLog.i("scan timeout");
        }
    });

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        title.setLeftButton(R.mipmap.back_icon, view -> finish());

        // The row index is used directly, so the check on row 0 depends on the pinning rule in the
        // scan callback.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Row 0 holds the device that was connected when the screen opened, so tapping it only
            // shows a toast.
            if (i == 0 && currentConnectDevice != null) {
                ToastUtil.show("You are connected to this device ~");
                return;
            }

            final BluetoothLeDevice deviceItem = mAdapter.getItem(i);
            // A null item at this position is ignored instead of being passed to the next screen.
            if (deviceItem == null) {
                return;
            }
            Intent intent = new Intent(this, BleConnectActivity.class);
            // The chosen device is sent in FINAL_KEY1 for BleConnectActivity to read.
            intent.putExtra("FINAL_KEY1", deviceItem);
            startActivity(intent);
        });
    }


    /**
     * Builds an overlay that highlights centerImage with a rectangular cutout and shows a guide
     * image below it on the shadow colour. Tapping the overlay hides it.
     */
    private void setGuideView() {
        ImageView image = new ImageView(this);
        image.setImageResource(R.mipmap.guide_switch_network);
        image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(this);
        textView.setText(R.string.welcome);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(30.0f);
        textView.setGravity(Gravity.CENTER);

        TextView textView2 = new TextView(this);
        textView2.setText(R.string.welcome);
        textView2.setTextColor(getResources().getColor(R.color.white));
        textView2.setTextSize(30.0f);
        textView2.setGravity(Gravity.CENTER);

        // The builder is assigned to guideView before the click callback can run, which is why
        // that callback can call guideView.hide().
        guideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(centerImage)
                .setCustomGuideView(image)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                })
                .build();
        guideView.show();
    }

    private void startScaleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList<Animator>();
        animatorSet.setDuration(600);  //设置动画持续时间
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both axes go from 0 up to 1.2 and settle at 1.0 over the set's 600 ms, giving a pop-in
        // effect.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0.0f, 1.2f, 1.0f);
        animatorList.add(animatorX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0.0f, 1.2f, 1.0f);
        animatorList.add(animatorY);
        animatorSet.playTogether(animatorList);
        animatorSet.start();  //启动动画
    }

    /**
     * Tapping the center image stops the scan; the ripple animation keeps running.
     */
    @OnClick({R.id.centerImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.centerImage:
                stopScan();
                break;
        }
    }

    private void stopScan(){
        ViseBle.getInstance().stopScan(periodScanCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan is stopped here as well, so the callback does not keep running after the screen
        // is gone.
        stopScan();
        bluetoothLeDeviceStore.clear();
    }

}
