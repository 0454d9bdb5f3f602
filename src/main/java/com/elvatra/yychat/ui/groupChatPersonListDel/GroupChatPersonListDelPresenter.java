/*
 * Sends the member removal request for the removal screen. The group id and the comma-separated
 * member ids go to userRetreatGroup through BaseApi, with a wait dialog shown. The server's
 * message is shown in a toast, and the screen closes only when the response reports success.
 */
package com.elvatra.yychat.ui.groupChatPersonListDel;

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

public class GroupChatPersonListDelPresenter extends BasePresenter<GroupChatPersonListDelView> {

    //移除
    public void delGroupPerson(final String groupsId ,String ids) {
        // With no attached view, no request is sent.
        if (getView() != null) {
            // mContext is cast to XBaseActivity for BaseApi.request. The last argument is the wait
            // dialog from DialogUtils.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userRetreatGroup(groupsId,ids), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity cityEntities) {
                    // The view is checked again because the response arrives later, possibly after
                    // the screen has gone.
                    if (getView() != null) {
                        XToastUtil.showToast(cityEntities.getMessage());
                        // The message is shown whether or not the call succeeded. Only on success
                        // does the screen close, and the selection is then lost.
                        if(cityEntities.isSuccess()){
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request shows the exception's message and leaves the screen open,
                    // so the user can try again.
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
