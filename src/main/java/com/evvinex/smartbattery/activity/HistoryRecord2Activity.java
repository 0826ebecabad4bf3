/*
 * Presents six history-record pages for the device held by MyApplication, one tab per page, inside
 * a single container view. onInitCircle builds the fragments, each with the same device and its
 * own fixed command string, then calls initTab, then places the first fragment in the container.
 * Selecting a tab hides the visible fragment and shows or adds the chosen one, so each fragment
 * keeps its state once added. lastPosition records which fragment is currently visible.
 */
package com.evvinex.smartbattery.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.adapter.MyFragmentPagerAdapter;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.base.BaseFragment;
import com.evvinex.smartbattery.fragment.HistoryRecordFragment;
import com.evvinex.smartbattery.fragment.HistoryRecordFragment2;
import com.evvinex.smartbattery.fragment.HistoryRecordFragment3;
import com.evvinex.smartbattery.fragment.HistoryRecordFragment4;
import com.evvinex.smartbattery.fragment.HistoryRecordFragment5;
import com.evvinex.smartbattery.fragment.HistoryRecordFragment6;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecord2Activity extends BaseActivity {



    @BindView(R.id.tab)
    TabLayout mTableLayout;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.title)
    Title title;
    MyFragmentPagerAdapter mAdapter;

    List<BaseFragment> fragments;

    /**
     * Index of the fragment now shown; it starts at 0, matching the fragment placed at the end of
     * onInitCircle.
     */
    int lastPosition;
    String[] fragmentTitls;
    BluetoothLeDevice mDevice;
    @Override
    public int layoutId() {
        return R.layout.activity_history_record_data2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.historical_operation_record);

        title.setLeftButton(R.mipmap.back_icon, v -> finish());
        mDevice = MyApplication.getDevices();

        fragments = new ArrayList<>();

        // Every page gets the same device plus a distinct command string; list order sets tab
        // order, so tab i shows fragment i.
        fragments.add(HistoryRecordFragment.newInstance(mDevice, "DDA50700FFFA77"));
        fragments.add(HistoryRecordFragment2.newInstance(mDevice, "DDA51700FFFA77"));
        fragments.add(HistoryRecordFragment3.newInstance(mDevice, "DDA52700FFFA77"));
        fragments.add(HistoryRecordFragment4.newInstance(mDevice, "DDA53700FFFA77"));
        fragments.add(HistoryRecordFragment5.newInstance(mDevice, "DDA54700FFFA77"));
        fragments.add(HistoryRecordFragment6.newInstance(mDevice, "DDA55700FFFA77"));
        fragmentTitls = new String[fragments.size()];


        for (int i = 0; i < fragments.size(); i++) {

            fragmentTitls[i] = "NO." + (i + 1) + "";

        }

        initTab();

        // replace puts fragment 0 in the container; the other pages are later added next to it by
        // the tab listener rather than replacing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments.get(0)).commit();


    }
    private void initTab() {
        LayoutInflater inflater = LayoutInflater.from(this);

        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            BaseFragment fragment = fragments.get(i);
            View view = inflater.inflate(R.layout.tab_history_record, null, false);
            TextView textView = view.findViewById(R.id.tab_text);
            textView.setText("NO." + (i + 1));

            // Only the first tab is added as selected; the listener is attached afterwards, so
            // this initial selection runs no fragment transaction.
            mTableLayout.addTab(mTableLayout.newTab().setCustomView(view), i == 0);
        }

        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reporting the page that is already shown needs no transaction.
                if (position == lastPosition) {
                    return;
                }

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A fragment that is already added is only hidden or shown, which keeps its views
                // and state; a fragment shown for the first time is added to the container.
                // Example: going from tab 0 to tab 2 hides fragment 0 and adds fragment 2; going
                // back to 0 hides 2 and shows 0.
                if (fragments.get(position).isAdded()) {
                    transaction.hide(fragments.get(lastPosition));
                    transaction.show(fragments.get(position));
                }else {
                    transaction.hide(fragments.get(lastPosition));
                    transaction.add(R.id.container, fragments.get(position));
                }
                transaction.commit();
                // Updated after the commit so that the next selection hides the right fragment.
                lastPosition = position;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
