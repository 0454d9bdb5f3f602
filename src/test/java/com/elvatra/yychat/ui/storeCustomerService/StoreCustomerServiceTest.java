package com.elvatra.yychat.ui.storeCustomerService;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.garnevio.utils.NewShopToCoustomerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;
import testsupport.Chats;
import testsupport.Screens;

/**
 * The shop's customer-service chat, opened from a goods page's service button: the buyer's question goes to the shop's
 * IM id.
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
        Activity chat = Screens.started(StoreCustomerServiceActivity.class,
                goods -> NewShopToCoustomerUtils.toShoporCoustomer(goods, "13800000002", "100002", "Bob", "2", "Bob's shop", "1"));
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("is the cup in stock?");
        Chats.send(chat);
        assertEquals("is the cup in stock?", YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getContent());
    }
}
