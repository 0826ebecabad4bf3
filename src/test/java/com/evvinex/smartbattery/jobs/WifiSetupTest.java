/*
 * Walks a Wi-Fi battery through Wi-Fi setup: dashboard row, privacy statement, router screen,
 * provisioning, its failure screen and the connection-way screens. Helpers build on each other:
 * dashboard reaches the battery's dashboard, routerScreen adds the phone's network, the statement
 * and the guide, and failProvisioning ends on the failure screen. AppHost.wifi sets the phone's
 * network before a screen reads it, SimulatedBattery reports whether provisioning mode was
 * entered, and dialog() reads whatever dialog is showing on top. Frames is put on the shared event
 * bus only around the idle windows whose battery notifications a test checks.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BrowserActivity;
import com.evvinex.smartbattery.activity.HotNetworkActivity;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.activity.RouterSettingActivity;
import com.evvinex.smartbattery.activity.WifiBindDeviceActivity;
import com.evvinex.smartbattery.activity.WifiConnectDeviceActivity;
import com.evvinex.smartbattery.activity.WifiConnectFailActivity;
import com.evvinex.smartbattery.activity.WifiConnectPrivacyStatementActivity;
import com.evvinex.smartbattery.activity.WifiConnectWayActivity;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.vise.baseble.sim.SimulatedBattery;
import com.vise.baseble.utils.HexUtil;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * E1-E5: the Wi-Fi row of a new Wi-Fi battery's dashboard leads through the privacy statement and
 * the router screen to EasyLink provisioning (stand-in: the battery takes the credentials once
 * DDA509 put it into provisioning mode), its failure screen, and the connection-way screens.
 */
public class WifiSetupTest extends AppTest {


    /** Launch, "Later", "Add device", the battery: its dashboard with the Wi-Fi and charger rows. */
    static void dashboard(AppHost host) {
        // The update offer is answered before the device list can be reached.
        host.launchPastUpdateOffer();
        host.tapText("Add device");
        host.tapText("DTBT4801");
        // The first poll runs on the timer thread after 1.5 s of app time; the battery answers 50 ms later.
        host.waitFor(() -> {
            // Idling inside the condition lets 100 ms of app time pass on each check; the waitFor
            // result is not asserted, so a timeout surfaces in the see() below together with the
            // screen's text.
            host.idle(100);
            return host.texts().contains("Charging convertor");
        }, 30000);
        see(host, "Charging convertor");
    }

    /** The text is on screen (the dialog on top last). */
    static void see(AppHost host, String text) {
        String texts = host.texts();
        // The whole screen text is the failure message, so a failing test shows what was on screen
        // instead.
        assertTrue(texts, texts.contains(text));
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, which is what assertEquals(null, dialog()) relies on
        // after a dialog has been closed.
        return d != null && d.isShowing() ? d : null;
    }

    /** Dashboard, Wi-Fi row, "Agree and continue": the router screen, its first-time guide closed. */
    private void routerScreen(String ssid) {
        // With null the phone has no Wi-Fi, and the dialog on top is left for the caller, which
        // expects the Wi-Fi connection hint rather than the guide.
        AppHost.wifi(ssid);
        dashboard(host);
        host.tapText("Wi-Fi");
        host.tapText("Agree and continue");
        if (ssid != null) {
            // Back closes the first-time guide; idle(0) lets the close finish before the screen is
            // checked.
            dialog().onBackPressed();
            host.idle(0);
        }
        assertTrue(host.current() instanceof WifiBindDeviceActivity);
    }

    @Test
    public void privacyStatementShowsUntilAgreed() {
        AppHost.wifi("HomeNet");
        dashboard(host);
        host.tapText("Wi-Fi");
        assertTrue(host.current() instanceof WifiConnectPrivacyStatementActivity);
        host.tapText("Cancel");
        assertTrue(host.current() instanceof Main2Activity);
        // Cancel left without agreeing, so this tap shows the statement again.
        host.tapText("Wi-Fi");
        host.tapText("Agree and continue");
        assertTrue(host.current() instanceof WifiBindDeviceActivity);
        dialog().onBackPressed();
        host.tap(R.id.iv_back);
        assertTrue(host.current() instanceof Main2Activity);
        host.tapText("Wi-Fi");
        // Once agreed, the Wi-Fi row leads straight to the router screen.
        assertTrue(host.current() instanceof WifiBindDeviceActivity);
        assertEquals(null, dialog()); // the guide shows only the first time
    }

    @Test
    public void routerScreenGuidesAndStartsProvisioningWithPhoneNetwork() {
        AppHost.wifi("HomeNet");
        dashboard(host);
        host.tapText("Wi-Fi");
        host.tapText("Agree and continue");
        // The guide pager has three pages; jumping to index 2 without animation and idling once
        // shows the last page's text.
        ViewPager guide = host.view(R.id.viewpager);
        assertEquals(3, guide.getAdapter().getCount());
        see(host, AppHost.app().getString(R.string.steps1));
        guide.setCurrentItem(2, false);
        host.idle(0);
        see(host, AppHost.app().getString(R.string.steps3));
        dialog().onBackPressed();
        host.idle(0);

        assertEquals("HomeNet", ((EditText) host.view(R.id.ed_wifi_name)).getText().toString());
        EditText password = host.view(R.id.ed_wifi_password);
        password.setText("secret12");
        // The first tap shows the password as text, the second hides it again.
        host.tap(R.id.iv_eyes_default);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.tap(R.id.iv_eyes_default);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        host.tapText("Router settings");
        assertTrue(host.current() instanceof RouterSettingActivity);
        host.tap(R.id.iv_back);

        // Only Next puts the battery into provisioning mode; the guide, the eye and the router
        // settings screen leave it alone.
        assertFalse(SimulatedBattery.isInProvisioningMode());
        host.tapText("Next");
        assertTrue(SimulatedBattery.isInProvisioningMode());
        assertTrue(host.current() instanceof WifiConnectDeviceActivity);
        // The network name and password reach the connect screen as the FINAL_KEY1 and FINAL_KEY2
        // extras.
        assertEquals("HomeNet", host.current().getIntent().getStringExtra("FINAL_KEY1"));
        assertEquals("secret12", host.current().getIntent().getStringExtra("FINAL_KEY2"));
    }

    @Test
    public void routerScreenNeedsWifiThatIsNotTheConvertors() {
        routerScreen(null);
        see(host, "-- dialog --\nWi-Fi connection");
        host.tapText("Connect Wi-Fi");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.outside.get(0).getAction());
        // With no Wi-Fi, Next keeps the hint up instead of moving on.
        host.tapText("Next");
        see(host, "-- dialog --\nWi-Fi connection");

        AppHost.wifi("CH123456"); // the convertor's own network: the screen follows it and closes the hint
        host.idle(0);
        assertEquals("CH123456", ((EditText) host.view(R.id.ed_wifi_name)).getText().toString());
        host.tapText("Next");
        // The convertor's own network is refused: an error dialog, no provisioning mode, and the
        // router screen stays.
        see(host, "-- dialog --\nWiFi connection error");
        assertFalse(SimulatedBattery.isInProvisioningMode());
        assertTrue(host.current() instanceof WifiBindDeviceActivity);
    }

    @Test
    public void provisioningSucceedsAfterFiveSecondsAndReturnsToDashboard() {
        routerScreen("HomeNet");
        host.tapText("Next");
        // After 4.5 s there is no result yet; after 5.5 s in all the success dialog shows.
        host.idle(4500);
        assertEquals(null, dialog());
        host.idle(1000);
        see(host, AppHost.app().getString(R.string.wifi_connect_success));
        host.tapText("OK");
        assertTrue(host.current() instanceof Main2Activity);
        see(host, "Charging convertor");
    }

    @Test
    public void provisioningEndsWithItsScreen() throws Exception {
        routerScreen("HomeNet");
        host.tapText("Next");
        host.idle(2000);
        // Recreated at 2 s, the screen needs 5.5 s more for its result, 7.5 s in all, instead of
        // the first screen's remaining 3 s.
        host.recreate(); // the phone turned: the new screen waits its own five seconds
        host.idle(4000);
        assertEquals(null, dialog());
        host.idle(1500);
        see(host, AppHost.app().getString(R.string.wifi_connect_success));
        host.tapText("OK");

        // Left while EasyLink sends to a battery that has restarted: nothing reports back to it.
        host.tapText("Wi-Fi");
        // Statement and guide were handled in the first run, so Wi-Fi and Next reach provisioning
        // directly.
        host.tapText("Next");
        AppHost.battery();
        host.idle(5500);
        // The screen is left at 5.5 s, and Frames is registered only afterwards, so it sees only
        // notifications sent after leaving.
        host.tap(R.id.iv_back);
        Frames frames = new Frames();
        BusManager.getBus().register(frames);
        try {
            host.idle(56000);
        } finally {
            BusManager.getBus().unregister(frames);
        }
        // Within the 56 s after leaving, this notification must not arrive.
        assertFalse(frames.hex.toString(), frames.hex.contains("dda51900fffa77"));
    }

    /** Reaches the failure screen: the battery restarts out of provisioning mode before EasyLink sends. */
    private void failProvisioning() throws Exception {
        host.tapText("Next");
        AppHost.battery();
        // 56 s of app time take provisioning to its end, which must be the failure screen.
        host.idle(56000);
        assertTrue(host.current() instanceof WifiConnectFailActivity);
    }

    @Test
    public void failedProvisioningStopsBatteryAndLeadsBackToRouterScreen() throws Exception {
        routerScreen("HomeNet");
        // Registered before the failure run so its notifications are recorded; the finally removes
        // the subscriber from the shared bus even when the run fails.
        Frames frames = new Frames();
        BusManager.getBus().register(frames);
        try {
            failProvisioning();
        } finally {
            BusManager.getBus().unregister(frames);
        }
        assertTrue(frames.hex.contains("dda51900fffa77")); // the battery answered DDA519

        host.tapText("More connection problems");
        assertTrue(host.current() instanceof BrowserActivity);
        WebView web = host.view(R.id.webView);
        // The help link opens this exact FAQ address in the browser screen.
        assertEquals("https://api.vendor.example/app/faq-v1.html", shadowOf(web).getLastLoadedUrl());
        host.back();
        // The second failure run ends with Try again, which also returns to the router screen.
        host.tapText("Change the connection way");
        assertTrue(host.current() instanceof WifiBindDeviceActivity);
        failProvisioning();
        host.tapText("Try again");
        assertTrue(host.current() instanceof WifiBindDeviceActivity);
    }

    @Test
    public void connectionWayScreensHandNameAndPasswordToProvisioning() {
        dashboard(host);
        // The connection-way screen is started over the dashboard with the name and password as
        // extras.
        host.start(new Intent(AppHost.app(), WifiConnectWayActivity.class)
                .putExtra("wifiName", "HomeNet").putExtra("wifiPass", "secret12"));
        host.tapText("Wi-Fi network");
        // Each mode is picked from the popup opened by the Wi-Fi network row.
        tapPopup(R.id.ll_switch_hot);
        see(host, "Switched to hotspot mode.");
        dialog().dismiss();
        host.tapText("Next");
        assertTrue(host.current() instanceof HotNetworkActivity);
        host.tapText("Open Wi-Fi settings");
        // The first intent recorded in host.outside is the Wi-Fi settings request.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.outside.get(0).getAction());
        host.tap(R.id.iv_back);

        host.tapText("Wi-Fi network");
        tapPopup(R.id.ll_switch_wifi);
        see(host, "Switched to Wi-Fi mode.");
        dialog().dismiss();
        host.tapText("Next");
        assertTrue(host.current() instanceof WifiConnectDeviceActivity);
        // The Wi-Fi mode hands name and password on to provisioning, which succeeds after 5.5 s.
        host.idle(5500);
        see(host, AppHost.app().getString(R.string.wifi_connect_success));
    }

    private void tapPopup(int id) {
        // The popup is the last one the application shadow recorded, and the row is found in its
        // content by id.
        host.tap(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /** The battery's notifications, as lower-case hex. */
    public static class Frames {
        /**
         * Notifications in the order they arrived, each as one hex string.
         */
        final List<String> hex = new ArrayList<>();

        @Subscribe
        public void onFrame(NotifyDataEvent event) {
            hex.add(HexUtil.encodeHexStr(event.getData()));
        }
    }
}
