package com.elvatra.yychat.ui.groupBroadCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** Group broadcast: the owner opens it from the group chat's more panel, publishes a repeating one and closes it again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupBroadCastTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void ownerPublishesARepeatingBroadcastAndClosesIt() {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("@77");
        chat.findViewById(R.id.btn_more).performClick();
        Chats.more(chat, "群广播").performClick();
        // the owner's role is checked with the server first
        assertTrue(Backend.await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent open = shadowOf(chat).getNextStartedActivity();
        Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
        broadcast.findViewById(R.id.line_automatic).performClick();
        ((EditText) broadcast.findViewById(R.id.ed_duration)).setText("10");
        ((EditText) broadcast.findViewById(R.id.edit_frequency)).setText("60");
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea at five");
        broadcast.findViewById(R.id.tv_publish).performClick();
        assertTrue(broadcast.isFinishing());
        List<Map<String, Object>> kept = server.store.collection("groupbroadcast");
        assertTrue(Backend.await(() -> kept.size() == 1));
        assertEquals("Tea at five", kept.get(0).get("msg").toString().replaceFirst(".*\"content\":\"([^\"]*)\".*", "$1"));

        // opened again, the repeating tab offers to close the user's broadcast
        Activity again = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
        again.findViewById(R.id.line_automatic).performClick();
        TextView publish = again.findViewById(R.id.tv_publish);
        assertTrue(Backend.await(() -> "关闭广播".contentEquals(publish.getText())));
        publish.performClick();
        assertTrue(Backend.await(() -> "发送广播".contentEquals(publish.getText())));
        assertTrue(kept.isEmpty());
    }
}
