/*
 * Checks that the member removal screen still lists its members after a recreation. A three-member
 * group owned by 100001 is built from JSON, the screen is started for it, set up and recreated,
 * and the adapter's groups are read back.
 */
package com.elvatra.yychat.ui.groupChatPersonListDel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.ui.groupChatPersonListDel.adapter.GroupChatPersonListDelAdapter;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/** The owner picks members of her group to remove: every member but herself, by initial. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupChatPersonListDelTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void membersStillListedAfterARotation() {
        ChatLogin.as("13800000001");
        GroupInfoEntity group = new Gson().fromJson("{\"id\":\"77\",\"userId\":\"100001\",\"userList\":[{\"id\":\"100001\","
                + "\"nickname\":\"Alice\"},{\"id\":\"100002\",\"nickname\":\"Bob\"},{\"id\":\"100003\",\"nickname\":\"Carol\"}]}",
                GroupInfoEntity.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GroupChatPersonListDelActivity.startActivity(caller, group);
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        GroupChatPersonListDelActivity del = Robolectric.buildActivity(GroupChatPersonListDelActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().recreate().get();
        // Read straight from the rvList field; the null check fails the test if the recreated
        // screen set no adapter.
        GroupChatPersonListDelAdapter adapter = (GroupChatPersonListDelAdapter) del.rvList.getAdapter();
        assertNotNull(adapter);
        List<String> headers = new ArrayList<>();
        for (GroupEntity g : adapter.getGroupsData()) {
            // Each group becomes its header followed by its first member's name, e.g. header B
            // with Bob gives BBob.
            headers.add(g.getHeader() + g.getChildren().get(0).getChild());
        }
        // There is no A group because Alice, the owner with id 100001, is left out; Bob and Carol
        // fall under B and C, in that order.
        assertEquals("[BBob, CCarol]", headers.toString());
    }
}
