/*
 * Tests the open-shop form under Robolectric against the test backend. fillIn opens the form with
 * id 7, types every field, asks for an SMS code and waits until the backend has stored one. The
 * first two tests then submit with either that stored code or a wrong one. With the stored code
 * the activity must finish and a business record must hold the typed name, the intent's id and the
 * address text. With a wrong code an error toast must show, the form must stay open and the
 * business count must not change. The third test checks that the intent's name and phone prefill
 * the form.
 */
package com.garnevio.ui.okshop.fillinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The open-shop form: with the SMS code sent to its phone the shop is kept; with a wrong code it is not. */
@RunWith(RobolectricTestRunner.class)
public class NewShopFillInfoActivityTest {
    /**
     * Backend whose code and business collections the tests read.
     */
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

    /**
     * Shared setup for both submit tests; it returns only after a code has been stored, so the
     * caller can read it from the code collection.
     */
    private NewShopFillInfoActivity fillIn() {
        NewShopFillInfoActivity form = Robolectric.buildActivity(NewShopFillInfoActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        ((EditText) form.findViewById(R.id.shopname_ed)).setText("Alice's shop");
        ((EditText) form.findViewById(R.id.name_ed)).setText("Alice");
        // what the address picker writes
        ((TextView) form.findViewById(R.id.address_ed)).setText("四川 成都");
        ((EditText) form.findViewById(R.id.phone_ed)).setText("13800000001");
        ((EditText) form.findViewById(R.id.tel_ed)).setText("028-1234567");
        // The code must be requested before submitting; the first test reads it from the first
        // record of the code collection.
        form.findViewById(R.id.sendcode_tv).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        return form;
    }

    @Test
    public void keepsTheShopWithTheSentCode() {
        NewShopFillInfoActivity form = fillIn();
        ((EditText) form.findViewById(R.id.code_ed)).setText(String.valueOf(server.store.collection("code").get(0).get("code")));
        form.findViewById(R.id.finish_tv).performClick();

        // Saving happens after the backend answers, so finishing is awaited before the toast and
        // the stored record are checked.
        assertTrue(Backend.await(form::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> shops = server.store.collection("business");
        Map<String, Object> shop = shops.get(0);
        assertEquals("Alice's shop", shop.get("businessName"));
        // The id 7 passed in the intent is stored as businessManagementId.
        assertEquals("7", shop.get("businessManagementId"));
        assertEquals("四川 成都", shop.get("sendAddress"));
    }

    @Test
    public void aWrongCodeKeepsNothing() {
        // Counting first lets the check hold however many business records are seeded.
        int before = server.store.collection("business").size();
        NewShopFillInfoActivity form = fillIn();
        ((EditText) form.findViewById(R.id.code_ed)).setText("000000x");
        form.findViewById(R.id.finish_tv).performClick();

        // The error toast arrives only after the backend rejects the code, so its text is polled.
        assertTrue(Backend.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Checked right after the toast, since a wrong code must leave the form open.
        assertFalse(form.isFinishing());
        assertEquals(before, server.store.collection("business").size());
    }

    @Test
    public void startsWithTheShopTheTeamPageHandsOn() {
        // as NewTeamActivity opens it for a shop whose details are unfinished
        NewShopFillInfoActivity form = Robolectric.buildActivity(NewShopFillInfoActivity.class, new Intent()
                .putExtra("id", "7").putExtra("shopName", "Bob's shop").putExtra("contactWay", "028-7654321")).setup().get();
        // Name and phone come only from the intent extras here, as nothing is typed.
        assertEquals("Bob's shop", ((EditText) form.findViewById(R.id.shopname_ed)).getText().toString());
        assertEquals("028-7654321", ((EditText) form.findViewById(R.id.tel_ed)).getText().toString());
    }
}
