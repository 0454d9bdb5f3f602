/*
 * Checks the task centre's membership button for the logged-in user. A member sees member
 * management, with the members he referred and their orders. A non-member is offered membership at
 * its price, and buying it charges K-coin only when the balance covers that price. Membership is
 * seeded straight into the taskmember collection, where referrerId links a member to the one who
 * brought him in. The purchase test relies on a first, refused attempt leaving the balance
 * untouched before the balance is raised in the store.
 */
package com.garnevio.ui.live.taskMember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Task members: a member opens "member management" from the task centre and sees those he brought in and their orders. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskMemberActivityTest {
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
    public void memberSeesThoseHeBroughtInAndTheirOrders() {
        // Bob (in no team) is a member who brought Carol in; Carol took the task
        Map<String, Object> taker = TaskAppealActivityTest.refusedTask(server);
        taker.put("singlePersonId", "3");
        taker.put("singlePerson", "Carol");
        // An empty referrerId: Bob was referred by no one.
        server.store.collection("taskmember").add(member("2", "Bob", ""));
        // A referrerId of "2" makes Carol one of Bob's referrals.
        server.store.collection("taskmember").add(member("3", "Carol", "2"));
        Backend.login("13800000002");
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class)
                .putExtra("id", "1").putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1")).setup().get();
        TextView members = hall.findViewById(R.id.btn_member);
        // The label loads asynchronously, and for Bob as a seeded member it reads "会员管理".
        assertTrue(Backend.await(() -> "会员管理".equals(members.getText().toString())));
        members.performClick();
        Intent[] next = new Intent[1];
        assertTrue(Backend.await(() -> (next[0] = shadowOf(hall).getNextStartedActivity()) != null));

        NewTaskMemberActivity screen = Robolectric.buildActivity(NewTaskMemberActivity.class, next[0]).setup().get();
        XRecyclerView orders = screen.findViewById(R.id.recyclerView_order);
        // Group 0 of the order list holds Carol's single order.
        assertTrue(Backend.await(() -> orders.getAdapter().getData(0) != null && orders.getAdapter().getData(0).size() == 1));
        XRecyclerView names = screen.findViewById(R.id.recyclerView_name);
        // Read after the orders have arrived, the name list holds the single referral.
        assertEquals(1, names.getAdapter().getData(0).size());
    }

    /** Bob, in no team and no member yet, is offered membership at the member price. */
    @Test
    public void becomingAMemberShowsThePrice() {
        // No taskmember records are seeded here, so Bob is not a member.
        Backend.login("13800000002");
        NewTaskActivity hall = Robolectric.buildActivity(NewTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class)
                .putExtra("id", "1").putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1")).setup().get();
        TextView members = hall.findViewById(R.id.btn_member);
        assertTrue(Backend.await(() -> "成为会员".equals(members.getText().toString())));
        members.performClick();
        // The wait requires both a dialog and its inflated tv_price.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null));
        // The price shown is 50 K-coin, the amount the purchase test charges.
        assertEquals("购买50k币套餐成为会员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
    }

    /**
     * Bob buys membership from the dialog, which shows his record: short of the price he is refused and charged
     * nothing; with it he pays it in K-coin, has its task bill and the task centre then offers member management.
     */
    @Test
    public void becomingAMemberChargesThePriceAndMakesAMember() {
        Backend.login("13800000002");
        // hall() builds a new task centre on each call, and a second one is opened after the
        // purchase to read the changed label.
        TextView members = hall().findViewById(R.id.btn_member);
        assertTrue(Backend.await(() -> "成为会员".equals(members.getText().toString())));
        members.performClick();
        // The dialog's record fields appear only after it loads, so the wait is on tv_number.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_number) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the user's imNumber, nickname, phone and ID card number from his user
        // record.
        assertEquals("100002", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("Bob", ((TextView) dialog.findViewById(R.id.tv_nike_name)).getText().toString());
        assertEquals("13800000002", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("110101199202020022", ((TextView) dialog.findViewById(R.id.tv_card_code)).getText().toString());
        dialog.findViewById(R.id.tv_submit).performClick();
        // Bob holds 5 K-coin, below the price of 50, so the submit is refused with the balance
        // toast.
        assertTrue(Backend.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // Backend.kcoin looks the balance up by the number the dialog shows, and the balance is
        // still 5.
        assertEquals(5, Backend.kcoin("100002"), 0.001);

        // 45 K-coin more, as a friend's transfer gives him (TransferTest)
        server.store.collection("user").get(1).put("kmoney", 50.0);
        members.performClick();
        // Requiring an instance other than the first dialog keeps the old dialog from satisfying
        // the wait.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // 50 less the price of 50 leaves 0.
        assertTrue(Backend.await(() -> Backend.kcoin("100002") == 0));
        // The purchase's bill is the one added last.
        Map<String, Object> bill = server.store.collection("bill").get(server.store.collection("bill").size() - 1);
        assertEquals(Arrays.asList("2", "TASK_BILL", "BUY_MEMBER", "50"), Arrays.asList(bill.get("userId"), bill.get("billType"), bill.get("billSubType"), bill.get("tradePrice")));
        TextView again = hall().findViewById(R.id.btn_member);
        // A new hall reads membership again and now offers "会员管理".
        assertTrue(Backend.await(() -> "会员管理".equals(again.getText().toString())));
    }

    /** The task centre as a room opens it. */
    private static NewTaskActivity hall() {
        return Robolectric.buildActivity(NewTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTaskActivity.class)
                .putExtra("id", "1").putExtra("name", "Music room").putExtra("img", "").putExtra("guildId", "1")).setup().get();
    }

    /**
     * Builds a taskmember record, where an empty referrerId means no referrer.
     */
    private static Map<String, Object> member(String userId, String name, String referrerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("name", name);
        m.put("referrerId", referrerId);
        return m;
    }
}
