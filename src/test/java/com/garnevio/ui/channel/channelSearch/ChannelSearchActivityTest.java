/*
 * Drives the channel search screen against the test backend as a logged-in user. Typing a name and
 * tapping search fills the result list. Tapping the single result row must start the room screen
 * with the channel's id and an entry kind as extras. Each test runs between its own backend start
 * in setUp and stop in tearDown.
 */
package com.garnevio.ui.channel.channelSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Searching channels by name lists the match; tapping it enters the channel's room. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSearchActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void searchListsTheMatchingChannelAndEntersIt() {
        ChannelSearchActivity screen = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText("Music");
        screen.findViewById(R.id.tv_search).performClick();

        RecyclerView rows = ((XRecyclerView) screen.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // The search answer arrives asynchronously, so the test waits until a row exists and is
        // bound to a view with a title before reading the adapter. Reading at once could see an
        // empty list.
        assertTrue(Backend.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_title) != null));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Music room", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the started intent out, because a lambda can
        // only capture effectively final locals. getNextStartedActivity consumes the intent, so it
        // is stored on the same attempt that finds it.
        assertTrue(Backend.await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(NewLiveActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("1", started[0].getStringExtra("guildId"));
        assertEquals("user", started[0].getStringExtra("inType"));
    }
}
