/*
 * Hosts the app's home, help and about pages in a ViewPager driven by a TabLayout, and reacts to
 * Bluetooth connection events posted on the event bus. onCreate registers on the bus and builds
 * the fragments. It then lets the permissions dispatcher run initTab once location and storage
 * access are granted, so the tabs and the pager exist only after that grant. A page change selects
 * the matching tab, posts a HomePositionEvent with the new and previous page, and notifies an
 * optional PageChangedListener.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.adapter.MyFragmentPagerAdapter;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.base.BaseFragment;
import com.evvinex.smartbattery.common.PermissionHelper;
import com.evvinex.smartbattery.common.SwitchStatusHelper;
import com.evvinex.smartbattery.event.ConnectEvent;
import com.evvinex.smartbattery.event.HomeNavigationEvent;
import com.evvinex.smartbattery.event.HomePositionEvent;
import com.evvinex.smartbattery.fragment.AboutFragment;
import com.evvinex.smartbattery.fragment.HelpFragment;
import com.evvinex.smartbattery.fragment.HomeFragment2;
import com.evvinex.smartbattery.update.AppUpdateHelper;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.vise.baseble.ViseBle;
import com.vise.log.ViseLog;
import com.vise.utils.view.ActivityUtil;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends BaseActivity {
    List<BaseFragment> fragments;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * An optional single listener; each call to setPageChangedListener replaces the previous one.
     */
    PageChangedListener pageChangedListener;
    /**
     * The page shown before the current change; the tab listener compares against it, and
     * HomePositionEvent sends it as the previous position.
     */
    int lastPosition = 0;

    @Override
    public int layoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getBus().register(this);

        fragments = new ArrayList<>();
        fragments.add(HomeFragment2.newInstance(getString(R.string.item_home)));
        fragments.add(HelpFragment.newInstance(getString(R.string.item_help)));
        fragments.add(AboutFragment.newInstance(getString(R.string.item_about)));


        // initTab runs here only if both permissions are already held; otherwise it runs from
        // onRequestPermissionsResult after they are granted.
        Main2ActivityPermissionsDispatcher.initTabWithPermissionCheck(this);

        AppUpdateHelper.checkUpdate(this,false);
        SwitchStatusHelper.querySwitchState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With FINAL_KEY1 set to true, the activity switches to the home tab and posts a
        // device-detail navigation. With false, it posts add-device without changing tab;
        // bluetoothDisconnect relaunches the activity with false. An intent without the extra
        // changes nothing.
        if (intent.hasExtra("FINAL_KEY1")) {
            if (intent.getBooleanExtra("FINAL_KEY1", true)) {
                tabLayout.getTabAt(0).select();
                BusManager.getBus().post(new HomeNavigationEvent().setHomeNavigat(HomeNavigationEvent.HomeNavigat.DEVICE_DETAIL));
            } else {
                BusManager.getBus().post(new HomeNavigationEvent().setHomeNavigat(HomeNavigationEvent.HomeNavigat.ADD_DEVICE));
            }
        }
    }

    void initTab() {
        LayoutInflater inflater = LayoutInflater.from(this);

        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            BaseFragment fragment = fragments.get(i);
            View view = inflater.inflate(R.layout.tab_with_icon, null, false);

            int iconRes = 0, textRes = 0;
            if (fragment instanceof HomeFragment2) {
                HomeFragment2 home = (HomeFragment2) fragment;
                iconRes = home.getTabImageId();
                textRes = home.getTabTextId();
            } else if (fragment instanceof HelpFragment) {
                HelpFragment help = (HelpFragment) fragment;
                iconRes = help.getTabImageId();
                textRes = help.getTabTextId();
            } else if (fragment instanceof AboutFragment) {
                AboutFragment about = (AboutFragment) fragment;
                iconRes = about.getTabImageId();
                textRes = about.getTabTextId();

            }
            ImageView imageView = view.findViewById(R.id.tab_icon);
            imageView.setImageResource(iconRes);
            TextView textView = view.findViewById(R.id.tab_text);
            textView.setText(textRes);

            // Only the first tab is added as selected, and the tab listener is registered later,
            // so this selection does not move the pager.
            tabLayout.addTab(tabLayout.newTab().setCustomView(view), i == 0);
            lastPosition = 0;
        }

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every fragment alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Skips the pager call when the tapped tab is already the page shown.
                if (lastPosition == tab.getPosition()) return;
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                tabLayout.getTabAt(position).select();

                // Posted before lastPosition is updated, so the event carries both the new page
                // and the one being left. For example, a swipe from home to about sends position 2
                // and last position 0.
                BusManager.getBus().post(new HomePositionEvent().setPosition(position).setLastPosition(lastPosition));
                if (pageChangedListener != null) {
                    pageChangedListener.onPageChanged(position);
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public int getSelectedTabPosition() {
        if (tabLayout != null) {
            return tabLayout.getSelectedTabPosition();
        }
        return 0;
    }

    /**
     * The dispatcher calls this when the permissions are refused but may still be asked again; the
     * activity closes because initTab never ran.
     */
    void onPermissionDenied() {
        finish();
    }

    /**
     * The dispatcher calls this when the system will no longer prompt; the activity hands over to
     * PermissionHelper's dialog instead of finishing.
     */
    void onPermissionNeverAskAgain() {
        PermissionHelper.showGoSetPermissionDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Main2ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void bluetoothDisconnect(ConnectEvent event) {
        // Only failed or lost connections are handled. An event with GATT status 133 is ignored,
        // and so is any event while MyApplication still holds a device.
        if (!event.isSuccess()) {
            ViseLog.i("MainActivity bluetoothDisconnect devices:" + MyApplication.getDevices());
            if (event.getGattStatus() != 133 && MyApplication.getDevices() == null) {
                // If this activity is on top, the home page is told directly. Otherwise, the event
                // is posted and Main2Activity is started with FINAL_KEY1 set to false, which
                // onNewIntent treats as an add-device request.
                if (ActivityUtil.isTopActivity(Main2Activity.this, "com.evvinex.smartbattery.activity.Main2Activity")) {
                    BusManager.getBus().post(new HomeNavigationEvent().setHomeNavigat(HomeNavigationEvent.HomeNavigat.ADD_DEVICE));
                } else {
                    BusManager.getBus().post(new HomeNavigationEvent().setHomeNavigat(HomeNavigationEvent.HomeNavigat.ADD_DEVICE));
                    Intent intent = new Intent(Main2Activity.this, Main2Activity.class);
                    intent.putExtra("FINAL_KEY1", false);
                    startActivity(intent);
                }
                resetData();
                ToastUtil.showCustomViewToast("Disconnect!", Toast.LENGTH_LONG);
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        ViseLog.i("Main2Activity onRestart....");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViseLog.i("Main2Activity onPause....");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reposts the selected page, with lastPosition as the previous one, each time the activity
        // resumes.
        BusManager.getBus().post(new HomePositionEvent().setPosition(getSelectedTabPosition()).setLastPosition(lastPosition));
        ViseLog.i("Main2Activity onResume....");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getBus().unregister(this);
        resetData();
    }

    /**
     * Writes false to four stored device flags so that a later connection starts without their old
     * values.
     */
    private void resetData() {
        PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_NEW_DEVICES", false);
        PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_SUPPORT_WIFI", false);
        PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_DEVICE_48V", false);
        PreferencesUtils.putBoolean(MyApplication.getInstance(), "IS_OFFLIN", false);
    }

    private long pressedTime = 0;

    @Override
    public void onBackPressed() {
        long theTime = SystemClock.elapsedRealtime();
        // A second back press within 2000 ms of the previous one disconnects Bluetooth and exits;
        // otherwise the press only shows a hint and restarts the window. Example: presses at 10 s
        // and 11.5 s exit; presses at 10 s and 12.5 s only show the hint twice.
        if (theTime - pressedTime > 2000) {
            ToastUtil.show(getString(R.string.exit_application));
            pressedTime = theTime;
        } else {
            ViseBle.getInstance().clear();
            ViseBle.getInstance().getDeviceMirrorPool().disconnect();
            MyApplication.getInstance().exitActivity();
        }
    }

    public void setPageChangedListener(PageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    public interface PageChangedListener {
        void onPageChanged(int position);
    }
}
