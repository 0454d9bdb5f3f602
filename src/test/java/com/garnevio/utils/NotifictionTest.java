/*
 * Starts the test backend with a logged-in user and opens one screen so the task listener exists.
 * It then hands TaskMangae a message on the user's topic directly, as if MQTT had delivered it.
 * The notification manager's shadow then holds the posted notification, checked for its title, its
 * text taken from the inner content, and a pending intent aimed at NewTaskActivity.
 */
package com.garnevio.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.live.taskCenter.TaskMangae;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** A task message on the user's own topic raises a notification; tapping it opens the task screen. */
@RunWith(RobolectricTestRunner.class)
public class NotifictionTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void taskNotificationOpensTheTaskScreen() {
        // any screen of the program sets the task listener up for the logged-in user
        Robolectric.buildActivity(com.garnevio.ui.WebActivity.class, new android.content.Intent().putExtra("url", "https://pages.example/")).setup();
        // The content is itself JSON with escaped quotes, so the message nests: the outer type 101
        // object carries a string that parses to an inner object whose content "Task done" becomes
        // the notification text.
        String inner = "{\\\"type\\\":101,\\\"content\\\":\\\"Task done\\\"}";
        // The notification is read on the very next lines, so the test relies on messageArrived
        // posting it before it returns.
        TaskMangae.getInstance().messageArrived("/m/s/1",
                new MqttMessage(("{\"type\":101,\"content\":\"" + inner + "\"}").getBytes()));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("任务提示", shadowOf(notification).getContentTitle().toString());
        assertEquals("Task done", shadowOf(notification).getContentText().toString());
        assertEquals(NewTaskActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
