/*
 * Covers two behaviours of the online-status screen. Choosing away and confirming closes the
 * screen and stores onLineState 2 for the user. A reply added when the stored list holds only the
 * entry for no reply is placed ahead of that entry. The second test writes that one-entry list to
 * shared preferences before opening the screen. After the addition it reads the list back to check
 * the order.
 */
package com.garnevio.ui.my.onlineType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elvatra.yychat.YChatApp;
import com.garnevio.R;
import com.garnevio.entity.AutomaticRecoveryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import server.BackendServer;
import testsupport.Backend;

/** Choosing "away" and confirming stores the user's online status and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTypeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The chat app's login gets the result of Backend.login. The status screen takes the
        // signed-in user from there, so the screen is only built after this step.
        server = Backend.start();
        // as the main screen does for the signed-in user before "me" can open this screen
        YChatApp.getInstance_1().login(Backend.login("13800000001"));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void confirmedStatusIsStored() throws Exception {
        OnlineTypeActivity activity = Robolectric.buildActivity(OnlineTypeActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // The first click waits past the click guard, because the screen was built a moment
        // earlier.
        Thread.sleep(510);
        activity.findViewById(R.id.line_lk).performClick();
        Thread.sleep(510);
        activity.findViewById(R.id.tv_right).performClick();
        assertTrue(Backend.await(activity::isFinishing));
        // Away must reach user 0 in the store as onLineState "2"; String.valueOf lets it match a
        // string or a number.
        assertEquals("2", String.valueOf(server.store.collection("user").get(0).get("onLineState")));
    }

    @Test
    public void replyAddedWhenOnlyNoneIsLeftGoesAheadOfIt() throws Exception {
        // the user deleted every removable reply before
        SharedPreferencesUtil.putListData("list", Collections.singletonList(new AutomaticRecoveryEntity("无", true)));
        // With the stored list holding only the no-reply entry (its flag set to true), the screen
        // opens with that one row.
        OnlineTypeActivity activity = Robolectric.buildActivity(OnlineTypeActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        activity.findViewById(R.id.tv_add).performClick();
        AddMseeageActvity add = Robolectric.buildActivity(AddMseeageActvity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.ed_content)).setText("Back at six");
        Thread.sleep(510); // the click guard
        add.findViewById(R.id.tv_right).performClick();
        // The list is read back from shared preferences, not from the screen. Index 0 must be the
        // new text and index 1 the no-reply entry.
        List<AutomaticRecoveryEntity> stored = SharedPreferencesUtil.getListData("list", AutomaticRecoveryEntity.class);
        assertEquals("Back at six", stored.get(0).getContent());
        assertEquals("无", stored.get(1).getContent());
    }
}
