package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.garnevio.R;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** For shop tests: the order confirmation as "buy now" on a goods page opens it; an address form filled in. */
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
}
