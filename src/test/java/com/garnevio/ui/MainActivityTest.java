/*
 * Runs MainActivity under Robolectric against the test backend and checks which page fragment
 * shows after each bottom-bar tap. Set-up starts the backend, logs a user in, calls
 * Screens.grantMain and empties the cached "tab" set-up so the built-in tabs are used; tear-down
 * empties it again before stopping the backend. The second test writes its own tab set-up into
 * that cache first, so it needs that reset. Both tests use assertShown, which runs pending
 * main-thread work and then finds the visible fragment inside the pager.
 */
package com.garnevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.garnevio.R;
import com.garnevio.dialog.PublishDialog;
import com.garnevio.ui.fragment.chat.ChatModularFragment;
import com.garnevio.ui.fragment.home.HomeFragment;
import com.garnevio.ui.fragment.my.MyFragment;
import com.garnevio.ui.okshop.OkShopMainFragment;
import com.garnevio.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;
import testsupport.Screens;

/**
 * The main screen's bottom bar: home, chat, shop and me each show their page; "+" opens the publish dialog; a tab the
 * server's set-up hides leaves the others on their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
        DbUtils.getInstance().saveInfo("tab", ""); // no tab set-up fetched yet: the built-in tabs
    }

    @After
    public void tearDown() throws Exception {
        DbUtils.getInstance().saveInfo("tab", ""); // the cache outlives the test
        Backend.stop();
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XViewPager pager = main.findViewById(R.id.mViewPager);

        // Right after start-up, the home page is the one shown.
        assertShown(main, pager, HomeFragment.class);
        main.findViewById(R.id.main_bottom_chat_ll).performClick();
        assertShown(main, pager, ChatModularFragment.class);
        main.findViewById(R.id.main_bottom_shop_ll).performClick();
        assertShown(main, pager, OkShopMainFragment.class);
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        assertShown(main, pager, MyFragment.class);
        main.findViewById(R.id.main_bottom_home_ll).performClick();
        assertShown(main, pager, HomeFragment.class);

        // The publish entry opens a dialog instead of turning the page, so home stays the shown
        // page afterwards.
        main.findViewById(R.id.main_bottom_publish_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PublishDialog && dialog.isShowing());
        assertShown(main, pager, HomeFragment.class);
    }

    @Test
    public void tabHiddenByTheServerSetUpLeavesTheOthersOnTheirPages() {
        StringBuilder tabs = new StringBuilder();
        // Entry i of this array becomes the iconName of the tab with serialNumber i + 1. The last
        // one, "Me", is the label checked on the "me" tab below.
        String[] names = {"Home", "Chat", "", "Shop", "Me"};
        for (int i = 0; i < 5; i++) { // the shop (4) hidden; the icons aren't served, so the built-in ones show
            // The first entry opens the JSON array with "[" and every later one is joined with
            // ","; the closing "]" is added when the string is saved. For example, i = 3 gives
            // {serialNumber:4,status:1,iconName:'Shop',...}, the only entry with status 1.
            tabs.append(i == 0 ? "[" : ",").append(String.format("{serialNumber:%d,status:%d,iconName:'%s',"
                    + "frontImg:'http://127.0.0.1:9/nav/%d.png',queenImg:'http://127.0.0.1:9/nav/%d_on.png'}",
                    i + 1, i == 3 ? 1 : 0, names[i], i, i));
        }
        DbUtils.getInstance().saveInfo("tab", tabs.append("]").toString());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs(); // as on a device
        Robolectric.buildActivity(MainActivity.class).setup(); // the first start stores the icons, the next uses them
        // Only this second instance is checked, because it is built after the first start has run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XViewPager pager = main.findViewById(R.id.mViewPager);

        // The hidden tab's bar entry is GONE, and the entries around it still lead to their own
        // pages.
        assertEquals(View.GONE, main.findViewById(R.id.main_bottom_shop_ll).getVisibility());
        assertEquals("Me", ((TextView) main.findViewById(R.id.main_bottom_my_name)).getText().toString());
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        assertShown(main, pager, MyFragment.class);
        main.findViewById(R.id.main_bottom_chat_ll).performClick();
        assertShown(main, pager, ChatModularFragment.class);
    }

    /**
     * Idles the main looper so the click and page-change work has run. It then keeps the last
     * fragment that is user-visible and whose view hangs directly in the pager. When no fragment
     * matches, it compares against null, so the failure message names the expected class.
     */
    private static void assertShown(MainActivity main, XViewPager pager, Class<?> page) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            // The parent check counts only the pager's own pages, not fragments whose views sit
            // elsewhere in the activity.
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().getParent() == pager) {
                shown = f;
            }
        }
        assertEquals(page, shown == null ? null : shown.getClass());
    }
}
