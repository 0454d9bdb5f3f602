package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.data.UserInfoEntity;
import com.google.gson.Gson;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.BackendServer;
import server.Store;

/** For shop tests: the order confirmation as "buy now" on a goods page opens it; an address form filled in; a shop of two pages of goods. */
public final class Shop {
    private Shop() {
    }

    /** The order confirmation of one white tea cup (goods 1 of Bob's shop 2, 12.5), bought now from its page. */
    public static NewShopSureOderActivity buyNow() {
        SureOrderGoodsBean goods = new SureOrderGoodsBean();
        goods.setGoodsBuyCarId("");
        goods.setGoodsExpressPrice("0");
        goods.setShopId("2");
        goods.setShopName("Bob's shop");
        goods.setGoodsId("1");
        goods.setGoodsName("Tea cup");
        goods.setGoodsPrice("12.5");
        goods.setGoods_OldPrice("12.5");
        goods.setGoodsProfitPrice("1");
        goods.setGoodsSepcKey("0");
        goods.setGoodsSpecName("Colour:White");
        goods.setGoodsNum("1");
        ArrayList<SureOrderGoodsBean> data = new ArrayList<>();
        data.add(goods);
        return Robolectric.buildActivity(NewShopSureOderActivity.class, new Intent()
                .putExtra("isMember", "0").putExtra("isEquity", "0").putExtra("from", "goods").putExtra("orderData", data)).setup().get();
    }

    /** Fills in an address form (Ann, 13900000000, Road 1), its region the first one offered at each of the picker's three levels. */
    public static void fillAddress(Activity form) throws InterruptedException {
        ((EditText) form.findViewById(R.id.ed_name)).setText("Ann");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.ed_address)).setText("Road 1");
        Screens.tap(form.findViewById(R.id.rl_loacation));
        for (int level = 0; level < 3; level++) {
            AlertDialog[] shown = new AlertDialog[1];
            assertTrue(Backend.await(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing()));
            shadowOf(shown[0]).clickOnItem(0);
        }
    }

    /**
     * In the stand-in's place on its port (it reads no encrypted query, so it pages by 10): a shop whose first of two
     * pages of goods is full (20 of the seed's tea cup), with no order; Alice (1) signed in. Shut it to lose the network.
     */
    public static MockWebServer twoPagesOfGoods() throws Exception {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalPages", 2);
        page.put("data", Collections.nCopies(20, Store.seeded().collection("good").get(0)));
        String goods = new Gson().toJson(Store.envelope(200, "ok", page));
        MockWebServer shop = new MockWebServer();
        shop.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) { // the goods, and no order
                return new MockResponse().setBody(request.getPath().contains("mall/goods") ? goods : "{\"code\":200,\"data\":null}");
            }
        });
        shop.start(InetAddress.getByName("127.0.0.1"), BackendServer.PORT);
        UserInfoEntity alice = new UserInfoEntity();
        alice.setId("1");
        alice.setToken("token-1");
        GarneVioManager.user().setUserInfo(alice);
        return shop;
    }
}
