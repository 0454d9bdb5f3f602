/*
 * Drives the remark flow against the test backend: a friend row linking 100001 to 100002 is
 * seeded, user 13800000001 logs in, the profile screen's remark row starts the remarks screen, and
 * its confirm item saves a name and a phone. The saved name is then checked in the server's friend
 * row and in the app's contact. A second remarks screen, built from the same intent, must refill
 * both fields.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfoRemarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.ui.chatWithFriendsInfo.ChatWithFriendsInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenu;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A friend's remark, edited from his profile: kept by the server and the chat, and shown when edited again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemarkTest {
    private BackendServer server;
    /**
     * Kept as a field so the assertions can read memoName from it; they pass only if the store
     * keeps and updates this same map rather than a copy.
     */
    private final Map<String, Object> friend = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        friend.put("imId", "100001");
        friend.put("friendImId", "100002");
        server.store.collection("friend").add(friend);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void remarkSavedIsKeptAndShownAgain() {
        ChatLogin.as("13800000001");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("100002") != null));
        // The profile finds its friend through the imid extra, so the contact wait above has to
        // pass before the screen is built.
        Activity profile = Robolectric.buildActivity(ChatWithFriendsInfoActivity.class, new Intent().putExtra("imid", "100002")).setup().get();
        profile.findViewById(R.id.ll_set_bz).performClick();
        // This intent is reused for both remarks screens, so the second one opens for the same
        // friend.
        Intent open = shadowOf(profile).getNextStartedActivity();
        Activity remarks = Robolectric.buildActivity(ChatWithFriendsInfoRemarksActivity.class, open).setup().get();
        assertTrue(Backend.await(Backend::answered)); // the remark so far (none) fills the form
        ((EditText) remarks.findViewById(R.id.edit_name)).setText("Bobby");
        ((EditText) remarks.findViewById(R.id.edit_phone)).setText("13900000000");
        // the toolbar's confirm item, as the screen makes it
        RoboMenu menu = new RoboMenu(remarks);
        remarks.onCreateOptionsMenu(menu);
        // Id 2 is the confirm item, and it exists only after onCreateOptionsMenu has filled the
        // RoboMenu.
        remarks.onOptionsItemSelected(menu.findItem(2));
        assertTrue(Backend.await(remarks::isFinishing));
        assertEquals("Bobby", friend.get("memoName"));
        assertEquals("Bobby", YChatApp.getInstance().getContacts().getContact("100002").getRemarks());

        Activity again = Robolectric.buildActivity(ChatWithFriendsInfoRemarksActivity.class, open).setup().get();
        EditText name = again.findViewById(R.id.edit_name);
        // The name is filled from the server's answer, so it is polled; the phone is read once the
        // name has arrived.
        assertTrue(Backend.await(() -> "Bobby".contentEquals(name.getText())));
        assertEquals("13900000000", ((EditText) again.findViewById(R.id.edit_phone)).getText().toString());
    }
}
