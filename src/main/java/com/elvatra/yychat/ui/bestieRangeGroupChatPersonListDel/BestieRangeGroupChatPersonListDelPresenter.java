/*
 * Sends the removal request for the given group id and comma-joined imids through the
 * userRetreatGroup API while a wait dialog is shown. The server's message is always shown as a
 * toast, and the hosting activity finishes only when the result reports success. mContext must be
 * an XBaseActivity for the request call to work.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListDel;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BestieRangeGroupChatPersonListDelPresenter extends BasePresenter<BestieRangeGroupChatPersonListDelView> {

    @Override
    public void init(Intent intent) {

    }

    public void delGroupPerson(String groupsId,String imIds) {
        // Without an attached view, no request is made.
        if (getView() == null) {
            return;
        }
        Observer<CommonEntity> observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // The view may have gone while the request was running; the reply is then dropped.
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(commonEntity.getMessage());
                if (commonEntity.isSuccess()) {
                    // Finishing the screen lets onDestroy clear the activity's static group
                    // entity.
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                // Errors only show their message; the screen stays open so the user can try again.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<CommonEntity> observable = BaseApi.createApi(Api.class).userRetreatGroup(groupsId,imIds);
        BaseApi.request((XBaseActivity) mContext,
                observable,
                observer,
                DialogUtils.getWait(mContext));
    }

}
