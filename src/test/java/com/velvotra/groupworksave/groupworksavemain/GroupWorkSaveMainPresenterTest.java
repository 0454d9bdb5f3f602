package com.velvotra.groupworksave.groupworksavemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.velvotra.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Screens;

/** The group-save goods list: the seed's goods are shown, and a pull to refresh while the network is down ends its spinner. */
@RunWith(RobolectricTestRunner.class)
public class GroupWorkSaveMainPresenterTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loginOnBase("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void failedRefreshEndsTheSpinner() throws Exception {
        GroupWorkSaveMainActivity goods = Robolectric.buildActivity(GroupWorkSaveMainActivity.class).setup().get();
        RefreshLayout refresh = goods.findViewById(R.id.refreshLayout);
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.refreshWhileOffline(refresh); // the network is lost, then the list is pulled down
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.recyclerView)).getAdapter().getItemCount()); // the seed's goods stay
    }
}
