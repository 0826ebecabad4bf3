/*
 * Hosts the home tab: a title bar with settings and add-device buttons above a container that
 * switches between an add-device child and a device-detail child. The switch is driven by
 * HomeNavigationEvent posts on the event bus, which this fragment receives from onInitCircle until
 * onDestroy. lastPosition tracks the visible child so the next switch knows which one to hide. On
 * the first app start it also overlays a guide pointing at the add button.
 */
package com.evvinex.smartbattery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.ChargingConvertorActivity;
import com.evvinex.smartbattery.activity.DeviceScan2Activity;
import com.evvinex.smartbattery.activity.SettingActivity;
import com.evvinex.smartbattery.base.BaseFragment;
import com.evvinex.smartbattery.event.HomeNavigationEvent;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.weight.view.GuideView;
import com.evvinex.smartbattery.weight.view.title.DensityUtil;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import io.fogcloud.sdk.easylink.api.EasyLink;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.container)
    FrameLayout containerLayout;

    /**
     * Child fragments by position: 0 is the add-device screen and 1 the device-detail screen.
     * cutFragmnet and the event handler rely on these indices.
     */
    List<Fragment> fragments;

    /**
     * Index of the visible child. It starts at 0 because onInitCircle shows the add-device child
     * first.
     */
    int lastPosition = 0;
    GuideView guideView;

    public static HomeFragment2 newInstance(String s) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("args", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Registering here and unregistering in onDestroy bounds the window in which
        // HomeNavigationEvent posts reach cutHomeNavigation.
        BusManager.getBus().register(this);
        title.setTitle(R.string.label_bluetooth_le_status);
        title.setRightButton(R.mipmap.iv_settings, v -> {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        });
        title.setRightButton2(R.mipmap.add_icon, v -> {
            addDevice();
        });

        setImageSize(title.getRightButton());
        setImageSize(title.getRightButton2());
        fragments = new ArrayList<>();
        fragments.add(AddDeviceFragment.newInstance(""));
        fragments.add(DeviceDetailFragment.newInstance(""));
        // Only child 0 is attached now. Child 1 is added on its first selection in cutFragmnet.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragments.get(0)).commit();
        // The flag reads as true when it was never stored, so the guide shows on the first run
        // only and is switched off right after.
        if (PreferencesUtils.getBoolean(getActivity(), "IS_START_APP", true)) {
            setGuideView();
            PreferencesUtils.putBoolean(getActivity(), "IS_START_APP", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getBus().unregister(this);
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_sub_content2;
    }

    public int getTabImageId() {
        return R.drawable.tab_home;
    }

    public int getTabTextId() {
        return R.string.item_home;
    }

    void addDevice() {
        // When Bluetooth is off, only the enable request (request code 1) is made and no scan
        // screen opens. The scan activity starts only when Bluetooth is already on.
        if (!BleUtil.isBleEnable(getActivity())) {
            BleUtil.enableBluetooth(getActivity(), 1);
        } else {
            startActivity(new Intent(getActivity(), DeviceScan2Activity.class));
        }
    }

    private void setGuideView() {
        ImageView headImageView = new ImageView(getActivity());
        headImageView.setImageResource(R.mipmap.guide_add_device);
        RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headImageView.setLayoutParams(headLayoutParams);
        // The guide is anchored to the add button, title.getRightButton2(), and hides when tapped.
        guideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(title.getRightButton2())
                .setCustomGuideView(headImageView)
                .setDirction(GuideView.Direction.LEFT_BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // The listener reads the field, which holds the built guide by the time
                        // any click can arrive.
                        guideView.hide();
                    }
                })
                .build();

        guideView.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViseLog.i("HomeFragment2 onPause....");
    }

    @Override
    public void onResume() {
        super.onResume();
        ViseLog.i("HomeFragment2 onResume....");
    }

    /**
     * Hides the visible child and shows the one at position, adding it to the container the first
     * time. executePendingTransactions runs the transaction at once, so isAdded is already true on
     * the next call and the child is not added twice. commitAllowingStateLoss lets the switch go
     * through even after the host's state was saved.
     */
    private void cutFragmnet(int position) {
        if (fragments.get(position).isAdded()) {
            getChildFragmentManager().beginTransaction().hide(fragments.get(lastPosition)).show(fragments.get(position)).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        } else {
            getChildFragmentManager().beginTransaction().hide(fragments.get(lastPosition)).add(R.id.container, fragments.get(position)).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();

        }
        lastPosition = position;
    }

    @Subscribe
    public void cutHomeNavigation(HomeNavigationEvent event) {
        // DEVICE_DETAIL shows child 1 and titles it with the current device name, dropping every
        // "DT" and space, so "DT 12 AB" becomes "12AB". With no device or an empty name, the
        // previous title stays. ADD_DEVICE shows child 0 and restores the default title.
        switch (event.getHomeNavigat()) {
            case DEVICE_DETAIL:
                cutFragmnet(1);
                if (MyApplication.getDevices() != null && !TextUtils.isEmpty(MyApplication.getDevices().getName())) {
                    title.setTitle(MyApplication.getDevices().getName().replace("DT", "").replace(" ", ""));
                }
                break;
            case ADD_DEVICE:
                cutFragmnet(0);
                title.setTitle(R.string.label_bluetooth_le_status);
                break;
        }
    }

    /**
     * Sets the view's width and height to 38dp, converted to pixels, by editing its existing
     * layout params. The cast needs the view's parent to be a RelativeLayout, or it throws
     * ClassCastException.
     */
    private void setImageSize(View v) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.width = DensityUtil.dip2px(getActivity(), 38);
        params.height = DensityUtil.dip2px(getActivity(), 38);
    }

    private void test() {
        startActivity(new Intent(getActivity(), ChargingConvertorActivity.class));
        EasyLink el = new EasyLink(MyApplication.getInstance());
        el.getSSID();
    }
}
