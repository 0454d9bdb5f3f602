package com.elvatra.yychat.ui.groupBroadCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Group broadcast: the owner opens it from the group chat's more panel, publishes a repeating one and closes it again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupBroadCastTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", "77");
        g.put("groupName", "Tea club");
        g.put("adminUserId", "100001");
        g.put("members", new ArrayList<>(Arrays.asList("100001", "100002")));
        server.store.collection("group").add(g);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void ownerPublishesARepeatingBroadcastAndClosesIt() {
        ChatLogin.as("13800000001");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("@77") != null));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        GroupChatActivity.startActivity(launcher, YChatApp.getInstance().getContacts().getContact("@77"));
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.btn_more).performClick();
        ViewGroup panel = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.ll_bottom_temp)).getChildAt(0);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if ("群广播".contentEquals(((TextView) ((ViewGroup) panel.getChildAt(i)).getChildAt(1)).getText())) {
                panel.getChildAt(i).performClick();
            }
        }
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
