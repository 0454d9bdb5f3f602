/*
 * Covers joining a group against a local backend, with group 77 holding members 100001 and 100002.
 * One test logs in as 13800000003 and applies with a message. It then logs in as 13800000001 and
 * agrees in the requests list, checking the stored members and the button label. The other test
 * checks that a found group's join button opens the application screen with the group id.
 */
package com.elvatra.yychat.uiold.newGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.elvatra.yychat.uiold.group.addGroup.AddGroupActivity;
import com.elvatra.yychat.uiold.group.applyGroup.ApplyGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import testsupport.Backend;

/** Joining a group: Carol applies from the join screen, the owner Alice agrees in her group requests; Carol is in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JoinGroupTest {
    /**
     * The group map returned by Backend.group; its members list shows the server side of the
     * agreement.
     */
    private Map<String, Object> group;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        group = Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void applicationAgreedByTheOwnerMakesTheApplicantAMember() {
        ChatLogin.as("13800000003");
        // The application screen gets the group's name, image and id as extras; an empty img is
        // passed as is.
        Activity apply = Robolectric.buildActivity(AddGroupSetActivity.class,
                new Intent().putExtra("name", "Tea club").putExtra("img", "").putExtra("id", "77")).setup().get();
        ((EditText) apply.findViewById(R.id.ed_qestion)).setText("I like tea");
        apply.findViewById(R.id.btn_right).performClick();
        // The screen finishing is taken as the sign that the application went through.
        assertTrue(Backend.await(apply::isFinishing));

        ChatLogin.as("13800000001");
        NewGroupActivity requests = Robolectric.buildActivity(NewGroupActivity.class, new Intent().putExtra("ids", "")).setup().get();
        RecyclerView rows = requests.getRecyclerView().getRecyclerView();
        // Exactly one row is expected: the single application just made.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        assertEquals("Carol", ((TextView) rows.getChildAt(0).findViewById(R.id.tvmsg)).getText().toString());
        // The row shows the applicant's text behind the fixed prefix "验证信息：", followed by what was
        // typed.
        assertEquals("验证信息：I like tea", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_add_user)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_sure).performClick();
        // Agreeing must add 100003 to the group's members on the server; only then does the row's
        // button text change to "已同意".
        assertTrue(Backend.await(() -> ((List<?>) group.get("members")).contains("100003")));
        assertTrue(Backend.await(() -> "已同意".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_sure)).getText().toString())));
    }

    @Test
    public void joinButtonOfAFoundGroupOpensTheApplication() {
        ChatLogin.as("13800000003");
        Activity found = Robolectric.buildActivity(AddGroupActivity.class, new Intent().putExtra("id", "77")).setup().get();
        found.findViewById(R.id.btn_addgroup).performClick();
        Intent apply = shadowOf(found).getNextStartedActivity();
        // apply is checked for null inside the assertion, so a missing intent fails as an
        // inequality instead of a NullPointerException. The next line relies on it being non-null.
        assertEquals(ApplyGroupActivity.class.getName(), apply == null ? null : apply.getComponent().getClassName());
        assertEquals("77", apply.getStringExtra("id"));
    }
}
