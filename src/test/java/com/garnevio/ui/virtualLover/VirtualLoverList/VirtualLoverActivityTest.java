/*
 * Checks the virtual lover list as seeded: the first tab must hold one row titled Bob. Clicking
 * that row must start AppointmentUserActivity, and that page, built from the started intent, must
 * show Bob once its detail arrives. The backend is started and logged in before the test and
 * stopped after it.
 */
package com.garnevio.ui.virtualLover.VirtualLoverList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.virtualLover.appointmentUser.AppointmentUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** The virtual lover list (from the make-friends grid), as seeded: the first tab's lovers, a row opens that lover's page. */
@RunWith(RobolectricTestRunner.class)
public class VirtualLoverActivityTest {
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
    public void listsTheTabsLoversAndOpensOne() {
        VirtualLoverActivity activity = Robolectric.buildActivity(VirtualLoverActivity.class).setup().get();
        RecyclerView rows = ((XRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView();
        // The count, the view holder and its tv_title are all required, because the holder can be
        // missing for a short time after the adapter already reports its item.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title) != null));
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Bob", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());

        row.itemView.performClick();
        // Building the next page from this intent carries over whatever the row put in it, so the
        // name on that page depends on the row's extras.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentUserActivity.class.getName(), page.getComponent().getClassName());
        AppointmentUserActivity lover = Robolectric.buildActivity(AppointmentUserActivity.class, page).setup().get();
        TextView name = lover.findViewById(R.id.tvName);
        assertTrue(Backend.await(() -> "Bob".equals(name.getText().toString())));
    }
}
