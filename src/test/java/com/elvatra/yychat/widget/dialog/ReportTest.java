/*
 * Checks the report dialog of a friend's settings screen against a local backend. The screen is
 * built directly with imid, the contact data and isFriend true, and the report row opens a dialog.
 * A commit without a reason must send nothing. A commit after picking a reason closes the dialog
 * and leaves one report holding the reported id and the typed text.
 */
package com.elvatra.yychat.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.uiold.friendSetting.FriendSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** Reporting a friend from his chat settings: the reason picked and the text written reach the backend. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReportTest {
    /**
     * Read after the dialog closes, to inspect the stored report.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void reportWithAReasonAndTextIsSentAndTheDialogCloses() {
        ChatLogin.as("13800000001");
        // Built directly from an intent rather than through the chat menu; Chats.contact supplies
        // the data extra for 100002.
        Activity settings = Robolectric.buildActivity(FriendSettingActivity.class, new Intent().putExtra("imid", "100002")
                .putExtra("data", Chats.contact("100002")).putExtra("isFriend", true)).setup().get();
        settings.findViewById(R.id.rl_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // without a reason nothing is sent
        ((EditText) report.findViewById(R.id.et_content)).setText("sends spam links");
        // No reason is picked yet; the final count of one report shows this commit stored nothing.
        report.findViewById(R.id.btn_commit).performClick();
        // Picking rb_Ads supplies the reason the second commit needs.
        report.findViewById(R.id.rb_Ads).performClick();
        report.findViewById(R.id.btn_commit).performClick();
        // The dialog closing is the sign that the report was sent.
        assertTrue(Backend.await(() -> !report.isShowing()));
        assertEquals(1, server.store.collection("report").size());
        Map<String, Object> sent = server.store.collection("report").get(0);
        // pUserId holds the reported friend's id.
        assertEquals("100002", sent.get("pUserId"));
        assertEquals("sends spam links", sent.get("content"));
    }
}
