/*
 * Seeds one friendapply record for Alice into the backend store, logs in and opens the
 * system-message list. The test waits until the single row shows the first tv_sure label, then
 * clicks the row to get a dialog and commits it. It then waits until the dialog is closed and the
 * same row shows the second label. Loading and agreeing are asynchronous under a paused main
 * looper, so each step polls through Backend.await.
 */
package com.elvatra.yychat.holder;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.okui.sysmsg.SysMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A gift request in the system messages: Alice agrees to it in its dialog and the row then says so. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftRequestTest {
    /**
     * Kept to reach the in-memory store for seeding.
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
    public void agreedGiftRequestShowsAgreed() throws Exception {
        // Carol's request, as the backend keeps Alice's system messages (getSysMsg1 type 2; category 1 a request, status 0 open)
        Map<String, Object> ask = new LinkedHashMap<>();
        ask.put("id", "g1");
        // imId 100001 addresses the record to Alice; userId "3" is the one asking.
        ask.put("imId", "100001");
        ask.put("type", 2);
        ask.put("category", 1);
        ask.put("status", 0);
        ask.put("userId", "3");
        ask.put("content", "Carol asks for a rose");
        // Seeded before login and before the activity starts, so its first load already contains
        // the record.
        server.store.collection("friendapply").add(ask);
        ChatLogin.as("13800000001");
        // setup() takes the activity through create, start and resume, which starts the list
        // loading.
        SysMsgActivity list = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView().getRecyclerView();
        // Exactly one row, and sure returns an empty string until that row exists, so the check
        // retries instead of throwing.
        assertTrue(Backend.await(() -> rows.getChildCount() == 1 && "同意".contentEquals(sure(rows))));

        // Clicking the whole row opens the agree dialog.
        rows.getChildAt(0).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Captured now, since a later dialog would replace it as the latest.
        Dialog agree = ShadowDialog.getLatestDialog();
        agree.findViewById(R.id.btn_commit).performClick();
        // Still one row after agreeing, now with the second label, and the captured dialog must
        // have closed.
        assertTrue(Backend.await(() -> !agree.isShowing() && rows.getChildCount() == 1 && "已同意".contentEquals(sure(rows))));
    }

    /**
     * Returns an empty string while the list has no first child; otherwise casts the row's tv_sure
     * view to TextView for its text.
     */
    private static CharSequence sure(RecyclerView rows) {
        View row = rows.getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_sure)).getText();
    }
}
