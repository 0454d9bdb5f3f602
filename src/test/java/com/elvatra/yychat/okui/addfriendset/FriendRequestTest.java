/*
 * Exercises the friend-request flow between two accounts in one Robolectric process, switching the
 * logged-in user with ChatLogin.as between steps. The receiver first turns on verification from
 * his privacy screen. The sender then submits from AddFriendSetActivity, whose extras describe the
 * target as JSON, and the backend's friendapply collection must hold one matching record. The
 * receiver accepts from the new-friends list, after which each side's contact cache is polled
 * until it holds the other. A second test checks only that the add button on a stranger's profile
 * starts AddFriendsApplyActivity with the stranger's id.
 */
package com.elvatra.yychat.okui.addfriendset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.okui.agreeAddFrined.AgreeAddFrinedActivity;
import com.elvatra.yychat.uiold.contact.addFriendsApply.AddFriendsApplyActivity;
import com.elvatra.yychat.uiold.contact.contactsInfo.ContactsInfoActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.garnevio.ui.other.privacy.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * Friend request: Alice sends it from the add-friend screen to Bob, who asks to verify whom he adds, Bob sees it in his new-friends list and accepts; both
 * friend lists then hold the other.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendRequestTest {
    /**
     * Assigned in setUp; read once to inspect the stored friend request.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void requestSentListedAcceptedAndBothBecomeFriends() {
        // Bob lets others add him only once he accepts (his privacy screen's second choice)
        ChatLogin.as("13800000002");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Waits for the backend to answer the screen's load before the privacy choice is changed.
        assertTrue(Backend.await(Backend::answered));
        // Picks the second choice, then btn_right saves it; the screen finishing is taken as the
        // sign the choice was saved.
        privacy.findViewById(com.garnevio.R.id.line_certification).performClick();
        privacy.findViewById(com.garnevio.R.id.btn_right).performClick();
        assertTrue(Backend.await(privacy::isFinishing));

        ChatLogin.as("13800000001");
        // data and info are JSON strings naming 100002 as the target; the type "2" appears both as
        // an extra and inside data.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), AddFriendSetActivity.class)
                .putExtra("data", "{\"userId\":\"100002\",\"nickName\":\"Bob\",\"loginAccount\":\"100002\",\"type\":\"2\"}")
                .putExtra("info", "{\"imNumber\":\"100002\",\"nickname\":\"Bob\",\"age\":20}")
                .putExtra("type", "2");
        Activity add = Robolectric.buildActivity(AddFriendSetActivity.class, send).setup().get();
        ((EditText) add.findViewById(R.id.ed_qestion)).setText("I am Alice");
        add.findViewById(R.id.btn_right).performClick();
        // The screen finishing marks the request as sent; the store is checked only after that.
        assertTrue(Backend.await(add::isFinishing));
        List<Map<String, Object>> requests = server.store.collection("friendapply");
        // Exactly one record: a duplicate submission would fail here.
        assertEquals(1, requests.size());
        assertEquals("100001", requests.get(0).get("applicantId"));
        assertEquals("I am Alice", requests.get(0).get("validationMessage"));

        ChatLogin.as("13800000002");
        Activity list = Robolectric.buildActivity(NewFriendsActivity.class,
                new Intent().putExtra("ids", "")).setup().get();
        RecyclerView rows = ((NewFriendsActivity) list).getRecyclerView().getRecyclerView();
        // Both the adapter count and the laid-out child count must be 1, so the row view exists
        // before it is queried.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1));
        assertEquals("同意", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_sure)).getText().toString());
        // Accepting must add 100001 to the receiver's contacts and start AgreeAddFrinedActivity;
        // the next two checks cover each.
        rows.getChildAt(0).findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("100001") != null));
        assertEquals(AgreeAddFrinedActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        ChatLogin.as("13800000001");
        // After switching back, the sender's contacts must come to include 100002, so the cache is
        // polled rather than read once.
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("100002") != null));
        assertNotNull(YChatApp.getInstance().getContacts().getContact("100002"));
    }

    @Test
    public void addButtonOnAStrangersProfileOpensTheRequest() {
        ChatLogin.as("13800000001");
        Activity profile = Robolectric.buildActivity(ContactsInfoActivity.class, new Intent().putExtra("id", "100002")).setup().get();
        profile.findViewById(R.id.btn_add).performClick();
        Intent request = shadowOf(profile).getNextStartedActivity();
        // The null guard makes a missing start fail as a mismatch showing null rather than a
        // NullPointerException.
        assertEquals(AddFriendsApplyActivity.class.getName(), request == null ? null : request.getComponent().getClassName());
        assertEquals("100002", request.getStringExtra("id"));
    }
}
