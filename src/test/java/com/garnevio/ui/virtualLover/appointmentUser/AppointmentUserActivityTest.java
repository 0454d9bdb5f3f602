/*
 * Tests the virtual lover page against a backend seeded with the lover Luna, id 5, after login.
 * The first test follows her, which the button text and the loverfollow collection show. It then
 * finds her among the subscriptions screen's chat hosts and unfollows through the confirmation
 * dialog. The second test holds back the io scheduler's work so no detail arrives, and checks that
 * tapping the voice control before that only gives a toast.
 */
package com.garnevio.ui.virtualLover.appointmentUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.entity.FollowLoverListEntity;
import com.garnevio.ui.subscribe.SubscribeActivity;
import com.garnevio.ui.subscribe.fragment.chathost.SubscribeChatHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import server.BackendServer;
import testsupport.Backend;

/** A virtual lover's page (from the lovers' list): follow them (my subscriptions list them), then unfollow after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentUserActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        Map<String, Object> luna = new LinkedHashMap<>();
        luna.put("virtualLoverId", 5);
        luna.put("name", "Luna");
        luna.put("declaration", "Hello");
        luna.put("imgPortrait", "http://127.0.0.1:9/a.png");
        luna.put("isOnline", 1);
        server.store.collection("virtuallover").add(luna);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void followThenUnfollowAfterTheConfirmation() throws Exception {
        // The virtualLoverId extra 5 matches the seeded record, so the detail request finds Luna.
        AppointmentUserActivity page = Robolectric.buildActivity(AppointmentUserActivity.class,
                new Intent().putExtra("virtualLoverId", 5)).setup().get();
        TextView follow = page.findViewById(R.id.btn_right);
        assertTrue(Backend.await(() -> "关注".equals(follow.getText().toString())));
        assertEquals("Luna", ((TextView) page.findViewById(R.id.tvName)).getText().toString());

        follow.performClick();
        assertTrue(Backend.await(() -> "取消关注".equals(follow.getText().toString())));
        // Following adds exactly one loverfollow record; the unfollow below must remove it again.
        assertEquals(1, server.store.collection("loverfollow").size());
        // my subscriptions' chat hosts now list her
        SubscribeActivity subscriptions = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        XRecyclerView[] hosts = new XRecyclerView[1];
        // The chat host list lives inside a fragment, so the subscription screen's fragments are
        // searched for SubscribeChatHostFragment and its mXRecyclerView is kept. The array lets
        // the lambda below read it.
        for (Fragment f : subscriptions.getFragmentManager().getFragments()) {
            hosts[0] = f instanceof SubscribeChatHostFragment ? f.getView().findViewById(R.id.mXRecyclerView) : hosts[0];
        }
        assertTrue(Backend.await(() -> hosts[0].getAdapter().getData(0).size() == 1));
        // The list's data are FollowLoverListEntity objects; the followed lover shows as nickname
        // Luna.
        assertEquals("Luna", ((FollowLoverListEntity) hosts[0].getAdapter().getData(0).get(0)).getNickName());

        Thread.sleep(500); // the click guard
        follow.performClick();
        // A second click on the button asks for confirmation; the unfollow is sent only when
        // tvSure is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> "关注".equals(follow.getText().toString())));
        assertTrue(server.store.collection("loverfollow").isEmpty());
    }

    @Test
    public void voiceTappedBeforeTheDetailArrivesOnlyToasts() {
        List<Runnable> held = new ArrayList<>();
        // Io work is handed to an executor that only adds each task to the list and never runs it.
        // So the detail request is never answered while the page is open.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add)); // the detail request is not answered yet
        AppointmentUserActivity page = Robolectric.buildActivity(AppointmentUserActivity.class,
                new Intent().putExtra("virtualLoverId", 5)).setup().get();
        page.findViewById(R.id.rl_play).performClick();
        // With no detail loaded, the play control shows the 数据获取失败 toast and does nothing else.
        assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
    }
}
