/*
 * Checks the screen that saves the Alipay account used for withdrawals, with a backend started per
 * test and the first seeded user logged in. The enter helper builds the screen, waits for the
 * backend's answer, types the same number into both fields, clicks add and waits for the screen to
 * finish. Called twice, it first creates the account record and then, on a screen that shows the
 * current number, replaces that number.
 */
package com.garnevio.ui.my.accounting.addalipaynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** The usual Alipay account for withdrawals: added once, then shown and changed in place. */
@RunWith(RobolectricTestRunner.class)
public class AddOrChangeAlipayNumberActivityTest {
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

    private AddOrChangeAlipayNumberActivity enter(String number) throws Exception {
        AddOrChangeAlipayNumberActivity activity = Robolectric.buildActivity(AddOrChangeAlipayNumberActivity.class).setup().get();
        // Typing starts only once Backend.answered holds. The second screen must already show the
        // saved number before the new one is entered.
        assertTrue(Backend.await(Backend::answered));
        ((EditText) activity.findViewById(R.id.ed_number_one_ed)).setText(number);
        ((EditText) activity.findViewById(R.id.ed_number_two_ed)).setText(number);
        Thread.sleep(510);
        activity.findViewById(R.id.add_btn).performClick();
        // The helper returns only after the screen finishes, so each save is complete before the
        // next screen is built or the store is read.
        assertTrue(Backend.await(activity::isFinishing));
        return activity;
    }

    @Test
    public void accountIsAddedThenChanged() throws Exception {
        AddOrChangeAlipayNumberActivity add = enter("13812345678");
        assertFalse(add.findViewById(R.id.now_alipay_number_tv).isShown()); // no account yet, no current one shown
        assertEquals("13812345678", server.store.collection("useroftenalipaynumber").get(0).get("zfbNumber"));

        AddOrChangeAlipayNumberActivity change = enter("a.b@mail.com");
        // The second screen shows the number saved by the first call.
        assertEquals("13812345678", ((TextView) change.findViewById(R.id.now_alipay_number_tv)).getText().toString());
        // There is still one record after the change, so the second save replaced the number in
        // the existing record instead of adding a new one.
        assertEquals(1, server.store.collection("useroftenalipaynumber").size());
        assertEquals("a.b@mail.com", server.store.collection("useroftenalipaynumber").get(0).get("zfbNumber"));
    }
}
