/*
 * Covers the my-channels screen and channel creation against the backend's seeded store, logged in
 * as a real-name verified user. Two tests wait for the mine tab to list the one seeded channel:
 * once plainly, and once after the activity is recreated. The third walks the whole creation flow.
 * The right button starts the create screen, which shows a new channel number. A type is then
 * chosen from a popup list, a name and a gallery cover are set, and the confirm prompt is
 * accepted. Finally the test checks the stored record and that the success dialog opens the new
 * channel's room.
 */
package com.garnevio.ui.channel.myChanl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.channel.createguild.CreateGuildActivity;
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

/** My channels: the "mine" tab lists the channels I created; "create channel" makes one I can then enter. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001"); // real-name verified in the seed (creating a channel asks for it first)
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void mineTabListsTheChannelsICreated() {
        MyChanlActivity screen = Robolectric.buildActivity(MyChanlActivity.class).setup().get();
        RecyclerView mine = ((XRecyclerView) screen.findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> mine.getChildCount() > 0 && mine.getChildAt(0).findViewById(R.id.name_tv) != null));
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("Music room", ((TextView) mine.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void mineTabListsMyChannelsAfterARotation() {
        // recreate destroys the built activity and makes a new one, as a configuration change
        // would, so the new instance must load the list again.
        MyChanlActivity screen = Robolectric.buildActivity(MyChanlActivity.class).setup().recreate().get();
        RecyclerView mine = ((XRecyclerView) screen.findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> mine.getChildCount() > 0 && mine.getChildAt(0).findViewById(R.id.name_tv) != null));
        assertEquals("Music room", ((TextView) mine.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void createdChannelIsStoredAndEntered() throws Exception {
        MyChanlActivity mine = Robolectric.buildActivity(MyChanlActivity.class).setup().get();
        mine.findViewById(R.id.btn_right).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in next for the
        // checks and for building the create screen.
        assertTrue(Backend.await(() -> (next[0] = shadowOf(mine).getNextStartedActivity()) != null));
        assertEquals(CreateGuildActivity.class.getName(), next[0].getComponent().getClassName());

        // Building the create screen from the captured intent gives it the extras the mine screen
        // set.
        CreateGuildActivity create = Robolectric.buildActivity(CreateGuildActivity.class, next[0]).setup().get();
        TextView number = create.findViewById(R.id.refresh_id_tv);
        // The store holds two seeded channels, and the number shown must be 1003, the same number
        // later stored on the record.
        assertTrue(Backend.await(() -> "1003".equals(number.getText().toString())));
        create.findViewById(R.id.parent_channeltype_rl).performClick();
        // The type chooser is a PopupWindow, so it is reached through the application's shadow
        // rather than as a dialog.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView typeRows = ((XRecyclerView) types.getContentView().findViewById(R.id.check_parent_recycler)).getRecyclerView();
        // The popup's list is laid out by hand at 1080 by 800 so that its first row exists to be
        // tapped. The stored record later carries that row's type name.
        typeRows.measure(0, 0);
        typeRows.layout(0, 0, 1080, 800);
        typeRows.getChildAt(0).performClick();
        ((EditText) create.findViewById(R.id.create_name_ed)).setText("Tea house");
        // the cover, picked from the gallery and uploaded
        create.findViewById(R.id.check_guild_cover_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Screens.pickPicture(create);
        // The test waits until the create button is enabled, so the form is complete with the
        // cover before the button is tapped.
        assertTrue(Backend.await(() -> create.findViewById(R.id.do_create_btn).isEnabled()));
        create.findViewById(R.id.do_create_btn).performClick();
        // confirm in the prompt ("the type can't be changed later")
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();

        // With two seeded channels, a third record means the creation reached the backend, and
        // index 2 is that new record.
        assertTrue(Backend.await(() -> server.store.collection("channel").size() == 3));
        Map<String, Object> made = server.store.collection("channel").get(2);
        assertEquals("Tea house", made.get("name"));
        assertEquals("1003", made.get("number"));
        assertEquals("1", made.get("guildOw"));
        assertEquals("游戏频道", made.get("typename"));
        // The cover is only checked for the /oss/ segment, not matched as a full URL.
        assertTrue(String.valueOf(made.get("img")).contains("/oss/"));

        // "enter the channel" from the success dialog opens its room
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.to_channel_rl) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.to_channel_rl).performClick();
        Intent[] room = new Intent[1];
        // (the gallery picker started above is the one before)
        assertTrue(Backend.await(() -> (room[0] = shadowOf(create).getNextStartedActivity()) != null
                && room[0].getComponent().getClassName().equals(NewLiveActivity.class.getName())));
        assertEquals(NewLiveActivity.class.getName(), room[0].getComponent().getClassName());
        // The intent's guildId must equal the id stored on the new record, so the room opens the
        // channel just made.
        assertEquals(made.get("guildId"), room[0].getStringExtra("guildId"));
        NewLiveActivity entered = Robolectric.buildActivity(NewLiveActivity.class, room[0]).setup().get();
        TextView name = entered.findViewById(R.id.tv_current_hannel);
        // The room's title must contain the new channel's name.
        assertTrue(Backend.await(() -> name.getText().toString().contains("Tea house")));
        // its entry runs to the end, where the visit is recorded
        assertTrue(Backend.await(() -> !server.store.collection("livehistory").isEmpty()));
    }
}
