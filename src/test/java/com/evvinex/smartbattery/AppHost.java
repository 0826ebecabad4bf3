package com.evvinex.smartbattery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import stubs.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.evvinex.smartbattery.activity.HandlerThreadFactory;
import com.vise.baseble.ViseBle;
import com.vise.baseble.sim.SimulatedBattery;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Plays the host's part for the app under Robolectric, as the system and a user would: starts the
 * launcher activity, grants the permissions a user grants, follows the activities the app starts
 * (with their lifecycle), lets time pass, taps views, and reads what is on screen. The cloud
 * stand-in (stubs/server) runs once per test JVM on a free port of 127.0.0.1 and the app reaches
 * it through the system property service.url.
 */
public class AppHost {

    public static final String[] USER_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** Intents the app sent outside itself (system settings, Bluetooth request, web), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Starts the cloud stand-in on a copy of the given data folder (once per JVM) and points the
     * app at it. Call from @BeforeClass, before the application is created.
     */
    public static Path startCloud() throws Exception {
        // As on a phone: Retrofit sees the Dalvik VM and so calls back on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("service.url") == null) {
            Path data = Files.createTempDirectory("cloud-data");
            Path from = Paths.get(System.getProperty("server.data", "stubs/server/data"));
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = data.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            com.sun.net.httpserver.HttpServer server = CloudServer.start(0, data);
            System.setProperty("host.data", data.toString());
            System.setProperty("service.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        String data = System.getProperty("host.data");
        return data == null ? null : Paths.get(data);
    }

    /** Writes a file of the cloud stand-in's data folder (for example "123456/chart-dev-info.json"). */
    public static void cloudFile(String name, String content) throws Exception {
        Path p = Paths.get(System.getProperty("host.data")).resolve(name);
        Files.createDirectories(p.getParent());
        Files.write(p, content.getBytes("UTF-8"));
    }

    /** Hands the simulated battery a file of its own, read over stubs/battery.properties. */
    public static void battery(String... lines) throws Exception {
        Path file = Files.createTempFile("battery", ".properties");
        Files.write(file, String.join("\n", lines).getBytes("UTF-8"));
        System.setProperty(SimulatedBattery.FILE_PROPERTY, file.toString());
        SimulatedBattery.load();
    }

    /** Puts the phone on the Wi-Fi network named ssid, or off Wi-Fi (mobile data) when null. */
    public static void wifi(String ssid) {
        Context app = app();
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (ssid != null) {
            shadowOf(info).setSSID(ssid);
        }
        NetworkInfo.State state = ssid == null ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED;
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(ssid == null ? NetworkInfo.DetailedState.DISCONNECTED
                : NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ssid != null ? wifi : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Taps the launcher icon: starts the MAIN/LAUNCHER activity with the user's permissions
     * granted, on a phone whose Bluetooth and location are on.
     */
    public Activity launch() {
        shadowOf(app()).grantPermissions(USER_PERMISSIONS);
        phone(true, true);
        return launchWithoutPermissions();
    }

    /** Switches the phone's Bluetooth and location (GPS) on or off. */
    public static void phone(boolean bluetooth, boolean location) {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        shadowOf((android.location.LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, location);
    }

    /** Launches and puts aside the update offer that the cloud stand-in makes at start. */
    public Activity launchPastUpdateOffer() {
        launch();
        waitFor(() -> texts().contains("Later"), 10000);
        tapText("Later");
        return current();
    }

    public Activity launchWithoutPermissions() {
        // A phone has been up for a while before the app starts.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(launcher);
        idle(1100);
        return current();
    }

    /** Starts an activity by intent, as another app or the system would. */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> top = top();
        if (top != null && !stopped.contains(top)) {
            top.pause().stop();
            stopped.add(top);
        }
        Class<? extends Activity> cls = activityClass(intent);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        follow();
        return current();
    }

    /** Lets the app's time pass by ms (delayed posts and timers on the main thread run). */
    public void idle(long ms) {
        long step = 100;
        for (long t = 0; t < ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, ms - t)));
            idleTimer();
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        idleTimer();
        follow();
    }

    /** Runs what is due on the app's shared timer thread before the main thread goes on. */
    private static void idleTimer() {
        shadowOf(HandlerThreadFactory.getTimerThreadHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits in real time (for the network) until the condition holds, running the main thread. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            idleTimer();
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the activities the app asked for and ends the finished ones, as the system does. */
    public void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app().getPackageName()))) {
                outside.add(next);
                changed = true;
            } else if (next != null
                    && next.getComponent().getPackageName().equals(app().getPackageName())) {
                changed = true;
                ActivityController<? extends Activity> single = singleTask(next);
                if (single != null) {
                    for (int i = controllers.size() - 1; controllers.get(i) != single; i--) {
                        controllers.get(i).get().finish();
                    }
                    endFinished();
                    single.newIntent(next);
                } else {
                    start(next);
                }
            }
            changed |= endFinished();
            ActivityController<? extends Activity> top = top();
            if (top != null && stopped.remove(top)) {
                top.restart().start().resume();
                changed = true;
            }
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = current() == null ? null : current().getComponentName();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private boolean endFinished() {
        boolean any = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing()) {
                controllers.remove(c);
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                c.destroy();
                any = true;
            }
        }
        return any;
    }

    private ActivityController<? extends Activity> singleTask(Intent intent) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && activityInfo(intent).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                return c;
            }
        }
        return null;
    }

    private ActivityInfo activityInfo(Intent intent) {
        try {
            return app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
    }

    /** The activity on screen, or null when the app has no activity left. */
    public Activity current() {
        ActivityController<? extends Activity> top = top();
        return top == null ? null : top.get();
    }

    /** Turns the phone: the activity on screen is made anew, as on a configuration change. */
    public void recreate() {
        top().recreate();
        idle(0);
    }

    /** Presses the Back key. */
    public void back() {
        current().onBackPressed();
        idle(0);
    }

    /** Taps a view of the dialog on top, if one shows, else of the activity on screen. */
    public void tap(int id) {
        View v = view(id);
        if (v == null) {
            throw new AssertionError("no view " + app().getResources().getResourceEntryName(id) + " on screen");
        }
        tap(v);
    }

    public void tap(View v) {
        // A check box that only listens for its checked state still toggles.
        if (!v.performClick() && !(v instanceof Checkable)) {
            throw new AssertionError("view does not take a tap: " + v);
        }
        idle(0);
    }

    /** Taps the view that shows this text (dialog on top first). */
    public void tapText(String text) {
        View v = findText(root(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        return (V) root().findViewById(id);
    }

    /** The root view of what is on top: a showing dialog, else the activity's window. */
    public View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            return d.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The visible texts on screen (dialog on top last), one per line. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        collect(layout(current().getWindow().getDecorView()), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("-- dialog --\n");
            collect(layout(d.getWindow().getDecorView()), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the window out on the screen, as the next frame would. */
    private static View layout(View root) {
        android.util.DisplayMetrics screen = app().getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /** Saves what is on screen as target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public File screenshot(String name) throws Exception {
        View root = layout(root());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Ends the run: every activity left is destroyed, as when the process goes. */
    public void close() {
        // Answers already on their way are delivered first (OkHttp names its thread after the call).
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http")), 2000);
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (!stopped.contains(c)) {
                c.pause().stop();
            }
            c.destroy();
        }
        controllers.clear();
        stopped.clear();
        if (ViseBle.getInstance().getDeviceMirrorPool() != null) {
            ViseBle.getInstance().getDeviceMirrorPool().disconnect();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(SimulatedBattery.FILE_PROPERTY);
        SimulatedBattery.load();
    }
}
