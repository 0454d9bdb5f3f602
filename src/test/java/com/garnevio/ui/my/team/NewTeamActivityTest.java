/*
 * Tests the team centre's two ways of taking money out, against the backend. Setup gives the
 * logged-in user (index 0) a withdrawable balance of 30 and makes user 1 her invitee. The first
 * test checks the balance and the member and order counts, then confirms the withdrawal dialog.
 * The balance must drop to 0.0 while the 30 moves to the user's "checking" field. The second test
 * follows the settled shop profit into the K-coin screen and checks the coin balance afterwards.
 */
package com.garnevio.ui.my.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garnevio.R;
import com.garnevio.ui.my.team.moneytokb.TeamProfitToKbActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The team centre shows the withdrawable commission; withdrawing it sends it for review and the figure drops to 0. */
@RunWith(RobolectricTestRunner.class)
public class NewTeamActivityTest {
    /**
     * Kept from setUp so the tests can seed and read user records.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // The stored 30 is shown as "30.0" in the label, as the await below expects.
        server.store.collection("user").get(0).put("extension", 30);
        // Setting inviterId to "1" on user 1 is what makes the member count read one person.
        server.store.collection("user").get(1).put("inviterId", "1");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void commissionIsWithdrawnForReview() throws Exception {
        NewTeamActivity activity = Robolectric.buildActivity(NewTeamActivity.class).setup().get();
        TextView withdrawable = activity.findViewById(R.id.tv_with_drawable);
        assertTrue(Backend.await(() -> "30.0".equals(withdrawable.getText().toString())));
        // Bob, invited by Alice, is her team
        TextView members = activity.findViewById(R.id.tv_teamMemberNum);
        assertTrue(Backend.await(() -> "1人".equals(members.getText().toString())));
        assertEquals("0个", ((TextView) activity.findViewById(R.id.tv_teamOrderNum)).getText().toString());
        // The test waits just over half a second before clicking the withdraw button.
        Thread.sleep(510);
        activity.findViewById(R.id.tv_withdrawals).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> "0.0".equals(withdrawable.getText().toString())));
        Map<String, Object> alice = server.store.collection("user").get(0);
        // The full 30 is expected to be held under "checking" rather than removed.
        assertEquals(30.0, ((Number) alice.get("checking")).doubleValue(), 0.001);
    }

    @Test
    public void settledShopProfitIsTakenAsKCoin() throws Exception {
        // The settled profit is stored as the string "25", and it is shown and passed on unchanged
        // as "25".
        server.store.collection("user").get(0).put("bussinessSettledProfit", "25");
        NewTeamActivity team = Robolectric.buildActivity(NewTeamActivity.class).setup().get();
        TextView settled = team.findViewById(R.id.js_profit_tv);
        assertTrue(Backend.await(() -> "25".equals(settled.getText().toString())));
        Thread.sleep(510);
        team.findViewById(R.id.profit_tv).performClick();
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(TeamProfitToKbActivity.class.getName(), next.getComponent().getClassName());
        // The amount reaches the next screen as a string extra, not as a number.
        assertEquals("25", next.getStringExtra("can_profit_money"));

        TeamProfitToKbActivity toKb = Robolectric.buildActivity(TeamProfitToKbActivity.class, next).setup().get();
        toKb.findViewById(R.id.do_tokb_btn).performClick();
        // The dialog holding to_kb_rl is taken as the sign that the conversion finished.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.to_kb_rl) != null));
        Map<String, Object> alice = server.store.collection("user").get(0);
        // The result is 125 because the 25 taken is added to the coin balance the seed already
        // holds, which must be 100.
        assertEquals(125.0, ((Number) alice.get("kmoney")).doubleValue(), 0.001);
    }
}
