/*
 * Stand-in for the smart battery itself (a device, not a library), living inside the ViseBle
 * replacement that plays the phone's BLE radio. It is described by a properties file: the
 * default stubs/battery.properties (relative to the working directory), with the file named by
 * the system property battery.file read over it. The format is explained in that default file.
 * The battery advertises its name, address and signal, accepts or refuses a connection, and
 * answers each frame written to FFE1 with the notifications the file gives for its command.
 */
package com.vise.baseble.sim;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class SimulatedBattery {

    public static final String DEFAULT_FILE = "stubs/battery.properties";
    /** System property naming a file read over the default one. */
    public static final String FILE_PROPERTY = "battery.file";

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    public static final int GATT_SUCCESS = 0;
    /** GATT status of a connection the device does not answer. */
    public static final int GATT_NO_ANSWER = 133;

    /** Time the battery takes to answer a written frame. */
    public static final long REPLY_DELAY_MS = 50;

    private static final String REPLY_PREFIX = "reply.";
    /** Command 0x09 puts the battery into Wi-Fi provisioning mode, 0x19 takes it out. */
    private static final int START_PROVISIONING = 0x09;
    private static final int STOP_PROVISIONING = 0x19;

    private static SimulatedBattery battery;
    private static volatile boolean provisioningMode;

    private final String name;
    private final String address;
    private final int rssi;
    private final boolean connectFail;
    private final int connectStatus;
    /** Key: hex of the written frame from its 3rd byte on (command byte, maybe more); lower case. */
    private final Map<String, List<byte[]>> replies;

    private SimulatedBattery(Properties properties) {
        name = properties.getProperty("name", "").trim();
        address = properties.getProperty("address", "").trim().toUpperCase();
        rssi = Integer.parseInt(properties.getProperty("rssi", "-60").trim());
        connectFail = Boolean.parseBoolean(properties.getProperty("connect.fail", "false").trim());
        connectStatus = Integer.parseInt(properties.getProperty("connect.status", String.valueOf(GATT_NO_ANSWER)).trim());
        replies = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            if (!key.startsWith(REPLY_PREFIX)) {
                continue;
            }
            List<byte[]> frames = new ArrayList<>();
            for (String frame : properties.getProperty(key).trim().split("[\\s,]+")) {
                if (!frame.isEmpty()) {
                    frames.add(HexUtil.decodeHex(frame.toCharArray()));
                }
            }
            replies.put(key.substring(REPLY_PREFIX.length()).trim().toLowerCase(), frames);
        }
    }

    /**
     * Reads the battery's files again (the battery is switched on afresh, out of provisioning mode).
     */
    public static synchronized void load() {
        Properties properties = new Properties();
        File defaultFile = new File(DEFAULT_FILE);
        String otherPath = System.getProperty(FILE_PROPERTY);
        if (defaultFile.isFile()) {
            read(defaultFile, properties);
        } else if (otherPath == null) {
            throw new IllegalStateException("No battery file: " + defaultFile.getAbsolutePath());
        }
        if (otherPath != null) {
            read(new File(otherPath), properties);
        }
        battery = new SimulatedBattery(properties);
        provisioningMode = false;
    }

    private static void read(File file, Properties properties) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read battery file " + file.getAbsolutePath(), e);
        }
    }

    public static synchronized SimulatedBattery get() {
        if (battery == null) {
            load();
        }
        return battery;
    }

    /**
     * True once DDA509... (start provisioning) has been written, until DDA519... (stop) is written
     * or the battery is loaded again.
     */
    public static boolean isInProvisioningMode() {
        return provisioningMode;
    }

    /**
     * What a scan hears from the battery. The advertisement record carries the flags and the
     * complete local name.
     */
    public BluetoothLeDevice advertise() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] scanRecord = new byte[3 + 2 + nameBytes.length];
        scanRecord[0] = 2;
        scanRecord[1] = 0x01;
        scanRecord[2] = 0x06;
        scanRecord[3] = (byte) (nameBytes.length + 1);
        scanRecord[4] = 0x09;
        System.arraycopy(nameBytes, 0, scanRecord, 5, nameBytes.length);
        return new BluetoothLeDevice(name, address, rssi, scanRecord);
    }

    /**
     * GATT status of a connection attempt to the address: GATT_SUCCESS when the battery accepts
     * it, the file's connect.status when the file says it fails, GATT_NO_ANSWER for another address.
     */
    public int connect(String deviceAddress) {
        if (deviceAddress == null || !deviceAddress.equalsIgnoreCase(address)) {
            return GATT_NO_ANSWER;
        }
        return connectFail ? connectStatus : GATT_SUCCESS;
    }

    public boolean hasCharacteristic(UUID service, UUID characteristic) {
        return SERVICE.equals(service) && CHARACTERISTIC.equals(characteristic);
    }

    /**
     * Takes a frame written to the characteristic and returns the notifications the battery sends
     * back, in order. A frame DD A5 cmd ... is answered by the reply whose key is the longest match
     * of the frame's hex from cmd on; no matching key (or an empty one) means no answer.
     */
    public List<byte[]> write(UUID characteristic, byte[] frame) {
        if (!CHARACTERISTIC.equals(characteristic) || frame == null || frame.length < 3
                || frame[0] != (byte) 0xDD || frame[1] != (byte) 0xA5) {
            return Collections.emptyList();
        }
        int command = frame[2] & 0xFF;
        if (command == START_PROVISIONING) {
            provisioningMode = true;
        } else if (command == STOP_PROVISIONING) {
            provisioningMode = false;
        }
        String written = HexUtil.encodeHexStr(frame).substring(4);
        String match = null;
        for (String key : replies.keySet()) {
            if (written.startsWith(key) && (match == null || key.length() > match.length())) {
                match = key;
            }
        }
        return match == null ? Collections.<byte[]>emptyList() : replies.get(match);
    }
}
