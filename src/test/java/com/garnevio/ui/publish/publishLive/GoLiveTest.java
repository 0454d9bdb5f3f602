/*
 * Runs the newer going-live form. The first test opens it from the main screen's publish dialog,
 * picks a gallery cover and a title, starts, and follows the started intents to the live room.
 * Camera, audio and storage permissions are granted in setUp so the form's permission checks pass.
 * The second test gives the user an equity level, checks that the level reaches the goods picker,
 * and checks that the picked goods end up on the stored channel.
 */
package com.garnevio.ui.publish.publishLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.newlive.NewLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** Going live as an anchor: from the main screen's +, a title and a gallery cover; the live opens in the anchor's room. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void anchorGoesLiveInHisChannel() throws Exception {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_publish_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_live_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewPublishLiveActivity.class.getName(), next.getComponent().getClassName());

        NewPublishLiveActivity form = Robolectric.buildActivity(NewPublishLiveActivity.class, next).setup().get();
        // the form starts from the last live's title
        EditText title = form.findViewById(R.id.edTitle);
        // Waiting for the last title shows the form's load has arrived before any tap is made.
        assertTrue(Backend.await(() -> title.getText().toString().equals("Morning talk")));
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        form.findViewById(R.id.liveImg).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        Screens.pickPicture(form);
        title.setText("Evening songs");
        Thread.sleep(600);
        form.findViewById(R.id.tvStart).performClick();

        Intent[] room = new Intent[1];
        // Each poll takes the next started intent. Starts for other screens are dropped until the
        // live room's intent appears.
        assertTrue(Backend.await(() -> {
            // past the picker
            Intent i = shadowOf(form).getNextStartedActivity();
            // The component is null-checked because a picker intent may name no class.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(NewLiveActivity.class.getName())) {
                room[0] = i;
            }
            return room[0] != null;
        }));
        assertEquals(NewLiveActivity.class.getName(), room[0].getComponent().getClassName());
        // The room opens as anchor in channel 1, the channel whose record is checked below.
        assertEquals("anchor", room[0].getExtras().getString("inType"));
        assertEquals("1", room[0].getExtras().getString("guildId"));
        Map<String, Object> channel = null;
        // Finds channel 1 by its id rather than by its position.
        for (Map<String, Object> c : server.store.collection("channel")) {
            if ("1".equals(c.get("id"))) {
                channel = c;
            }
        }
        assertNotNull(channel);
        assertEquals("Evening songs", channel.get("liveTitle"));
        // The cover must be an http URL, which shows the gallery picture was uploaded instead of
        // keeping a local path.
        assertTrue("the cover is the uploaded picture: " + channel.get("liveImg"), String.valueOf(channel.get("liveImg")).startsWith("http"));
        assertTrue(form.isFinishing());
        // the anchor's room opens on her live
        NewLiveActivity live = Robolectric.buildActivity(NewLiveActivity.class, room[0]).setup().get();
        android.widget.TextView shown = live.findViewById(R.id.tv_current_hannel);
        // The room shows the channel's name once its data has loaded.
        assertTrue(Backend.await(() -> shown.getText().toString().contains("Music room")));
    }
    @Test
    public void anchorWithEquityGoesLiveShowingGuideGoods() throws Exception {
        Backend.login("13800000001");
        server.store.collection("user").get(0).put("equityLevel", "EXALTED_LORD"); // Alice holds the top equity
        server.store.collection("channel").get(0).put("liveImg", "http://127.0.0.1:18080/oss/cover.png"); // her last live's cover
        // Built without an intent, so the form opens directly instead of from the main screen.
        NewPublishLiveActivity form = Robolectric.buildActivity(NewPublishLiveActivity.class).setup().get();
        EditText title = form.findViewById(R.id.edTitle);
        assertTrue(Backend.await(() -> title.getText().toString().equals("Morning talk")));
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        form.findViewById(R.id.lineGoods).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The user's equity level is passed on to the goods picker.
        assertEquals("EXALTED_LORD", pick.getStringExtra("level"));
        com.garnevio.ui.publish.selectGuides.SelectGuidesActivity guides = Robolectric.buildActivity(
                com.garnevio.ui.publish.selectGuides.SelectGuidesActivity.class, pick).setup().get();
        // Stays null if the guides screen has no all-goods fragment.
        androidx.recyclerview.widget.RecyclerView goods = null;
        for (android.app.Fragment f : guides.getFragmentManager().getFragments()) {
            if (f instanceof com.garnevio.ui.publish.selectGuides.fragment.SelectAllGoodsFragment) {
                goods = ((com.garnevio.ui.publish.selectGuides.fragment.SelectAllGoodsFragment) f).getRecyclerview().getRecyclerView();
            }
        }
        androidx.recyclerview.widget.RecyclerView rows = goods;
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 2));
        // Laid out by hand so the rows exist as child views that can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        rows.getChildAt(0).performClick();
        shadowOf(guides).clickMenuItem(2);
        // The result handed back is a bare intent with code 200, not what the guides screen set,
        // so the selected count shown below cannot come from the returned data.
        shadowOf(form).receiveResult(pick, 200, new Intent());
        assertEquals("已选择1个商品", ((android.widget.TextView) form.findViewById(R.id.tvGoods)).getText().toString());
        Thread.sleep(600);
        form.findViewById(R.id.tvStart).performClick();
        // Starting must store the picked goods on the channel record.
        assertTrue(Backend.await(() -> "1".equals(server.store.collection("channel").get(0).get("goodsIds"))));
    }
}
