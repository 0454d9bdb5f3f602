/*
 * Checks that VirtualLoverMsgListAdapter puts a second list passed to setList above the rows it
 * already shows. Loading earlier history should add to the top rather than replace. The test
 * builds a RecyclerView with a vertical LinearLayoutManager inside a plain Robolectric activity,
 * registers the text holder and sets the rows as the content view so they get laid out. After each
 * setList the main looper is idled, and shown reads each child row's text from top to bottom.
 */
package com.garnevio.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.VirtualLoverContactEntity;
import com.garnevio.holder.VirtualLoverMsgTextViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;

/** A virtual-lover conversation's rows, laid out as the chat screen lays them out (text holder, a vertical list). */
@RunWith(RobolectricTestRunner.class)
public class VirtualLoverMsgListAdapterTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void earlierHistoryIsShownAboveTheRowsAlreadyThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        VirtualLoverMsgListAdapter adapter = new VirtualLoverMsgListAdapter(activity, new VirtualLoverContactEntity());
        rows.setAdapter(adapter);
        // Without a holder for MessageText the adapter has no view for these rows; messages sets
        // each entity's type to this enum's ordinal so they match it.
        adapter.putHolder(MsgTypeEnum.MessageText, VirtualLoverMsgTextViewHolder.class);
        activity.setContentView(rows);

        adapter.setList(messages("three", "four"));
        // Idling the main looper lets the queued layout pass run; before that, the RecyclerView's
        // children need not reflect the new list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("three", "four"), shown(rows));

        adapter.setList(messages("one", "two"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("one", "two", "three", "four"), shown(rows));
    }

    private static List<VirtualLoverMsgEntity> messages(String... texts) {
        List<VirtualLoverMsgEntity> list = new ArrayList<>();
        for (String text : texts) {
            VirtualLoverMsgEntity msg = new VirtualLoverMsgEntity();
            // The sender id comes from the logged-in user's info, so this depends on the login
            // done in setUp.
            msg.setSenderId(UserInfoUtil.getUserInfo().getUid());
            msg.setType(MsgTypeEnum.MessageText.ordinal());
            msg.setContent(text);
            list.add(msg);
        }
        return list;
    }

    /** The text of each row on screen, top to bottom. */
    private static List<String> shown(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's message view is expected as the first child of its fl_content container.
            // Only rows attached to the RecyclerView are read, so rows laid out off screen would
            // not be counted.
            ViewGroup content = rows.getChildAt(i).findViewById(R.id.fl_content);
            texts.add(((TextView) content.getChildAt(0)).getText().toString());
        }
        return texts;
    }
}
