/*
 * Makes a friend grouping from the friends page, moves a friend into it from his settings, then
 * checks the friends page lists him under it. The flow runs from ChatMainActivity's long-press
 * dialog to NewFriendGroupingActivity, then FriendSettingActivity to SelectiveGroupingActivity,
 * and back to a new ChatMainActivity. Each hop builds the next activity from the intent the
 * previous one started, since Robolectric only records starts.
 */
package com.elvatra.yychat.okui.selectiveGrouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.okui.newFriendGrouping.NewFriendGroupingActivity;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;
import com.garnevio.ui.im.chatMain.ChatMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** Friend groupings: a new one made from the friends page's grouping menu; a friend moved into it from his settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupingTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Bob must be Alice's friend so his settings and contact exist.
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Reads the name shown in row i of a grouping list.
     */
    private static String name(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void groupingMadeFromTheFriendsPageTakesTheFriendMovedFromHisSettings() {
        ChatLogin.as("13800000001");
        Activity chats = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        RecyclerView rows = chats.findViewById(R.id.contact_member);
        // One row before any grouping is made.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        // a long press on a grouping offers to add one
        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        // The tv_add item starts NewFriendGroupingActivity, captured from the friends page.
        Activity make = Robolectric.buildActivity(NewFriendGroupingActivity.class, shadowOf(chats).getNextStartedActivity()).setup().get();
        ((EditText) make.findViewById(R.id.ed_name)).setText("Family");
        make.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(make::isFinishing));

        // The settings are opened for Bob with his contact taken from the app's local contacts and
        // isFriend set.
        Activity settings = Robolectric.buildActivity(FriendSettingActivity.class, new Intent().putExtra("imid", "100002")
                .putExtra("data", YChatApp.getInstance().getContacts().getContact("100002")).putExtra("isFriend", true)).setup().get();
        // The click is retried until the grouping picker is started for a result, as the row may
        // not respond before loading.
        assertTrue(Backend.await(() -> settings.findViewById(R.id.rl_grouping).performClick()
                && shadowOf(settings).peekNextStartedActivityForResult() != null));
        SelectiveGroupingActivity pick = Robolectric.buildActivity(SelectiveGroupingActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView groupings = ((XRecyclerView) pick.findViewById(R.id.recyclerView)).getRecyclerView();
        // Two groupings: the one already there and Family, second.
        assertTrue(Backend.await(() -> groupings.getChildCount() == 2));
        assertEquals("Family", name(groupings, 1));
        // Tapping the row selects Family and btn_right confirms the move.
        groupings.getChildAt(1).performClick();
        pick.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(pick::isFinishing));

        // the friends page again: Bob under Family
        Activity again = Robolectric.buildActivity(ChatMainActivity.class).setup().get();
        RecyclerView rows2 = again.findViewById(R.id.contact_member);
        // The new friends page shows Family in the second row once loaded.
        assertTrue(Backend.await(() -> rows2.getChildCount() == 2));
        assertEquals("Family", name(rows2, 1));
        assertTrue(Backend.await(Backend::answered)); // the page loads on create and again on resume: a later answer shows it closed
        // Tapping the grouping opens it, adding a row for each friend in it; Bob is the only one,
        // at index 2.
        rows2.getChildAt(1).performClick();
        assertTrue(Backend.await(() -> rows2.getChildCount() == 3));
        assertEquals("Bob", name(rows2, 2));
    }
}
