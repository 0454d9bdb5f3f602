/*
 * Requests the current user's red packet amount limits from the red packet service and passes the
 * list to the attached view. The request goes through BaseApi with a loading dialog. Only a
 * successful response that arrives while a view is still attached reaches setList(), and errors
 * are not reported to the view.
 */
package com.elvatra.yychat.okui.redPacket.sendRedPacket;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.RedPaacketMaxMoney;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SendRedPacketPresenter extends BasePresenter<SendRedPacketView> {
    /**
     * 获取当前用户单个红包最个人金额上限
     */
    public void findRedPacketMoneyMaxList(){
        // mContext is cast to BaseActivity, so this presenter must be attached to a BaseActivity.
        // The full URL is the red packet base URL plus the fixed path.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).findRedPacketMoneyMaxList(XUriUtil.getRedPacket_Url()+"app/redPacket/operation/findRedPacketMoneyMaxList"), new Observer<CommonEntity<List<RedPaacketMaxMoney>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<RedPaacketMaxMoney>> commonEntity) {
                if (commonEntity.isSuccess()) {
                    // Drops the result if the view detached before the response arrived.
                    if (getView() != null) {
                        getView().setList(commonEntity.getData());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));

    }
}
