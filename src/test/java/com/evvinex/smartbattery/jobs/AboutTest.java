/*
 * Checks the About tab, the update offer and the help and web pages by driving the launched app
 * through AppHost and asserting on dialogs, toasts, view texts and WebView addresses. The update
 * tests read the files the local cloud serves from the directory in the host.data property. One
 * test rewrites update.json and restores it in a finally block, so that file is state shared by
 * every test in the class. The helpers must run in order: open() launches and dismisses the
 * start-up offer, and about() then switches to the tab. page() goes back after each check, so rows
 * of one screen can be checked in turn.
 */
package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.BleConnectActivity;
import com.evvinex.smartbattery.activity.BrowserActivity;
import com.evvinex.smartbattery.activity.ConnectChargerActivity;
import com.evvinex.smartbattery.activity.HelpCenterActivity;
import com.evvinex.smartbattery.activity.MoreProblemActivity;
import com.evvinex.smartbattery.activity.WifiConnectFailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** F1-F4: the About tab, the update check at start and by hand, the web and help pages. */
public class AboutTest extends AppTest {

    /**
     * The download toast reads this prefix followed by the saved file's path; the test strips the
     * prefix to find the file.
     */
    private static final String DOWNLOADED = "Downloaded to ";

    @Test
    public void newerVersionIsOfferedAtStartAndByHandAndDownloads() throws Exception {
        host.launch();
        // The check at launch raises a dialog on its own; the wait allows up to 10 s for the
        // server's answer.
        assertTrue(host.waitFor(AboutTest::dialogShows, 10000));
        // Only the end of the screen text is fixed, so any texts listed before the dialog's do not
        // matter.
        assertTrue(host.texts().endsWith("New version 3.2.0\n1. Faster chart loading\n2. Bug fixes\nLater\nUpdate\n"));
        host.tapText("Later");
        about();
        assertEquals("Version 3.1.2", ((TextView) host.view(R.id.tv_app_version)).getText().toString());
        // Tapping the version row runs the check by hand, which raises the same dialog again.
        host.tap(R.id.ll_app_version_code);
        assertTrue(host.waitFor(AboutTest::dialogShows, 10000));
        host.tapText("Update");
        // String.valueOf turns a missing toast into "null", so startsWith is safe to call while no
        // toast has appeared yet.
        assertTrue(host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(DOWNLOADED), 10000));
        File apk = new File(ShadowToast.getTextOfLatestToast().substring(DOWNLOADED.length()));
        // The downloaded file must equal, byte for byte, the app.apk that the cloud serves.
        assertArrayEquals(Files.readAllBytes(cloud("app.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void versionNotAboveTheInstalledOneIsNotOffered() throws Exception {
        // The original bytes are kept so that the finally block can put the newer offer back for
        // the other tests.
        byte[] newer = Files.readAllBytes(cloud("update.json"));
        AppHost.cloudFile("update.json", new String(newer, "UTF-8").replace("30200", "30102"));
        try {
            host.launch();
            about();
            host.tap(R.id.ll_app_version_code);
            // The server answers in order, so the check at start has been answered too.
            assertTrue(host.waitFor(() -> "There is no new version".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // Neither the start-up check nor the manual check may leave a dialog open.
            assertFalse(dialogShows());
        } finally {
            Files.write(cloud("update.json"), newer);
        }
    }

    @Test
    public void webPagesOpenWithTheirTitleAndAddress() {
        open();
        about();
        // Each page() call returns to the About tab, so the next row can be tapped.
        page(R.id.ll_about_company, "About the company", "http://www.vendor.example");
        page(R.id.rl_user_xie_yi, "User agreement", "https://api.vendor.example/app/user-agreement-v1.html");
        page(R.id.rl_yin_si, "Privacy policy", "https://api.vendor.example/app/privacy-v1.html");
        // The last two rows belong to other screens, which are started directly and then left with
        // back inside page().
        host.start(new Intent(AppHost.app(), WifiConnectFailActivity.class));
        page(R.id.tv_more_connect_problem, "Router settings", "https://api.vendor.example/app/faq-v1.html");
        host.start(new Intent(AppHost.app(), ConnectChargerActivity.class));
        page(R.id.help_tv, "Charger connection help", "https://charger-docs.example/app/charger-help.html");
    }

    @Test
    public void helpCenterAndMoreProblemsShowTheirHelp() throws Exception {
        AppHost.battery("connect.fail=true");
        open();
        host.tapText("Add device");
        host.tapText("DTBT4801");
        // The time lets the connection attempt fail before the dialog is closed.
        host.idle(500);
        ShadowDialog.getLatestDialog().onBackPressed(); // Back closes the "try again" dialog
        host.tap(R.id.tv_help_center);
        assertTrue(host.current() instanceof HelpCenterActivity);
        assertTrue(host.texts().contains("If the battery is not found or does not connect:"));
        host.tap(R.id.iv_back);
        assertTrue(host.current() instanceof BleConnectActivity);
        // This screen opens on top of the connect screen, so back is expected to land there again.
        host.start(new Intent(AppHost.app(), MoreProblemActivity.class));
        assertTrue(host.texts().contains("If the battery does not join the Wi-Fi network:"));
        host.tap(R.id.iv_back);
        assertTrue(host.current() instanceof BleConnectActivity);
    }

    /** Starts the app and answers the update offer with "Later". */
    private void open() {
        host.launch();
        assertTrue(host.waitFor(AboutTest::dialogShows, 10000));
        host.tapText("Later");
    }

    private void about() {
        // Tab index 2 is the third tab, counting from zero; the test taps the tab's view as a user
        // would.
        host.tap(((TabLayout) host.view(R.id.tabLayout)).getTabAt(2).view);
    }

    /** Taps the row and checks the web page it opens, then goes back. */
    private void page(int row, String title, String url) {
        host.tap(row);
        assertTrue(host.current() instanceof BrowserActivity);
        // On the browser screen the page title is the first text.
        assertTrue(host.texts().startsWith(title + "\n"));
        // The Robolectric WebView shadow records the last address passed to it, and nothing is
        // fetched over the network.
        assertEquals(url, shadowOf((WebView) host.view(R.id.webView)).getLastLoadedUrl());
        host.back();
        assertFalse(host.current() instanceof BrowserActivity);
    }

    private static boolean dialogShows() {
        // The latest dialog stays recorded after it is dismissed, so isShowing is what tells
        // whether it is open now.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    private static Path cloud(String name) {
        return Paths.get(System.getProperty("host.data")).resolve(name);
    }
}
