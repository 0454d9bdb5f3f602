/*
 * Walks the virtual member purchase from guild choice to K-coin payment against a backend that is
 * started, logged in and stopped around the test. The guild comes from ChannelSearchActivity,
 * whose result is fed back by hand into the buy screen. Then the nickname, count and date are
 * filled in, and the priced order moves on to VirtualShopPayActivity. Once the password dialog
 * gets the seed password, the test checks three things: the stored virtualmember record, the
 * user's balance, and the start of the success screen.
 */
package com.garnevio.ui.shop.virtualPopulationbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.shop.virtualShopPay.VirtualShopPayActivity;
import com.garnevio.ui.shop.virtualShopPaySuccess.VirtualShopPaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Virtual members for a guild: guild, nickname, count and end date are priced, ordered and paid from the K-coin balance. */
@RunWith(RobolectricTestRunner.class)
public class VirtualPopulationbuyActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void virtualMembersArePricedOrderedAndPaid() throws Exception {
        VirtualPopulationbuyActivity buy = Robolectric.buildActivity(VirtualPopulationbuyActivity.class).setup().get();
        buy.findViewById(R.id.tvIDSelect).performClick();
        // Taking this intent both gets the search screen's extras and keeps it for receiveResult
        // below, which must be given the same request intent.
        Intent pick = shadowOf(buy).getNextStartedActivity();
        ChannelSearchActivity search = Robolectric.buildActivity(ChannelSearchActivity.class, pick).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("Music");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = ((XRecyclerView) search.findViewById(R.id.mRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_title) != null));
        // Pauses just over the 500 ms that the lover page test gives its click guard, so the row
        // click that follows is not dropped.
        Thread.sleep(510);
        rows.getChildAt(0).performClick();
        // Robolectric does not return results between separately built activities, so the search
        // screen's result code and intent are handed to the buy screen by hand.
        shadowOf(buy).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Music room(1001)", ((TextView) buy.findViewById(R.id.tvID)).getText().toString());

        ((EditText) buy.findViewById(R.id.etNikeName)).setText("Fan");
        ((EditText) buy.findViewById(R.id.etNumber)).setText("3");
        buy.findViewById(R.id.tvTimeSelect).performClick(); // the first day offered: tomorrow
        // Accepting the date dialog with its positive button keeps the day it opened on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView price = buy.findViewById(R.id.tvPrice);
        // The price is set after an answer, so it is awaited; ￥3.0 is the total for the count of 3
        // entered above.
        assertTrue(Backend.await(() -> "￥3.0".equals(price.getText().toString())));
        buy.findViewById(R.id.tvBuy).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda store the intent it found, since a local captured by a lambda
        // must be effectively final.
        assertTrue(Backend.await(() -> (next[0] = shadowOf(buy).getNextStartedActivity()) != null));
        assertEquals(VirtualShopPayActivity.class.getName(), next[0].getComponent().getClassName());

        VirtualShopPayActivity pay = Robolectric.buildActivity(VirtualShopPayActivity.class, next[0]).setup().get();
        Thread.sleep(510);
        pay.findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input) != null));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.pwd_input)).setText("123456");

        assertTrue(Backend.await(() -> !server.store.collection("virtualmember").isEmpty()));
        Map<String, Object> members = server.store.collection("virtualmember").get(0);
        assertEquals("1001", members.get("guildNum"));
        assertEquals("Fan", members.get("userName"));
        assertEquals("3", members.get("number"));
        assertEquals("7", members.get("role"));
        // With the ￥3.0 charge, a final balance of 97 means the seeded balance was 100. The 0.001
        // delta allows for double rounding.
        assertEquals(97.0, ((Number) server.store.collection("user").get(0).get("kmoney")).doubleValue(), 0.001);
        assertTrue(Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(VirtualShopPaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
