package com.evvinex.smartbattery;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the job tests: the cloud stand-in runs, and each test ends with the app closed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void cloud() throws Exception {
        AppHost.startCloud();
    }

    @After
    public void close() {
        host.close();
    }
}
