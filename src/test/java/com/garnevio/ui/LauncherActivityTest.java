/*
 * Runs the app's start screens one at a time and follows the intents they start. nextStarted takes
 * the next started activity from the shadow application and returns it. Each test then builds the
 * screen that intent names itself, since Robolectric does not launch started activities. The tests
 * cover no stored user ending on LoginActivity, a logged-in user ending on MainActivity with
 * server-set tabs, and a VIEW link whose key the command store maps to shared goods.
 */
package com.garnevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.utils.db.DbUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.BackendServer;
import testsupport.Backend;

/**
 * The start: MyApp from the manifest, the splash, the ad screen, then the login screen with no stored user or the main
 * screen with one; a VIEW link's key goes on to the main screen, which opens what the key was shared for.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * A one-element array lets the await lambda keep the intent it found, since a lambda cannot
     * assign a local variable.
     */
    private final Intent[] started = new Intent[1];
    private ShadowApplication app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging out first stops a user left over from an earlier test from sending the start to
        // MainActivity.
        X.user().logOut(); // the session object outlives the test before
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        DbUtils.getInstance().saveInfo("tab", ""); // the ad screen's tab cache outlives the test
        Backend.stop();
    }

    @Test
    public void withoutStoredUserTheStartEndsOnLogin() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent advert = nextStarted(app);
        assertEquals(AdvertisementActivity.class.getName(), advert.getComponent().getClassName());

        Robolectric.buildActivity(AdvertisementActivity.class, advert).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void withStoredUserTheStartEndsOnMain() {
        Backend.login("13800000001");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Robolectric.buildActivity(AdvertisementActivity.class, nextStarted(app)).setup();
        Intent main = nextStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the bottom bar follows the tab set-up the ad screen fetched from the server
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("首页", ((TextView) shown.findViewById(R.id.main_bottom_home_name)).getText().toString());
        assertEquals("我的", ((TextView) shown.findViewById(R.id.main_bottom_my_name)).getText().toString());
        // Four pages are expected from the tab set-up the test server hands out.
        assertEquals(4, ((ViewPager) shown.findViewById(R.id.mViewPager)).getAdapter().getCount());
    }

    @Test
    public void deepLinkKeyReachesMainAndOpensTheSharedGoods() {
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("key", "k42");
        command.put("shareType", 3);
        command.put("goodsId", 2);
        server.store.collection("command").add(command);
        Backend.login("13800000001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://okvoice/home?key=k42"));
        assertEquals(AdvertisementActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The link goes to AdvertisementActivity directly, with no LauncherActivity before it.
        Robolectric.buildActivity(AdvertisementActivity.class, link).setup();
        Intent main = nextStarted(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The key is passed on as an extra; MainActivity should resolve it to the stored command
        // with shareType 3 and goodsId 2.
        assertEquals("k42", main.getStringExtra("key"));

        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent goods = nextStarted(app);
        assertEquals(ShopGoodsDetailInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("goodsId"));
    }

    private Intent nextStarted(ShadowApplication app) {
        // The assignment inside the condition keeps the intent that made it true, because
        // getNextStartedActivity removes each intent it returns from the queue.
        assertTrue("no screen started", Backend.await(() -> (started[0] = app.getNextStartedActivity()) != null));
        return started[0];
    }
}
