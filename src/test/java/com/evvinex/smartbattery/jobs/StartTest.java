package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A1: the launcher opens the splash screen, which after a second opens the main screen's tabs
 * once the start-up permissions are granted; denied, the screen closes; denied for good, the app
 * offers its settings page.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithThreeTabs() {
        shadowOf(AppHost.app()).grantPermissions(AppHost.USER_PERMISSIONS);
        host.start(AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName()));
        assertTrue(host.current() instanceof SplashActivity);
        host.idle(900);
        assertTrue(host.current() instanceof SplashActivity);
        host.idle(200);
        assertTrue(host.current() instanceof Main2Activity);
        TabLayout tabs = host.current().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_icon)).getDrawable());
        }
        assertTrue(host.texts().contains("Home\nHelp\nAbout"));
    }

    @Test
    public void deniedPermissionsCloseTheScreenOrOfferTheSettings() {
        // Denied while Android may still explain why: the main screen closes.
        shadowOf(AppHost.app().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        deny(host.launchWithoutPermissions());
        assertNull(host.current());

        // Denied for good: the tabs stay empty and a dialog leads to the app's settings page.
        shadowOf(AppHost.app().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, false);
        Activity main = host.launchWithoutPermissions();
        deny(main);
        assertSame(main, host.current());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(host.texts().contains("Some permissions were denied"));
        host.tapText("Settings");
        Intent settings = host.outside.get(host.outside.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + AppHost.app().getPackageName(), settings.getDataString());
    }

    /** Answers the update offer with "Later", then the permission request with "Deny". */
    private void deny(Activity main) {
        assertTrue(host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        }, 10000));
        host.tapText("Later");
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(1, AppHost.USER_PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        host.idle(0);
    }
}
