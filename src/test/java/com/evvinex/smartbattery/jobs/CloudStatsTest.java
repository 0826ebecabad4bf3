/*
 * Tests the cloud statistics screens by rewriting the JSON files served for battery BT4801,
 * walking to each screen with menu(), and then reading the chart model, the empty view and the
 * refresh state. Every file a test touches is recorded in written and put back by the @After
 * method, so one test's answers don't leak into the next. What the app asked for is read back from
 * its logs: sent() decodes a request's parameter, answers() counts responses, and serverTimes()
 * counts clock checks. until() lets app time and real time pass until a condition holds, or fails
 * with the screen's texts.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * D1-D9: the Wi-Fi battery's statistics from the cloud stand-in, each screen reached as a user
 * does: dashboard (battery online) -> Battery details -> Cloud statistics -> the screen's row.
 */
public class CloudStatsTest extends AppTest {

    /**
     * This is the prefix of a success body; each use appends the result and the closing brace.
     */
    private static final String OK = "{\"code\":200,\"result\":";
    /**
     * The year at run time; the files for a picked year are named with YEAR - 1.
     */
    private static final int YEAR = LocalDate.now().getYear();
    /**
     * Holds names relative to host.data that were written during a test, for restoreCloud to undo.
     */
    private final List<String> written = new ArrayList<>();

    /** Puts back the stand-in's data files this test changed, as they were. */
    @After
    public void restoreCloud() throws Exception {
        // host.data holds the files being served, and server.data (default stubs/server/data)
        // holds the originals.
        Path data = Paths.get(System.getProperty("host.data"));
        Path from = Paths.get(System.getProperty("server.data", "stubs/server/data"));
        for (String name : written) {
            // A file that has an original is copied back, and a file the test created is deleted;
            // a name listed twice just repeats the same step.
            if (Files.isRegularFile(from.resolve(name))) {
                Files.copy(from.resolve(name), data.resolve(name), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.deleteIfExists(data.resolve(name));
            }
        }
    }

    @Test
    public void menuAsksServerClockOnEveryResume() throws Exception {
        cloud("clock-offset", "30"); // the server's clock 30 s ahead of the phone's: allowed
        menu();
        // An offset of 30 s is within tolerance, so no dialog appears.
        assertFalse(host.texts().contains("-- dialog --"));

        cloud("clock-offset", "-120"); // the phone 2 minutes ahead: asks to set the time
        // Opening Fault alerts and coming back resumes the menu, which asks for the clock again,
        // and a count of 2 shows that second check happened.
        host.tapText("Fault alerts");
        host.back();
        until(() -> serverTimes() == 2);
        assertTrue(host.texts().contains("-- dialog --\nSet time\n"));
        // tv_sure sends the date settings intent, which is the latest entry in host.outside.
        host.tap(R.id.tv_sure);
        assertEquals(Settings.ACTION_DATE_SETTINGS, host.outside.get(host.outside.size() - 1).getAction());

        cloud("clock-offset", "120"); // 2 minutes behind: asks again on the next resume
        host.tapText("Fault alerts");
        host.back();
        until(() -> serverTimes() == 3);
        assertTrue(host.texts().contains("-- dialog --\nSet time\n"));
    }

    @Test
    public void lifetimeTotalsShowRunTimeChargeDischargeAndEfficiency() throws Exception {
        // rttotal is 125 minutes, shown as 125 / 60 = 2.083, which becomes 2.08 Hours; the other
        // figures pass through with their units.
        answer("chart-dev-info", OK + "{\"rttotal\":125,\"rtthis\":5,\"ccharge\":3520,\"cdischarge\":3310,\"eefficiency\":94}}");
        menu();
        host.tapText("Lifetime totals");
        until(() -> host.texts().contains("Hours"));
        assertTrue(host.texts(), host.texts().contains("Device\nDTBT4801\nTotal running time\n2.08Hours\n"
                + "Total charge\n3520Ah\nTotal discharge\n3310Ah\nEnergy efficiency\n94%"));
    }

    @Test
    public void runningHoursPerDayOfTheLastWeekThenOfPickedDates() throws Exception {
        // 90 minutes becomes 1.5 h and 0 stays 0.0, while the timer strings become the categories.
        answer("chart-dev-per", OK + "[{\"sruntime\":90,\"timer\":\"12-10\"},{\"sruntime\":0,\"timer\":\"12-11\"}]}");
        menu();
        host.tapText("Running time per day in a period");
        until(() -> chart() != null);
        assertArrayEquals(new String[]{"12-10", "12-11"}, chart().categories);
        assertArrayEquals(new Object[]{1.5, 0.0}, chart().series[0].data);
        // With non-zero data the axis maximum stays unset; compare
        // allZeroValuesFixTheAxisAtOneHundred.
        assertNull(chart().yAxisMax);
        // The default period is the last seven days, so the request carries uid BT4801, sdate of
        // today minus 7 and edate of today.
        Map<?, ?> sent = sent("chart-dev-per");
        assertEquals("BT4801", sent.get("uid"));
        assertEquals(LocalDate.now().minusDays(7).toString(), sent.get("sdate"));
        assertEquals(LocalDate.now().toString(), sent.get("edate"));

        // An empty result for the newly picked start date shows the empty view.
        answer("chart-dev-per", OK + "[]}");
        pick(R.id.btn_start_Time, 2025, 11, 3);
        until(this::empty);
        assertEquals("2025-11-03", sent("chart-dev-per").get("sdate"));

        answer("chart-dev-per", OK + "[{\"sruntime\":30,\"timer\":\"11-03\"}]}");
        // Picking an end date keeps the start picked before, and both are sent.
        pick(R.id.btn_end_Time, 2025, 11, 9);
        until(() -> !empty());
        assertEquals("2025-11-09", sent("chart-dev-per").get("edate"));
        assertEquals("2025-11-03", sent("chart-dev-per").get("sdate"));
        assertArrayEquals(new Object[]{0.5}, chart().series[0].data);
        assertEquals("2025-11-03\nto\n2025-11-09", text(R.id.btn_start_Time) + "\nto\n" + text(R.id.btn_end_Time));
    }

    @Test
    public void runningHoursPerQuarterOfThisYearThenOfPickedYear() throws Exception {
        // 60, 120, 0 and 30 minutes become 1.0, 2.0, 0.0 and 0.5 h per quarter.
        answer("chart-dev-quar", OK + "{\"qa\":60,\"qb\":120,\"qc\":0,\"qd\":30}}");
        answer("chart-dev-quar-" + (YEAR - 1), OK + "{\"qa\":600,\"qb\":0,\"qc\":0,\"qd\":0}}");
        menu();
        host.tapText("Running time per quarter");
        until(() -> chart() != null);
        assertEquals(YEAR + " year Quarterly operating time ", chart().title);
        assertArrayEquals(new String[]{"First quarter", "Second quarter", "Third quarter", "Four quarter"},
                chart().categories);
        assertArrayEquals(new Object[]{1.0, 2.0, 0.0, 0.5}, chart().series[0].data);

        AAChartModel before = chart();
        pick(R.id.btn_lunar, YEAR - 1);
        // The models are compared by reference, so a new one appears only after the new answer has
        // been drawn.
        until(() -> chart() != before);
        assertEquals(String.valueOf(YEAR - 1), text(R.id.btn_lunar));
        assertEquals((YEAR - 1) + " year Quarterly operating time ", chart().title);
        assertArrayEquals(new Object[]{10.0, 0.0, 0.0, 0.0}, chart().series[0].data);

        // A pull on that year, and this year picked while its answer is on its way: the title
        // still names the year the figures are for.
        AAChartModel pulled = chart();
        // A second of idle lets the previous refresh close before the dialog opens, as pick also
        // does.
        host.idle(1000);
        AlertDialog dialog = dial(R.id.btn_lunar, YEAR);
        SmartRefreshLayout refresh = host.current().findViewById(R.id.refreshLayout);
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState old, RefreshState state) {
                // Confirming this year exactly as the pull's request starts is what sets up the
                // race.
                if (state == RefreshState.Refreshing) { // the pull's request is about to go
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
            }
        });
        refresh.autoRefresh();
        until(() -> chart() != pulled);
        assertEquals((YEAR - 1) + " year Quarterly operating time ", chart().title);
        assertArrayEquals(new Object[]{10.0, 0.0, 0.0, 0.0}, chart().series[0].data);
    }

    @Test
    public void runningHoursPerMonthOfAYearInTwelveColumns() throws Exception {
        // months(60) gives 60 to 720 minutes, drawn as 1 to 12 hours, and months(30) gives 0.5 h
        // for January.
        answer("chart-dev-rty", OK + months(60));
        answer("chart-dev-rty-" + (YEAR - 1), OK + months(30));
        menu();
        host.tapText("Running time per month");
        until(() -> chart() != null);
        // On this screen the filter shows the year alone.
        assertEquals(String.valueOf(YEAR), text(R.id.timeFilter_bt));
        assertArrayEquals(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
                "Dec"}, chart().categories);
        assertArrayEquals(new Object[]{1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0, 9.0, 10.0, 11.0, 12.0},
                chart().series[0].data);

        AAChartModel before = chart();
        pick(R.id.timeFilter_bt, YEAR - 1);
        until(() -> chart() != before);
        assertEquals(String.valueOf(YEAR - 1), text(R.id.timeFilter_bt));
        assertEquals(0.5, chart().series[0].data[0]);
    }

    @Test
    public void runningHoursPerDayOfThisMonthThenOfPickedMonth() throws Exception {
        // 120 and 45 minutes become 2.0 and 0.75 h, and the picked month's file is named with
        // year-MM.
        answer("chart-dev-rtm", OK + "[{\"sruntime\":120,\"day\":\"01\"},{\"sruntime\":45,\"day\":\"02\"}]}");
        answer("chart-dev-rtm-" + (YEAR - 1) + "-02", OK + "[{\"sruntime\":15,\"day\":\"28\"}]}");
        menu();
        host.tapText("Running time per day");
        until(() -> chart() != null);
        // The filter shows the current year and month, which are the first seven characters of the
        // ISO date.
        assertEquals(LocalDate.now().toString().substring(0, 7), text(R.id.timeFilter_bt));
        assertArrayEquals(new String[]{"01", "02"}, chart().categories);
        assertArrayEquals(new Object[]{2.0, 0.75}, chart().series[0].data);

        AAChartModel before = chart();
        pick(R.id.timeFilter_bt, YEAR - 1, 2);
        until(() -> chart() != before);
        // A month wheel value of 2 is shown zero-padded as -02.
        assertEquals((YEAR - 1) + "-02", text(R.id.timeFilter_bt));
        assertArrayEquals(new String[]{"28"}, chart().categories);
        assertArrayEquals(new Object[]{0.25}, chart().series[0].data);
    }

    @Test
    public void temperatureCurveOfFirstRunIntervalThenOfPickedOne() throws Exception {
        // Temperatures arrive as strings and are drawn as numbers, so "22.40" becomes 22.4.
        intervalsThen("chart-dev-t", "[{\"tnum\":1,\"temp\":\"22.40\",\"ctime\":\"08:05\"},"
                + "{\"tnum\":1,\"temp\":\"23.10\",\"ctime\":\"08:10\"}]}", "Temperature");
        assertArrayEquals(new String[]{"08:05", "08:10"}, chart().categories);
        assertArrayEquals(new Object[]{22.4, 23.1}, chart().series[0].data);

        answer("chart-dev-t", OK + "[{\"tnum\":1,\"temp\":\"30.5\",\"ctime\":\"07:00\"}]}");
        pickSecondInterval("chart-dev-t");
        assertArrayEquals(new Object[]{30.5}, chart().series[0].data);
    }

    @Test
    public void voltageCurveOfFirstRunIntervalThenOfPickedOne() throws Exception {
        // Here the voltages are numbers, and svol is empty in every row.
        intervalsThen("chart-dev-v", "[{\"tvol\":53.2,\"vnum\":1,\"svol\":\"\",\"ctime\":\"08:05\"},"
                + "{\"tvol\":52.9,\"vnum\":1,\"svol\":\"\",\"ctime\":\"08:10\"}]}", "Voltage");
        assertArrayEquals(new String[]{"08:05", "08:10"}, chart().categories);
        assertArrayEquals(new Object[]{53.2, 52.9}, chart().series[0].data);

        answer("chart-dev-v", OK + "[{\"tvol\":49.5,\"vnum\":1,\"svol\":\"\",\"ctime\":\"07:00\"}]}");
        pickSecondInterval("chart-dev-v");
        assertArrayEquals(new Object[]{49.5}, chart().series[0].data);
    }

    @Test
    public void faultCountsPerKind() throws Exception {
        // Each alert's Num becomes a column, labelled with its Chs text.
        answer("chart-dev-alert", OK + "[{\"Num\":3,\"Code\":\"E01\",\"Chs\":\"Over-temperature\"},"
                + "{\"Num\":0,\"Code\":\"E02\",\"Chs\":\"Short circuit\"}]}");
        menu();
        host.tapText("Fault alerts");
        until(() -> chart() != null);
        assertArrayEquals(new String[]{"Over-temperature", "Short circuit"}, chart().categories);
        assertArrayEquals(new Object[]{3.0, 0.0}, chart().series[0].data);
        assertNull(chart().yAxisMax);
    }

    @Test
    public void minutesShowAsHoursToTheHundredth() throws Exception {
        // Minutes are rounded to two places: 1/60 = 0.0167 becomes 0.02, 59 becomes 0.98, 61
        // becomes 1.02, and 1439/60 = 23.983 becomes 23.98.
        answer("chart-dev-rtm", OK + "[{\"sruntime\":1,\"day\":\"01\"},{\"sruntime\":59,\"day\":\"02\"},"
                + "{\"sruntime\":61,\"day\":\"03\"},{\"sruntime\":1439,\"day\":\"04\"}]}");
        menu();
        host.tapText("Running time per day");
        until(() -> chart() != null);
        assertArrayEquals(new Object[]{0.02, 0.98, 1.02, 23.98}, chart().series[0].data);
    }

    @Test
    public void allZeroValuesFixTheAxisAtOneHundred() throws Exception {
        // There is one all-zero answer per chart screen, and each screen must fix yAxisMax at 100
        // while still drawing the zero.
        answer("chart-dev-per", OK + "[{\"sruntime\":0,\"timer\":\"12-10\"}]}");
        answer("chart-dev-quar", OK + "{\"qa\":0,\"qb\":0,\"qc\":0,\"qd\":0}}");
        answer("chart-dev-rty", OK + "[{\"sruntime\":0,\"month\":\"01\"}]}");
        answer("chart-dev-rtm", OK + "[{\"sruntime\":0,\"day\":\"01\"}]}");
        answer("chart-dev-alert", OK + "[{\"Num\":0,\"Code\":\"E01\",\"Chs\":\"Over-voltage\"}]}");
        answer("chart-dev-t", OK + "[{\"tnum\":1,\"temp\":\"0.00\",\"ctime\":\"08:05\"}]}");
        menu();
        for (String row : new String[]{"Running time per day in a period", "Running time per quarter",
                "Running time per month", "Running time per day", "Fault alerts", "Temperature"}) {
            host.tapText(row);
            until(() -> chart() != null);
            assertEquals(row, 100f, chart().yAxisMax, 0f);
            assertEquals(row, 0.0, chart().series[0].data[0]);
            // Goes back to the menu before the next row is tapped.
            host.back();
        }
    }

    @Test
    public void failedOrEmptyAnswersShowTheEmptyViewAndEndTheRefresh() throws Exception {
        // null deletes the file so the quarter request gets a 404, while the others get empty
        // arrays or a body that isn't JSON; Temperature and Voltage go empty because dev-timers
        // lists no intervals.
        answer("chart-dev-quar", null);
        answer("chart-dev-rty", OK + "[]}");
        answer("chart-dev-rtm", "not json");
        answer("chart-dev-alert", OK + "[]}");
        answer("dev-timers", OK + "[]}");
        menu();
        for (String row : new String[]{"Running time per quarter", "Running time per month", "Running time per day",
                "Fault alerts", "Temperature", "Voltage"}) {
            host.tapText(row);
            until(this::empty);
            assertTrue(row, host.texts().contains("No data"));
            // It is not enough for the empty view to show; the refresh must end as well.
            until(() -> !refreshing());
            host.back();
        }
    }

    @Test
    public void intervalQueryWithoutAnAnswerEndsTheRefresh() throws Exception {
        // The interval list gets no answer, and each screen must still end its refresh after the
        // request returns.
        answer("dev-timers", null);
        menu();
        for (String row : new String[]{"Temperature", "Voltage"}) {
            // Counting up from the value before the tap shows that this screen's own request got
            // its answer.
            long before = answers("dev-timers");
            host.tapText(row);
            until(() -> answers("dev-timers") > before);
            until(() -> !refreshing());
            host.back();
        }
    }

    @Test
    public void cloudCallsCarryTheTokenAndGoThroughTheCache() {
        menu();
        assertTrue(ShadowLog.getLogsForTag("OkHttp").stream()
                .anyMatch(l -> l.msg.equals("Authorization: " + MyApplication.getToken())));
        // The journal file in HttpCache shows the HTTP client was given a disk cache in that
        // folder.
        assertTrue(new File(AppHost.app().getCacheDir(), "HttpCache/journal").exists());
    }

    // --- helpers ---

    /**
     * Launch -> "Later" -> "Add device" -> DTBT4801 -> the dashboard shows the battery's Wi-Fi
     * online (chart-dev-status) -> Battery details -> Cloud statistics, once its clock check is
     * answered.
     */
    private void menu() {
        host.launchPastUpdateOffer();
        host.tapText("Add device");
        host.tapText("DTBT4801");
        // Cloud statistics needs the battery online, so the status answer must be in before the
        // details menu is opened.
        until(() -> host.texts().contains("Wi-Fi\nOnline"));
        host.tap(R.id.tv_smart_info);
        host.tapText("Cloud statistics");
        // The first clock check marks the menu as ready, and menuAsksServerClockOnEveryResume
        // counts on from it.
        until(() -> serverTimes() == 1);
    }

    /** Two run intervals; opens the screen and checks the first is shown and asked for. */
    private void intervalsThen(String endpoint, String readings, String row) throws Exception {
        // The newer interval is listed first, and the screen starts on the first interval in the
        // list.
        answer("dev-timers", OK + "[{\"stime\":\"2026-12-17 08:05:12\",\"etime\":\"2026-12-17 09:40:37\"},"
                + "{\"stime\":\"2026-12-16 07:58:44\",\"etime\":\"2026-12-16 15:08:51\"}]}");
        answer(endpoint, OK + readings);
        menu();
        host.tapText(row);
        until(() -> chart() != null);
        // The filter shows start and end joined by a space, and the same two values go out as
        // sdate and edate.
        assertEquals("2026-12-17 08:05:12 2026-12-17 09:40:37", text(R.id.timeFilter_bt));
        assertEquals("2026-12-17 08:05:12", sent(endpoint).get("sdate"));
        assertEquals("2026-12-17 09:40:37", sent(endpoint).get("edate"));
    }

    /** Picks the second interval in the interval picker; its start and end are asked for. */
    private void pickSecondInterval(String endpoint) {
        AAChartModel before = chart();
        // A second of idle lets the previous refresh finish before the filter is tapped.
        host.idle(1000);
        host.tap(R.id.timeFilter_bt);
        // clickOnItem(1) picks the second listed interval in the latest dialog.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        until(() -> chart() != before);
        assertEquals("2026-12-16 07:58:44 2026-12-16 15:08:51", text(R.id.timeFilter_bt));
        assertEquals("2026-12-16 07:58:44", sent(endpoint).get("sdate"));
        assertEquals("2026-12-16 15:08:51", sent(endpoint).get("edate"));
    }

    /**
     * A second later (the refresh has closed), taps the view that opens a date picker, turns its
     * wheels (year, month, day) and confirms.
     */
    private void pick(int opener, int... wheels) {
        host.idle(1000);
        // The positive button confirms the values set on the wheels.
        host.tap(dial(opener, wheels).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps the view that opens a date picker and turns its wheels, without confirming. */
    private AlertDialog dial(int opener, int... wheels) {
        host.tap(opener);
        // The dialog the tap opened is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), pickers);
        // The wheel count must match the values given: one for a year, two for a year-month, three
        // for a date; pick(btn_start_Time, 2025, 11, 3) therefore gives 2025-11-03.
        assertEquals(wheels.length, pickers.size());
        for (int i = 0; i < wheels.length; i++) {
            pickers.get(i).setValue(wheels[i]);
        }
        return (AlertDialog) dialog;
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // The search is pre-order and depth-first, and a NumberPicker's own children are not
        // searched, so the wheels come out in layout order.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Twelve months whose minutes are step, 2 * step, ... */
    private static String months(int step) {
        StringBuilder sb = new StringBuilder("[");
        for (int m = 1; m <= 12; m++) {
            // For months(60) the first entry is {"sruntime":60,"month":"1"} and the last has 720
            // for "12"; the months are not zero-padded.
            sb.append(m > 1 ? "," : "").append("{\"sruntime\":").append(m * step).append(",\"month\":\"").append(m).append("\"}");
        }
        // "]}" closes both the array and the object that OK opened.
        return sb.append("]}").toString();
    }

    /** Lets app time and real time pass (animations, timers, the network) until cond holds. */
    private void until(BooleanSupplier cond) {
        // Runs at most 60 rounds, each giving 200 ms of app time plus a wait of up to 100 ms for
        // the condition.
        for (int i = 0; i < 60 && !cond.getAsBoolean(); i++) {
            host.idle(200);
            host.waitFor(cond, 100);
        }
        // The screen's texts serve as the failure message, so a timeout shows what was on screen.
        assertTrue(host.texts(), cond.getAsBoolean());
    }

    /** The model of the chart on screen (the first list row's, on the curve screens), or null. */
    private AAChartModel chart() {
        host.texts();
        View v = host.current().findViewById(R.id.chartView);
        // The daily charts use chartView, while on the curve screens the list row uses
        // AAChartView.
        AAChartView chart = (AAChartView) (v != null ? v : host.current().findViewById(R.id.AAChartView));
        // Returns null while neither view is on screen, which until(() -> chart() != null) waits
        // out.
        return chart == null ? null : chart.getChartModel();
    }

    private boolean refreshing() {
        // Assumes the current screen has a refreshLayout.
        return host.current().<SmartRefreshLayout>findViewById(R.id.refreshLayout).isRefreshing();
    }

    private boolean empty() {
        return host.current().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** How often the app has had the server's clock. */
    private static long serverTimes() {
        // Counts the lines the app logged under TAG that start with serverTime:.
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("serverTime:")).count();
    }

    /** How many answers from the endpoint the app has had (from its HTTP log). */
    private static long answers(String endpoint) {
        // In the OkHttp logger's format, "<-- " lines are responses and "--> " lines are requests.
        return ShadowLog.getLogsForTag("OkHttp").stream()
                .filter(l -> l.msg.startsWith("<-- ") && l.msg.contains("/" + endpoint + "/")).count();
    }

    /** The parameter of the last request to the endpoint (from the app's HTTP log), decoded. */
    private static Map<?, ?> sent(String endpoint) {
        String url = null;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("OkHttp")) {
            // Later matches overwrite url, so the last request wins; at least one matching request
            // must have been logged.
            if (l.msg.startsWith("--> GET ") && l.msg.contains("/" + endpoint + "/")) {
                // Drops the 8 characters of "--> GET ".
                url = l.msg.substring(8);
            }
        }
        // The parameter is the URL's last path segment, which holds Base64 of JSON. The '+' is
        // escaped first because URLDecoder would turn it into a space, and Base64 needs it.
        String param = URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1).replace("+", "%2B"),
                StandardCharsets.UTF_8);
        // Gson parses the JSON into a Map, so numbers come back as Double and text as String.
        return new Gson().fromJson(new String(Base64.getDecoder().decode(param)), Map.class);
    }

    /** The stand-in's answer for the battery BT4801 at this endpoint; null: none (HTTP 404). */
    private void answer(String endpoint, String json) throws Exception {
        cloud("BT4801/" + endpoint + ".json", json);
    }

    private void cloud(String name, String content) throws Exception {
        // The name is recorded before the write, so restoreCloud covers it even if the write
        // fails.
        written.add(name);
        if (content == null) {
            // null deletes the served file so the endpoint answers 404; Files.delete throws if the
            // file is already gone.
            Files.delete(Paths.get(System.getProperty("host.data"), name));
        } else {
            AppHost.cloudFile(name, content);
        }
    }
}
