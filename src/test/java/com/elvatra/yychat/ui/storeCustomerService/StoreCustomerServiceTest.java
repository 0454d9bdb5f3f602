/*
 * Drives the shop's customer-service chat from a goods page. The page is opened for goods "1"
 * through the shop helper, and its service button is tapped; the chat is then built from the
 * intent it started. In the first test, a plain question must land in the local history under
 * 100003. In the second, a text carrying a ticket link must produce the invalid-ticket toast.
 */
package com.elvatra.yychat.ui.storeCustomerService;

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
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.renvaren.emoji.YEmoji;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;
import testsupport.Chats;
import testsupport.Screens;

/**
 * The shop's customer-service chat, opened from a goods page's service button: the buyer's question goes to the IM id of
 * the shop's service (Carol, for Bob's shop).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoreCustomerServiceTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void questionToTheShopsServiceIsSentToIt() {
        ChatLogin.as("13800000001");
        // Screens.started runs the shop helper's starter and returns the goods page it opens, so
        // the page comes up the way the shop's own code launches it.
        ShopGoodsDetailInfoActivity goods = Screens.started(ShopGoodsDetailInfoActivity.class, c -> NewShopToCoustomerUtils.orderToShopInfo(c, "1"));
        TextView name = goods.findViewById(com.garnevio.R.id.goods_name_tv);
        // The goods name is awaited so that the tap happens only after the page has loaded its
        // data from the backend.
        assertTrue(Backend.await(() -> "Tea cup".equals(name.getText().toString())));
        goods.findViewById(com.garnevio.R.id.to_chat_rl).performClick();
        Intent service = shadowOf(goods).getNextStartedActivity();
        // The started intent must target the customer-service screen before that screen is built
        // from it.
        assertEquals(StoreCustomerServiceActivity.class.getName(), service.getComponent().getClassName());

        Activity chat = Robolectric.buildActivity(StoreCustomerServiceActivity.class, service).setup().get();
        // Once the chat screen is set up, the big-emoji groups must be loaded, 10 of them.
        assertEquals(10, YEmoji.getInstance().getBigEmojiGroupList().size());
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("is the cup in stock?");
        Chats.send(chat);
        // The history is read under 100003, not under the shop or the goods. This shows the text
        // was addressed to the service's IM id.
        assertEquals("is the cup in stock?", YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100003").get(0).getContent());
    }

    @Test
    public void textWithATicketItCannotReadSaysTheTicketIsInvalid() {
        ChatLogin.as("13800000001");
        ShopGoodsDetailInfoActivity goods = Screens.started(ShopGoodsDetailInfoActivity.class, c -> NewShopToCoustomerUtils.orderToShopInfo(c, "1"));
        // Here the wait is on Backend::answered rather than on a shown goods name, before the
        // service button is tapped.
        assertTrue(Backend.await(Backend::answered));
        goods.findViewById(com.garnevio.R.id.to_chat_rl).performClick();
        Activity chat = Robolectric.buildActivity(StoreCustomerServiceActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("Come http://api.app.example/biz/ticket.html?okchannel=1001");
        Chats.send(chat);
        // The toast is read right after Chats.send, without Backend.await, so it must be shown by
        // the time send returns.
        assertEquals("频道id错误，飞机票无效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
