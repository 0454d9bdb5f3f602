/*
 * Checks the group invite screens with the group owner logged in and online; the service
 * controller is held in socket and destroyed in tearDown. The new invite screen lists both of the
 * owner's friends. Tapping the one already in the group picks nobody, while picking the other
 * through the search list leaves the full list at two entries. Confirming must add 100003 to the
 * backend's group and relay one chatmessage record for group 77 whose content carries type 2. The
 * old invite screen is only checked for its confirm label.
 */
package com.elvatra.yychat.okui.addpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.uiold.addpeople.AddPeopleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Invite: the group's owner picks a friend not yet in the group from the invite screen (the settings' "+"), by its search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InviteToGroupTest {
    private BackendServer server;
    /**
     * The map Backend.group returned; the test polls its members entry, so it must reflect the
     * server's later change.
     */
    private Map<String, Object> group;
    /**
     * Assigned inside each test, not in setUp, yet destroyed in tearDown, so every test must set
     * it.
     */
    private ServiceController<Servicetcp> socket;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.befriend("100001", "100002");
        Backend.befriend("100001", "100003");
        // Only 100001 and 100002 are members, which leaves 100003 as the one friend who can be
        // invited.
        group = Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        socket.destroy();
        Backend.stop();
    }

    @Test
    public void friendPickedIsInvitedAndTheGroupIsTold() {
        socket = ChatLogin.online("13800000001");
        Activity invite = Robolectric.buildActivity(NewAddPeopleActivity.class,
                new Intent().putExtra("groupid", "77").putExtra("type", "2")).setup().get();
        RecyclerView rows = ((XRecyclerView) invite.findViewById(R.id.recyclerView_all)).getRecyclerView();
        // Two rows, one per friend of 100001; the second is 100003, shown by nickname.
        assertTrue(Backend.await(() -> rows.getChildCount() == 2));
        assertEquals("Carol", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Bob is in the group already: a tap on him picks nobody
        rows.getChildAt(0).performClick();
        // Carol picked from the search: the pick clears the search, whose page 1 then stands for the list
        XRecyclerView all = invite.findViewById(R.id.recyclerView_all);
        // Captures page 0's list object; the await below compares by identity to notice that the
        // adapter's data was replaced after the pick.
        List<?> before = all.getAdapter().getData(0);
        ((EditText) invite.findViewById(R.id.et_search)).setText("Car");
        RecyclerView found = ((XRecyclerView) invite.findViewById(R.id.recyclerView_search)).getRecyclerView();
        assertTrue(Backend.await(() -> found.getChildCount() == 1));
        found.getChildAt(0).performClick();
        // Passes once page 0 holds a different list object, or the captured list no longer has two
        // entries.
        assertTrue(Backend.await(() -> all.getAdapter().getData(0) != before || before.size() != 2));
        // After the reload, page 0 again holds two entries.
        assertEquals(2, all.getAdapter().getData(0).size());
        invite.findViewById(R.id.btn_right).performClick();
        // Polls until 100003 is a member, then checks the order: the invitee comes after the
        // existing members.
        assertTrue(Backend.await(() -> ((List<?>) group.get("members")).contains("100003")));
        assertEquals(Arrays.asList("100001", "100002", "100003"), group.get("members"));
        // the group's members are told by a command (type 2, invited) through the IM server
        assertTrue(Backend.await(() -> server.store.collection("chatmessage").size() == 1));
        // Exactly one record is expected: a single group-addressed message, not one per member.
        Map<String, Object> told = server.store.collection("chatmessage").get(0);
        assertEquals("77", told.get("groupId"));
        assertTrue(String.valueOf(told.get("content")).contains("\"type\":2"));
    }

    @Test
    public void oldInviteScreenOpensWithItsConfirmButton() {
        socket = ChatLogin.online("13800000001");
        // Sets socket as well, because tearDown destroys it unconditionally.
        Activity invite = Robolectric.buildActivity(AddPeopleActivity.class, new Intent().putExtra("groupid", "77")).setup().get();
        assertEquals("确定", ((TextView) invite.findViewById(R.id.btn_right)).getText().toString());
    }
}
