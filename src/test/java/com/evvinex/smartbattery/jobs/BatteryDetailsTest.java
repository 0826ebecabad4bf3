/*
 * Opens each screen under the dashboard's "Battery details" menu after connecting to the simulated
 * battery, and checks the values it shows. The battery's answers are set with AppHost.battery as
 * reply.NN entries. A second call during a test changes the answers while the app runs, which
 * shows that a screen polls on its own. openDetails waits for the first dashboard frame and for
 * the dashboard's delayed poll start before it taps the menu, so that start cannot clear the
 * details screen's polling. The until helper from BatteryJobs lets app time pass for up to 8 s
 * until a condition holds.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BatteryHealthActivity;
import com.evvinex.smartbattery.activity.BatteryInfoActivity;
import com.evvinex.smartbattery.activity.BatteryprInfoActivity;
import com.evvinex.smartbattery.activity.VoltageTemp2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * B5-B8: the details screens reached from the dashboard's "Battery details" menu, with the
 * simulated battery; then the branches they rest on (error reply, old cell frame).
 */
public class BatteryDetailsTest extends BatteryJobs {

    /** An old battery's cell frame: eight cells. */
    private static final String OLD_CELLS = "reply.04=dda5041200000d480d020cff0d000ce40d010d03 0cfaf9f977";

    /**
     * The first values come from the dashboard's last reading. The later values can only come from
     * the details screen's own poll.
     */
    @Test
    public void basicInfoShowsHandedReadingsThenPollsItsOwn() throws Exception {
        // The dashboard's last reading: +1000 mA at -25.00 C.
        AppHost.battery("reply.03=dda5030e14b400640fa00000508389c4806600f3 77");
        openDetails();
        host.tapText("Basic information");
        assertTrue(host.current() instanceof BatteryInfoActivity);
        // The name is that of the battery picked from the list during connect.
        assertEquals("DTBT4801", text(R.id.tv_device_name));
        assertEquals("1000.0mA", text(R.id.tv_current_value));
        assertEquals("-25.0℃", text(R.id.tv_temp_value));
        assertEquals("53.0V", text(R.id.tv_voltage_value));
        assertEquals("40000mAh", text(R.id.tv_nc_value));
        assertEquals("ON", text(R.id.tv_temp_status));
        assertEquals("ON", text(R.id.tv_ds_status));
        // The battery now discharges at -2000 mA in the cold (-5.00 C), discharge switch only.
        AppHost.battery("reply.03=dda5030e0a2880c80fa00000500281f4000000f3 77");
        // All the fields come from one reply, so once the voltage has changed the others are read
        // without waiting.
        assertTrue(until(() -> text(R.id.tv_voltage_value).equals("26.0V")));
        assertEquals("-2000.0mA", text(R.id.tv_current_value));
        assertEquals("-5.0℃", text(R.id.tv_temp_value));
        assertEquals("OFF", text(R.id.tv_temp_status));
        assertEquals("ON", text(R.id.tv_ds_status));
    }

    @Test
    public void healthShowsAvailableCapacity() {
        openDetails();
        host.tapText("Battery health");
        assertTrue(host.current() instanceof BatteryHealthActivity);
        // Health comes from a poll, so the test waits instead of reading the value at once.
        assertTrue(until(() -> text(R.id.tv_smart_battery_value).equals("Available Capacity 95%")));
    }

    @Test
    public void healthToastsErrorOnAnotherEightByteReply() throws Exception {
        // A reply under reply.06 that the health screen handles as a failure rather than as a
        // capacity value.
        AppHost.battery("reply.06=dda5070100fffa77");
        openDetails();
        host.tapText("Battery health");
        // The app's own toast text is compared exactly.
        assertTrue(until(() -> "返回数据失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void protectionShowsTheTwelveFlagsRelayAndPrecharge() throws Exception {
        // Protection word 0xC5A1: flags 1, 6, 8, 9 and 11, relay adhesion, precharge failed.
        AppHost.battery("reply.03=dda5030e14b400640fa0c5a150830bb8806600f3 77");
        openDetails();
        host.tapText("Protection status");
        assertTrue(host.current() instanceof BatteryprInfoActivity);
        int[] ids = {R.id.tv_status, R.id.tv_status_01, R.id.tv_status_02, R.id.tv_status_03,
                R.id.tv_status_04, R.id.tv_status_05, R.id.tv_status_06, R.id.tv_status_07,
                R.id.tv_status_08, R.id.tv_status_09, R.id.tv_status_10, R.id.tv_status_11};
        // Each field is followed by a space, so the expected string also ends with one.
        StringBuilder flags = new StringBuilder();
        for (int id : ids) {
            flags.append(text(id)).append(' ');
        }
        // The fields follow the order of ids, starting with tv_status and then tv_status_01 to
        // tv_status_11.
        assertEquals("ON OFF OFF OFF OFF ON OFF ON ON OFF ON OFF ", flags.toString());
        assertEquals("ON", text(R.id.tv_relay));
        assertEquals("ON", text(R.id.tv_prechare));
    }

    @Test
    public void cellStatusOfNewBatteryShowsTheNineFields() throws Exception {
        AppHost.battery("reply.08=dda5081201020d480ce40bb80bcc0bc20bae0000 0001fffa77");
        openDetails();
        host.tapText("Cell status");
        assertTrue(host.current() instanceof VoltageTemp2Activity);
        // The test waits on the status field until the cell reply has been applied, and then reads
        // the other eight fields through cells().
        assertTrue(until(() -> text(R.id.status_code_state).equals("00000001")));
        assertEquals("1 2 0D48 0CE4 0BB8 0BCC 0BC2 0BAE", cells());
    }

    @Test
    public void cellStatusOfOldBatteryReadsTheCellList() throws Exception {
        // OLD_FRAME marks the battery as an old one, and OLD_CELLS gives the cell list that screen
        // reads.
        AppHost.battery(OLD_FRAME, OLD_CELLS);
        openDetails();
        host.tapText("Cell status");
        assertTrue(until(() -> text(R.id.status_code_state).equals("FFFF")));
        assertEquals("1 1 0D48 0CE4 81F4 FFFF FFFF FFFF", cells());
    }

    @Test
    public void cellStatusOfOldBatteryOutlivesAFrameWithoutCells() throws Exception {
        // A frame whose count byte (2) leaves no cells is passed over; the next whole one shows.
        AppHost.battery(OLD_FRAME, "reply.04=dda504020000f9f977");
        openDetails();
        host.tapText("Cell status");
        // Seven seconds of app time allow several polls of the frame that has no cells. All eight
        // fields must then still show "--".
        host.idle(7000);
        assertEquals("-- -- -- -- -- -- -- --", cells());
        // Once a whole cell frame is served, the same screen has to fill in its fields without
        // being reopened.
        AppHost.battery(OLD_FRAME, OLD_CELLS);
        assertTrue(until(() -> text(R.id.status_code_state).equals("FFFF")));
    }

    /** Connect, wait for the first frame, open "Battery details". */
    private void openDetails() {
        connect();
        // The voltage field leaves "--" only when the first dashboard frame arrives.
        assertTrue(until(() -> !text(R.id.tv_volatege_number).equals("--")));
        // The dashboard's delayed poll start has run (it clears the shared timer's runnables).
        host.idle(2000);
        // This tap opens the details menu, and each test then picks an entry by its text.
        host.tap(R.id.tv_smart_info);
    }

    private String cells() {
        // The eight fields are joined with single spaces in this fixed order, which is the order
        // the expected strings follow.
        return String.join(" ", text(R.id.voltage_status_status), text(R.id.temperature_status),
                text(R.id.ucode_status), text(R.id.ucode2_status), text(R.id.tcode_state),
                text(R.id.tcode2_state), text(R.id.tcode3_state), text(R.id.tcode4_state));
    }
}
