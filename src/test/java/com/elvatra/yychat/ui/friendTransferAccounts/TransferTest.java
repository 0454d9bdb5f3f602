/*
 * Covers transfers to a friend from the transfer screen. Alice enters 20, confirms and types the
 * payment password. The screen must then finish, the balances must change, a transfer message must
 * head the history with 100002, and the details screen must start. The first test also opens those
 * details and checks sender, amount and date; the second recreates the screen before anything is
 * entered, so the friend can only come from the intent.
 */
package com.elvatra.yychat.ui.friendTransferAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.ui.friendTransferAccountsDetails.FriendTransferAccountsDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import testsupport.Backend;
import testsupport.Chats;
import testsupport.Screens;

/**
 * Transfer to a friend from the chat's more panel: the K-coin moves from Alice to Bob, Bob is told in the chat and
 * the transfer's details open and show it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransferTest {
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
    public void transferMovesTheMoneyTellsTheFriendAndOpensItsDetails() {
        ChatLogin.as("13800000001");
        FriendTransferAccountsActivity transfer = Screens.started(FriendTransferAccountsActivity.class,
                caller -> FriendTransferAccountsActivity.startActivity(caller, YChatApp.getInstance(), Chats.contact("100002")));
        ((EditText) transfer.findViewById(R.id.edit_num)).setText("20");
        // confirm waits for the friend's member id
        assertTrue(Backend.await(() -> {
            // The click is repeated on each poll until the password dialog shows, because early
            // clicks can come before the member id is known.
            transfer.findViewById(R.id.bt_ok).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText("123456");
        // No submit button is pressed after the password, so entering the six digits alone has to
        // lead to the payment and the finish.
        assertTrue(Backend.await(transfer::isFinishing));
        // These pass only if the seeded balances were 100 and 5: 100 − 20 = 80 for Alice and 5 +
        // 20 = 25 for Bob; 0.001 absorbs floating point error.
        assertEquals(80, Backend.kcoin("100001"), 0.001);
        assertEquals(25, Backend.kcoin("100002"), 0.001);
        Intent open = shadowOf(transfer).getNextStartedActivity();
        assertEquals(FriendTransferAccountsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(MsgTypeEnum.MessageTransferAccounts,
                YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getType());
        // the details show the transfer: the sender, the money, when it was sent (today)
        Activity details = Robolectric.buildActivity(FriendTransferAccountsDetailsActivity.class, open).setup().get();
        TextView money = details.findViewById(R.id.tv_money);
        assertTrue(Backend.await(() -> money.length() > 0));
        // The 20 entered comes back with the currency sign and two decimals, ￥20.00.
        assertEquals("￥20.00", money.getText().toString());
        assertEquals("Alice", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // The prefix 转账时间： (transfer time) is 5 characters and yyyy-MM-dd is 10, so substring(0,
        // 15) keeps the date and drops whatever follows it.
        assertEquals("转账时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) details.findViewById(R.id.tv_addTime)).getText().toString().substring(0, 15));
    }

    @Test
    public void transferScreenRecreatedByARotationStillSendsToTheFriend() {
        ChatLogin.as("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendTransferAccountsActivity.startActivity(caller, YChatApp.getInstance(), Chats.contact("100002"));
        // Only the instance returned by recreate below is used afterwards; this first one is
        // destroyed.
        ActivityController<FriendTransferAccountsActivity> screen =
                Robolectric.buildActivity(FriendTransferAccountsActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        FriendTransferAccountsActivity transfer = screen.recreate().get();
        ((EditText) transfer.findViewById(R.id.edit_num)).setText("20");
        assertTrue(Backend.await(() -> {
            transfer.findViewById(R.id.bt_ok).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppi_password)).setText("123456");
        assertTrue(Backend.await(transfer::isFinishing));
        // The transfer message heading the history with 100002 shows the friend was still read
        // from the intent after the recreation.
        assertEquals(MsgTypeEnum.MessageTransferAccounts,
                YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getType());
    }
}
