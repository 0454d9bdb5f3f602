/*
 * Checks that the member removal picker for a group still lists its members after the screen is
 * recreated. The group is built from JSON with Gson, passed to the picker through its
 * startActivity, and the captured intent is used to build, set up and recreate the activity. The
 * adapter's grouped data is then flattened into header-plus-first-name strings.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.entity.BestieRangeGroupInfoEntity;
import com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel.adapter.BestieRangeGroupChatPersonListDelAdapter;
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
public class BestieRangeGroupChatPersonListDelTest {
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
        // The owner, 100001, is also in userList, so the picker must leave her out.
        BestieRangeGroupInfoEntity group = new Gson().fromJson("{\"id\":\"77\",\"userId\":\"100001\",\"userList\":[{\"imid\":\"100001\","
                + "\"nickName\":\"Alice\"},{\"imid\":\"100002\",\"nickName\":\"Bob\"},{\"imid\":\"100003\",\"nickName\":\"Carol\"}]}",
                BestieRangeGroupInfoEntity.class);
        // A plain activity serves as caller only so the started intent can be captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BestieRangeGroupChatPersonListDelActivity.startActivity(caller, group);
        // a rotation: the old screen is destroyed, then a new one is created from the same intent
        BestieRangeGroupChatPersonListDelActivity del = Robolectric.buildActivity(BestieRangeGroupChatPersonListDelActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().recreate().get();
        // rvList is read directly off the activity; a null adapter fails here.
        BestieRangeGroupChatPersonListDelAdapter adapter = (BestieRangeGroupChatPersonListDelAdapter) del.rvList.getAdapter();
        assertNotNull(adapter);
        List<String> headers = new ArrayList<>();
        for (GroupEntity g : adapter.getGroupsData()) {
            // Each group gives its header followed by the name of its first child.
            headers.add(g.getHeader() + g.getChildren().get(0).getChild());
        }
        // Alice is left out and the rest are grouped by initial: B for Bob, then C for Carol.
        assertEquals("[BBob, CCarol]", headers.toString());
    }
}
