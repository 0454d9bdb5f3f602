/*
 * Sends a contact card from the chat's more panel and checks the stored message. The chat starts
 * CardSelectActivity for a result; the test builds it, picks Carol and confirms. Robolectric does
 * not carry the result back by itself, so it hands it to the chat before reading the newest
 * message from the local history.
 */
package com.elvatra.yychat.ui.cardSelect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgCardEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.Chats;

/** A contact card: Alice picks her friend Carol from the chat's more panel and Carol's card is sent to Bob. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SendCardTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.befriend("100001", "100002");
        // Carol must be Alice's friend to appear among the cards to pick.
        Backend.befriend("100001", "100003");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void friendPickedFromTheMorePanelIsSentAsACard() {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("100002");
        chat.findViewById(R.id.btn_more).performClick();
        // Chats.more finds the more panel's card entry by its label.
        Chats.more(chat, "名片").performClick();
        // Kept so the picker's result can be routed back to the chat with the same request.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity cards = Robolectric.buildActivity(CardSelectActivity.class, pick.intent).setup().get();
        RecyclerView rows = ((XRecyclerView) cards.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // her own card first, then her friends
        assertTrue(Backend.await(() -> rows.getChildCount() == 3));
        rows.getChildAt(2).performClick();
        // The confirmation dialog names the picked contact.
        assertEquals("Carol", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Finishing follows the tap without waiting, so no await is needed.
        assertTrue(cards.isFinishing());

        // Delivers the picker's result code and intent back to the chat, which then sends the
        // card.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The newest message in the chat with Bob carries the card as its content object.
        MsgCardEntity card = (MsgCardEntity) YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getContentObj();
        assertEquals("100003", card.getImUserId());
        assertEquals("Carol", card.getName());
    }
}
