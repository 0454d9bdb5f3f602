/*
 * Checks the main screen's shop tab against a local backend that is started and logged in before
 * each test, with the saved tab setting emptied first. Each test taps the bottom shop button,
 * finds the OkShopMainFragment among the activity's fragments and reads views from its layout. The
 * first test waits for three tabs and two hot goods, then taps the category button and reads the
 * intent it starts. The second waits for the banner's first two pages and taps each to check which
 * screen it starts.
 */
package com.garnevio.ui.okshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.okshop.alltype.OkShopAllTypeActivity;
import com.garnevio.ui.shop.virtualPopulationbuy.VirtualPopulationbuyActivity;
import com.garnevio.ui.shop.virtualShop.VirtualShopPrettyActivity;
import com.garnevio.utils.db.DbUtils;
import com.lany.banner.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Backend;

/**
 * The main screen's shop tab: the home tab and one tab per category, the home tab lists the hot goods, the category button;
 * its banner, the way into the pretty numbers and the virtual members.
 */
@RunWith(RobolectricTestRunner.class)
public class OkShopMainFragmentTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        DbUtils.getInstance().saveInfo("tab", ""); // the built-in tabs
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void shopTabShowsTheCategoriesAndTheHotGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop fragment is searched for only after this tap.
        main.findViewById(R.id.main_bottom_shop_ll).performClick();
        Fragment shop = null;
        // Keeps the last OkShopMainFragment found; if none is found, shop stays null and the
        // getView call below throws.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            shop = f instanceof OkShopMainFragment ? f : shop;
        }
        XTabLayout tabs = shop.getView().findViewById(R.id.okshopmain_tab);
        // Waiting for three tabs gives the category request time to answer; the tab texts are then
        // checked in order: 首页, Home, Office.
        assertTrue(Backend.await(() -> tabs.getTabCount() == 3));
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("Home", tabs.getTabAt(1).getText().toString());
        assertEquals("Office", tabs.getTabAt(2).getText().toString());

        XRecyclerView hot = shop.getView().findViewById(R.id.recyclerView_hour_goods);
        // The hot goods are in the adapter's data group 1, which is null until the backend
        // answers; the null check guards the size call.
        assertTrue(Backend.await(() -> hot.getAdapter().getData(1) != null && hot.getAdapter().getData(1).size() == 2));
        List<?> goods = hot.getAdapter().getData(1);
        // getData returns untyped items, so each one is cast to NewShopListBean to read its name.
        assertEquals("Tea cup", ((NewShopListBean) goods.get(0)).getGoodsName());

        // the category button opens all categories from the first
        shop.getView().findViewById(R.id.shopmain_type_rl).performClick();
        // The category screen must be started with an empty key extra.
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(OkShopAllTypeActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("", all.getStringExtra("key"));
    }

    @Test
    public void bannerOpensThePrettyNumbersAndTheVirtualMembers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_shop_ll).performClick();
        Fragment shop = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            shop = f instanceof OkShopMainFragment ? f : shop;
        }
        // The banner is inside the hot goods list's view tree, so it is looked up through that
        // list rather than from the fragment root.
        BannerView banner = shop.getView().findViewById(R.id.recyclerView_hour_goods).findViewById(R.id.bannerView);
        // The banner's first child holds one view per page.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // the first two pages: the pretty numbers ("-1"), the virtual members ("-2")
        assertTrue(Backend.await(() -> Backend.answered() && pages.getChildCount() >= 2));
        assertEquals(View.VISIBLE, banner.getVisibility());

        pages.getChildAt(0).performClick();
        Intent pretty = shadowOf(main).getNextStartedActivity();
        assertEquals(VirtualShopPrettyActivity.class.getName(), pretty.getComponent().getClassName());
        // The pretty numbers screen is started with type 0; -1 is only the default getIntExtra
        // returns when the extra is missing.
        assertEquals(0, pretty.getIntExtra("type", -1));
        pages.getChildAt(1).performClick();
        // getNextStartedActivity hands out intents in order, so the pretty numbers intent has
        // already been taken and this one is the second tap's.
        assertEquals(VirtualPopulationbuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
