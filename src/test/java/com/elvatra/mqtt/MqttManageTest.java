/*
 * Runs MqttManage against a real mosquitto broker that is started for each test on a loopback
 * port. Tests are skipped when the binary is not executable. setUp writes a config file, starts
 * the broker and waits until its port accepts connections. It then puts the broker URL into the
 * app's MQTT_URL metadata before calling X.init. One test checks that a wildcard observer receives
 * a published message; the other logs in before the broker is up and checks that delivery works
 * once the broker starts.
 */
package com.elvatra.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** MqttManage against a local mosquitto: an observer of a topic gets what is published to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class MqttManageTest {
    private static final String MOSQUITTO = "/usr/sbin/mosquitto";
    private Process broker;
    private static int port;
    private File conf;

    @Before
    public void startBroker() throws Exception {
        Assume.assumeTrue(new File(MOSQUITTO).canExecute());
        // A free port is found once and kept in a static field, so later tests reuse it. The
        // ServerSocket is closed so that mosquitto can bind the port.
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        conf = File.createTempFile("mosquitto", ".conf");
        try (FileWriter writer = new FileWriter(conf)) {
            writer.write("listener " + port + " 127.0.0.1\nallow_anonymous true\n");
        }
        broker = new ProcessBuilder(MOSQUITTO, "-c", conf.getAbsolutePath()).redirectErrorStream(true).start();
        // Tries up to 100 connects, 50 ms apart (about 5 s), until the broker listens. If it never
        // does, setUp continues anyway.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // The metadata is filled in on the package info before X.init runs.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("MQTT_URL", "tcp://127.0.0.1:" + port);
        X.init(app, null);
    }

    @After
    public void stopBroker() {
        if (broker != null) {
            broker.destroy();
        }
    }

    @Test
    public void observerReceivesPublishedMessage() throws Exception {
        CountDownLatch arrived = new CountDownLatch(1);
        AtomicReference<String> got = new AtomicReference<>();
        MqttManage mqtt = MqttManage.getInstance();
        mqtt.init(X.app());
        mqtt.login("1001", "", "test-1001");
        // The + wildcard matches one topic level, so /m/s/1001 reaches this observer with its full
        // topic.
        mqtt.addObserver("/m/s/+", (topic, msg) -> {
            got.set(topic + " " + msg);
            arrived.countDown();
        });
        // Publishes repeatedly because the subscription may not be active for the first publish.
        // The loop stops once the latch opens, after at most 100 tries.
        for (int i = 0; i < 100 && arrived.getCount() > 0; i++) {
            mqtt.publish("/m/s/1001", "hello");
            arrived.await(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(arrived.await(1, TimeUnit.SECONDS));
        assertEquals("/m/s/1001 hello", got.get());
    }

    @Test
    public void connectsOnceTheBrokerComesUpAfterLogin() throws Exception {
        // The broker is killed and awaited, so login happens with nothing listening. It is
        // restarted later from the same config, on the same port.
        broker.destroy();
        broker.waitFor();
        CountDownLatch arrived = new CountDownLatch(1);
        MqttManage mqtt = MqttManage.getInstance();
        mqtt.init(X.app());
        mqtt.login("1002", "", "test-1002");
        mqtt.addObserver("/m/s/1002", (topic, msg) -> arrived.countDown());
        broker = new ProcessBuilder(MOSQUITTO, "-c", conf.getAbsolutePath()).redirectErrorStream(true).start();
        for (int i = 0; i < 100 && arrived.getCount() > 0; i++) {
            mqtt.publish("/m/s/1002", "hello");
            arrived.await(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(arrived.await(1, TimeUnit.SECONDS));
    }
}
