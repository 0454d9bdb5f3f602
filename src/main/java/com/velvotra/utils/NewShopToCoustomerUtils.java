/*
 * Static helpers that start screens from shop-related UI: a shop center, a confirmed phone dial,
 * the equity upgrade screen and a goods detail screen. Each one starts the activity from the
 * caller's context.
 */
package com.velvotra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;
import com.velvotra.shop.ShopCenterActivity;
import com.velvotra.upequity.UpEquityActivity;

public class NewShopToCoustomerUtils {


    /**
     * number selects the action and must not be null, since switching on a null String throws
     * NullPointerException. "0" opens the shop center only when both shopId and shopName are
     * non-empty and shows a toast otherwise; "1" and any other value do nothing.
     */
    public static void toShoporCoustomer(Context mContext, String position, String coustomerId, String coustomerName, String shopId, String shopName, String number) {
        switch (number) {
            case "0":
                if (StrUtils.isEmpty(shopId) || StrUtils.isEmpty(shopName)) {
                    ToastUtils.show("暂时无法进入店铺");
                } else {
                    Intent intent = new Intent(mContext, ShopCenterActivity.class);
                    Bundle bundle = new Bundle();
                    // All four values travel in one Bundle under these keys.
                    bundle.putString("shopId", shopId);
                    bundle.putString("shopName", shopName);
                    bundle.putString("coustomerId", coustomerId);
                    bundle.putString("coustomerName", coustomerName);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;

            case "1":
                break;


        }
    }

    /**
     * An empty number only shows a toast. Otherwise the dialer opens only after the user confirms
     * in the dialog, and cancelling just closes it.
     */
    public static void callPerson(Context mContext, String linkPhone) {
        if (StrUtils.isEmpty(linkPhone)) {
            ToastUtils.show("商家暂无联系方式'");
        } else {
            //调用拨号界面
            TipsDialog call_phone = new TipsDialog(mContext);
            call_phone.showListener("提示", "是否拨打电话" + linkPhone, "取消", "拨打", 2, "", "", new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    call_phone.dismiss();
                }

                @Override
                public void sureClick() {
                    call_phone.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkPhone));
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //此行必须
                    mContext.startActivity(dialIntent);
                }
            });
        }
    }

    public static void toOpenEquity(Context mContext) {
        ActivityStartUtils.startActivity(mContext, UpEquityActivity.class);
    }

    public static void orderToShopInfo(Context mContext, String shopId) {
        Bundle bundle = new Bundle();
        // The value passed in as shopId is sent under the key "goodsId".
        bundle.putString("goodsId", shopId);
        ActivityStartUtils.startActivityWithBundle(mContext, ShopGoodsInfoActivity.class, bundle);
    }
}
