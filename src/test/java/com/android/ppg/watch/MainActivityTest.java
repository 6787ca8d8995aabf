/*
 * Robolectric tests that drive MainActivity through its buttons against the backend and watch data
 * folders that TestSupport prepares. setUp resets the static token and selected address, grants
 * the runtime permissions, installs two bonded devices, starts the Bluetooth service and opens the
 * screen. The tests then check results by reading the watch's JSON files and the files the backend
 * received. Backend files accumulate across tests, so the tests count them before acting or pick
 * the newest with last.
 */
package com.android.ppg.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.ParcelUuid;
import android.widget.TextView;

import com.android.ppg.watch.bluetooth.BTDeviceSHWC;
import com.android.ppg.watch.bluetooth.SECGBTConnModel;
import com.android.ppg.watch.bluetooth.SECGBTManager;
import com.android.ppg.watch.bluetooth.SECGBTState;
import com.android.ppg.watch.ui.PPGWebView;
import com.android.ppg.watch.utils.SDKUtils;
import com.android.ppg.watch.utils.ToolsTimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Address of the bonded watch; after the device list is tapped,
     * MainActivity.current_device_address must equal it.
     */
    private static final String MAC = "F4:A5:9D:21:3C:07";
    private File watch;
    private File backend;
    private ActivityController<MainActivity> controller;
    private MainActivity screen;

    /**
     * The token and selected address are static, so they are cleared here so that one test's login
     * or selection does not carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
        watch = TestSupport.watch();
        SDKUtils.setToken(null);
        MainActivity.current_device_address = "";
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric denies runtime permissions by default, so every permission the screen checks
        // is granted before it opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.BLUETOOTH_CONNECT);

        BluetoothDevice watchDevice = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(watchDevice).setName("HUAWEI WATCH D2-B19");
        BluetoothDevice band = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(band).setName("Mi Band 7");
        // The LinkedHashSet keeps the watch ahead of the band. The first test expects the label to
        // show the watch's name, not the band's.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new LinkedHashSet<>(Arrays.asList(watchDevice, band)));
        TestSupport.bluetoothService();
        open();
    }

    @After
    public void tearDown() {
        // Tests that reopen the screen replace controller, so only the last controller is
        // destroyed here.
        controller.destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = controller.get();
        TestSupport.waitFor(() -> true);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Returns once the backend has accepted the login and SDKUtils.token is no longer null.
     */
    private void login() {
        click(R.id.phone_login);
        TestSupport.waitFor(() -> SDKUtils.token != null);
    }

    @Test
    public void bondedWatchReachesTheLabelTapConnectsAndTheDeviceListKeepsTheConnectedMac() throws Exception {
        assertEquals("HUAWEI WATCH D2-B19", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        // The screen is destroyed before the bonded set changes, so the next open reads the new
        // set. The original set is kept so it can be restored afterwards.
        controller.destroy();
        Set<BluetoothDevice> bonded = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        open();
        screen.findViewById(R.id.tv_device_name).performClick();
        // With no bonded device, tapping the label must not record a connected state (2) for any
        // entry in devices.json.
        assertFalse(TestSupport.read(new File(watch, "devices.json")).contains("\"DeviceConnectState\":2"));
        controller.destroy();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        open();
        TextView name = screen.findViewById(R.id.tv_device_name);
        assertEquals("HUAWEI WATCH D2-B19", name.getText().toString());

        name.performClick();
        assertTrue(TestSupport.read(new File(watch, "devices.json")).contains("\"DeviceConnectState\":2"));
        click(R.id.device_list);
        assertEquals(MAC, MainActivity.current_device_address);

        // Simulates the system broadcast for Bluetooth turning off. The screen must react with its
        // toast asking the user to turn Bluetooth back on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        TestSupport.waitFor(() -> "蓝牙已关闭，请开启蓝牙".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The watch's RFCOMM side: each socket it hands out is kept with its UUID, and the sockets for
     * the UUIDs in refused come closed, so they do not connect. With Bluetooth off no socket can be made.
     */
    @Implements(BluetoothDevice.class)
    public static class ShadowWatchDevice extends ShadowBluetoothDevice {
        /**
         * Even refused sockets are recorded, so the test finds the live connection by filtering on
         * isConnected.
         */
        static final Map<BluetoothSocket, UUID> sockets = new ConcurrentHashMap<>();
        static final Set<UUID> refused = ConcurrentHashMap.newKeySet();

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                throw new IOException("Bluetooth is off");
            }
            // Shadow.newInstanceOf gives a BluetoothSocket backed by Robolectric's shadow, whose
            // output can be read back through getOutputStreamSink.
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            if (refused.contains(uuid)) {
                socket.close();
            }
            sockets.put(socket, uuid);
            return socket;
        }
    }

    @Test
    @Config(shadows = ShadowWatchDevice.class)
    public void selectedWatchKeepsTheFirstUuidThatConnectsTakesCommandsAndReportsASocketThatCannotBeMade() throws Exception {
        SECGBTManager manager = SECGBTManager.getInstance();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The standard Serial Port Profile UUID, offered by the device next to a random UUID.
        UUID serial = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
        shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(serial), new ParcelUuid(UUID.randomUUID())});
        ShadowWatchDevice.sockets.clear();
        // Refusing CUSTOM_UUID makes that socket fail. The assertion below then expects the
        // manager to keep the serial UUID, the first one that connects.
        ShadowWatchDevice.refused.add(SECGBTConnModel.CUSTOM_UUID);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Connection work can fail on other threads, so the default handler collects those
        // throwables, and the finally block puts the old handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            manager.setSelectedBtDevice(device);
            TestSupport.waitFor(() -> manager.getState() == SECGBTState.CONNECT);
            // Only sockets that actually connected count. get throws NoSuchElementException if
            // none did, which fails the test.
            BluetoothSocket socket = ShadowWatchDevice.sockets.keySet().stream().filter(BluetoothSocket::isConnected).findFirst().get();
            assertEquals(serial, ShadowWatchDevice.sockets.get(socket));

            manager.sendCommand(BTDeviceSHWC.BT_COMMAND_HR_ON);
            TestSupport.waitFor(() -> true);
            byte[] sent = new byte[64];
            // The command's bytes end up in the shadow socket's output sink. At most 64 bytes are
            // read, and they must be exactly "S VIEW HR ON" followed by CR LF.
            assertEquals("S VIEW HR ON\r\n", new String(sent, 0, shadowOf(socket).getOutputStreamSink().read(sent), StandardCharsets.UTF_8));

            manager.disConnect();
            Thread.sleep(200);
            // With the adapter off, the shadow throws IOException when the socket is created.
            // Selecting the device again must leave the manager in DISCONNECT and produce no
            // uncaught exception.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            manager.setSelectedBtDevice(device);
            TestSupport.waitFor(() -> manager.getState() == SECGBTState.DISCONNECT);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            // Any ReadThread still running is interrupted so it cannot act during later tests.
            Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof SECGBTConnModel.ReadThread).forEach(Thread::interrupt);
        }
    }

    @Test
    public void loginKeepsTheTokenAndARefusedLoginKeepsNone() throws Exception {
        File users = new File(backend, "users.json");
        String accounts = TestSupport.read(users);
        // Changes the stored account text so the login is refused. The finally block restores the
        // file even when the assertion fails.
        TestSupport.write(backend, "users.json", accounts.replace("<password>", "other"));
        try {
            click(R.id.phone_login);
            // Checking right after the click would pass before any reply arrived, so the test
            // waits first and then requires the token to still be null.
            Thread.sleep(500);
            TestSupport.waitFor(() -> true);
            assertNull(SDKUtils.token);
        } finally {
            TestSupport.write(backend, "users.json", accounts);
        }
        login();
        String token = SDKUtils.token;
        // A record one minute old, with time_info in milliseconds, gives the data query something
        // to upload.
        TestSupport.write(watch, "blood_pressure.json", "[{\"time_info\":" + (System.currentTimeMillis() - 60000)
                + ",\"bpi_hp\":118,\"bpi_lp\":76,\"bpi_pulse\":70}]");
        click(R.id.query_data);
        // At least one received bloodPressure request must carry the header "Bearer " plus the
        // token saved by the login.
        TestSupport.waitFor(() -> TestSupport.received("bloodPressure").length > 0
                && Arrays.stream(TestSupport.received("bloodPressure")).anyMatch(f -> read(f).contains("Bearer " + token)));
    }

    @Test
    public void queryDataSetsTheSwitchesAndUploadsWhatTheWatchRecorded() throws Exception {
        // Sample times in samples.json are in seconds. The first frame is 10 minutes old and holds
        // four points. The second frame is 90000 s (over a day) old and empty. One status point is
        // 5 minutes old.
        long now = System.currentTimeMillis() / 1000;
        TestSupport.write(watch, "samples.json", "{\"4000\":{\"data_frame_list\":[{\"data_frame_time_stamp\":" + (now - 600)
                + ",\"data_point_list\":[{\"data_point_start_time\":" + (now - 600) + ",\"data_point_type\":7,\"data_point_value\":71},"
                + "{\"data_point_start_time\":" + (now - 540) + ",\"data_point_type\":1,\"data_point_value\":230},"
                + "{\"data_point_start_time\":" + (now - 480) + ",\"data_point_type\":8,\"data_point_value\":96},"
                + "{\"data_point_start_time\":" + (now - 420) + ",\"data_point_type\":9,\"data_point_value\":5}]},"
                + "{\"data_frame_time_stamp\":" + (now - 90000) + ",\"data_point_list\":[]}]},"
                + "\"4001\":{\"status_frame_list\":[{\"status_frame_time_stamp\":" + (now - 300)
                + ",\"status_point_list\":[{\"status_point_start_time\":" + (now - 300) + ",\"status_point_type\":3}]}]}}");
        // The next local midnight minus 20 hours is 04:00 today on a normal day, and the wake-up
        // time is 3 hours later, at 07:00.
        long fall = ToolsTimeFormat.getMillisNextEarlyMorning() - 20 * 3600 * 1000L;
        TestSupport.write(watch, "sleep.json", "{\"errCode\":0,\"statusInDayArr\":[{\"fallAsleepTime\":" + fall
                + ",\"wakeUpTime\":" + (fall + 3 * 3600 * 1000L) + "}],\"statusInMinuteArr\":[{\"time\":1,\"status\":2}],\"errCodeArr\":[]}");
        // One reading is 2 hours old and one is 200000 s (about 55.6 hours) old. Times here are in
        // milliseconds.
        TestSupport.write(watch, "blood_pressure.json", "[{\"time_info\":" + (now - 7200) * 1000 + ",\"bpi_hp\":119,\"bpi_lp\":77,\"bpi_pulse\":64},"
                + "{\"time_info\":" + (now - 200000) * 1000 + ",\"bpi_hp\":150,\"bpi_lp\":95,\"bpi_pulse\":90}]");
        // Counts are taken before acting because the backend keeps files from earlier tests. The
        // wait then needs exactly 3 new dailyHealthData files and 1 new file of each other kind.
        int health = TestSupport.received("dailyHealthData").length;
        int blood = TestSupport.received("bloodPressure").length;
        int fitness = TestSupport.received("status_frame_list").length;
        int sleep = TestSupport.received("sleepData_tdtech").length;
        login();
        click(R.id.device_list);
        click(R.id.query_data);

        TestSupport.waitFor(() -> TestSupport.received("dailyHealthData").length == health + 3
                && TestSupport.received("bloodPressure").length == blood + 1
                && TestSupport.received("status_frame_list").length == fitness + 1
                && TestSupport.received("sleepData_tdtech").length == sleep + 1);
        // The query must have turned on the continuous heart-rate, TruSleep and blood-oxygen
        // switches in the watch's items.json.
        String items = TestSupport.read(new File(watch, "items.json"));
        assertTrue(items.contains("\"continueMeasureHeartRateMode\": 1") && items.contains("\"TRUSleepSwitch\": 1")
                && items.contains("\"bloodOxygenSwitch\": 1"));
        String uploads = Arrays.stream(TestSupport.received("dailyHealthData")).map(MainActivityTest::read).reduce("", String::concat);
        // Point values of types 7, 1 and 8 must arrive as heartRate, step and spo2. The type-9
        // value 5 must not be sent as a heart rate.
        assertTrue(uploads.contains("\"heartRate\":71") && uploads.contains("\"step\":230") && uploads.contains("\"spo2\":96"));
        assertFalse(uploads.contains("\"heartRate\":5"));
        String bloodUpload = read(last(TestSupport.received("bloodPressure")));
        // Only the 2-hour-old reading (systolic 119) may be in the newest upload, not the older
        // one (150).
        assertTrue(bloodUpload.contains("\"systolic\":119") && !bloodUpload.contains("\"systolic\":150"));
        assertTrue(read(last(TestSupport.received("sleepData_tdtech"))).contains("\"status\":2"));
    }

    @Test
    public void ppgButtonsOpenTheSwitchAndUploadTheSensorFileInParts() throws Exception {
        click(R.id.open_ppg_switch);
        assertTrue(TestSupport.read(new File(watch, "items.json")).contains("historySensorDataSwitchByType"));

        // A file of 10 MiB + 1234 bytes (10,486,994) with a fixed seed, so every run uploads the
        // same bytes. The backend must later hold it joined back whole.
        byte[] original = new byte[10 * 1024 * 1024 + 1234];
        new Random(3).nextBytes(original);
        Files.write(new File(watch, "ppg_sensor.bin").toPath(), original);
        TestSupport.write(watch, "sensor.json", "{\"startTime\":1754310000,\"endTime\":1754350000,\"file\":\"ppg_sensor.bin\"}");
        // Before login, asking for the PPG data must create no backend task, so the task folder
        // listing must stay unchanged.
        String[] tasksBefore = new File(backend, "tasks").list();
        click(R.id.query_ppg_data);
        TestSupport.waitFor(() -> true);
        assertArrayEquals(tasksBefore, new File(backend, "tasks").list());
        login();
        click(R.id.query_ppg_data);

        // The upload is done once some backend ppg folder holds a ppg_sensor.bin equal to the
        // original byte for byte. That folder must hold exactly two part_ files.
        TestSupport.waitFor(() -> joinedUpload(original) != null);
        File upload = joinedUpload(original);
        assertEquals(2, upload.list((dir, name) -> name.startsWith("part_")).length);
        File[] tasks = new File(backend, "tasks").listFiles();
        String task = read(last(tasks));
        // The newest task must carry the user's name, a duration of "10" and the month prefix
        // checked here.
        assertTrue(task, task.contains("\"name\":\"测试用户\"") && task.contains("\"duration\":\"10\"") && task.contains("2025-08-"));
        String taskId = last(tasks).getName().replace(".json", "");
        TestSupport.waitFor(() -> new File(backend, "analysis/" + taskId + ".json").exists());
        // After the upload, the copy of the sensor file under the app's cache folder must be gone.
        assertFalse(new File(screen.getCacheDir(), "sensor/ppg_sensor.bin").exists());

        // A task file with id 6153 is placed in the backend. Tapping apply must then produce its
        // analysis file.
        TestSupport.write(new File(backend, "tasks"), "6153.json", "{}");
        click(R.id.apply_ppg_data);
        TestSupport.waitFor(() -> new File(backend, "analysis/6153.json").exists());

        click(R.id.webview);
        assertEquals(PPGWebView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the backend ppg folder whose joined file matches original, or null when the ppg
     * folder does not exist yet, when a file cannot be read, or when nothing matches. The length
     * is compared first, so files of the wrong size are never read.
     */
    private File joinedUpload(byte[] original) {
        File[] uploads = new File(backend, "ppg").listFiles();
        if (uploads == null) {
            return null;
        }
        for (File dir : uploads) {
            File joined = new File(dir, "ppg_sensor.bin");
            try {
                if (joined.length() == original.length && Arrays.equals(original, Files.readAllBytes(joined.toPath()))) {
                    return dir;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Picks the file with the largest numeric name, so tasks/7.json beats tasks/12.json only if 7
     * > 12, which it is not. A name that is not a number throws NumberFormatException, and an
     * empty array makes get throw.
     */
    private static File last(File[] files) {
        return Arrays.stream(files).max((a, b) -> Long.compare(Long.parseLong(a.getName().replace(".json", "")),
                Long.parseLong(b.getName().replace(".json", "")))).get();
    }

    /**
     * Rethrows read failures unchecked so the helper can be used inside streams and lambdas.
     */
    private static String read(File file) {
        try {
            return TestSupport.read(file);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
