/*
 * Drives the owner's group settings screen against a backend that each test starts and stops.
 * Every test seeds group 77 with members 100001 and 100002 and logs in as its owner. It then opens
 * the screen through settings() and waits for the loaded name before acting. It checks both the
 * views and the group map that Backend.group returned, which the assertions expect to reflect the
 * server's changes. Under PAUSED looper mode nothing settles by itself, so every asynchronous
 * outcome goes through Backend.await rather than being read right after a click.
 */
package com.elvatra.yychat.okui.groupset;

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
import com.elvatra.yychat.okui.grouppeople.GroupPeopleActivity;
import com.elvatra.yychat.okui.groupset.groupjj.GroupJJShowOrUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** The settings of a group its owner Alice opens from the group chat's menu (rename, introduction, who may join, disband), and its member list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupSetTest {
    /**
     * Kept so a test can look into the server's store directly, as the disband test does with the
     * group collection.
     */
    private BackendServer server;
    /**
     * The group record as seeded; assertions read groupName, groupRemarks, groupSetting and
     * members from it once the screen's requests are done.
     */
    private Map<String, Object> group;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before the group is seeded and before the login runs;
        // tearDown stops it after every test.
        server = Backend.start();
        // Member 100001 is listed first, and the member-list test expects that id in the first
        // row, labelled as owner.
        group = Backend.group("77", "Tea club", "100001", "100002");
        // This phone number is the one every test here treats as the owner, Alice.
        ChatLogin.as("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The settings screen as the owner's group chat opens it (menu item 2). */
    private GroupSetActivity settings() {
        // isAdmin and IsGroupOwner both true give the owner's view. The group goes in twice: as
        // the "@77" contact under data and as the bare id under groupId. setup() takes the
        // activity through create, start and resume.
        return Robolectric.buildActivity(GroupSetActivity.class, new Intent().putExtra("isAdmin", true).putExtra("IsGroupOwner", true)
                .putExtra("data", Chats.contact("@77")).putExtra("groupId", "77")).setup().get();
    }

    @Test
    public void ownerRenamesTheGroup() {
        GroupSetActivity set = settings();
        TextView name = set.findViewById(R.id.tv_name);
        // The screen loads the group asynchronously; waiting for the loaded name keeps the typed
        // edit from racing that load.
        assertTrue(Backend.await(() -> "Tea club".equals(name.getText().toString())));
        ((EditText) set.findViewById(R.id.ed_group_name)).setText("Tea house");
        // After the tap the label must change to the new name, and the backend record must hold it
        // too.
        set.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(() -> "Tea house".equals(name.getText().toString())));
        assertEquals("Tea house", group.get("groupName"));
    }

    @Test
    public void ownerEditsTheIntroductionShownInTheSettings() {
        GroupSetActivity set = settings();
        assertTrue(Backend.await(() -> "Tea club".equals(((TextView) set.findViewById(R.id.tv_name)).getText().toString())));
        // The introduction row starts its editor for a result; Robolectric only records that
        // intent, so the test builds the editor from it.
        set.findViewById(R.id.rl_group_jj).performClick();
        Activity intro = Robolectric.buildActivity(GroupJJShowOrUpdateActivity.class,
                shadowOf(set).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) intro.findViewById(R.id.group_jj_show_ed)).setText("Green tea on Fridays");
        intro.findViewById(R.id.sure_update_btn).performClick();
        assertTrue(Backend.await(intro::isFinishing));
        // 200 is the result code the editor hands back to the settings screen after a successful
        // update.
        assertEquals(200, shadowOf(intro).getResultCode());
        assertEquals("Green tea on Fridays", group.get("groupRemarks"));
        // A second settings screen is opened so the introduction shown must come back from the
        // backend, not from the first screen's memory.
        TextView shown = settings().findViewById(R.id.show_group_jj_tv);
        assertTrue(Backend.await(() -> "Green tea on Fridays".contentEquals(shown.getText())));
    }

    @Test
    public void ownerMakesJoiningTakeVerification() {
        GroupSetActivity set = settings();
        assertTrue(Backend.await(() -> "Tea club".equals(((TextView) set.findViewById(R.id.tv_name)).getText().toString())));
        set.findViewById(R.id.rl_add_group_set).performClick();
        // The join options appear in a popup window; tv_check picks verification, which the
        // backend stores as groupSetting 2.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_check).performClick();
        assertTrue(Backend.await(() -> Integer.valueOf(2).equals(group.get("groupSetting"))));
        // A fresh screen reads the setting back and shows the label for value 2.
        TextView shown = settings().findViewById(R.id.tv_joinset);
        assertTrue(Backend.await(() -> "需要身份验证".contentEquals(shown.getText())));
    }

    @Test
    public void ownerLeavingDisbandsTheGroup() {
        GroupSetActivity set = settings();
        assertTrue(Backend.await(() -> "Tea club".equals(((TextView) set.findViewById(R.id.tv_name)).getText().toString())));
        // For the owner, leaving removes the group; since group 77 was the only one seeded, the
        // group collection ends empty.
        set.findViewById(R.id.tv_secede).performClick();
        assertTrue(Backend.await(set::isFinishing));
        assertTrue(server.store.collection("group").isEmpty());
    }

    @Test
    public void memberListShowsTheOwnerAndTheOwnerRemovesAMember() {
        GroupSetActivity set = settings();
        // The click is retried inside await until it starts an activity, because the row may not
        // respond before the screen has loaded; peek leaves the intent for the get on the next
        // line.
        assertTrue(Backend.await(() -> set.findViewById(R.id.rl_all_people).performClick()
                && shadowOf(set).peekNextStartedActivity() != null));
        Activity people = Robolectric.buildActivity(GroupPeopleActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((XRecyclerView) people.findViewById(R.id.recyclerView)).getRecyclerView();
        // One row per member, two in all, in the order of the seeded member list.
        assertTrue(Backend.await(() -> rows.getChildCount() == 2));
        assertEquals("Alice(100001)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Only the owner's row carries the owner label.
        assertEquals("群主", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Bob(100002)", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // img_more on Bob's row opens a popup whose tv_remove takes him out of the group.
        rows.getChildAt(1).findViewById(R.id.img_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_remove).performClick();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        // After the removal the member list holds only the owner's id.
        assertEquals(Arrays.asList("100001"), (List<?>) group.get("members"));
    }
}
