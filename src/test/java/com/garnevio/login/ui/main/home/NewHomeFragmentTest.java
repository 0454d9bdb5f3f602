/*
 * Checks NewHomeFragment hosted alone in a FragmentActivity. The first test parses two Gson
 * payloads shaped like the presenter's group-buy answers and hands them straight to the fragment's
 * success callbacks. It then expects each section visible with one row. The second test stops the
 * backend before the fragment loads and pulls to refresh. It expects the refresh layout back at
 * RefreshState.None once the failed requests have been answered.
 */
package com.garnevio.login.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Backend;

/** The other version's home tab: the group-buy lists its presenter delivers show in their rows; a pull to refresh while the network is down ends. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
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
    public void groupBuyListsShowTheGoodsDelivered() {
        // on a screen of its own, as its tab shows it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHomeFragment home = new NewHomeFragment();
        // commitNow attaches the fragment synchronously, so its view and fields exist for the
        // calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "NewHomeFragment").commitNow();
        // as NewHomePresenter hands on the answers of getGroupWorkList and getGroupSaveGoodsList
        CommonEntity<PageEntity<GroupWorkGoodsListBean>> earn = new Gson().fromJson(
                "{\"code\":200,\"data\":{\"data\":[{\"goodsId\":\"g1\",\"name\":\"Tea cup\",\"price\":\"9.90\",\"cashBack\":\"1.00\"}]}}",
                new TypeToken<CommonEntity<PageEntity<GroupWorkGoodsListBean>>>() { }.getType());
        // The anonymous TypeToken keeps the nested generic types, so Gson builds
        // GroupWorkSaveGoods items rather than plain maps.
        CommonEntity<PageEntity<GroupWorkSaveGoods>> save = new Gson().fromJson(
                "{\"code\":200,\"data\":{\"data\":[{\"goodsId\":\"g2\",\"goodsName\":\"Teapot\",\"goodsOrgPrice\":\"30\","
                        + "\"discountPrice\":\"25\",\"savePrice\":\"5\",\"earnPrice\":\"2\"}]}}",
                new TypeToken<CommonEntity<PageEntity<GroupWorkSaveGoods>>>() { }.getType());
        // The callbacks are called directly, so no network answer decides what is shown; each
        // payload holds one item, hence the expected counts of 1.
        home.loadGroupWorkEarnListSuccess(earn);
        home.loadGroupWorkSaveListSuccess(save);
        assertEquals(View.VISIBLE, home.gw_earn_ll.getVisibility());
        assertEquals(1, home.gw_earn_recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.gw_save_ll.getVisibility());
        assertEquals(1, home.gw_save_recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void failedRefreshOfTheHomeEnds() throws Exception {
        // Stopping the backend before the fragment is added makes its first load fail too, and the
        // first await covers that load.
        Backend.stop();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewHomeFragment home = new NewHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "NewHomeFragment").commitNow();
        assertTrue(Backend.await(Backend::answered));
        // This RefreshLayout is the base library's own widget, found by the login module's id.
        RefreshLayout list = home.getView().findViewById(com.garnevio.login.R.id.refresh_layout);
        list.autoRefresh();
        // The idles advance the main looper's clock so the refresh can start before the await and
        // finish after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Backend.await(Backend::answered));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, list.getState());
    }
}
