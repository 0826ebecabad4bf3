package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** A1: the launcher opens the splash screen, which after a second opens the main screen's tabs. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreenWithThreeTabs() {
        host.launch();
        assertTrue(host.current() instanceof Main2Activity);
        TabLayout tabs = host.current().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertTrue(host.texts().contains("Home\nHelp\nAbout"));
    }
}
