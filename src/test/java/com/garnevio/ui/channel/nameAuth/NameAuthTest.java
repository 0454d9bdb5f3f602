package com.garnevio.ui.channel.nameAuth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.dialog.TipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** Real-name authentication for an anchor: the ID photos are uploaded and the request is stored as an anchor's; its fee's pay sheet opens. */
@RunWith(RobolectricTestRunner.class)
public class NameAuthTest {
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
    public void anchorSubmitsIdPhotosAndDetails() throws Exception {
        Backend.login("13800000003"); // Carol, not yet real-name verified
        // as the "uncertified" prompt of the anchor flows opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameAuthActivity.class).putExtra("isAnchor", true);
        NameAuthActivity form = Robolectric.buildActivity(NameAuthActivity.class, intent).setup().get();
        int[] photos = {R.id.img_zm, R.id.img_fm, R.id.img_sc};
        for (int id : photos) {
            Thread.sleep(900); // the picker refuses a second opening within 800 ms
            form.findViewById(id).performClick();
            Screens.pickPicture(form);
        }
        ((EditText) form.findViewById(R.id.ed_name)).setText("Carol Lee");
        ((EditText) form.findViewById(R.id.ed_code)).setText("11010519491231002X");
        form.findViewById(R.id.btn_sumbit).performClick();

        List<Map<String, Object>> auths = server.store.collection("auth");
        assertTrue("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Backend.await(() -> auths.size() == 1));
        Map<String, Object> auth = auths.get(0);
        assertEquals("11010519491231002X", auth.get("idCard"));
        assertEquals("the anchor application is sent as such", "1", String.valueOf(auth.get("type")));
        assertEquals(3, String.valueOf(auth.get("imgUrl")).split(",").length);
        // the check's fee is unpaid: the user is asked to pay it before the face check
        assertTrue(Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof TipsDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        // its pay sheet opens on the summary, not on the method page
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        android.view.View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(sheet.findViewById(R.id.pay_do_btn).isShown());
        assertFalse(sheet.findViewById(R.id.pay_back_img).isShown());
    }

    @Test
    public void smsCodeFailureDoesNotCrash() {
        Backend.login("13800000003");
        NameAuthActivity form = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        form.findViewById(R.id.tv_getcode).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the SMS stand-in answers with a plain-text error
        assertFalse(form.isFinishing());
    }
}
