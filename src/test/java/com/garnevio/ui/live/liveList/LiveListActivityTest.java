/*
 * Checks the live list's tabs against the backend and that tapping a live row opens its room. The
 * first tab shows the one seeded live. The second, of followed lives, shows no live row while the
 * logged-in user follows no one. A tap on the first tab's row starts the room activity with a
 * guild id extra.
 */
package com.garnevio.ui.live.liveList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.garnevio.R;
import com.garnevio.ui.newlive.NewLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** The live list: Bob's live is recommended, not among the followed ones until Alice follows him, and a tap enters it. */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void liveRoomsAreListedByTabAndEntered() throws Exception {
        LiveListActivity lives = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rows = ((XRecyclerView) lives.findViewById(R.id.recycler_view)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_title) != null));
        assertEquals("Bob", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // followed: none yet
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) lives.findViewById(R.id.mCommonTabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The list still has one child here, but without tv_title, so the title view rather than
        // the child count is what shows the followed tab holds no live.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_title) == null));

        tabs.getChildAt(0).performClick();
        // Returning to tab 0 must bring the live row back before it can be tapped.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_title) != null));
        rows.getChildAt(0).performClick();
        // A one-element array lets the lambda below store the started intent, since a lambda
        // cannot assign a local variable.
        Intent[] room = new Intent[1];
        // The start is polled for rather than read once, so the test does not assume it happens in
        // the same step as the click.
        assertTrue(Backend.await(() -> (room[0] = shadowOf(lives).getNextStartedActivity()) != null));
        assertEquals(NewLiveActivity.class.getName(), room[0].getComponent().getClassName());
        // The room receives guild id "2" as a String extra.
        assertEquals("2", room[0].getExtras().getString("guildId"));
    }
}
