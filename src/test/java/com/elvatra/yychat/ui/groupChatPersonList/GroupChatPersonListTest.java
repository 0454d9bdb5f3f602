/*
 * Checks that the group member screen keeps its members across a recreation: a two-member group is
 * built from JSON, the screen is started for it in Type_Add mode, then set up and recreated from
 * the same intent.
 */
package com.elvatra.yychat.ui.groupChatPersonList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;

/** The members of Alice's group, as its settings open them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupChatPersonListTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void membersStillShownAfterARotation() {
        ChatLogin.as("13800000001");
        // Owner 100001, with members Alice and Bob in userList.
        GroupInfoEntity group = new Gson().fromJson("{\"id\":\"77\",\"userId\":\"100001\",\"userList\":["
                + "{\"id\":\"100001\",\"nickname\":\"Alice\"},{\"id\":\"100002\",\"nickname\":\"Bob\"}]}", GroupInfoEntity.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The group travels in the start intent, the only source the recreated screen has.
        GroupChatPersonListActivity.startActivity(caller, GroupChatPersonListActivity.Type_Add, group);
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        GroupChatPersonListActivity members = Robolectric.buildActivity(GroupChatPersonListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().recreate().get();
        // 2 is one entry per listed member, so the recreated screen neither lost nor doubled them.
        assertEquals(2, members.mShowMemberGridView.getPathList().size());
    }
}
