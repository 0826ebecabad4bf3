package com.evvinex.smartbattery.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvinex.smartbattery.AppHost;
import com.evvinex.smartbattery.AppTest;
import com.evvinex.smartbattery.activity.Main2Activity;
import com.evvinex.smartbattery.event.NotifyDataEvent;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.vise.baseble.utils.HexUtil;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The steps the battery job tests share: start, connect, let the polls run, read the screen. */
abstract class BatteryJobs extends AppTest {

    /** An old battery's 19-byte frame: 26.00 V, -1000 mA, no Wi-Fi, 24 V class, 5 %, -5.00 C. */
    static final String OLD_FRAME = "reply.03=dda5030c0a28806403e83000050181f400f377";

    /** Notifications the app hears, as hex. */
    public static class Heard {
        final List<String> frames = new ArrayList<>();

        @Subscribe
        public void heard(NotifyDataEvent event) {
            frames.add(HexUtil.encodeHexStr(event.getData()));
        }

        boolean any(String prefix) {
            return frames.stream().anyMatch(f -> f.startsWith(prefix));
        }
    }

    final Heard heard = new Heard();

    @After
    public void stopListening() {
        BusManager.getBus().unregister(heard);
    }

    /** Launches the app and puts the update offer aside. */
    void start() {
        host.launchPastUpdateOffer();
    }

    /** Home's "Add device", then the listed battery; waits for the dashboard. */
    void addBattery() {
        host.tapText("Add device");
        host.idle(300);
        host.tapText("DTBT4801");
        host.idle(500);
        assertTrue(host.current() instanceof Main2Activity);
    }

    void connect() {
        start();
        addBattery();
    }

    void listen() {
        heard.frames.clear();
        BusManager.getBus().register(heard);
    }

    /** Lets app time pass (with real waits for the timer thread) until the condition holds. */
    boolean until(BooleanSupplier condition) {
        return host.waitFor(() -> {
            host.idle(100);
            return condition.getAsBoolean();
        }, 8000);
    }

    /** Nothing starting with the prefix is heard over 4.5 s of app time. */
    void assertNoneFor(String prefix) {
        host.idle(300);
        heard.frames.clear();
        for (int i = 0; i < 45; i++) {
            host.idle(100);
            host.waitFor(() -> false, 10);
        }
        assertFalse(heard.frames.toString(), heard.any(prefix));
    }

    String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    static boolean flag(String name) {
        return PreferencesUtils.getBoolean(AppHost.app(), name);
    }
}
