package com.elvatra.yychat.ui.videoWithFriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgCallVideoEntity;
import com.elvatra.yychat.entity.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.List;

import testsupport.Backend;
import testsupport.Chats;

/**
 * Video call as far as the RTC stand-in goes (channels join, no picture): Alice starts it from the chat's more panel,
 * the invitation opens the call on Bob's app, which accepts it; the ringing screen shows accept and decline, the call its
 * own controls.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the call screen keeps its state in static fields
public class VideoCallTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.befriend("100001", "100002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The call's state in the newest message of the chat with imId. */
    private static int callState(String imId) {
        List<MsgEntity> history = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, imId);
        return history.isEmpty() || !(history.get(0).getContentObj() instanceof MsgCallVideoEntity) ? -1
                : ((MsgCallVideoEntity) history.get(0).getContentObj()).getType();
    }

    @Test
    public void callFromTheMorePanelOpensOnTheFriendsAppWhoAccepts() throws Exception {
        ChatLogin.as("13800000001");
        ReflectionHelpers.setStaticField(VideoWithFriendActivity.class, "yChatApp", YChatApp.getInstance());
        Activity chat = Chats.open("100002");
        chat.findViewById(R.id.btn_more).performClick();
        Chats.more(chat, "视频通话").performClick();
        ActivityController<VideoWithFriendActivity> calling = Robolectric.buildActivity(VideoWithFriendActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        // the invitation (state 0) once the channel is joined
        assertTrue(Backend.await(() -> callState("100002") == 0));
        String invitation = XJsonUtils.getObjectMapper().writeValueAsString(
                YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0));
        calling.pause().stop().destroy();

        ChatLogin.as("13800000002");
        // the screen keeps the chat singleton of its process in a static field; here each login made a new one
        ReflectionHelpers.setStaticField(VideoWithFriendActivity.class, "yChatApp", YChatApp.getInstance());
        Chats.contact("100001");
        YChatApp.getInstance().getMessage().received("/m/s/100002", invitation, "1");
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoWithFriendActivity.class.getName(), ringing.getComponent().getClassName());
        Activity answer = Robolectric.buildActivity(VideoWithFriendActivity.class, ringing).setup().get();
        assertTrue(Backend.await(() -> "邀请你进行视频通话".contentEquals(((TextView) answer.findViewById(R.id.tv_state)).getText())));
        // ringing: accept and decline, not the caller's hang-up nor the call's controls
        assertTrue(answer.findViewById(R.id.iv_join).isShown());
        assertFalse(answer.findViewById(R.id.iv_close_gd_1).isShown());
        assertFalse(answer.findViewById(R.id.iv_close_gd_3).isShown());
        answer.findViewById(R.id.iv_join).performClick();
        // accepted (state 1), told to Alice under the invitation's id
        assertEquals(1, callState("100001"));
        assertTrue(answer.findViewById(R.id.iv_close_gd_3).isShown());
        assertFalse(answer.findViewById(R.id.iv_join).isShown());
    }

    @Test
    public void theCallerAlreadyInTheChannelIsNotTakenForOfflineAfterTenSeconds() throws Exception {
        ChatLogin.as("13800000002");
        ReflectionHelpers.setStaticField(VideoWithFriendActivity.class, "yChatApp", YChatApp.getInstance());
        Chats.contact("100001");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoWithFriendActivity.startActivity(RuntimeEnvironment.getApplication(), "100002", "100001", "Alice", "", true, null);
        ActivityController<VideoWithFriendActivity> answering = Robolectric.buildActivity(VideoWithFriendActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        VideoWithFriendActivity answer = answering.get();
        shadowOf(Looper.getMainLooper()).idle();
        // camera and microphone allowed: the engine joins Bob to the channel where Alice (uid 1) waits
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        answer.onRequestPermissionsResult(0x5a, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        IRtcEngineEventHandler engine = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RtcEngine.class, "instance"), "handler");
        // the join is told, and at once after it (on the engine's thread, before the screen's next turn) Alice in the channel
        shadowOf(Looper.getMainLooper()).runOneTask();
        engine.onUserJoined(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        boolean ended = answer.isFinishing();
        answering.pause().stop().destroy();
        assertFalse(ended);
    }
}
