/*
 * Sends a gold packet from Alice to Bob and lets Bob take it, then sends one again after a
 * recreation. Alice enters 10 and the payment password. The sent message is serialised to JSON and
 * fed to the app as a frame received on Bob's topic after logging in as Bob. Clicking it in Bob's
 * chat must move the coins and open the packet details.
 */
package com.elvatra.yychat.ui.sendGoldPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.ui.goldPacketDetails.GoldPacketDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.Backend;
import testsupport.Chats;
import testsupport.Screens;

/** Gold packet to a friend from the chat's more panel: paid from Alice's balance, taken by Bob from his chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoldPacketTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void packetPaidFromTheBalanceIsTakenByTheFriend() throws Exception {
        ChatLogin.as("13800000001");
        Activity send = Screens.started(SendGoldPacketActivity.class,
                caller -> SendGoldPacketActivity.startActivity(caller, YChatApp.getInstance(), Chats.contact("100002")));
        ((EditText) send.findViewById(R.id.edit_num)).setText("10");
        // One click opens the password dialog here, so it is read without waiting.
        send.findViewById(R.id.bt_Ok).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText("123456");
        assertTrue(Backend.await(send::isFinishing));
        // Passes only on a seeded balance of 100: 100 − 10 = 90.
        assertEquals(90, Backend.kcoin("100001"), 0.001);
        List<MsgEntity> sent = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002");
        assertEquals(MsgTypeEnum.MessageGoldPacket, sent.get(0).getType());
        // Serialised with the app's own Jackson mapper, so the frame uses the same encoding as the
        // app.
        String frame = XJsonUtils.getObjectMapper().writeValueAsString(sent.get(0));

        ChatLogin.as("13800000002");
        // Delivered as if it came in on Bob's own topic /m/s/100002 after logging in as him, so
        // the packet appears in his chat with 100001.
        YChatApp.getInstance().getMessage().received("/m/s/100002", frame, "1");
        Activity chat = Chats.open("100001");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getChildCount() == 2));
        // Row 1 is the packet, after its time row; clicking its content takes it.
        messages.getChildAt(1).findViewById(R.id.fl_content).performClick();
        // The wait is for more than 5, then the assertion is exact: 5 + 10 = 15, the packet added
        // to Bob's seeded balance.
        assertTrue(Backend.await(() -> Backend.kcoin("100002") > 5));
        assertEquals(15, Backend.kcoin("100002"), 0.001);
        assertTrue(Backend.await(() -> shadowOf(chat).peekNextStartedActivity() != null)); // the app's answer comes after the store's change
        assertEquals(GoldPacketDetailsActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packetPaidAfterARotationIsSentToTheFriend() {
        ChatLogin.as("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SendGoldPacketActivity.startActivity(caller, YChatApp.getInstance(), Chats.contact("100002"));
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        SendGoldPacketActivity send = Robolectric.buildActivity(SendGoldPacketActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().recreate().get();
        ((EditText) send.findViewById(R.id.edit_num)).setText("10");
        // The screen was recreated before anything was entered, so the friend it pays must come
        // from the start intent.
        send.findViewById(R.id.bt_Ok).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText("123456");
        assertTrue(Backend.await(send::isFinishing));
        // The packet message heading the history with 100002 shows it still went to the friend.
        assertEquals(MsgTypeEnum.MessageGoldPacket,
                YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getType());
    }
}
