/*
 * Sends an edited group introduction to the server through BaseApi and reports the outcome.
 * Failures and server messages appear as toasts, and only a successful response calls the view's
 * saveSuccess.
 */
package com.elvatra.yychat.okui.groupset.groupjj;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupChatJjPresenter extends BasePresenter<GroupChatJjView> {
    public void saveGroupJJ(String groupId, String groupJj) {
        if (getView() == null)
            return;
        // mContext must be an XBaseActivity, or this cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).updateIntroduce(groupId, groupJj),
                new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rechecked in each callback because the response arrives later, when
                        // getView may already return null.
                        if (getView() == null)
                            return;
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        if (getView() == null)
                            return;
                        // The server message is shown whether or not the save succeeded; only
                        // success notifies the view.
                        XToastUtil.showToast(commonEntity.getMessage());
                        if (commonEntity.isSuccess()) {
                            getView().saveSuccess();
                        }
                    }
                }, DialogUtils.getChange(mContext));
    }
}
