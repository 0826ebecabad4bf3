package com.evvinex.smartbattery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, under Robolectric (see README, "Run"): the launcher, the user's
 * permissions, then the taps given in -Dtaps (comma separated: a visible text, "@id" for a view
 * id, "@id=TEXT" to put TEXT into that text field or the one inside it, "back", or "wait:MS"),
 * with the phone on the Wi-Fi network -Dwifi=NAME if given. After each step it prints the
 * screen's texts and saves a screenshot under target/screens/. Not a test: surefire runs it only
 * when named with -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void cloud() throws Exception {
        AppHost.startCloud();
    }

    @Test
    public void run() throws Exception {
        host.launch();
        if (System.getProperty("wifi") != null) {
            AppHost.wifi(System.getProperty("wifi"));
        }
        show(0, "start");
        String taps = System.getProperty("taps", "");
        int step = 0;
        for (String tap : taps.split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("back")) {
                host.back();
            } else if (tap.startsWith("wait:")) {
                host.idle(Long.parseLong(tap.substring(5)));
            } else if (tap.startsWith("@") && tap.contains("=")) {
                String name = tap.substring(1, tap.indexOf('='));
                field(host.view(AppHost.app().getResources().getIdentifier(name, "id", AppHost.app().getPackageName())))
                        .setText(tap.substring(tap.indexOf('=') + 1));
            } else if (tap.startsWith("@")) {
                host.tap(AppHost.app().getResources().getIdentifier(tap.substring(1), "id", AppHost.app().getPackageName()));
            } else {
                String text = tap;
                host.waitFor(() -> host.texts().contains(text), 10000);
                host.tapText(tap);
            }
            host.waitFor(() -> false, 300);
            show(++step, tap);
        }
    }

    /** The text field itself, or the first one inside it. */
    private static EditText field(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText inside = field(((ViewGroup) v).getChildAt(i));
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    private void show(int step, String what) throws Exception {
        if (host.current() == null) {
            System.out.println("==== step " + step + " (" + what + "): no activity");
            return;
        }
        System.out.println("==== step " + step + " (" + what + "): " + host.current().getClass().getSimpleName()
                + " -> " + host.screenshot("step-" + step));
        System.out.print(host.texts());
    }

    @After
    public void close() {
        host.close();
    }
}
