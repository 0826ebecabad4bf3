/*
 * Tests the charging convertor screen reached from the dashboard's charger row, where binding and
 * unbinding go through the battery's 0c command. Each test checks the toast, dialog or screen the
 * app ends on. convertorScreen sets the battery replies before WifiSetupTest.dashboard connects,
 * so the overrides are in place from the first frame, and connect() walks through the confirm
 * dialog. The constants stand for an offline convertor, a battery silent to 0c and a battery that
 * answers 0c without success. AppHost.wifi sets the network the app sees.
 */
package com.evvinex.smartbattery.jobs;

import static com.evvinex.smartbattery.jobs.WifiSetupTest.dialog;
import static com.evvinex.smartbattery.jobs.WifiSetupTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.ChargingConvertorActivity;
import com.evvinex.smartbattery.activity.ChargingConvertorConnectActivity;
import com.evvinex.smartbattery.activity.ConnectChargerActivity;
import com.evvinex.smartbattery.activity.Main2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * E6-E7: the charging convertor from the dashboard's charger row, bound or unbound through the
 * battery (DDA50C + the hex of the convertor id; the battery answers dda50c..5a for success).
 */
public class ChargerTest extends AppTest {

    /** Basic info with the charger bit (0x80 of the switch byte) off: the convertor is offline. */
    private static final String OFFLINE = "reply.03=dda5030e14b400640fa0000050030bb8806600f3 77";
    /**
     * An empty 0c reply means the battery does not answer the bind or unbind command at all.
     */
    private static final String NO_ANSWER = "reply.0c=";
    /**
     * The battery does answer 0c here, but not with the success answer the class comment
     * describes.
     */
    private static final String REFUSES = "reply.0c=dda50c015efffa77";

    /** The dashboard, then its charger row. */
    private void convertorScreen(String... battery) throws Exception {
        // The overrides are set before the dashboard so they apply when the battery connects.
        AppHost.battery(battery);
        WifiSetupTest.dashboard(host);
        host.tapText("Charging convertor");
        assertTrue(host.current() instanceof ChargingConvertorActivity);
    }

    private void connect() {
        host.tapText("Connect charging convertor");
        // The hint dialog must appear before Connect is tapped, and its text is compared with the
        // app's own string resource.
        see(host, AppHost.app().getString(R.string.connect_charger_hint));
        host.tapText("Connect");
    }

    @Test
    public void boundConvertorIsUnboundThroughBattery() throws Exception {
        // With no overrides, the default replies show the convertor as connected.
        convertorScreen();
        see(host, "The charging converter is connected.\nConnect charging convertor\nDisconnect charging");
        host.tap(R.id.connect_tv);
        // While a convertor is bound, the connect button only shows a toast, because unbinding
        // must come first.
        assertEquals("Please first unbind charging convertor~", ShadowToast.getTextOfLatestToast());
        host.tapText("Disconnect charging"); // the battery answers at once
        host.idle(200);
        assertEquals("Remove charging convertor binding success...", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
    }

    @Test
    public void convertorConnectsWithTheIdOfItsNetwork() throws Exception {
        // The phone is on the convertor's own network, whose id the app sends on.
        AppHost.wifi("CH123456");
        // REFUSES answers the bare 0c while the longer key answers with success, so a success here
        // shows the app sent the id along with the command.
        convertorScreen(OFFLINE, REFUSES, "reply.0c313233343536=dda50c015afffa77");
        see(host, "The charging converter is not connected.");
        connect();
        host.idle(200);
        assertEquals("Connect charging convertor success...", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
        see(host, "Charging convertor");
    }

    @Test
    public void connectNeedsWifiOfTheConvertor() throws Exception {
        // Here the phone is on no network at all.
        AppHost.wifi(null);
        convertorScreen(OFFLINE);
        connect();
        see(host, "-- dialog --\nWi-Fi connection");
        host.tapText("Connect Wi-Fi");
        // The first intent recorded in host.outside is the one that opens the Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, host.outside.get(0).getAction());
        // A network with another name and one a character short of CH123456 are both rejected with
        // an error dialog, which is dismissed before the next try.
        for (String other : new String[] {"HomeNet", "CH12345"}) {
            AppHost.wifi(other);
            connect();
            see(host, "-- dialog --\nWiFi connection error");
            dialog().dismiss();
        }
        // None of these failures leaves the convertor screen.
        assertTrue(host.current() instanceof ChargingConvertorActivity);
    }

    @Test
    public void refusalOrNoAnswerOffersCancelAndRetry() throws Exception {
        // REFUSES answers at once, so within 200 ms a dialog offers Cancel and Try again.
        convertorScreen(REFUSES);
        host.tapText("Disconnect charging");
        host.idle(200);
        see(host, "-- dialog --\nNote\nCould not remove the charging convertor binding.\nCancel\nTry again");
        host.tapText("Cancel");
        assertTrue(host.current() instanceof ChargingConvertorActivity);

        // With no answer the app keeps waiting: 25 s in, the connect screen shows progress with no
        // dialog, and 6 s later it shows the failure text.
        AppHost.battery(NO_ANSWER);
        host.tapText("Disconnect charging");
        host.idle(25000);
        assertTrue(host.current() instanceof ChargingConvertorConnectActivity);
        see(host, "Remove charging convertor binding\nRemoving binding…\nKeep the phone near the charging convertor. This takes about 5 seconds.");
        assertEquals(null, dialog());
        host.idle(6000);
        see(host, "Could not remove the charging convertor binding.");
        // Going back to the default replies makes the retry from the failure screen succeed.
        AppHost.battery();
        host.tapText("Try again");
        host.idle(200);
        assertEquals("Remove charging convertor binding success...", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
    }

    @Test
    public void connectChargerSendsSsidAndRetries() throws Exception {
        WifiSetupTest.dashboard(host);
        AppHost.battery(NO_ANSWER);
        // The convertor id arrives in the FINAL_KEY1 extra, and since the battery stays silent the
        // attempt has failed with a toast after 31 s.
        host.start(new Intent(AppHost.app(), ConnectChargerActivity.class).putExtra("FINAL_KEY1", "CH123456"));
        host.idle(31000);
        assertEquals("Connect Failure!", ShadowToast.getTextOfLatestToast());
        // Here success is keyed on a longer command than in
        // convertorConnectsWithTheIdOfItsNetwork, while the bare 0c still gets REFUSES.
        AppHost.battery(REFUSES, "reply.0c4348313233343536=dda50c015afffa77");
        host.tapText("Try again");
        host.idle(200);
        // Success shows the send_wifi_account_success string and returns to the dashboard.
        assertEquals(AppHost.app().getString(R.string.send_wifi_account_success), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Main2Activity);
    }
}
