/*
 * Starts a real mosquitto broker as a child process on a free local port with one password
 * account, then drives MQTTManager against it. A Recorder listener gathers the callbacks in a
 * thread-safe list, and the tests poll that list with TestSupport.waitFor because the MQTT client
 * reports on its own threads. The broker is started once before the first test and stopped after
 * the last.
 */
package com.android.ppg.watch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.ppg.watch.TestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs MQTTManager against Debian's mosquitto, started here on a free local port with one account.
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTManagerTest {
    private static Process broker;
    private static int port;

    @BeforeClass
    public static void startBroker() throws Exception {
        // Binding port 0 and closing the socket gives a port that was free a moment ago for the
        // broker to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File dir = Files.createTempDirectory("mosquitto").toFile();
        // mosquitto started as root reads its files as the mosquitto user
        dir.setReadable(true, false);
        dir.setExecutable(true, false);
        File passwords = new File(dir, "passwords");
        // -c creates the password file and -b takes the password from the command line; the tool
        // must exit with 0.
        assertEquals(0, new ProcessBuilder("mosquitto_passwd", "-b", "-c", passwords.getPath(), "watch", "secret")
                .inheritIO().start().waitFor());
        passwords.setReadable(true, false);
        File config = new File(dir, "mosquitto.conf");
        // Anonymous clients are refused, so every connection has to log in with the account
        // written above.
        TestSupport.write(dir, "mosquitto.conf", "listener " + port + " 127.0.0.1\nallow_anonymous false\npassword_file "
                + passwords.getPath() + "\n");
        broker = new ProcessBuilder("mosquitto", "-c", config.getPath()).inheritIO().start();
        // Polls for up to ten seconds until the broker accepts TCP connections, rethrowing the
        // last connection error once the time is up.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    @AfterClass
    public static void stopBroker() {
        broker.destroy();
    }

    private static class Recorder implements MQTTManager.MQTTConnectionListener {
        /**
         * Callbacks add from the client's threads while the test thread reads, hence a
         * copy-on-write list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onConnected() {
            events.add("connected");
        }

        @Override
        public void onConnectionLost(Throwable cause) {
            events.add("lost");
        }

        @Override
        public void onMessageReceived(String topic, String message) {
            events.add(topic + " " + message);
        }

        @Override
        public void onError(String error) {
            events.add("error");
        }
    }

    @Test
    public void publishedMessageComesBackUntilUnsubscribedAndDisconnected() throws Exception {
        MQTTManager manager = new MQTTManager(RuntimeEnvironment.getApplication(), "tcp://127.0.0.1:" + port, "watch-test");
        Recorder recorder = new Recorder();
        manager.setConnectionListener(recorder);
        manager.setCredentials("watch", "secret");
        manager.connect();
        TestSupport.waitFor(() -> recorder.events.contains("connected"));

        manager.subscribe("watch/heart", 1);
        // The sleeps give the subscribe and unsubscribe time to reach the broker before
        // publishing.
        Thread.sleep(300);
        manager.publish("watch/heart", "72", 1, false);
        // The same client is subscribed, so the broker sends the QoS 1 message back to it as topic
        // plus payload.
        TestSupport.waitFor(() -> recorder.events.contains("watch/heart 72"));

        manager.unsubscribe("watch/heart");
        Thread.sleep(300);
        manager.publish("watch/heart", "73", 1, false);
        Thread.sleep(300);
        // Once unsubscribed, the second message must not arrive within the 300 ms wait.
        assertFalse(recorder.events.contains("watch/heart 73"));
        manager.disconnect();
        // isConnected reads false as soon as disconnect returns.
        assertFalse(manager.isConnected());
    }

    @Test
    public void aWrongPasswordOrANoBrokerPortReachesOnError() throws Exception {
        // First the live broker with a wrong password, then port 1 where nothing listens; both
        // must end in onError and never in onConnected.
        for (String uri : new String[]{"tcp://127.0.0.1:" + port, "tcp://127.0.0.1:1"}) {
            MQTTManager manager = new MQTTManager(RuntimeEnvironment.getApplication(), uri, "watch-refused");
            Recorder recorder = new Recorder();
            manager.setConnectionListener(recorder);
            manager.setCredentials("watch", "wrong");
            manager.connect();
            TestSupport.waitFor(() -> recorder.events.contains("error"));
            assertTrue(!recorder.events.contains("connected"));
        }
    }
}
