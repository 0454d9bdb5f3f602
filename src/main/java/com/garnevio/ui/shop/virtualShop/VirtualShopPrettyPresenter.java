/*
 * Supplies list pages to BPageController. On each request it reads the list type and price bounds
 * from the view and calls either the personal or the channel pretty-number list API with the
 * stored search text, a page size of "20" and a loading dialog.
 */
package com.garnevio.ui.shop.virtualShop;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class VirtualShopPrettyPresenter extends BasePresenter<VirtualShopPrettyView> implements BPageController.OnRequest {

    /**
     * Set by the activity before each refresh, and null until the first call to setSearchContent.
     */
    private String okCoolnum = null;


    @Override
    public void onRequest(int page, Observer observer) {
        // With no view attached, no request is made and the observer is never called.
        if (getView() != null) {
            // With search text, the requested page is sent. Without it, page "1" is always sent,
            // so a request for page 3 still fetches page 1.
            if (okCoolnum != null && !TextUtils.isEmpty(okCoolnum)) {
                // Type 0 uses the personal list API, and any other value uses the channel one.
                if (getView().getType() == 0) {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).okCoolNumList(okCoolnum, getView().getGoodsPriceMax(), getView().getGoodsPriceMin(), page + "", "20"), observer, CustomDialogUtil.showLoadDialog(mContext, ""));
                } else {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).channelCoolNumList(okCoolnum, getView().getGoodsPriceMax(), getView().getGoodsPriceMin(), page + "", "20"), observer, CustomDialogUtil.showLoadDialog(mContext, ""));
                }
            } else {
                if (getView().getType() == 0) {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).okCoolNumList(okCoolnum, getView().getGoodsPriceMax(), getView().getGoodsPriceMin(), "1", "20"), observer, CustomDialogUtil.showLoadDialog(mContext, ""));
                } else {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).channelCoolNumList(okCoolnum, getView().getGoodsPriceMax(), getView().getGoodsPriceMin(), "1", "20"), observer, CustomDialogUtil.showLoadDialog(mContext, ""));
                }
            }
        }
    }

    public void setSearchContent(String okCoolnum) {
        this.okCoolnum = okCoolnum;
    }
}
