/*
 * Seeds one group-limit option (id 1, 500 members, money "30"), logs a chat user in, opens
 * GroupLimitActivity for group "g1" and taps that option's row. pay() then picks a payment button
 * and confirms. It expects the limit screen to start WXActivity, and builds WXActivity from that
 * same intent. PayTask.answerForTests decides what Alipay returns. Tear-down sets it back to null
 * so the next test starts without an answer.
 */
package com.garnevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.okui.grouplimit.GroupLimitActivity;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/**
 * The pay bridge a group's member limit is bought through: Alipay answers unpaid and the limit stays closed, paid
 * opens it; WeChat hands the order to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class WXActivityTest {
    /**
     * Whether this screen ends up finishing is what the tests use to tell an opened limit from a
     * closed one.
     */
    private GroupLimitActivity limit;

    @Before
    public void setUp() throws Exception {
        BackendServer server = Backend.start();
        ChatLogin.as("13800000001");
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("id", 1);
        option.put("num", 500);
        option.put("money", "30");
        server.store.collection("grouplimit").add(option);
        limit = Robolectric.buildActivity(GroupLimitActivity.class, new Intent().putExtra("groupid", "g1")).setup().get();
        RecyclerView options = ((XRecyclerView) limit.findViewById(R.id.recyclerView)).getRecyclerView();
        // The option list loads from the backend, so the test waits for its single row before
        // tapping it.
        assertTrue(Backend.await(() -> options.getChildCount() == 1));
        options.getChildAt(0).findViewById(R.id.tv_num).performClick();
    }

    @After
    public void tearDown() throws Exception {
        PayTask.answerForTests(null);
        Backend.stop();
    }

    /**
     * button is R.id.tv_zfb or R.id.tv_wx. The start of WXActivity is awaited because the order is
     * placed through the backend first.
     */
    private WXActivity pay(int button) {
        limit.findViewById(button).performClick();
        limit.findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(() -> shadowOf(limit).peekNextStartedActivity() != null));
        Intent bridge = shadowOf(limit).getNextStartedActivity();
        assertEquals(WXActivity.class.getName(), bridge.getComponent().getClassName());
        return Robolectric.buildActivity(WXActivity.class, bridge).setup().get();
    }

    @Test
    public void alipayUnpaidLeavesTheLimitClosedAndPaidOpensIt() {
        // No Alipay answer has been set here, so the bridge finishes with the failure toast, and
        // the limit screen stays open for the second try.
        WXActivity unpaid = pay(R.id.tv_zfb);
        assertTrue(Backend.await(unpaid::isFinishing));
        assertEquals("开通失败", ShadowToast.getTextOfLatestToast());
        assertFalse(limit.isFinishing());

        // "9000" is the answer this test treats as paid. After it, the bridge shows the success
        // toast and closes the limit screen too.
        PayTask.answerForTests("9000");
        WXActivity paid = pay(R.id.tv_zfb);
        assertTrue(Backend.await(paid::isFinishing));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(limit.isFinishing());
    }

    @Test
    public void weChatGetsTheOrder() {
        WXActivity weChat = pay(R.id.tv_wx);
        // No await is needed here: the WeChat path finishes the bridge as soon as it is built.
        assertTrue(weChat.isFinishing()); // the order handed to WeChat, its answer comes to the WeChat entry screen
    }
}
