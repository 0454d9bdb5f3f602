/*
 * Navigation helpers for shop screens. One dispatches on a source type string to a shop page, a
 * store customer-service chat or a friend chat; the others open a dial confirmation, the equity
 * upgrade page or a goods detail page. Each builds an intent, or calls the target activity's start
 * method, with the given context, and shows a toast instead when required values are empty.
 */
package com.garnevio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.storeCustomerService.StoreCustomerServiceActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.shop.ShopMainActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;

public class NewShopToCoustomerUtils {

    public static void toShoporCoustomer(Context context, String type, String coustomerId, String coustomerName, String shopId, String shopName, String sourceType) {
        // sourceType must not be null, because equals is called on it; values other than "0", "1"
        // and "3" do nothing.
        if (sourceType.equals("0")) {
            // The shop page needs both id and name; the customer-service fields are passed along
            // even when empty.
            if (StringUtils.isEmpty(shopId) || StringUtils.isEmpty(shopName)) {
                XToastUtil.showToast("暂时无法进入店铺");
                return;
            }
            Intent intent = new Intent(context, ShopMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("shopId", shopId);
            bundle.putString("shopName", shopName);
            bundle.putString("coustomerId", coustomerId);
            bundle.putString("coustomerName", coustomerName);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (sourceType.equals("1")) {
            if (StringUtils.isEmpty(coustomerId) || StringUtils.isEmpty(coustomerName)) {
                XToastUtil.showToast("当前店铺客服暂时不在，请稍后再试");
                return;
            }
            // Stops the user from chatting with themselves by comparing the logged-in user's IM id
            // with the service id.
            if (UserInfoUtil.getUserInfo().getImUserId().equals(coustomerId)) {
                XToastUtil.showToast("不能和自己聊天哦!");
                return;
            }
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(coustomerId);
            contactEntity.setName(coustomerName);
            StoreCustomerServiceActivity.startActivity(context, contactEntity, type, shopId, shopName);
        } else if (sourceType.equals("3")) {
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(coustomerId);
            contactEntity.setName(coustomerName);
            ChatWithFriendsActivity.startActivity(context, contactEntity);
        }
    }

    public static void callPerson(Context context, String phone) {
        // An empty number shows a toast and skips the dialog.
        if (StringUtils.isEmpty(phone)) {
            XToastUtil.showToast("商家暂无联系方式'");
            return;
        }
        TipsDialog callPhone = new TipsDialog(context);
        callPhone.showListener("提示", "是否拨打电话" + phone, "取消", "拨打", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                callPhone.dismiss();
            }

            @Override
            public void sureClick() {
                callPhone.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. The new-task flag lets this start from a non-activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public static void toOpenEquity(Context context) {
        Intent intent = new Intent(context, UpEquityActivity.class);
        context.startActivity(intent);
    }

    public static void orderToShopInfo(Context context, String goodsId) {
        Intent intent = new Intent(context, ShopGoodsDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
