package com.elvatra.yychat.okui.grouppeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgATEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** @-mention: typing "@" in the group chat picks a member from the member list; his conversation says he was named. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MentionTest {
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
    public void memberPickedAfterAtIsNamedInTheMessage() throws Exception {
        ChatLogin.as("13800000001");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("@77") != null));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        GroupChatActivity.startActivity(launcher, YChatApp.getInstance().getContacts().getContact("@77"));
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Backend.await(() -> false); // the group's members arrive
        EditText input = chat.findViewById(R.id.et_send_context);
        // typed: the cursor stays at the end
        input.setText("tea? ");
        input.setSelection(input.length());
        input.getText().insert(input.getSelectionStart(), "@");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity members = Robolectric.buildActivity(GroupPeopleActivity.class, pick.intent).setup().get();
        RecyclerView rows = ((XRecyclerView) members.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() == 2));
        rows.getChildAt(1).performClick();
        assertTrue(members.isFinishing());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertTrue(Backend.await(() -> {
            if (input.length() > 0) {
                chat.findViewById(R.id.btn_send).performClick();
            }
            return input.length() == 0;
        }));
        MsgEntity sent = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77").get(0);
        MsgATEntity at = (MsgATEntity) sent.getContentObj();
        assertEquals("2", at.getUserId());
        assertEquals("tea? @Bob", at.getText());

        ChatLogin.as("13800000002");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("@77") != null));
        sent.setTopic("/m/g/77");
        YChatApp.getInstance().getMessage().received("/m/g/77", XJsonUtils.getObjectMapper().writeValueAsString(sent), "1");
        assertTrue(Backend.await(() -> "[有人@我]".equals(YChatApp.getInstance().getContacts().getContact("@77").getNewMsg())));
    }
}
