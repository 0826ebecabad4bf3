/*
 * Checks the settings hub that Home's title button opens, against a simulated battery whose
 * replies each test sets and a cloud file that holds the server's switches. home() launches the
 * app, answers the update dialog and waits for the switches to arrive; connect() then adds the
 * battery and waits for a first voltage reading; settings() opens the hub. Every wait goes through
 * until(), which alternates steps of app time with a little real time and fails showing the screen
 * text. The @Before resets the static switches, and the @After restores the computation scheduler
 * and sc.json, so that what one test changes does not carry over into the next.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.ChargeControlActivity;
import com.evvinex.smartbattery.activity.DeviceScan2Activity;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.activity.SettingActivity;
import com.evvinex.smartbattery.common.SwitchStatusHelper;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tuo.customview.VerificationCodeView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** C1–C8: the settings reached from Home's settings button, with the simulated battery and the cloud stand-in. */
public class SettingsTest extends AppTest {

    /** Basic-info frames: a new battery of the 24 V class (flag 0x2000), an old (19-byte) 48 V one. */
    private static final String NEW_24V = "reply.03=dda5030e14b400640fa0200050830bb8806600f3 77";
    private static final String OLD_48V = "reply.03=dda5030c14b480640fa0000050030bb800f377";

    @Before
    public void freshProcess() {
        // The server's switches start as in a new process.
        SwitchStatusHelper.CHARGE_CONTROL = false;
        // home() waits for CHARGE_CONTROL to turn true, so a true value left over from an earlier
        // test would end that wait before the server had answered.
        SwitchStatusHelper.CHANGE_BLUETOOTH_ID = false;
    }

    @After
    public void restore() throws Exception {
        // Removes the scheduler hook that the rename timeout test installs.
        RxJavaPlugins.reset();
        // Restores sc.json from the server data folder, taken from the server.data property or
        // else stubs/server/data, because one test replaces it with its own switches.
        AppHost.cloudFile("sc.json", new String(Files.readAllBytes(
                Paths.get(System.getProperty("server.data", "stubs/server/data"), "sc.json")), "UTF-8"));
    }

    @Test
    public void hubShowsEveryRowForNew48VBatteryAndServerSwitchesOn() throws Exception {
        connect();
        settings();
        // All rows in their order for the default battery and switches; the screen text is the
        // message if the check fails.
        assertTrue(host.texts(), host.texts().contains("Date and time\n>\nHistory records\n>\n"
                + "Power and temperature reminders\n>\nCharge control\n>\nRename Bluetooth id\n>\nLeave Wi-Fi\n>\nExit the app"));
    }

    @Test
    public void hubWithoutBatteryHidesItsRowsFollowsServerSwitchAndAsksToAddOne() throws Exception {
        // Charge control is on and Bluetooth id renaming is off, so the hub keeps the Charge
        // control row and has no rename row.
        AppHost.cloudFile("sc.json", "{\"code\":200,\"msg\":\"\",\"result\":"
                + "{\"ChargerConn\":true,\"ChargeControl\":true,\"ChangeBluetoothId\":false}}");
        home();
        settings();
        assertTrue(host.texts(), host.texts().contains("Power and temperature reminders\n>\nCharge control\n>\nExit the app"));
        // With no battery connected, Charge control asks the user to add one instead of asking for
        // the password.
        host.tapText("Charge control");
        assertTrue(host.texts().contains("Please add the device you need to connect~"));
        host.tapText("Add");
        assertTrue(host.current() instanceof DeviceScan2Activity);
    }

    @Test
    public void hubHidesClockHistoryAndWifiRowsForOldOr24VBattery() throws Exception {
        // Each frame gets a fresh launch; close() at the end of each pass ends the app before the
        // next connect.
        for (String frame : new String[]{NEW_24V, OLD_48V}) {
            connect(frame);
            settings();
            assertTrue(host.texts(), host.texts().contains("Power and temperature reminders\n>\nCharge control\n>\n"
                    + "Rename Bluetooth id\n>\nExit the app"));
            assertFalse(host.texts().contains("Date and time") || host.texts().contains("History records")
                    || host.texts().contains("Leave Wi-Fi"));
            host.close();
        }
    }

    @Test
    public void remindersAreStoredAndDriveTheDashboardHints() throws Exception {
        // A battery without Wi-Fi (flag 0x1000) at 15 % and -25.00 ℃: the dashboard then polls the
        // battery alone, and no online-state answer reaches it after the test has closed it.
        connect("reply.03=dda5030e14b400640fa010000f8389c4806600f3 77");
        // The temperature reading is shown with one decimal place.
        assertEquals("-25.0℃", ((TextView) host.view(R.id.tv_temp_number)).getText().toString());
        assertFalse(host.texts().contains("reminder level"));
        settings();
        host.tapText("Power and temperature reminders");
        // performClick ticks both the power and the temperature checkboxes.
        host.view(R.id.switch_reming_button).performClick();
        host.view(R.id.switch_temp_button).performClick();
        // Ticked, and the battery bar touched where it stands: the levels shown, 20 % and 55 ℃.
        drag(R.id.seek_bar_reminder, 20);
        dashboard();
        // until() is used because the hints only change on the dashboard's next poll.
        until(() -> host.texts().contains("Low battery: below the reminder level of 20%\n"
                + "Low temperature: below the reminder level of 55 ℃"));
        settings();
        host.tapText("Power and temperature reminders");
        // Sets 90 on the power bar and 20 on the temperature bar; going back and reopening the
        // screen checks that both values and both ticks were stored.
        drag(R.id.seek_bar_reminder, 90);
        drag(R.id.seek_bar_temp, 20);
        host.back();
        host.tapText("Power and temperature reminders");
        assertTrue(host.texts(), host.texts().contains("90%") && host.texts().contains("20℃"));
        assertTrue(((CheckBox) host.view(R.id.switch_reming_button)).isChecked());
        assertTrue(((CheckBox) host.view(R.id.switch_temp_button)).isChecked());
        // -25 ℃ is below 20 ℃.
        dashboard();
        until(() -> host.texts().contains("Low battery: below the reminder level of 90%\n"
                + "Low temperature: below the reminder level of 20 ℃"));
    }

    /** From the reminders back to Home, whose hints follow the next poll. */
    private void dashboard() {
        // The two Backs leave the reminders and then the hub; the tab taps return Home to its
        // dashboard page.
        host.back();
        host.back();
        TabLayout tabs = host.current().findViewById(R.id.tabLayout);
        host.tap(tabs.getTabAt(1).view);
        host.tap(tabs.getTabAt(0).view);
    }

    @Test
    public void batteryClockIsReadAndSetToThePhoneTime() throws Exception {
        connect("reply.1a=dda51a05190c1f1705fffa77");
        settings();
        host.tapText("Date and time");
        // The reading reflects the reply.1a frame that connect() was given.
        until(() -> host.texts().contains("2025-12-31 23:05"));
        host.tapText("Set to phone time");
        assertTrue(host.texts().contains("Set the battery clock to the phone's time?"));
        // The battery answers only a frame that carries the phone's date and hour, a byte each.
        Calendar now = Calendar.getInstance();
        // The empty reply.0a= comes first, and then a reply keyed by the command followed by the
        // year modulo 100, the month from 1 to 12, the day and the hour, each as two hex digits;
        // hour 14, for example, becomes 0e.
        AppHost.battery("reply.0a=", String.format("reply.0a00%02x%02x%02x%02x=dda50a05190c1f1706fffa77",
                now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), now.get(Calendar.HOUR_OF_DAY)));
        host.tapText("Yes");
        until(() -> "Battery time set.".equals(ShadowToast.getTextOfLatestToast()));
        // Once the battery has accepted the time, the clock shown moves on to its new reply, one
        // minute later.
        assertTrue(host.texts().contains("2025-12-31 23:06"));
    }

    @Test
    public void leavingWifiIsConfirmedByTheBattery() throws Exception {
        connect();
        settings();
        host.tapText("Leave Wi-Fi");
        assertTrue(host.texts().contains("Disconnect the battery from Wi-Fi?"));
        host.tapText("Yes");
        // Success is shown only as a toast, so the wait polls the latest toast text.
        until(() -> "The battery has left Wi-Fi.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chargeControlOpensWithThePasswordAndSwitchesCharging() throws Exception {
        connect();
        settings();
        host.tapText("Charge control");
        password("888888");
        // The password is checked before ChargeControlActivity opens.
        until(() -> host.current() instanceof ChargeControlActivity);
        host.tapText("Turn on charging");
        host.tapText("Yes");
        until(() -> host.texts().contains("Turn On Charge Switch Success..."));
        host.tapText("OK");
        host.tapText("Turn off charging");
        host.tapText("Yes");
        until(() -> host.texts().contains("Turn Off Charge Switch Success..."));
    }

    @Test
    public void chargeControlRefusesAWrongPasswordAndReportsARefusedSwitch() throws Exception {
        // The charge-switch reply set here makes the later switch request report a failure.
        connect("reply.0d5a=dda50d005efffa77");
        settings();
        host.tapText("Charge control");
        // A wrong password leaves the user on the hub with a toast, and the dialog is used again
        // for the right password.
        password("123456");
        until(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.current() instanceof SettingActivity);
        password("888888");
        until(() -> host.current() instanceof ChargeControlActivity);
        host.tapText("Turn on charging");
        host.tapText("Yes");
        until(() -> host.texts().contains("Failed to turn on charging switch!"));
    }

    @Test
    public void renameSendsTheNewIdAndReportsSuccess() throws Exception {
        // The battery answers only the frame with "AB1234" in ASCII.
        connect("reply.0e=", "reply.0e4142313233347a7b77=dda50e015afffa77");
        settings();
        host.tapText("Rename Bluetooth id");
        // The input is lower case, yet the battery answers only the upper-case bytes, so the name
        // must be upper-cased before it is sent.
        rename("ab1234");
        until(() -> host.texts().contains("Update Device name Success..."));
    }

    @Test
    public void renameIsRefusedByTheNameRuleOrTheBatteryAndFailsWithoutReply() throws Exception {
        // The 5 s timeout runs on the app's clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        connect("reply.0e=dda50e0100fffa77");
        settings();
        host.tapText("Rename Bluetooth id");
        // A name that starts with digits breaks the name rule, and the dialog's own error line
        // reports it.
        rename("1234ab");
        assertEquals("* Name rules are not met！", this.<TextView>inDialog(R.id.code_correct_tv).getText().toString());
        // A reply without 5A is the battery's refusal.
        rename("AB1234");
        until(() -> host.texts().contains("Failed to modify device name~"));
        assertFalse(host.texts().contains("Success"));
        host.tapText("Close");
        // With an empty reply the battery stays silent, so only the timeout can end the wait.
        AppHost.battery("reply.0e=");
        host.tapText("Rename Bluetooth id");
        rename("AB1234");
        // At 4900 ms the 5 s timeout has not fired yet; 200 ms more takes it past the limit.
        host.idle(4900);
        assertFalse(host.texts().contains("Failed"));
        host.idle(200);
        assertTrue(host.texts().contains("Failed to modify device name~"));
    }

    @Test
    public void historyTabsEachReadTheirOwnTenRecords() throws Exception {
        // One reply for each tab, keyed by the command <tab>7, so a page shows records only if it
        // asked with its own command.
        String[] battery = new String[6];
        for (int tab = 0; tab < 6; tab++) {
            battery[tab] = "reply." + tab + "7=" + history(tab, 10);
        }
        connect(battery);
        settings();
        host.tapText("History records");
        for (int tab = 0; tab < 6; tab++) {
            host.tapText("NO." + (tab + 1));
            // Tab 0 starts at row 1 with value 1001, and tab 5 starts at row 51 with value 1051.
            int first = tab * 10 + 1;
            // Rows: number, date (month 3 to 12, day 28), value.
            until(() -> host.texts().contains(first + "\n2024-03-28\n" + (first + 1000) + "\n"));
            assertTrue(host.texts(), host.texts().contains((first + 7) + "\n2024-10-28\n" + (first + 1007) + "\n"
                    + (first + 8) + "\n2024-11-28\n" + (first + 1008) + "\n" + (first + 9) + "\n2024-12-28\n" + (first + 1009)));
        }
        // The battery now holds records of day 27: a pull on each page reads them.
        for (int tab = 0; tab < 6; tab++) {
            battery[tab] = "reply." + tab + "7=" + history(tab, 10, 27);
        }
        // Replaces the replies on the battery that is already connected; the pages see them only
        // when they read again.
        AppHost.battery(battery);
        for (int tab = 0; tab < 6; tab++) {
            host.tapText("NO." + (tab + 1));
            pull();
            int first = tab * 10 + 1;
            until(() -> host.texts().contains(first + "\n2024-03-27\n" + (first + 1000) + "\n"));
        }
    }

    @Test
    public void historyPageOpenedBeforeTheFirstPageHasItsRecordsStillReadsItsOwn() throws Exception {
        // Only tabs 0 and 1 have replies.
        connect("reply.07=" + history(0, 10), "reply.17=" + history(1, 10));
        settings();
        host.tapText("History records");
        // NO.2 is opened 300 ms into the first page's read, and it must still show row 11 with
        // value 1011 rather than the records of tab 0.
        host.idle(300);
        host.tapText("NO.2");
        until(() -> host.texts().contains("11\n2024-03-28\n1011\n"));
    }

    @Test
    public void historyFrameOfWrongLengthFillsNoRows() throws Exception {
        // Nine records make a frame of 8 + 90 + 6 = 104 hex characters, which is 52 bytes instead
        // of the full 57.
        connect("reply.07=" + history(0, 9));
        settings();
        host.tapText("History records");
        // Nothing can signal success here, so the test runs a fixed 30 of until()'s steps, about 6
        // s of app time, before checking that no row appeared.
        for (int i = 0; i < 30; i++) {
            host.idle(200);
            host.waitFor(() -> false, 20);
        }
        assertFalse(host.texts(), host.texts().contains("2024-"));
    }

    @Test
    public void exitFromTheSettingsClosesTheAppAndDropsTheBattery() throws Exception {
        connect();
        settings();
        host.tapText("Exit the app");
        assertTrue(host.texts().contains("Do you want to exit the app?"));
        // Confirming the exit ends the activity and releases the device list.
        host.tapText("Exit");
        assertNull(host.current());
        assertNull(MyApplication.getDevices());
    }

    /** Launch, "Later" on the update dialog, and the server's switches arrived. */
    private void home(String... battery) throws Exception {
        // The battery's replies are set before launch only when some are given.
        if (battery.length > 0) {
            AppHost.battery(battery);
        }
        host.launch();
        until(() -> host.texts().contains("Later"));
        host.tapText("Later");
        // freshProcess() reset this switch to false, so the wait ends only once the server has
        // answered.
        until(() -> SwitchStatusHelper.CHARGE_CONTROL);
    }

    /** home(), then Add device → the battery → its dashboard with the first readings. */
    private void connect(String... battery) throws Exception {
        home(battery);
        host.tapText("Add device");
        host.tapText("DTBT4801");
        // The dashboard's voltage text ending in V marks the first reading.
        until(() -> host.current() instanceof Main2Activity
                && ((TextView) host.current().findViewById(R.id.tv_volatege_number)).getText().toString().endsWith("V"));
    }

    private void settings() {
        host.tap(((Title) host.current().findViewById(R.id.title)).getRightButton());
        assertTrue(host.current() instanceof SettingActivity);
    }

    /** Lets app time pass 200 ms at a time, with some real time for the timer thread and the network. */
    private void until(BooleanSupplier condition) {
        // At most 50 rounds, which is 10 s of app time and about 1 s of real time. The condition
        // is checked once more after the loop so that a last change still counts, and the failure
        // message is the screen text, or "no activity" once the app has closed.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            host.idle(200);
            host.waitFor(() -> false, 20);
        }
        assertTrue(host.current() == null ? "no activity" : host.texts(), condition.getAsBoolean());
    }

    /** A view of the top showing dialog that has it (a progress dialog may have come and gone over it). */
    @SuppressWarnings("unchecked")
    private <V extends View> V inDialog(int id) {
        // Searches from the newest shown dialog backwards and skips those no longer showing, so a
        // progress dialog shown and dismissed after the form does not hide the form.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return (V) v;
            }
        }
        throw new AssertionError("no dialog shows " + AppHost.app().getResources().getResourceEntryName(id));
    }

    private void password(String password) {
        // Sets the text directly and then taps that dialog's confirm button.
        this.<TextInputLayout>inDialog(R.id.key_inputlayout).getEditText().setText(password);
        host.tap(inDialog(R.id.tv_sure));
    }

    private void rename(String name) {
        this.<VerificationCodeView>inDialog(R.id.codeView).getEditText().setText(name);
        host.tap(inDialog(R.id.tv_sure));
    }

    /** Pulls the shown history page down to refresh it. */
    private void pull() {
        FragmentActivity history = (FragmentActivity) host.current();
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            // Only the page that is currently shown should be visible, so only that page is
            // refreshed.
            if (page.isVisible()) {
                ((RefreshLayout) page.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
            }
        }
    }

    /** A finger put down on the bar at the value and lifted. */
    private void drag(int id, int value) {
        host.texts();
        SeekBar bar = host.view(id);
        // x is the point on the track at value/max; for example, a bar with max 100, 500 px wide
        // with 25 px of padding on each side, puts 20 at 25 + 450 × 0.2 = 115.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time: a tap on the track.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
        }
    }

    /**
     * History frame of tab 0..5 (command x7) with the given number of records (10 is a whole
     * 57-byte frame): value 1000 + row number, date 2024, month 3 + record, day 28 (or the given
     * day); sent in 20-byte notifications.
     */
    private static String history(int tab, int records) {
        return history(tab, records, 28);
    }

    private static String history(int tab, int records, int day) {
        StringBuilder hex = new StringBuilder("dda5" + tab + "732");
        for (int i = 0; i < records; i++) {
            // Each record adds ten hex characters: the value as four decimal digits, 18, and the
            // month and day in hex. For tab 1, row 0 at day 28, this gives 1011 18 03 1c.
            hex.append(String.format("%04d18%02x%02x", 1000 + tab * 10 + 1 + i, 3 + i, day));
        }
        hex.append("fffa77");
        StringBuilder frames = new StringBuilder();
        // Cuts the hex into 40-character pieces of 20 bytes each; a ten-record frame of 114
        // characters becomes pieces of 40, 40 and 34.
        for (int i = 0; i < hex.length(); i += 40) {
            frames.append(hex, i, Math.min(hex.length(), i + 40)).append(' ');
        }
        return frames.toString().trim();
    }
}
