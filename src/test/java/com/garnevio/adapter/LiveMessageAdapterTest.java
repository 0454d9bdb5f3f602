/*
 * Checks that two message-list adapters announce each added batch to their RecyclerView with
 * notifications that add up to their item count. Each test wraps a RecyclerView with a linear
 * layout in an adapter and attaches a counting observer. It then adds two batches of two and three
 * messages and expects five items and a net count of five. The same steps run for
 * LiveMessageAdapter and NewLiveMessageAdapter.
 */
package com.garnevio.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.NewLiveMessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The old channel room's message list: what it tells its list view matches the rows it holds. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageAdapterTest {

    @Test
    public void aRestoredBatchIsAnnouncedRowForRow() {
        RecyclerView rows = new RecyclerView(RuntimeEnvironment.getApplication());
        rows.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The second constructor argument is null here; the adapter is given only the list view.
        LiveMessageAdapter adapter = new LiveMessageAdapter(rows, null);
        // The observer is registered before any rows are added, so every notification from both
        // batches is counted.
        int[] announced = counted(adapter);

        adapter.addMsgList(messages("hi", "hello"));
        adapter.addMsgList(messages("one", "two", "three"));

        // Two plus three rows; a second batch that replaced the first instead of appending would
        // leave three.
        assertEquals(5, adapter.getItemCount());
        // Net inserted minus removed must equal the rows held; a batch announced with a wrong
        // count, or not at all, would set these apart.
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    /** The new room's twin list, which NewLiveActivity fills with the room's last messages. */
    @Test
    public void theNewRoomAnnouncesABatchRowForRow() {
        RecyclerView rows = new RecyclerView(RuntimeEnvironment.getApplication());
        rows.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        NewLiveMessageAdapter adapter = new NewLiveMessageAdapter(rows, null);
        int[] announced = counted(adapter);

        adapter.addMsgList(messages("hi", "hello"));
        adapter.addMsgList(messages("one", "two", "three"));

        assertEquals(5, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    /**
     * A one-element array is returned because the anonymous observer cannot change a captured
     * local, so callers read the running total through announced[0].
     */
    private static int[] counted(RecyclerView.Adapter<?> adapter) {
        int[] announced = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Removals subtract, so a batch announced as a clear and re-insert still nets
                // right: +2, then −2 and +5, gives 5.
                announced[0] -= itemCount;
            }
        });
        return announced;
    }

    /**
     * Builds one entry per text, all with the same name; only the count matters to these tests.
     */
    private static List<LiveMsgContentEntity> messages(String... texts) {
        List<LiveMsgContentEntity> list = new ArrayList<>();
        for (String text : texts) {
            LiveMsgContentEntity msg = new LiveMsgContentEntity();
            msg.name = "Alice";
            msg.text = text;
            list.add(msg);
        }
        return list;
    }
}
