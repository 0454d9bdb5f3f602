/*
 * Checks that the add button on a non-friend's profile opens the friend request form with a
 * greeting that carries the logged-in user's nickname. The profile is built directly with the
 * user's imid, the started intent is checked and then turned into the form activity.
 */
package com.elvatra.yychat.ui.addFriendInput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;

/** Adding a user who is not a friend from his profile: the request's form greets him with my name. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddFriendInputTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void addFromAProfileGreetsWithMyName() {
        ChatLogin.as("13800000001");
        // 100003 is not befriended here, so his profile offers to add him.
        Activity profile = Robolectric.buildActivity(ChatWithFriendsInfoActivity.class, new Intent().putExtra("imid", "100003")).setup().get();
        // The button is tapped only after the backend has answered the profile's request.
        assertTrue(Backend.await(Backend::answered));
        profile.findViewById(R.id.bt_send).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        // The class is checked first so a wrong screen fails here, not on a missing view.
        assertEquals(AddFriendInputActivity.class.getName(), open.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddFriendInputActivity.class, open).setup().get();
        // The greeting prefix followed by Alice's nickname.
        assertEquals("我是:Alice", ((EditText) add.findViewById(R.id.edit_msg)).getText().toString());
    }
}
