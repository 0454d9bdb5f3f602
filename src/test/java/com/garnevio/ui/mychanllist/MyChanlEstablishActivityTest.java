/*
 * Tests the channel picker screen opened with type "3", logged in as the second seeded user. The
 * first test waits for the single channel row, clicks it, and checks that the screen finishes with
 * result code 105 and the channel's id, name and number. The second test first opens the main
 * screen's "me" tab, so the app records the user as real-name verified. It then copies an existing
 * channel twice under new ids and presses create. The screen must answer with the limit toast and
 * must start nothing.
 */
package com.garnevio.ui.mychanllist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;

import testsupport.Backend;

/** Picking one of my channels for a pretty number, as the pretty-number order opens the picker (type "3"). */
@RunWith(RobolectricTestRunner.class)
public class MyChanlEstablishActivityTest {
    /**
     * Kept from setUp so the tests can add channel records.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // This file logs in as the second seeded account, whose channels the picker lists.
        Backend.login("13800000002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void pickedChannelIsReturned() {
        // The picker is opened with type "3", the same way the pretty-number order opens it.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyChanlEstablishActivity.class).putExtra("type", "3");
        MyChanlEstablishActivity screen = Robolectric.buildActivity(MyChanlEstablishActivity.class, pick).setup().get();
        RecyclerView rows = ((XRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() > 0));
        // Exactly one channel must be listed for this user.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        // The picked channel comes back through the result intent, under code 105.
        assertEquals(105, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("2", result.getStringExtra("id"));
        assertEquals("Chat room", result.getStringExtra("name"));
        assertEquals("1002", result.getStringExtra("number"));
    }

    @Test
    public void noNewChannelPastTheLimit() {
        // Bob is real-name verified on his record: the me tab reads it for the app
        testsupport.Screens.grantMain();
        com.garnevio.ui.MainActivity main = Robolectric.buildActivity(com.garnevio.ui.MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        // The verified flag is polled from UserInfoUtil, because the "me" tab stores it there only
        // after its request returns.
        assertTrue(Backend.await(() -> UserInfoUtil.getUserInfo().getIsRz() == 1));
        shadowOf(main).clearNextStartedActivities(); // the main screen's own starts
        for (String id : new String[]{"8", "9"}) {
            // Each copy is a new map built from channel index 1, so changing its id and guildId
            // leaves that source record as it was; the ids "8" and "9" add two more channels.
            Map<String, Object> c = new LinkedHashMap<>(server.store.collection("channel").get(1));
            c.put("id", id);
            c.put("guildId", id);
            server.store.collection("channel").add(c);
        }
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyChanlEstablishActivity.class).putExtra("type", "3");
        MyChanlEstablishActivity screen = Robolectric.buildActivity(MyChanlEstablishActivity.class, pick).setup().get();
        // btn_right is the create entry; it must be refused with the limit toast below.
        screen.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(() -> "您创建频道次数已达到上限".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
