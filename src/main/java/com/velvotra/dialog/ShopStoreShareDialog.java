package com.velvotra.dialog;

import android.content.Context;

/**
 * The store poster: the shop's name and picture with a QR code of its share page.
 */
public class ShopStoreShareDialog extends com.garnevio.utils.QRCodeShareDialog {

    public ShopStoreShareDialog(Context context) {
        super(context);
    }

    public void show(String shopName, String shopId, String businessId, String userName, String imgPath) {
        show(shopName, imgPath, "http://share.shop.example/share/#/pages/shop/index/index?shopId=" + shopId, null, userName);
    }
}
