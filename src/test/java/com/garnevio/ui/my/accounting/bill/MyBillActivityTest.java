/*
 * Tests the bill list and its detail screen against a backend whose bill collection is seeded
 * before each test. It holds two bills of the logged-in user and one of another user. The list
 * shows only the logged-in user's two bills, so each test starts by waiting for two rows. One test
 * switches to the third tab, checks the single expense row and its amount, opens it and checks the
 * detail screen. The other test picks a type in the type grid, closes the grid, switches tabs and
 * checks that the type no longer narrows the list.
 */
package com.garnevio.ui.my.accounting.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.my.accounting.bill.data.BillListBean;
import com.garnevio.ui.my.accounting.bill.detail.BillDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** My bills (from the wallet): the user's bills, the expense tab keeps the expenses, a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // User 1 gets one expense and one income, and user 2 gets an income the list must leave
        // out. Every count of 2 or 1 below rests on this mix.
        bill("1", "EXCHANGE_BILL", "KB_TO_KD_KB_EXPEND", "EXPEND", "K_PAY", "10");
        bill("1", "GIFT_BILL", "GIFT_INCOME", "INCOME", "KD_PAY", "30");
        bill("2", "GIFT_BILL", "GIFT_INCOME", "INCOME", "KD_PAY", "50"); // Bob's
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Builds one bill record with the fields the list and detail screens read, and appends it to
     * the server's bill collection. The sub type and its name get the same value.
     */
    private void bill(String userId, String billType, String subType, String tradeType, String way, String price) {
        Map<String, Object> b = new LinkedHashMap<>();
        // The id comes from the collection size before the add, so the three seeded bills are b0,
        // b1 and b2.
        b.put("id", "b" + server.store.collection("bill").size());
        b.put("userId", userId);
        b.put("billType", billType);
        b.put("billSubType", subType);
        b.put("billSubTypeName", subType);
        b.put("tradeType", tradeType);
        b.put("tradeWay", way);
        b.put("tradePrice", price);
        b.put("billStatus", "交易成功");
        // The bill number is "NO" plus the price, so the 10-priced expense becomes NO10, which the
        // detail test waits for.
        b.put("billNumber", "NO" + price);
        b.put("tradeTime", "2026-12-01 10:00:00");
        server.store.collection("bill").add(b);
    }

    @Test
    public void expensesTabListsMyExpenseAndARowOpensItsDetail() {
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        XRecyclerView rows = activity.findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 2));
        assertFalse(activity.findViewById(R.id.close_typecheck_btn).isShown()); // the type picker opens only from its button

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2).performClick();
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 1));
        List<BillListBean> shown = rows.getAdapter().getData(0);
        assertEquals("EXPEND", shown.get(0).getTradeType());
        RecyclerView list = rows.getRecyclerView();
        list.measure(0, 0);
        // The list is laid out by hand so that its first row exists to be read and clicked.
        list.layout(0, 0, 1080, 1920);
        assertEquals("-10K币", ((TextView) list.getChildAt(0).findViewById(R.id.bill_list_money_change)).getText().toString());
        // Clicking the row's container starts the detail screen. Its intent is taken from the
        // shadow and used to build that screen.
        list.getChildAt(0).findViewById(R.id.bill_list_rl).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());

        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        TextView number = bill.findViewById(R.id.billdetail_number_tv);
        // The detail is filled after setup from a server answer, so the test waits on the bill
        // number before reading the other fields.
        assertTrue(Backend.await(() -> "NO10".equals(number.getText().toString())));
        assertEquals("-10K币", ((TextView) bill.findViewById(R.id.bill_detail_money_tv)).getText().toString());
        assertEquals("兑换", ((TextView) bill.findViewById(R.id.billdetail_billtype_tv)).getText().toString());
        assertFalse(bill.findViewById(R.id.billdetail_auth_tv).isShown()); // an exchange has no auth fee
    }

    @Test
    public void tagOfTheLastTypeIsDroppedWhenTheTabChangesWithThePickerClosed() {
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        XRecyclerView rows = activity.findViewById(R.id.xRecyclerView);
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 2));
        // on the all tab she picks "转出" (transfers out, no income has it) and closes the picker
        activity.findViewById(R.id.check_type_rl).performClick();
        RecyclerView grid = activity.findViewById(R.id.type_content);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Cell 8 is checked by its label before it is clicked, so a change in the grid order fails
        // here instead of silently filtering by another type.
        assertEquals("转出", ((TextView) grid.getChildAt(8).findViewById(R.id.type_text)).getText().toString());
        grid.getChildAt(8).findViewById(R.id.type_rl).performClick();
        // Neither of the user's bills has this type, so the list becomes empty.
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).isEmpty()));
        activity.findViewById(R.id.close_typecheck_btn).performClick();

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(Backend.await(() -> rows.getAdapter().getData(0).size() == 1));
        assertEquals("GIFT_BILL", ((List<BillListBean>) rows.getAdapter().getData(0)).get(0).getBillType());
    }
}
