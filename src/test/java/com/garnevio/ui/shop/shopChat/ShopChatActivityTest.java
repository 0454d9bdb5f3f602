/*
 * Checks that the shop chat screen still builds, and titles itself 消息, when its static pending
 * contact has been cleared. The backend is started and the user logged in first; the backend is
 * stopped after the test.
 */
package com.garnevio.ui.shop.shopChat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Backend;

/** The shop's chat card. */
@RunWith(RobolectricTestRunner.class)
public class ShopChatActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ChatLogin.as("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void aChatRecreatedWithoutItsContactOpensOnTheMessagesTitle() {
        // The field is static and private, so it is set to null by reflection before the activity
        // is built. The build then takes the path where no contact was handed over.
        ReflectionHelpers.setStaticField(ShopChatActivity.class, "pendingContactEntity", null); // the process was killed
        ShopChatActivity chat = Robolectric.buildActivity(ShopChatActivity.class).setup().get();
        assertEquals("消息", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }
}
