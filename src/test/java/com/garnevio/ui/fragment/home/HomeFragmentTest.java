/*
 * Robolectric tests of the pages under MainActivity's home tab, run against the local backend
 * after logging in, granting the main screen and storing an empty "tab" value so the built-in tabs
 * appear. page() builds MainActivity on first use and keeps it in main, so later calls and the
 * intent checks through shadowOf(main) work on the same activity. It returns the first child
 * fragment of HomeFragment of the requested type. The tests wait for list data with Backend.await,
 * lay out lists before reading view holders, tap views, and check started intents, dialogs or the
 * server's store.
 */
package com.garnevio.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.allchannel.AllChannelActivity;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.ui.fragment.channelList.ChannelListFragment;
import com.garnevio.ui.fragment.dynamicList.NewDynamicListFragment;
import com.garnevio.ui.fragment.makeFriends.MakeFriendsFragment;
import com.garnevio.ui.live.liveList.LiveListActivity;
import com.garnevio.ui.virtualLover.VirtualLoverList.VirtualLoverActivity;
import com.garnevio.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testsupport.Backend;
import testsupport.Screens;

/** The home tab's pages: the channel home lists the official picks and the hot channels; the live page's grid opens its screens; the community lists the posts, a like counts, my own post is deleted, its publish menu opens from its button. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Screens.grantMain();
        DbUtils.getInstance().saveInfo("tab", ""); // the built-in tabs
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        // main is null at the start of each test because JUnit 4 makes a new instance per test
        // method, so each test gets its own activity.
        main = main != null ? main : Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment home : main.getFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        return (T) f;
                    }
                }
            }
        }
        // Fails the test rather than returning null when the home tab has no page of that type.
        throw new AssertionError(type + " not on the home tab");
    }

    /**
     * Returns the adapter data of one of the channel page's XRecyclerViews, chosen by view id.
     */
    private static List<ChannelEntity> rows(ChannelListFragment page, int id) {
        return ((XRecyclerView) page.getView().findViewById(id)).getAdapter().getData(0);
    }

    @Test
    public void channelHomeListsOfficialAndHotChannels() {
        ChannelListFragment channels = page(ChannelListFragment.class);
        // Both counts are awaited together, so neither list is read before it has loaded.
        assertTrue(Backend.await(() -> rows(channels, R.id.hot_RecyclerView).size() == 2
                && rows(channels, R.id.official_mRecyclerView).size() == 1));
        assertEquals("Chat room", rows(channels, R.id.official_mRecyclerView).get(0).getName());
        assertEquals("Music room", rows(channels, R.id.hot_RecyclerView).get(0).getName()); // the most online first

        channels.getView().findViewById(R.id.hot_tomore_rl).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(AllChannelActivity.class.getName(), more.getComponent().getClassName());
        // The hot list's more link starts AllChannelActivity with this title extra.
        assertEquals("热门排行", more.getStringExtra("title"));
        main.findViewById(R.id.to_search_rl).performClick();
        assertEquals(ChannelSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void livePageGridOpensItsScreens() {
        MakeFriendsFragment live = page(MakeFriendsFragment.class);
        live.getView().findViewById(R.id.img_live).performClick();
        assertEquals(LiveListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        live.getView().findViewById(R.id.img_virtual_lover).performClick();
        // Each tap starts one activity, and getNextStartedActivity consumes it, so the second
        // check sees only the second start.
        assertEquals(VirtualLoverActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void communityListsThePostsAndALikeCounts() {
        RecyclerView posts = page(NewDynamicListFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> posts.getAdapter().getItemCount() == 2)); // the header, Bob's post
        posts.measure(0, 0);
        // The 1080 by 5000 layout makes view holders exist, so position 1, the post after the
        // header, can be read.
        posts.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder bobs = posts.findViewHolderForAdapterPosition(1);
        assertEquals("0", ((TextView) bobs.itemView.findViewById(R.id.tv_praise)).getText().toString());

        bobs.itemView.findViewById(R.id.img_praise).performClick();
        assertTrue(Backend.await(() -> "1".equals(((TextView) posts.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_praise)).getText().toString())));
        // The like is checked both on screen and as the stored post's praise value, which must be
        // the integer 1.
        assertEquals(1, server.store.collection("dynamic").get(0).get("praise"));
    }

    @Test
    public void communitysPublishMenuOpensFromItsButton() {
        View community = page(NewDynamicListFragment.class).getView();
        // closed, and no post being sent: neither the menu's entries nor the sending bar
        assertFalse(community.findViewById(R.id.publish_dt_img).isShown());
        assertFalse(community.findViewById(R.id.tv_progressBar).isShown());
        community.findViewById(R.id.share_dynamic_rl).performClick();
        assertTrue(community.findViewById(R.id.publish_dt_img).isShown());
        // gray_tv closes the menu again.
        community.findViewById(R.id.gray_tv).performClick();
        assertFalse(community.findViewById(R.id.publish_dt_img).isShown());
    }

    @Test
    public void ownPostIsDeletedFromTheCommunity() {
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("id", "2");
        mine.put("imUserId", "100001");
        mine.put("text", "Hello from Alice");
        mine.put("type", "1");
        server.store.collection("dynamic").add(mine);
        RecyclerView posts = page(NewDynamicListFragment.class).getView().findViewById(R.id.recyclerView);
        // Three items: the header, the other user's post and the seeded own post at position 2.
        assertTrue(Backend.await(() -> posts.getAdapter().getItemCount() == 3));
        posts.measure(0, 0);
        posts.layout(0, 0, 1080, 5000);
        // tv_tips on the user's own post opens a dialog whose tvSure confirms the delete. The list
        // must then shrink to two items and the store keep only the other post.
        posts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_tips).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> posts.getAdapter().getItemCount() == 2));
        assertEquals(1, server.store.collection("dynamic").size());
        assertEquals("Hello from Bob", server.store.collection("dynamic").get(0).get("text"));
    }

    @Test
    public void picturePostWithoutPicturesIsTappedAndShared() {
        server.store.collection("dynamic").get(0).put("type", "2"); // Bob's post, a picture post with no img
        RecyclerView posts = page(NewDynamicListFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(Backend.await(() -> posts.getAdapter().getItemCount() == 2));
        posts.measure(0, 0);
        posts.layout(0, 0, 1080, 5000);
        View bobs = posts.findViewHolderForAdapterPosition(1).itemView;
        // Tapping the picture of a picture post with no img must not stop the share button from
        // opening a ShareDialog.
        bobs.findViewById(R.id.img_one).performClick();
        bobs.findViewById(R.id.img_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
