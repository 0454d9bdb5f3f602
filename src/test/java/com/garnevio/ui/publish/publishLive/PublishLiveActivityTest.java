/*
 * Covers the older going-live form. The first test adds an approved auth record and opens the form
 * from the audit screen. It then picks a channel, a title and a gallery cover, publishes, and
 * follows the intents to the live room. The second test checks that the equity level reaches the
 * guides picker, and returns the picker's real result to the form.
 */
package com.garnevio.ui.publish.publishLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.ui.channel.audit.AuditActivity;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.ui.publish.liveChannel.LiveChannelActivity;
import com.garnevio.ui.publish.selectGuides.SelectGuidesActivity;
import com.garnevio.ui.publish.selectGuides.fragment.SelectAllGoodsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** The older going-live form, opened from the audit screen once the real-name request is through. */
@RunWith(RobolectricTestRunner.class)
public class PublishLiveActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void approvedAnchorGoesLiveInThePickedChannel() throws Exception {
        // This record makes the audit screen show the approved state that the test waits for.
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("userId", "1");
        auth.put("status", 3);
        server.store.collection("auth").add(auth);
        AuditActivity audit = Robolectric.buildActivity(AuditActivity.class).setup().get();
        assertTrue(Backend.await(() -> "审核通过".equals(((TextView) audit.findViewById(R.id.tv_state)).getText().toString())));
        audit.findViewById(R.id.tv_send).performClick();
        // Built from the intent the audit screen started, so the form gets that screen's extras.
        PublishLiveActivity form = Robolectric.buildActivity(PublishLiveActivity.class, shadowOf(audit).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.item_select_goods).performClick();
        // Only the target is checked here; this picker is not opened in this test.
        assertEquals(SelectGuidesActivity.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        form.findViewById(R.id.item_select_channel).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(LiveChannelActivity.class.getName(), pick.getComponent().getClassName());
        // The channel list is started without a result request, and tapping its row is the only
        // step that selects the channel.
        LiveChannelActivity channels = Robolectric.buildActivity(LiveChannelActivity.class, pick).setup().get();
        assertTrue(Backend.await(() -> "Music room".equals(((TextView) channels.findViewById(R.id.tv_name)).getText().toString())));
        channels.findViewById(R.id.rl_contain).performClick();
        ((TextView) form.findViewById(R.id.tv_content)).setText("Evening songs");
        form.findViewById(R.id.img).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        Screens.pickPicture(form);
        form.findViewById(R.id.btn_publish).performClick();

        Intent[] room = new Intent[1];
        // Each poll takes one started intent from the queue and succeeds once that intent is for
        // the live room.
        assertTrue(Backend.await(() -> (room[0] = shadowOf(form).getNextStartedActivity()) != null
                && room[0].getComponent().getClassName().equals(NewLiveActivity.class.getName())));
        assertEquals("anchor", room[0].getExtras().getString("inType"));
        // The title is stored on the first channel record.
        assertEquals("Evening songs", server.store.collection("channel").get(0).get("liveTitle"));
    }

    @Test
    public void pickedGuideGoodsReachTheForm() throws Exception {
        server.store.collection("user").get(0).put("equityLevel", "EXALTED_LORD");
        PublishLiveActivity form = Robolectric.buildActivity(PublishLiveActivity.class).setup().get();
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        form.findViewById(R.id.item_select_goods).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("EXALTED_LORD", pick.getStringExtra("level"));
        SelectGuidesActivity guides = Robolectric.buildActivity(SelectGuidesActivity.class, pick).setup().get();
        // An array, so the loop's result can be read inside the lambda below.
        RecyclerView[] found = new RecyclerView[1];
        for (android.app.Fragment f : guides.getFragmentManager().getFragments()) {
            if (f instanceof SelectAllGoodsFragment) {
                found[0] = ((SelectAllGoodsFragment) f).getRecyclerview().getRecyclerView();
            }
        }
        RecyclerView rows = found[0];
        // The backend lists two goods.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 2));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        rows.getChildAt(0).performClick();
        shadowOf(guides).clickMenuItem(2);
        // Unlike the newer form's test, this one returns the code and data the guides screen
        // actually set.
        shadowOf(form).receiveResult(pick, shadowOf(guides).getResultCode(), shadowOf(guides).getResultIntent());
        // The goods row shows the count in its second child.
        assertEquals("已选择1个商品", ((TextView) ((ViewGroup) form.findViewById(R.id.item_select_goods)).getChildAt(1)).getText().toString());
    }
}
