/*
 * Tests the signed-channel screen against the local backend. After login, the screen must show the
 * channel's name, id and success panel. A tap on the unbind control must swap in the fail panel
 * and remove the anchor from the stored channel.
 */
package com.garnevio.ui.channel.signChanl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** "Signed channel" from "me": the channel the anchor is signed with, and unbinding from it. */
@RunWith(RobolectricTestRunner.class)
public class SignChanlActivityTest {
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
    public void showsTheSignedChannelAndUnbinds() throws Exception {
        SignChanlActivity screen = Robolectric.buildActivity(SignChanlActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        // Polls for the channel name first, because it loads asynchronously; the id and panel
        // checks that follow rely on that same response having been applied.
        assertTrue(Backend.await(() -> "Music room".equals(name.getText().toString())));
        assertEquals("1001", ((TextView) screen.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_succress).getVisibility());

        screen.findViewById(R.id.tv_jc).performClick();
        assertTrue(Backend.await(() -> screen.findViewById(R.id.ll_fail).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_succress).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_name).isShown()); // nor the channel he left
        // Checked on the server side: after the unbind, the first channel row has no anchorId key
        // at all, not merely an empty value.
        assertFalse(server.store.collection("channel").get(0).containsKey("anchorId"));
    }
}
