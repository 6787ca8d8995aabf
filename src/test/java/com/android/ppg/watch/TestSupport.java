package com.android.ppg.watch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.ppg.watch.bluetooth.SECGBTService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the job tests share: the backend stand-in on the port of the app's settings, a fresh copy of
 * the sample watch, and waiting on the main looper for the app's asynchronous answers.
 */
public class TestSupport {
    public static final int BACKEND_PORT = 18080;

    /**
     * Starts the backend once for the whole run and returns its data folder.
     */
    public static synchronized File backend() throws IOException {
        String data = System.getProperty("test.backend.data");
        if (data == null) {
            File dir = Files.createTempDirectory("backend").toFile();
            try {
                BackendServer.start(BACKEND_PORT, dir, new File("stubs"));
            } catch (BindException e) {
                throw new IllegalStateException("port " + BACKEND_PORT + " is taken", e);
            }
            System.setProperty("test.backend.data", dir.getAbsolutePath());
            return dir;
        }
        return new File(data);
    }

    /**
     * A copy of stubs/watch that the watch stand-in now answers from.
     */
    public static File watch() throws IOException {
        Path dir = Files.createTempDirectory("watch");
        for (File file : new File("stubs/watch").listFiles()) {
            Files.copy(file.toPath(), dir.resolve(file.getName()));
        }
        System.setProperty("watch.state.dir", dir.toString());
        return dir.toFile();
    }

    /**
     * Lets the Bluetooth service bind, as MainActivity asks, with the adapter on.
     */
    public static void bluetoothService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent bind = new Intent(app, SECGBTService.class);
        SECGBTService service = Robolectric.buildService(SECGBTService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SECGBTService.class), service.onBind(bind));
    }

    public static void write(File dir, String name, String text) throws IOException {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Runs the main looper until the condition holds, at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * The files the backend keeps for one upload endpoint.
     */
    public static File[] received(String name) {
        File[] files = new File(System.getProperty("test.backend.data"), "received/" + name).listFiles();
        return files == null ? new File[0] : files;
    }
}
