/*
 * Drives the app's main screen under Robolectric and checks what the user sees and where they
 * land: the tabs, leaving the app with Back, Home with and without a battery, and the older main
 * and test screens. Most tests begin with open(), which launches the app and answers the update
 * offer; connect() goes on to put the simulated battery's dashboard on Home. Tab changes and
 * swipes end in settle(), so pager scrolls have finished before anything is asserted. Positions
 * listens on the app's event bus, and the test that registers it removes it in a finally block so
 * later tests never feed it.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BleConnectActivity;
import com.evvinex.smartbattery.activity.DeviceScan2Activity;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.activity.MainActivity;
import com.evvinex.smartbattery.activity.SettingActivity;
import com.evvinex.smartbattery.activity.TestActivity;
import com.evvinex.smartbattery.event.HomePositionEvent;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.evvinex.smartbattery.weight.view.GuideView;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.google.android.material.tabs.TabLayout;
import com.vise.baseble.ViseBle;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A2-A7: the main screen's tabs, leaving the app, Home with and without a battery, the old main screens. */
public class MainScreenTest extends AppTest {

    /**
     * Preference keys that must all read false once the battery is gone; while connected, the test
     * first waits for IS_NEW_DEVICES to turn true.
     */
    private static final String[] FLAGS = {"IS_NEW_DEVICES", "IS_SUPPORT_WIFI", "IS_DEVICE_48V", "IS_OFFLIN"};
    /**
     * Text that appears only on the Help page, used to tell whether the help is on screen.
     */
    private static final String HELP = "On Home, tap Add device and pick your battery from the list.";

    @Test
    public void tabsAndPagerFollowEachOther() {
        open();
        Positions positions = new Positions();
        // Registered before the first tab change so that every position event is recorded; the
        // finally below unregisters it even when an assertion fails.
        BusManager.getBus().register(positions);
        try {
            ViewPager pager = host.view(R.id.view_pager);
            TabLayout tabs = host.view(R.id.tabLayout);
            tab(2);
            assertEquals(2, pager.getCurrentItem());
            // Moving the finger from 10% to 90% of the width drags the page to the right, which
            // brings back the previous page: from 2 to 1. The tab strip must then follow the
            // pager.
            swipe(pager, 0.1f, 0.9f);
            assertEquals(1, pager.getCurrentItem());
            assertEquals(1, tabs.getSelectedTabPosition());
            swipe(pager, 0.9f, 0.1f);
            assertEquals(2, tabs.getSelectedTabPosition());
            tab(0);
            assertEquals(0, pager.getCurrentItem());
            // Each entry is position<lastPosition: the tap to 2 from 0, the swipe to 1, the swipe
            // back to 2 and the tap to 0. That is four moves and four events, in this order.
            assertEquals("[2<0, 1<2, 2<1, 0<2]", positions.seen.toString());
        } finally {
            BusManager.getBus().unregister(positions);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheAppAndReleasesTheBattery() {
        connect();
        // A first Back only shows the warning toast.
        host.back();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        // 2050 ms lets the two-second window run out, so the next Back counts as a first press
        // again: the main screen stays and the battery is still held.
        host.idle(2050);
        host.back();
        assertTrue(host.current() instanceof Main2Activity);
        assertNotNull(MyApplication.getDevices());
        // This press comes 300 ms after the last one, inside the window, so the activity finishes
        // and the device list is released.
        host.idle(300);
        host.back();
        assertNull(host.current());
        assertNull(MyApplication.getDevices());
    }

    @Test
    public void homeWithoutBatteryLeadsToTheScanAndTheSettings() {
        open();
        // Going by the intents asserted below, the first flag off leads to the Bluetooth enable
        // request and the second flag off leads to the location settings; with both on, the scan
        // opens.
        AppHost.phone(false, true);
        host.tap(R.id.tv_add_device);
        // lastOutside() reads the action of the latest intent recorded in host.outside.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, lastOutside());
        AppHost.phone(true, false);
        host.tap(R.id.tv_add_device);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, lastOutside());
        // Sending the user to the location settings leaves the app's own current screen unchanged.
        assertTrue(host.current() instanceof Main2Activity);
        AppHost.phone(true, true);
        host.tap(R.id.tv_add_device);
        assertTrue(host.current() instanceof DeviceScan2Activity);
        host.back();
        Title title = host.view(R.id.title);
        host.tap(title.getRightButton());
        assertTrue(host.current() instanceof SettingActivity);
        host.back();
        host.tap(title.getRightButton2());
        assertTrue(host.current() instanceof DeviceScan2Activity);
    }

    @Test
    public void firstRunGuideShowsOnce() {
        open();
        // guide() searches the current window for a shown GuideView; a single tap must dismiss it.
        GuideView guide = guide();
        assertNotNull(guide);
        host.tap(guide);
        assertNull(guide());
        host.close(); // the app ends and is started again
        // open() is not called again, so no update dialog is answered; the guide must not come
        // back on the second launch.
        host.launch();
        assertTrue(host.current() instanceof Main2Activity);
        assertNull(guide());
    }

    @Test
    public void homeFollowsTheConnection() {
        connect();
        assertTrue(host.current() instanceof Main2Activity);
        // The screen text starts with the title, which is the battery's name while connected and
        // the app's name after the disconnect.
        assertTrue(host.texts().startsWith("BT4801\n"));
        assertTrue(host.view(R.id.tv_volatege_number).isShown());
        assertFalse(host.view(R.id.tv_add_device).isShown());
        // The dashboard's poll runs on a background timer: app time and a little real time.
        assertTrue(host.waitFor(() -> {
            host.idle(100);
            // The wait ends once the poll has set IS_NEW_DEVICES, and it fails after 3000 ms.
            return PreferencesUtils.getBoolean(AppHost.app(), "IS_NEW_DEVICES");
        }, 3000));

        ViseBle.getInstance().getDeviceMirrorPool().disconnect(); // the battery goes out of range
        host.idle(100);
        assertTrue(host.texts().startsWith("Smart Battery\n"));
        assertTrue(host.view(R.id.tv_add_device).isShown());
        for (String flag : FLAGS) {
            assertFalse(flag, PreferencesUtils.getBoolean(AppHost.app(), flag));
        }
        // viewToasts() counts only toasts whose view is a TextView, so this expects exactly one
        // such toast so far.
        assertEquals("[Disconnect!]", viewToasts().toString());
    }

    @Test
    public void connectFailureLeavesHomeAsItIsOnlyForGattStatus133() throws Exception {
        // A failure with no status given must keep the connect screen up and show no Disconnect!
        // toast; the test name ties this case to GATT status 133.
        AppHost.battery("connect.fail=true");
        open();
        host.tapText("Add device");
        host.tapText("DTBT4801");
        host.idle(500);
        assertTrue(host.current() instanceof BleConnectActivity);
        assertFalse(viewToasts().contains("Disconnect!"));

        // Any other failure status with no battery connected sends the user back to Home.
        AppHost.battery("connect.fail=true", "connect.status=8");
        host.tapText("Try again");
        host.idle(500);
        assertTrue(host.current() instanceof Main2Activity);
        assertTrue(host.view(R.id.tv_add_device).isShown());
        assertTrue(viewToasts().contains("Disconnect!"));
    }

    @Test
    public void helpTabShowsTheHelp() {
        open();
        assertFalse(host.texts().contains(HELP));
        tab(1);
        assertTrue(host.texts().contains(HELP));
    }

    @Test
    public void oldMainScreenAndTestScreenOpenByIntent() {
        open();
        // MainActivity is started directly over the main screen that open() reached.
        host.start(new Intent(AppHost.app(), MainActivity.class));
        assertTrue(host.texts().contains("No battery connected\nAdd device"));
        host.tapText("Help");
        assertTrue(host.texts().contains(HELP));
        host.tapText("About");
        assertTrue(host.texts().contains("Version 3.1.2"));
        host.tapText("Home");
        host.tap(R.id.tv_add_device);
        assertTrue(host.current() instanceof DeviceScan2Activity);

        // Back from TestActivity must land on the scan screen that was opened before it.
        host.start(new Intent(AppHost.app(), TestActivity.class));
        assertTrue(host.view(R.id.tv_volatege_number).isShown());
        host.back();
        assertTrue(host.current() instanceof DeviceScan2Activity);
    }

    /** Starts the app as on a first run and answers the update offer with "Later". */
    private void open() {
        host.launch();
        // Waits up to 10 s for any dialog that is showing, taken to be the update offer, then taps
        // Later.
        assertTrue(host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        }, 10000));
        host.tapText("Later");
    }

    /** Home → Add device → the battery: its dashboard on Home. */
    private void connect() {
        open();
        host.tapText("Add device");
        host.tapText("DTBT4801");
        host.idle(500);
    }

    /** Drags a finger across the view from one fraction of its width to another. */
    private void swipe(View v, float from, float to) {
        // Every event shares the down time t, and the event times step 20 ms over ten moves before
        // the up at 220 ms. For from 0.1 and to 0.9 on a 1000 px view, x runs 100, 180, 260 … 900
        // at mid height.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * from, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = v.getWidth() * (from + (to - from) * i / 10);
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, v.getWidth() * to, y, 0));
        // The pager animates to the chosen page after the up, so it must settle before the caller
        // reads it.
        settle();
    }

    /** Lets the scroll animations run to their end, drawing frames as the screen would. */
    private void settle() {
        // Gives 700 ms of app time, then draws the whole window twice into a throwaway bitmap of
        // its size.
        host.idle(700);
        View root = host.current().getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private void tab(int position) {
        // Taps the tab's own view as a finger would, rather than selecting it in code, then waits
        // for the pager to follow.
        host.tap(((TabLayout) host.view(R.id.tabLayout)).getTabAt(position).view);
        settle();
    }

    private GuideView guide() {
        return find(host.current().getWindow().getDecorView());
    }

    /**
     * A depth-first search that returns the view itself if it is a shown GuideView, or else the
     * first hit among its children in order, and null when there is none. A guide that is no
     * longer shown reads as absent.
     */
    private static GuideView find(View v) {
        if (v instanceof GuideView && v.isShown()) {
            return (GuideView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GuideView g = find(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    private String lastOutside() {
        // This fails with an index error if no intent has left the app yet.
        return host.outside.get(host.outside.size() - 1).getAction();
    }

    /** Texts of the toasts shown so far with a view of their own. */
    private static List<String> viewToasts() {
        List<String> texts = new ArrayList<>();
        // Toasts whose view is not a TextView, including those with no view, are left out; the
        // app's Disconnect! toast is one of the kind that is kept.
        for (Toast t : shadowOf(AppHost.app()).getShownToasts()) {
            if (t.getView() instanceof TextView) {
                texts.add(((TextView) t.getView()).getText().toString());
            }
        }
        return texts;
    }

    /** Records the HomePositionEvents the main screen posts, as "position<lastPosition". */
    public static class Positions {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void position(HomePositionEvent event) {
            seen.add(event.getPosition() + "<" + event.getLastPosition());
        }
    }
}
