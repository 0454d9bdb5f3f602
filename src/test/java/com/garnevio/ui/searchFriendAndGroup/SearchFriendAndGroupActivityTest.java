package com.garnevio.ui.searchFriendAndGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.R;
import com.garnevio.adapter.SearchFriendAndGroupAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The chat tab's people search (menu type 0): a name finds that user. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendAndGroupActivityTest {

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
    public void searchingANameListsThatUser() {
        SearchFriendAndGroupActivity activity = Robolectric.buildActivity(SearchFriendAndGroupActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.edContent)).setText("Bob");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> rows.getAdapter() instanceof SearchFriendAndGroupAdapter
                && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        assertEquals("Bob(100002)", name.getText().toString());
    }
}
