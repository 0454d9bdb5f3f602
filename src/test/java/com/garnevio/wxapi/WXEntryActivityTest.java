/*
 * Registers the test on EventBus to capture PayResult and EquityPayResult posts, then calls the
 * entry activities' onResp and onReq directly. The pay test checks that a cancel code reaches both
 * events and the "wxpay" broadcast, and that the activity finishes. The second test checks that a
 * mini-program answer with extMsg "false" becomes code -1, and that a shown message starts a view
 * intent carrying its key.
 */
package com.garnevio.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's callbacks into the app: a pay answer (WeChat is a stand-in here, so the answer is the unpaid "cancelled")
 * goes out as PayResult and the "wxpay" broadcast with its code; a mini-program pay answer as EquityPayResult; a shown
 * message opens the app's link with its key.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Events are appended in posting order, so the index checks rely on PayResult being posted
     * before EquityPayResult.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * EventBus calls subscribers on the posting thread by default, so the list is filled before
     * onResp returns.
     */
    @Subscribe
    public void onPay(PayResult result) {
        posted.add(result);
    }

    @Subscribe
    public void onEquityPay(EquityPayResult result) {
        posted.add(result);
    }

    @Before
    public void setUp() {
        // Registering before each test and unregistering after keeps one test's subscriber from
        // collecting the next test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void payAnswerPostsItsCode() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is -2 in the SDK, the value checked on both events and the broadcast.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);

        assertEquals(-2, ((PayResult) posted.get(0)).getCode());
        // The same pay answer also posts an EquityPayResult, second in the list.
        assertEquals(-2, ((EquityPayResult) posted.get(1)).getCode());
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("wxpay", broadcast.getAction());
        // getIntExtra falls back to 0, so getting -2 proves the code extra was put.
        assertEquals(-2, broadcast.getIntExtra("code", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void miniProgramPayAnswerAndShownMessage() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg "false" becomes code -1 on both the event and the broadcast.
        resp.extMsg = "false";
        activity.onResp(resp);
        assertEquals(-1, ((EquityPayResult) posted.get(0)).getCode());
        assertEquals(-1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getIntExtra("code", 0));

        activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // messageExt ends up as the key query parameter of the started link.
        req.message.messageExt = "k42";
        activity.onReq(req);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("app://okvoice/home?key=k42", link.getDataString());
    }
}
