/*
 * Before each test, set-up stores Bob (user "2") as a member of guild "1" with type "7" and logs
 * in user 1. It then opens "my channels" with type "2", taps the first row and builds
 * ChanlAdminActivity from the intent it starts. It waits until the channel id "频道ID:1001" shows,
 * which proves the admin screen has loaded. The tests continue from that screen: the info row
 * leads to ChanlInfoActivity, the members row to ChannelPersonListActivity. Each test ends by
 * reading the channel or member record back from the store.
 */
package com.garnevio.ui.channel.chanlAdmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.channel.chanlInfo.ChanlInfoActivity;
import com.garnevio.ui.channel.personlist.ChannelPersonListActivity;
import com.garnevio.ui.mychanllist.MyChanlTaskActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** A channel's admin, as "me" opens it (my channels to manage): its info edited, a member made its manager. */
@RunWith(RobolectricTestRunner.class)
public class ChanlAdminActivityTest {
    private BackendServer server;
    /**
     * The admin screen, fully loaded by set-up, from which every test starts.
     */
    private ChanlAdminActivity admin;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Map<String, Object> bob = new LinkedHashMap<>();
        bob.put("guildId", "1");
        bob.put("userId", "2");
        bob.put("type", "7");
        server.store.collection("member").add(bob);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyChanlTaskActivity.class).putExtra("type", "2");
        MyChanlTaskActivity list = Robolectric.buildActivity(MyChanlTaskActivity.class, mine).setup().get();
        RecyclerView rows = ((XRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("id"));
        admin = Robolectric.buildActivity(ChanlAdminActivity.class, next).setup().get();
        // The tests below click on this screen, so they must wait until its channel has loaded.
        assertTrue(Backend.await(() -> "频道ID:1001".equals(((TextView) admin.findViewById(R.id.tv_id)).getText().toString())));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void channelInfoIsEdited() {
        admin.findViewById(R.id.rl_pdxx).performClick();
        ChanlInfoActivity info = Robolectric.buildActivity(ChanlInfoActivity.class, shadowOf(admin).getNextStartedActivity()).setup().get();
        EditText name = info.findViewById(R.id.ed_name);
        // Waits until the loaded name shows, so the new values are typed over the loaded ones.
        assertTrue(Backend.await(() -> "Music room".equals(name.getText().toString())));
        name.setText("Folk room");
        ((EditText) info.findViewById(R.id.ed_remark)).setText("Songs every night");
        info.findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(info::isFinishing));
        Map<String, Object> channel = server.store.collection("channel").get(0);
        assertEquals("Folk room", channel.get("name"));
        assertEquals("Songs every night", channel.get("content"));
        // The type spinner wasn't touched, so saving keeps the type "1".
        assertEquals("1", channel.get("type"));
    }

    @Test
    public void channelTypeChangeIsSaved() {
        admin.findViewById(R.id.rl_pdxx).performClick();
        ChanlInfoActivity info = Robolectric.buildActivity(ChanlInfoActivity.class, shadowOf(admin).getNextStartedActivity()).setup().get();
        assertTrue(Backend.await(() -> "Music room".equals(((EditText) info.findViewById(R.id.ed_name)).getText().toString())));
        // the user picks "任务", type 3
        Spinner type = info.findViewById(R.id.spinner_type);
        // Position 2 is the spinner's third entry, which saves as type "3".
        type.setSelection(2);
        // The confirm tap waits until the selection reads back as 2.
        assertTrue(Backend.await(() -> type.getSelectedItemPosition() == 2));
        info.findViewById(R.id.tv_sure).performClick();
        assertTrue(Backend.await(info::isFinishing));
        assertEquals("3", server.store.collection("channel").get(0).get("type"));
    }

    @Test
    public void memberIsMadeManager() {
        admin.findViewById(R.id.rl_lbgl).performClick();
        ChannelPersonListActivity people = Robolectric.buildActivity(ChannelPersonListActivity.class, shadowOf(admin).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((XRecyclerView) people.findViewById(R.id.recyclerView)).getRecyclerView();
        // Before filtering, the list holds one row: Alice.
        assertTrue(Backend.await(() -> name(rows).equals("Alice")));
        // the members' level ("频道会员", 7)
        people.findViewById(R.id.type_check_rl).performClick();
        RecyclerView types = people.findViewById(R.id.tool_type_recycle);
        // The type list has to be measured and laid out before it has rows to tap. Child 5, the
        // sixth row, is the level named in the comment above.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(5).findViewById(R.id.type_click_rl).performClick();
        // Filtering by that level leaves only Bob's row.
        assertTrue(Backend.await(() -> name(rows).equals("Bob")));
        View tools = rows.getChildAt(0).findViewById(R.id.tools_rl);
        // Bob's row shows the tools button that opens the member dialog.
        assertEquals(View.VISIBLE, tools.getVisibility());
        tools.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tswpdgly).performClick();
        // The chosen dialog entry changes the first stored member's type from "7" to "4".
        assertTrue(Backend.await(() -> "4".equals(server.store.collection("member").get(0).get("type"))));
    }

    /**
     * Lays the list out so it has child rows. Returns the name only while exactly one row shows
     * and "" otherwise, so an await on a name waits until the list has narrowed to that one row.
     */
    private static String name(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildCount() == 1 ? ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString() : "";
    }
}
