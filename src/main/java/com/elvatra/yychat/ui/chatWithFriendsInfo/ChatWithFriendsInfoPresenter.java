/*
 * Sends the profile screen's network requests through BaseApi and passes each result back to the
 * view. getMemberId and getImID translate between the two user ids and hand the result to
 * setMemberId or setImId. refresh loads the profile, isFriend checks friendship between the
 * logged-in user and the viewed user, and queryAlbumList loads album entries. Every request casts
 * mContext to XBaseActivity, so the presenter must be attached to such an activity. Each callback
 * first checks that a view is still attached, and every transport error shows a toast and finishes
 * the screen.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfo;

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
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class ChatWithFriendsInfoPresenter extends BasePresenter<ChatWithFriendsInfoView> {

    @Override
    public void init(Intent intent) {

    }

    public void getMemberId(String imId){
        // Checks for an attached view before sending; refresh, isFriend and queryAlbumList do not.
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberIdByIMId(imId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }
                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                    if (getView() != null) {
                        // Success alone is not enough: a null data map or an empty "memberId"
                        // falls through to the generic error toast and closes the screen, because
                        // no profile can be loaded without the id. Only a non-empty id returns
                        // early after being handed to the view.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                String memberId = HashMapUtils.getString(entity.getData(), "memberId");
                                if (!TextUtils.isEmpty(memberId)) {
                                    getView().setMemberId(memberId);
                                    return;
                                }
                            }
                            XToastUtil.showToast("数据异常");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (getView() != null) {
                        XToastUtil.showToast(throwable.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void getImID(String memberId){
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getImIDByMemberId(memberId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                    if (getView() != null) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                // The IM id is read from the "id" key of the response map; as in
                                // getMemberId, anything other than a non-empty value ends the
                                // screen.
                                String imid = HashMapUtils.getString(entity.getData(), "id");
                                if (!TextUtils.isEmpty(imid)) {
                                    getView().setImId(imid);
                                    return;
                                }
                            }
                            XToastUtil.showToast("数据异常");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (getView() != null) {
                        XToastUtil.showToast(throwable.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void refresh(String memberId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).findUserById(memberId), new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<List<HashMap<String, Object>>> entity) {
                if (getView() != null) {
                    // Only the first map of the returned list is used; a successful response with
                    // an empty list counts as a failure and closes the screen with the server's
                    // message.
                    if (entity.isSuccess() && !EmptyUtils.isEmpty(entity.getData())) {
                        getView().setUserInfo(entity.getData().get(0));
                    } else {
                        XToastUtil.showToast(entity.getMessage());
                        mContext.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    XToastUtil.showToast(throwable.getMessage());
                    mContext.finish();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void isFriend(String imId){
        // The logged-in user's IM id is sent as the first party and the viewed user's IM id as the
        // second. Like queryAlbumList, this request also passes DialogUtils.getLoad(mContext) to
        // BaseApi.request, which refresh and the id lookups do not.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verificationUserFriends(YChatApp.getInstance_1().getUser().getYChatImId(), imId), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null) {
                    // The data arrives as a string, so only a successful response with the exact
                    // text "true" counts as friends. Any other value, or a failed response, sets
                    // the non-friend state instead of closing the screen.
                    if (entity.isSuccess() && TextUtils.equals("true", entity.getData())) {
                        getView().setFriend(true);
                    } else {
                        getView().setFriend(false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    XToastUtil.showToast(throwable.getMessage());
                    mContext.finish();
                }
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getLoad(mContext));
    }

    public void queryAlbumList(String memberId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).queryAlbumList(memberId), new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<List<HashMap<String, Object>>> entity) {
                // An unsuccessful response is ignored silently and the thumbnails keep whatever
                // they showed; only a transport error closes the screen.
                if (getView() != null && entity.isSuccess()) {
                    getView().setAlbumList(entity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    XToastUtil.showToast(throwable.getMessage());
                    mContext.finish();
                }
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getLoad(mContext));
    }

}
