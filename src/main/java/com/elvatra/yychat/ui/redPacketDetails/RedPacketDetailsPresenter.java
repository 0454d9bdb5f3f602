/*
 * Fetches one page of a red packet's claim records and hands the result to the attached view.
 * getListData returns at once when no view is attached; otherwise the request runs with a wait
 * dialog. Its callbacks check the view again, then call setListData on success or show a toast
 * with the server message or the error text.
 */
package com.elvatra.yychat.ui.redPacketDetails;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.findRedPacketRecordEntity;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RedPacketDetailsPresenter extends BasePresenter<RedPacketDetailsView> {


    @Override
    public void init(Intent intent) {

    }

    public void getListData(String redId, int page, int pageSize) {
        if (getView() != null) {
            // redId is parsed as an int before the request is built, so a non-numeric id throws
            // here. The URL is the red packet base from XUriUtil plus the fixed record path.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).findRedPacketRecord(XUriUtil.getRedPacket_Url() + "app/redPacket/statistics/findRedPacketRecord", Integer.parseInt(redId), page, pageSize), new Observer<CommonEntity<findRedPacketRecordEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<findRedPacketRecordEntity> commonEntity) {
                    // The view is checked again because the response arrives after the call
                    // returned, and the screen may have gone away in the meantime.
                    if (getView() != null) {
                        if (commonEntity.isSuccess()) {
                            getView().setListData(commonEntity.getData());
                        } else {
                            XToastUtil.showToast(commonEntity.getMessage());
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
}
