/*
 * Builds the two web screens from intents and reads back, through the WebView shadow, what each
 * one loaded. A "url" extra is loaded as an address; a "content" extra is wrapped in HTML and
 * loaded with a base URL. The untitled screen's bridge methods are called directly. getImg and
 * ShareGoods run through onBridgeThread, off the main thread. The main looper is then idled so
 * anything they posted has run before the latest dialog is inspected.
 */
package com.garnevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.garnevio.R;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.Backend;

/** The web page screens: an address or an HTML text (agreements) loads into the page; the untitled one's bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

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
    public void webPageLoadsTheAddressOrTheText() {
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "pages.example/banner").putExtra("title", "Banner");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, banner).setup().get();
        assertEquals("http://pages.example/banner", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Banner", page.getTitle().toString());

        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("content", "<p>Terms</p>").putExtra("title", "用户协议");
        page = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        assertEquals("http://127.0.0.1:18080/", loaded.baseUrl);
        // contains, not equals, because the given fragment is wrapped in a page around its body.
        assertTrue(loaded.data.contains("<body><p>Terms</p></body>"));
    }

    @Test
    public void untitledPageLoadsTheAddressAndItsBridgeOpensTheShop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoTitleWebActivity.class)
                .putExtra("url", "https://shop.example/admin?token=t&source=android");
        NoTitleWebActivity page = Robolectric.buildActivity(NoTitleWebActivity.class, intent).setup().get();
        // An address that already has a scheme and a query string loads exactly as given.
        assertEquals("https://shop.example/admin?token=t&source=android",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // getShop starts the shop window screen, and back finishes the page.
        page.getShop();
        assertEquals(ShopwindowActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.back();
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageBridgeCalledOnTheBridgeThreadShowsTheUploadChoice() throws Exception {
        NoTitleWebActivity page = Robolectric.buildActivity(NoTitleWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoTitleWebActivity.class).putExtra("url", "https://shop.example/admin")).setup().get();
        // null means the call threw nothing, even though it ran on a thread other than the main
        // one.
        assertNull(onBridgeThread(() -> page.getImg("1")));
        // Runs the work the bridge call posted to the main thread, so the dialog it opens can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The album entry marks the dialog as the image-upload choice.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album) != null);
    }

    @Test
    public void shareBridgeCalledOnTheBridgeThreadShowsTheShareChoice() throws Exception {
        NoTitleWebActivity page = Robolectric.buildActivity(NoTitleWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoTitleWebActivity.class).putExtra("url", "https://shop.example/admin")).setup().get();
        // The argument is one comma-joined string, here "g7" and "Red tea".
        assertNull(onBridgeThread(() -> page.ShareGoods("g7,Red tea")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The WeChat entry marks the dialog as the share choice.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat) != null);
    }

    /** What the page's call throws on the web view's bridge thread (a plain thread, not the main one), or null. */
    private static Throwable onBridgeThread(Runnable call) throws InterruptedException {
        // Hands the throwable from the bridge thread back to the test thread.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        bridge.start();
        // join makes the read below happen only after the call has ended, so the reference holds
        // its final value.
        bridge.join();
        return thrown.get();
    }
}
