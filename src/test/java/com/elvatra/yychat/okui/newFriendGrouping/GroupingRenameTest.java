/*
 * Checks that renaming a friend grouping through the friends page's long-press dialog is saved on
 * the backend and shown on a newly created friends page. setUp writes the grouping straight into
 * the server's store, the test walks dialog, rename screen and confirm, then builds
 * ChatMainActivity again to read the name back.
 */
package com.elvatra.yychat.okui.newFriendGrouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.garnevio.ui.im.chatMain.ChatMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A friend grouping renamed from the friends page's long press shows its new name there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupingRenameTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept because setUp writes the grouping into its store before any screen
        // opens.
        server = Backend.start();
        // Alice's grouping, as creating it leaves it
        Map<String, Object> family = new LinkedHashMap<>();
        // The record carries both id and groupingId, set to the same value.
        family.put("id", "501");
        family.put("groupingId", "501");
        family.put("name", "Family");
        family.put("userId", "1");
        server.store.collection("grouping").add(family);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * The friends page lists groupings in its contact_member list.
     */
    private static RecyclerView groupings(Activity chats) {
        return chats.findViewById(R.id.contact_member);
    }

    private static String name(RecyclerView rows) {
        // Index 1: one row comes before the seeded grouping, so with two rows the seeded one is
        // second.
        return ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void groupingRenamedShowsItsNewName() {
        ChatLogin.as("13800000001");
        Activity chats = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        RecyclerView rows = groupings(chats);
        // Both the count and the name are awaited, since rows can exist before their data is
        // bound.
        assertTrue(Backend.await(() -> rows.getChildCount() == 2 && "Family".equals(name(rows))));
        rows.getChildAt(1).performLongClick();
        // tv_modify in the long-press dialog starts the rename screen, captured from the friends
        // page as its next started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_modify).performClick();
        Activity rename = Robolectric.buildActivity(NewFriendGroupingActivity.class, shadowOf(chats).getNextStartedActivity()).setup().get();
        EditText input = rename.findViewById(R.id.ed_name);
        // The rename screen opens prefilled with the grouping's current name.
        assertEquals("Family", input.getText().toString());
        input.setText("Relatives");
        rename.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(rename::isFinishing));

        // A new friends page loads the groupings again, so the new name can only come from the
        // backend.
        RecyclerView again = groupings(Robolectric.buildActivity(ChatMainActivity.class).setup().get());
        assertTrue(Backend.await(() -> again.getChildCount() == 2 && "Relatives".equals(name(again))));
    }
}
