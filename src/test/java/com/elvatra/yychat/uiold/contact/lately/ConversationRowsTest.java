/*
 * Covers two special rows of the conversation list, which is hosted by ContactsFragment in a bare
 * activity. The system row appears after a "sys" frame is pushed over a second, authenticated
 * websocket. The verification row appears after a join command for group 77 is fed to the message
 * layer. Each test waits for a single row with its label and an unread badge of "1", taps it, and
 * checks which screen starts. For the system row, it also checks that the row is marked read both
 * on screen and in the database, and that its screen lists the stored message.
 */
package com.elvatra.yychat.uiold.contact.lately;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.sysmsg.SysMsgActivity;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;
import com.elvatra.yychat.utils.db.YDbManagerUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.BackendServer;
import testsupport.Backend;

/** The conversation list's rows for the system's messages ("系统消息") and for requests to join my group ("验证消息"). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConversationRowsTest {
    /**
     * Kept from Backend.start so the test can add stored records and change user tokens directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The chat tab's first page, as ChatModularFragment shows it. */
    private static RecyclerView conversations() {
        // A bare activity hosts the fragment, so the list can be read without the app's main
        // screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its RecyclerView can be found as soon
        // as this returns.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        return host.findViewById(R.id.mRecyclerView);
    }

    private static String text(View row, int id) {
        // Also used on magicRedDotView, whose text is the unread count. The id must name a
        // TextView, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void systemFrameShowsTheSystemRowWhichOpensTheMessagesAndIsRead() throws Exception {
        // A live socket is needed because the system frame reaches this app through the IM server.
        ServiceController<Servicetcp> socket = ChatLogin.online("13800000001");
        RecyclerView rows = conversations();
        // a system message for Alice as the backend keeps it (listed by getSysMsg1 type 2)
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("imId", "100001");
        kept.put("type", 2);
        kept.put("content", "Bob gave you a rose");
        // This record is what SysMsgActivity later lists. It holds the imId 100001, type 2 and the
        // same content as the pushed frame.
        server.store.collection("friendapply").add(kept);
        // the backend's push of it (the stand-in pushes none itself): a "sys" frame on Alice's topic, through a logged-in socket
        server.store.collection("user").get(1).put("token", "bob-token");
        // Connects to the backend's /im endpoint on its fixed port. The empty listener ignores
        // whatever the server sends back.
        WebSocket bob = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + BackendServer.PORT + "/im").build(),
                new WebSocketListener() { });
        // The /auth frame is sent first, so the following frame is relayed as coming from a
        // logged-in 100002.
        bob.send(new JSONObject().put("topic", "/auth").put("senderId", "100002").put("token", "bob-token").toString());
        MsgEntity sys = ChatMsgFactory.createMsgText("100001", "Bob gave you a rose");
        sys.setMsgId("sys-1");
        sys.setSenderId("100002");
        // The system source type marks the frame as a system message, which is why it is expected
        // to appear as the system row rather than as a chat row.
        sys.setSourceType(SourceTypeEnum.YYMessageSourceTypeSys);
        sys.setTopic("/m/s/100001");
        bob.send(XJsonUtils.getObjectMapper().writeValueAsString(sys));

        // Exactly one row must appear, labelled in tv_type, with a badge reading "1".
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && "系统消息".equals(text(rows.getChildAt(0), R.id.tv_type))
                && "1".equals(text(rows.getChildAt(0), R.id.magicRedDotView))));
        rows.getChildAt(0).performClick();
        // The row's context is the host activity, so the intent started by the tap is taken from
        // that activity's shadow.
        Intent next = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(SysMsgActivity.class.getName(), next.getComponent().getClassName());
        // The tap must hide the badge and reset the stored unread count of the "SysMsg" contact to
        // 0.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.magicRedDotView).getVisibility());
        assertEquals(0, YDbManagerUtils.findById(YChatApp.getInstance(), ContactEntity.class, "SysMsg").getUnreadMsgNum());

        SysMsgActivity list = Robolectric.buildActivity(SysMsgActivity.class, next).setup().get();
        // The screen's list is a wrapper, so its inner RecyclerView is taken to read the rows.
        RecyclerView messages = list.getRecyclerView().getRecyclerView();
        assertTrue(Backend.await(() -> messages.getChildCount() == 1
                && "Bob gave you a rose".equals(text(messages.getChildAt(0), R.id.tv_content))));
        // The second socket and the service are closed here because this test opened both itself.
        bob.cancel();
        socket.destroy();
    }

    @Test
    public void joinRequestToMyGroupShowsTheVerificationRowWhichOpensTheRequests() throws Exception {
        // Group 77 exists with 100001 and 100002 as members. The join request comes from 100003,
        // who is not one of them.
        Backend.group("77", "Tea club", "100001", "100002");
        ChatLogin.as("13800000001");
        RecyclerView rows = conversations();
        // Carol's request, as the join screen tells the group (command type 5)
        MsgEntity ask = ChatMsgFactory.createMsgText("77", "{\"groupId\":\"77\",\"type\":5,\"memberId\":\"100003\"}");
        ask.setType(MsgTypeEnum.MessageCommand);
        ask.setMsgId("carol-ask");
        ask.setSenderId("100003");
        ask.setTopic("/m/g/77");
        // The command is fed straight to received on the group topic. No socket is involved, which
        // is why ChatLogin.as is enough here.
        YChatApp.getInstance().getMessage().received("/m/g/77", XJsonUtils.getObjectMapper().writeValueAsString(ask), "1");
        // Unlike the system row, this row carries its label in tv_nikename. It must also show a
        // badge of "1".
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && "验证消息".equals(text(rows.getChildAt(0), R.id.tv_nikename))
                && "1".equals(text(rows.getChildAt(0), R.id.magicRedDotView))));
        rows.getChildAt(0).performClick();
        // Tapping the verification row must start NewGroupActivity.
        assertEquals(NewGroupActivity.class.getName(),
                shadowOf((Activity) rows.getContext()).getNextStartedActivity().getComponent().getClassName());
    }
}
