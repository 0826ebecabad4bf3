/*
 * Drives the app through a host that taps by text or id, lets app time pass and exposes the
 * current activity. It runs against a simulated battery whose replies a test can override with
 * AppHost.battery before the battery is reached. Each test begins with start() or connect() from
 * the BatteryJobs base and then reads views of whichever activity is current. Polling is checked
 * with listen(), then heard.any and assertNoneFor on a frame prefix. The private helpers read rows
 * of the scan list and count GuideView instances anywhere in the current window.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BleConnectActivity;
import com.evvinex.smartbattery.activity.BleConnectInfoActivity;
import com.evvinex.smartbattery.activity.DeviceScan2Activity;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.activity.SmartBatteryActivity;
import com.evvinex.smartbattery.activity.WifiBindDeviceActivity;
import com.evvinex.smartbattery.weight.view.BatteryView2;
import com.evvinex.smartbattery.weight.view.GuideView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * B1-B4 and B9: the battery over Bluetooth from the start of the app, with the simulated battery
 * (stubs/battery.properties, or a file a test hands it): scan, connect, the live dashboard, the
 * details menu and the About tab's battery part; then the frame rules the dashboard rests on.
 */
public class BatteryTest extends BatteryJobs {

    @Test
    public void scanListsBatteryWithSignalAndGuideOnceAndConnectOpensDashboard() {
        start();
        host.tapText("Add device");
        assertTrue(host.current() instanceof DeviceScan2Activity);
        // While scanning, the scan screen's ripple must be visible; it is taken as the first child
        // of the content view.
        assertRippleRuns();
        // 300 ms of app time lets the scan find the battery before the list is read.
        host.idle(300);
        assertEquals("DTBT4801", rowText(0, R.id.device_name));
        ImageView signal = row(0).findViewById(R.id.device_mac);
        // The signal icon sits in the ImageView with the device_mac id, and its resource id shows
        // which signal bucket the battery's RSSI fell into.
        assertEquals(R.mipmap.ble_signal_very_good, shadowOf(signal.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row(0).findViewById(R.id.connected_tv).getVisibility());
        // The guide overlay shows exactly once on the first scan, and the second visit to the scan
        // screen finds none.
        assertEquals(1, guides());
        host.tapText("DTBT4801");
        assertEquals("Connect Success!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
        // The dashboard title drops the DT prefix, so the scan name DTBT4801 becomes BT4801.
        assertTrue(host.texts().startsWith("BT4801\n"));
        assertTrue(host.view(R.id.tv_volatege_number).isShown());
        // title_right2 leads from the dashboard back to the scan screen.
        host.tap(R.id.title_right2);
        host.idle(300);
        assertTrue(host.current() instanceof DeviceScan2Activity);
        assertEquals(0, guides());
    }

    @Test
    public void scanPinsConnectedBatteryFirstAndOpensAnother() throws Exception {
        connect();
        // Adds a second battery with a weaker signal; an RSSI of -85 is shown with the very-poor
        // icon.
        AppHost.battery("name=DTBT4802", "address=C8:FD:19:4A:48:02", "rssi=-85");
        host.tap(R.id.title_right2);
        host.idle(300);
        // The connected battery is pinned to row 0, and only that row shows the connected label.
        assertEquals("DTBT4801", rowText(0, R.id.device_name));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.connected_tv).getVisibility());
        assertEquals("DTBT4802", rowText(1, R.id.device_name));
        assertEquals(View.GONE, row(1).findViewById(R.id.connected_tv).getVisibility());
        ImageView signal = row(1).findViewById(R.id.device_mac);
        assertEquals(R.mipmap.ble_signal_very_poor, shadowOf(signal.getDrawable()).getCreatedFromResId());
        // Tapping the battery that is already connected only shows a toast, and the app stays on
        // the scan screen.
        host.tap(row(0));
        assertEquals("You are connected to this device ~", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof DeviceScan2Activity);
        host.tap(row(1));
        assertEquals("Connect Success!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
    }

    @Test
    public void scanListsOnlyNamesStartingDT() throws Exception {
        // A name without the DT prefix is filtered out, so the list stays empty and the empty-list
        // text shows even after a full second.
        AppHost.battery("name=BT4801");
        start();
        host.tapText("Add device");
        host.idle(1000);
        assertEquals(0, ((RecyclerView) host.view(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(host.texts().contains("No battery found yet"));
    }

    @Test
    public void connectFailureShowsRetryDialogWhoseTryAgainConnects() throws Exception {
        // connect.fail makes the battery refuse the connection, so the app stays on
        // BleConnectActivity with its ripple and a retry dialog.
        AppHost.battery("connect.fail=true");
        start();
        host.tapText("Add device");
        host.idle(300);
        host.tapText("DTBT4801");
        host.idle(300);
        assertEquals("Connect Failure!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof BleConnectActivity);
        assertRippleRuns();
        assertTrue(host.texts().contains("-- dialog --\nNote\nCould not connect to the battery over Bluetooth."));
        // The setting is cleared before Try again so that the retry succeeds.
        AppHost.battery("connect.fail=false");
        host.tapText("Try again");
        host.idle(300);
        assertEquals("Connect Success!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
        assertTrue(host.view(R.id.tv_volatege_number).isShown());
    }

    @Test
    public void dashboardPollsFrameAndServerStateAndStopsWhenLeft() {
        connect();
        // until keeps polling because the values arrive with the first frame, not at the moment of
        // connecting.
        assertTrue(until(() -> text(R.id.tv_volatege_number).equals("53.0V")));
        assertEquals("1000.0mA", text(R.id.tv_current_number));
        assertEquals("30.0℃", text(R.id.tv_temp_number));
        BatteryView2 battery = host.view(R.id.horizontalBattery);
        assertEquals(80, battery.getPower());
        assertTrue(battery.isCharging());
        // The time-to-full line shows only while the battery is charging;
        // newBatteryNotChargingHidesTimeToFullAndShowsChargerOffline covers the hidden case.
        assertEquals("Fully charged battery in about  1 hours 42  minutes", text(R.id.tv_current_remaining_time));
        assertFalse(host.view(R.id.hint_message_tv).isShown());
        assertEquals("Online", text(R.id.connect_charger_state_tv));
        // After the default frame all three flags are set; with OLD_FRAME all three are clear.
        assertTrue(flag("IS_NEW_DEVICES") && flag("IS_SUPPORT_WIFI") && flag("IS_DEVICE_48V"));
        // connect_state_tv comes from the server's status answer rather than from the frame, so it
        // needs its own wait.
        assertTrue(until(() -> text(R.id.connect_state_tv).equals("Online")));
        assertEquals(View.INVISIBLE, host.view(R.id.unconnect_iv).getVisibility());

        // From here the polls are watched: dda503 requests go out on Home, stop on About, resume
        // on Home and stop again once the details screen covers the dashboard.
        listen();
        assertTrue(until(() -> heard.any("dda503")));
        host.tapText("About");
        assertNoneFor("dda503");
        host.tapText("Home");
        assertTrue(until(() -> heard.any("dda503")));
        host.tap(R.id.tv_smart_info);
        assertTrue(host.current() instanceof BleConnectInfoActivity);
        assertNoneFor("dda503");
    }

    @Test
    public void detailsMenuShowsRowsAndOfflineCloudRowAsksToConnectWifi() throws Exception {
        String online = "{\"code\": 200, \"msg\": \"\", \"on-offline\": true}";
        // The status file is written as offline for this test only, and finally puts the online
        // body back so later tests find the battery online.
        AppHost.cloudFile("BT4801/chart-dev-status.json", online.replace("true", "false"));
        try {
            connect();
            // "Offline" is also the text before any answer: wait for the first frame's flags too.
            assertTrue(until(() -> flag("IS_SUPPORT_WIFI") && text(R.id.connect_state_tv).equals("Offline")));
            assertEquals(View.VISIBLE, host.view(R.id.unconnect_iv).getVisibility());
            host.tap(R.id.tv_smart_info);
            assertTrue(host.current() instanceof BleConnectInfoActivity);
            // The details menu rows appear in this order, and each of the first four is followed
            // by a ">" text.
            assertTrue(host.texts().contains("Basic information\n>\nCell status\n>\nProtection status\n>\n"
                    + "Battery health\n>\nCloud statistics\n"));
            host.tapText("Cloud statistics");
            // With the battery offline, Cloud statistics shows a prompt instead of charts, and its
            // Connect button opens Wi-Fi binding.
            assertTrue(host.texts().contains("The battery is not connected to Wi-Fi yet."));
            host.tapText("Connect");
            assertTrue(host.current() instanceof WifiBindDeviceActivity);
        } finally {
            AppHost.cloudFile("BT4801/chart-dev-status.json", online);
        }
    }

    @Test
    public void aboutTabReadsBmsVersionOnceAndOpensBatteryInfo() throws Exception {
        // First use 0x1a 0x0a 0x1f: 2026-10-31.
        AppHost.battery("reply.05=dda505223030321a0a1f455634382d5630322e31"
                + " 2e302e3234303331302d3030314132343031fde4 77");
        // The version text and the first-use date both come from the single 05 reply set above.
        connect();
        host.tapText("About");
        assertTrue(until(() -> text(R.id.tv_bms_version_code).equals("EV48-V02.1.0.240310-001A2401")));
        assertEquals("2026-10-31", text(R.id.tv_smart_first_time));
        // Once About has its answer, no further 05 query may go out, so the version is read only
        // once.
        listen();
        assertNoneFor("dda505");
        host.tapText("Battery version");
        assertTrue(host.current() instanceof SmartBatteryActivity);
        // The battery info screen shows its own version field, which is separate from the BMS
        // version string.
        assertEquals("002", text(R.id.tv_smart_battery_version_code));
    }

    @Test
    public void aboutWithoutBatteryOffersAddDevice() {
        // With no battery connected, Battery version asks the user to add a device, and Add leads
        // to the scan screen.
        start();
        host.tapText("About");
        host.tapText("Battery version");
        assertTrue(host.texts().contains("Please add the device you need to connect~"));
        host.tapText("Add");
        assertTrue(host.current() instanceof DeviceScan2Activity);
    }

    // Rules the dashboard rests on.

    @Test
    public void oldBatteryFrameOf19BytesShowsDischargeColdLowPowerAndNoWifi() throws Exception {
        // OLD_FRAME, from BatteryJobs, replaces the default frame reply.
        AppHost.battery(OLD_FRAME);
        connect();
        assertTrue(until(() -> text(R.id.tv_volatege_number).equals("26.0V")));
        // A negative current means discharge, so the battery is not charging and there is no
        // time-to-full.
        assertEquals("-1000.0mA", text(R.id.tv_current_number));
        assertEquals("-5.0℃", text(R.id.tv_temp_number));
        BatteryView2 battery = host.view(R.id.horizontalBattery);
        assertEquals(5, battery.getPower());
        assertFalse(battery.isCharging());
        assertFalse(host.view(R.id.tv_current_remaining_time).isShown());
        // At 5 % the low-battery hint for 10 % or less is shown.
        assertEquals("Low battery: 10% or less left. Please charge the battery.", text(R.id.hint_message_tv));
        assertEquals("Offline", text(R.id.connect_charger_state_tv));
        // All three device flags are clear, so the Wi-Fi and charger rows are hidden entirely.
        assertFalse(flag("IS_NEW_DEVICES") || flag("IS_SUPPORT_WIFI") || flag("IS_DEVICE_48V"));
        assertFalse(host.view(R.id.wifi_connect_container_layout).isShown());
        assertFalse(host.view(R.id.connect_charger_layout).isShown());
    }

    @Test
    public void newBatteryNotChargingHidesTimeToFullAndShowsChargerOffline() throws Exception {
        // Only the 03 reply is overridden: the voltage still reads 53.0V and the new-device flag
        // is set, but the battery is not charging.
        AppHost.battery("reply.03=dda5030e14b400640fa0000050030bb8000000f3 77");
        connect();
        assertTrue(until(() -> text(R.id.tv_volatege_number).equals("53.0V")));
        assertTrue(flag("IS_NEW_DEVICES"));
        assertFalse(host.view(R.id.tv_current_remaining_time).isShown());
        // For a new device the charger row stays visible and shows Offline, whereas for the old
        // frame it is hidden.
        assertTrue(host.view(R.id.connect_charger_layout).isShown());
        assertEquals("Offline", text(R.id.connect_charger_state_tv));
    }

    // Helpers.

    private void assertRippleRuns() {
        ViewGroup ripple = host.current().findViewById(R.id.content);
        assertEquals(View.VISIBLE, ripple.getChildAt(0).getVisibility());
    }

    private int guides() {
        // Starting from the window's decor view means views added to the window outside the
        // activity layout are counted too.
        return count(host.current().getWindow().getDecorView());
    }

    private static int count(View v) {
        // The search is depth-first, and a GuideView that is itself a ViewGroup still has its
        // children searched.
        int n = v instanceof GuideView ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    private View row(int position) {
        // host.texts() is called first and its result is unused; findViewHolderForAdapterPosition
        // gives null for a row with no laid-out holder, so the row must be on screen.
        host.texts();
        RecyclerView list = host.view(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        // Only valid for ids that are TextViews in the row, such as device_name.
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
