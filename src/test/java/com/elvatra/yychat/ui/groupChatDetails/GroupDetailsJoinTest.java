package com.elvatra.yychat.ui.groupChatDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.ui.addGroupChatInput.AddGroupChatInputActivity;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenu;

import testsupport.Backend;

/** Joining from a group's details: Carol applies with her message (sendGroup); the owner Alice's group requests show it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupDetailsJoinTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void applicationFromTheDetailsReachesTheOwnerWithItsMessage() {
        ChatLogin.as("13800000003");
        Activity details = Robolectric.buildActivity(GroupChatDetailsActivity.class, new Intent().putExtra("groupId", "77")).setup().get();
        Button ok = details.findViewById(R.id.bt_Ok);
        assertTrue(Backend.await(() -> "申请加群".contentEquals(ok.getText())));
        ok.performClick();
        Activity apply = Robolectric.buildActivity(AddGroupChatInputActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) apply.findViewById(R.id.edit_msg)).setText("I like tea");
        RoboMenu menu = new RoboMenu(apply);
        apply.onCreateOptionsMenu(menu);
        apply.onOptionsItemSelected(menu.findItem(2));
        assertTrue(Backend.await(apply::isFinishing));

        ChatLogin.as("13800000001");
        NewGroupActivity requests = Robolectric.buildActivity(NewGroupActivity.class, new Intent().putExtra("ids", "")).setup().get();
        RecyclerView rows = requests.getRecyclerView().getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        assertEquals("Carol", ((TextView) rows.getChildAt(0).findViewById(R.id.tvmsg)).getText().toString());
        assertEquals("验证信息：I like tea", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_add_user)).getText().toString());
    }
}
