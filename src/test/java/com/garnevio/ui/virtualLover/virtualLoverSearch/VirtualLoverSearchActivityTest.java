/*
 * Seeds three virtual lovers of two types on the test backend, then searches "Lu" on the search
 * screen. It checks that both matching names come back in seeded order across types, and that the
 * third is left out.
 */
package com.garnevio.ui.virtualLover.virtualLoverSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The virtual lovers' search (from their list): the lovers whose name holds the words, of any tab. */
@RunWith(RobolectricTestRunner.class)
public class VirtualLoverSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer server = Backend.start();
        Backend.login("13800000001");
        // Each entry holds an id, a name and a type as strings, parsed to ints when stored; Luna
        // (type 1) and Lucy (type 2) contain "Lu", Mars does not.
        String[][] lovers = {{"5", "Luna", "1"}, {"6", "Mars", "2"}, {"7", "Lucy", "2"}};
        for (String[] l : lovers) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("virtualLoverId", Integer.parseInt(l[0]));
            r.put("name", l[1]);
            r.put("type", Integer.parseInt(l[2]));
            server.store.collection("virtuallover").add(r);
        }
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void searchListsTheLoversWhoseNameHoldsTheWords() {
        VirtualLoverSearchActivity activity = Robolectric.buildActivity(VirtualLoverSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("Lu");
        activity.findViewById(R.id.tv_search).performClick();
        // XRecyclerView wraps a RecyclerView; the inner one is read for its adapter and its
        // laid-out children.
        RecyclerView rows = ((XRecyclerView) activity.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // Both the adapter count and the child count must reach 2 before rows are read, since
        // child views exist only once the list has been laid out.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2));
        assertEquals("Luna", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lucy", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
