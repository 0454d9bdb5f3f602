package com.elvatra.yychat.okui.VoiceConversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.service.Servicetcp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/**
 * Voice call as far as the RTC stand-in goes (it enters rooms, carries no sound): Alice calls Bob from their chat, the
 * invitation reaches Bob's app, which rings; Bob answers and Alice is told.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceCallTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.befriend("100001", "100002");
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The newest message kept of the chat with imId, once there is one of the call's kind. */
    private static MsgEntity lastCall(String imId) {
        assertTrue(Backend.await(() -> !YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, imId).isEmpty()
                && YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, imId).get(0).getType() == MsgTypeEnum.MessageCallRecord));
        return YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, imId).get(0);
    }

    @Test
    public void callFromTheChatRingsTheFriendWhoAnswers() throws Exception {
        ServiceController<Servicetcp> socket = ChatLogin.online("13800000001");
        Activity chat = Chats.open("100002");
        chat.findViewById(R.id.tv_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_voice).performClick();
        Robolectric.buildActivity(VoiceConversationActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        // the invitation (status 1) goes over the IM only
        List<Map<String, Object>> relayed = server.store.collection("chatmessage");
        assertTrue(Backend.await(() -> !relayed.isEmpty()));
        assertTrue(String.valueOf(relayed.get(0).get("content")).contains("\"status\":1"));
        socket.destroy();

        // Bob's phone, with no call going, gets the invitation
        ChatLogin.as("13800000002");
        SPUtils.save("userVoice", false);
        Chats.contact("100001");
        YChatApp.getInstance().getMessage().received("/m/s/100002", String.valueOf(relayed.get(0).get("messageContent")), "1");
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceConversationActivity.class.getName(), ringing.getComponent().getClassName());
        assertEquals(2, ringing.getIntExtra("type", 0));
        Activity answer = Robolectric.buildActivity(VoiceConversationActivity.class, ringing).setup().get();
        // ringing: answer and hang up, not the call's mute and speaker
        assertTrue(answer.findViewById(R.id.img_answer).isShown());
        assertFalse(answer.findViewById(R.id.img_amplification).isShown());
        answer.findViewById(R.id.img_answer).performClick();
        assertTrue(lastCall("100001").getContent().contains("\"status\":5"));
    }
}
