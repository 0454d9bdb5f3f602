/*
 * Loads the two data sets for GoldPacketDetailsView by packet id. getSendUserInfo calls
 * getUserByRedId and passes the returned map to setSendUserInfo. getListData calls getGoldList
 * with the id and the fixed argument "4", and passes the returned list to setListData. Both go
 * through BaseApi.request with their own wait dialog, and on failure or error they only show a
 * toast and leave the screen open.
 */
package com.elvatra.yychat.ui.goldPacketDetails;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class GoldPacketDetailsPresenter extends BasePresenter<GoldPacketDetailsView> {

    /**
     * 根据红包id获取赠送者映射
     *
     * @param redId 红包id
     */
    public void getSendUserInfo(String redId) {
        // No request is made without an attached view, and each callback rechecks the view because
        // it may be gone before the reply arrives. The cast needs mContext to be an XBaseActivity.
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserByRedId(redId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> info) {
                    if (getView() != null) {
                        if (info.isSuccess()) {
                            // The data is passed through unchanged; setSendUserInfo reads it with
                            // HashMapUtils.
                            getView().setSendUserInfo(info.getData());
                        } else {
                            XToastUtil.showToast(info.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // Unlike on the transfer details screen, errors here do not finish the
                        // activity, so the header keeps whatever the other request filled in.
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getWait(mContext));
        }
    }

    /**
     * 获取列表数据
     *
     * @param redId 红包id
     */
    public void getListData(String redId) {
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                    .getGoldList(redId, "4"), new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<HashMap<String, Object>>> info) {
                    if (getView() != null) {
                        if (info.isSuccess()) {
                            // The list may be null or empty here; in that case setListData returns
                            // without changing anything.
                            getView().setListData(info.getData());
                        } else {
                            XToastUtil.showToast(info.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getWait(mContext));
        }
    }


    @Override
    public void init(Intent intent) {

    }
}
