/*
 * Exercises red packets from paying to grabbing, plus the refusals. sendPacket opens the send
 * screen with the arguments the chat's more panel uses and fills the ordinary packet page. It taps
 * publish until the pay-password dialog shows and types the password; each test then waits for the
 * screen to finish or reads the refusal dialog. The receiving side is played by switching login,
 * feeding the sent message, serialized to JSON, into received with an IM topic, and opening the
 * chat. Balances are read from the backend through Backend.kcoin.
 */
package com.elvatra.yychat.okui.redPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.dialog.RedPacketDialog;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.okui.redPacket.ordinaryRedPacket.OrdinaryRedPacketFragment;
import com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;
import testsupport.Screens;

/**
 * Red packet between friends: Alice sends one from the chat's more panel screen, paid from her K-coin; Bob grabs it
 * from his chat, is paid the share and sees it in the packet's details.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RedPacketTest {
    /**
     * Needed to check that the redpacket collection stays empty when a payment is refused.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Two friendships: Alice with Bob for the grab test, Carol with Alice for the
        // short-balance test.
        Backend.befriend("100001", "100002");
        Backend.befriend("100003", "100001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private Activity sendTenToFriend(String friendImId, String payPassword) {
        // Price 10 and number 1: a single share of ten K-coin.
        Activity send = sendPacket(friendImId, "10", "1", payPassword);
        // A packet to a friend hides the tab layout.
        assertFalse(send.findViewById(R.id.commonTabLayout).isShown()); // a friend's packet: no tabs (no lucky packet)
        return send;
    }

    /** Opens the red-packet screen from the chat as the more panel does, fills in price x number and pays with the pay password typed. */
    private Activity sendPacket(String chatId, String price, String number, String payPassword) {
        // Screens.started hands a caller to the lambda and builds the activity that the call
        // starts; the 2 and the three empty strings are passed as they stand.
        Activity send = Screens.started(SendRedPacketActivity.class,
                caller -> SendRedPacketActivity.startActivity(caller, YChatApp.getInstance(), 2, Chats.contact(chatId), "", "", ""));
        View page = null;
        // The inputs live in the OrdinaryRedPacketFragment's view; if no such fragment is
        // attached, page stays null and the test fails on the next line.
        for (Fragment f : send.getFragmentManager().getFragments()) {
            if (f instanceof OrdinaryRedPacketFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.et_price)).setText(price);
        ((EditText) page.findViewById(R.id.et_number)).setText(number);
        View publish = page.findViewById(R.id.tv_publish);
        // the first tap waits for the sensitive-word list
        assertTrue(Backend.await(() -> {
            publish.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText(payPassword);
        return send;
    }

    @Test
    public void packetPaidFromTheSendersBalanceIsGrabbedByTheFriend() throws Exception {
        ChatLogin.as("13800000001");
        Activity send = sendTenToFriend("100002", "123456");
        assertTrue(Backend.await(send::isFinishing));
        // With a price of 10 and one share, the balance drops from 100 (the amount the
        // wrong-password test finds untouched) to 90.
        assertEquals(90, Backend.kcoin("100001"), 0.001);
        // History read from Long.MAX_VALUE for the chat with Bob; its first entry is the packet
        // just sent.
        List<MsgEntity> sent = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002");
        assertEquals(MsgTypeEnum.MessageRedPacket, sent.get(0).getType());
        // Serialized with the app's own object mapper, so it can be handed to the receiving side
        // as an IM frame.
        String frame = XJsonUtils.getObjectMapper().writeValueAsString(sent.get(0));

        // Bob's app gets the packet over the IM and he taps it in his chat
        ChatLogin.as("13800000002");
        // "/m/s/100002" is the single-chat topic for Bob; the group test uses "/m/g/77" instead.
        YChatApp.getInstance().getMessage().received("/m/s/100002", frame, "1");
        Activity chat = Chats.open("100001");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        // Two rows, with the packet second, so its fl_content is tapped at index 1.
        assertTrue(Backend.await(() -> messages.getChildCount() == 2));
        messages.getChildAt(1).findViewById(R.id.fl_content).performClick();
        // Waiting for more than 5 tells the grab has landed; the exact check that follows expects
        // 5 plus the share of 10, i.e. 15.
        assertTrue(Backend.await(() -> Backend.kcoin("100002") > 5));
        assertEquals(15, Backend.kcoin("100002"), 0.001);

        // the result's 查看详情: the packet's details, with Bob's share among the grabs
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Activity details = Robolectric.buildActivity(RedPacketDetailsActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView grabs = details.findViewById(R.id.recyclerView);
        // laid out in the screen: the list has height and shows its row
        assertTrue(Backend.await(() -> grabs.getHeight() > 0 && grabs.getChildCount() == 1));
        assertEquals("Alice的红包", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("10.00", ((TextView) details.findViewById(R.id.tv_money)).getText().toString());
        // One of one share grabbed, 10 of 10 K-coin paid out.
        assertEquals("已领取1/1个，共10/10K币", ((TextView) details.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("Bob", ((TextView) grabs.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void groupPacketIsSharedInWholeCents() throws Exception {
        // Only this test seeds group 77; the others send between friends.
        Backend.group("77", "Tea club", "100001", "100002");
        ChatLogin.as("13800000001");
        // Price 2.01 with number 2, which the comment below reads as 4.02 in total.
        Activity send = sendPacket("@77", "2.01", "2", "123456");
        assertTrue(Backend.await(send::isFinishing));
        String frame = XJsonUtils.getObjectMapper().writeValueAsString(
                YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77").get(0));

        // Alice grabs the first share of her packet (4.02 in two) in the group chat, Bob the last: 2.01 each
        Activity mine = Chats.open("@77");
        RecyclerView mineRows = mine.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> mineRows.getChildCount() == 2));
        mineRows.getChildAt(1).findViewById(R.id.fl_content).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog));
        // The first dialog is kept so the second grab's dialog can be told apart from it.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        ChatLogin.as("13800000002");
        YChatApp.getInstance().getMessage().received("/m/g/77", frame, "1");
        Activity chat = Chats.open("@77");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getChildCount() == 2));
        messages.getChildAt(1).findViewById(R.id.fl_content).performClick();
        // Waits for a RedPacketDialog other than Alice's, i.e. the one from Bob's grab.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog && ShadowDialog.getLatestDialog() != first));
        // Bob's share is what remains: 4.02 minus Alice's 2.01, i.e. 2.01.
        assertEquals("2.01", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void friendsPriceTypedFromItsPointReadsZeroPoint() {
        ChatLogin.as("13800000001");
        Activity send = Screens.started(SendRedPacketActivity.class,
                caller -> SendRedPacketActivity.startActivity(caller, YChatApp.getInstance(), 2, Chats.contact("100002"), "", "", ""));
        EditText price = send.getFragmentManager().getFragments().stream().filter(f -> f instanceof OrdinaryRedPacketFragment)
                .findFirst().get().getView().findViewById(R.id.et_price);
        // Typing a bare point makes the field prepend a zero.
        price.setText(".");
        assertEquals("0.", price.getText().toString());
    }

    @Test
    public void wrongPayPasswordRefusesThePacket() {
        ChatLogin.as("13800000001");
        Activity send = sendTenToFriend("100002", "654321");
        // Waits until the dialog showing is one with a message, here the refusal.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null));
        assertEquals("支付密码错误，请重试", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(send.isFinishing());
        // Alice's balance stays at 100 and no packet is stored.
        assertEquals(100, Backend.kcoin("100001"), 0.001);
        assertTrue(server.store.collection("redpacket").isEmpty());
    }

    @Test
    public void shortBalanceRefusesThePacketAndOffersToTopUp() {
        // Carol, who has no K-coin, sends to her friend Alice.
        ChatLogin.as("13800000003");
        Activity send = sendTenToFriend("100001", "123456");
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null));
        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(send.isFinishing());
        // Her balance stays at 0 and, as with a wrong password, no packet is stored.
        assertEquals(0, Backend.kcoin("100003"), 0.001);
        assertTrue(server.store.collection("redpacket").isEmpty());
    }
}
