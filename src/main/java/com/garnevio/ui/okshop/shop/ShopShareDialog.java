/*
 * Full-width dialog anchored at the bottom. A tap on the WeChat entry builds a OnekeyShare request
 * titled with the shop name, whose WeChat parameters point at the shop page with the shop id and
 * the current user's uid. Callers use show(shopName, shopId) so both fields are set before any
 * tap. A tap on either listened view ends in dismiss.
 */
package com.garnevio.ui.okshop.shop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;

/**
 * Bottom sheet that shares a shop to WeChat as the mini-program's shop page.
 */
public class ShopShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String shopName;
    private String shopId;

    public ShopShareDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        setContentView(R.layout.dialog_shop_share_layout);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // getWindow can return null, so the gravity and the full-width layout are applied only
        // when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Stores the shop before showing. With the inherited show(), both fields stay null, so the
     * path would read id=null.
     */
    public void show(String shopName, String shopId) {
        this.shopName = shopName;
        this.shopId = shopId;
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_wechat) {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(Wechat.NAME);
            oks.setTitle(shopName);
            oks.setUrl("http://www.shop.example/");
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // The callback runs for the chosen platform, and only the one named Wechat
                    // gets its share type, user name and path replaced.
                    if (platform.getName().equals("Wechat")) {
                        paramsToShare.setShareType(11);
                        paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                        // Example: shopId 42 and uid 7 give pages/shop/main?id=42&shareUserId=7.
                        paramsToShare.setWxPath("pages/shop/main?id=" + shopId + "&shareUserId=" + UserInfoUtil.getUserInfo().getUid());
                    }
                }
            });
            oks.show(mContext);
        }
        // This runs for both buttons, so cancel and share both close the sheet; the share UI opens
        // from mContext, not from this dialog.
        dismiss();
    }
}
