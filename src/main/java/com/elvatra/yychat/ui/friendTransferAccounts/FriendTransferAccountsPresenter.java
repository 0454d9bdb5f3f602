/*
 * Runs the two server calls behind the transfer screen: getMemberId maps the contact's chat id to
 * a member id, and pay submits a transfer from the logged-in user to that member. Each call goes
 * through BaseApi.request with a dialog and reports back only through the view interface, and each
 * callback that acts first checks that the view is still attached. A failed lookup closes the
 * screen, since no payee is known, while a failed payment only shows a toast and leaves the screen
 * open.
 */
package com.elvatra.yychat.ui.friendTransferAccounts;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.HashMapUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FriendTransferAccountsPresenter extends BasePresenter<FriendTransferAccountsView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * A success with a non-empty memberId in its data is passed to setMemberId. A success with no
     * data or an empty id, a server failure or a transport error shows a toast and finishes the
     * screen.
     */
    public void getMemberId(String imId) {
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberIdByIMId(imId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> commonEntity) {
                    if (getView() != null) {
                        if (commonEntity.isSuccess()) {
                            if (commonEntity.getData() != null) {
                                String memberId = HashMapUtils.getString(commonEntity.getData(), "memberId");
                                if (!TextUtils.isEmpty(memberId)) {
                                    getView().setMemberId(memberId);
                                    // Returning skips the shared data-error path below.
                                    return;
                                }
                            }
                            XToastUtil.showToast("数据异常");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(commonEntity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getLoad(mContext));
        }
    }

    /**
     * Submits a transfer with the current user's uid as the payer and memberId as the payee. The
     * server message is shown on success and failure alike, and only a success passes the response
     * data to setPaySuccess.
     */
    public void pay(String money, String note, String pwd, String memberId) {
        if (getView() != null) {
            String memberId2 = YChatApp.getInstance_1().getUser().getUid();
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).transfer(memberId2, money, note, pwd, memberId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> commonEntity) {
                    if (getView() != null) {
                        XToastUtil.showToast(commonEntity.getMessage());
                        if (commonEntity.isSuccess()) {
                            getView().setPaySuccess(commonEntity.getData());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors only show a toast, so the screen stays open for another attempt.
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
