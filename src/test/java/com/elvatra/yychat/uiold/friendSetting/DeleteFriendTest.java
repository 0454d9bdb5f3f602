package com.elvatra.yychat.uiold.friendSetting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;


import server.BackendServer;
import testsupport.Backend;

/** Deleting a friend from his chat settings, once confirmed: neither is the other's friend any more. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeleteFriendTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void friendDeletedAfterTheConfirmationLeavesBothFriendLists() {
        ChatLogin.as("13800000001");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("100002") != null));
        Activity settings = Robolectric.buildActivity(FriendSettingActivity.class, new Intent().putExtra("imid", "100002")
                .putExtra("data", YChatApp.getInstance().getContacts().getContact("100002")).putExtra("isFriend", true)).setup().get();
        settings.findViewById(R.id.rl_delet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(settings::isFinishing));
        assertTrue(server.store.collection("friend").isEmpty());
        assertNull(YChatApp.getInstance().getContacts().getContact("100002"));
    }
}
