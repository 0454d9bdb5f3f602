/*
 * Pays a red packet to friend 100002 after the send screen has been recreated from its launch
 * intent. Unlike the group screens, only edit_num is filled in before confirming. Success means
 * the screen finishes and the chat's history with "100002" starts with a red-packet message.
 */
package com.elvatra.yychat.ui.sendRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.Chats;

/** A red packet to a friend, paid from Alice's K-coin with her pay password and sent into their chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SendRedPacketTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The two users become friends on the backend before login, so the contact for 100002
        // exists when the starter is called.
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void packetPaidAfterARotationIsSentToTheFriend() {
        ChatLogin.as("13800000001");
        // The plain caller activity's shadow captures the starter's intent, from which the real
        // screen is built and recreated.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPacketActivity.startActivity(caller, YChatApp.getInstance(), Chats.contact("100002"));
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        SendRedPacketActivity send = Robolectric.buildActivity(SendRedPacketActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().recreate().get();
        ((EditText) send.findViewById(R.id.edit_num)).setText("2");
        // Confirming opens the pay-password dialog, so the password goes into the dialog's field
        // rather than the screen.
        send.findViewById(R.id.bt_Ok).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText("123456");
        // The screen finishing is awaited first. Only then is the newest history entry checked for
        // the red-packet type.
        assertTrue(Backend.await(send::isFinishing));
        assertEquals(MsgTypeEnum.MessageRedPacket,
                YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getType());
    }
}
