/*
 * Loads profile data and friendship status for ContactsInfoView. refresh fetches user info for the
 * id from getuserId, unwraps the response to that user's entry, deserializes it and hands it to
 * setUserData. isFriend asks the server whether the current IM user and the target are friends,
 * then calls setFriend. Both requests show a "fetch failed" toast on network error. Parse failures
 * are only printed, so the view keeps its previous contents.
 */
package com.elvatra.yychat.uiold.contact.contactsInfo;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.IYChatUserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsInfoPresenter extends XBasePresenter<ContactsInfoView> {

    /**
     * init only delegates to refresh.
     */
    public void init() {
        refresh();
    }


    public void refresh() {
        // getView() is dereferenced while the request is built, so refresh needs an attached view.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userInfo(getView().getuserId()), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String json) {
                try{
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns "" when "data" is missing, and parsing "" then throws a
                    // JSONException that the outer catch swallows.
                    String data = jsonObject.optString("data");
                    // The payload maps user ids to profiles; e.g. {"data":{"42":{...}}} yields the
                    // object under "42" when getuserId returns "42".
                    JSONObject jsonObject1 = new JSONObject(data);
                    data = jsonObject1.optString(getView().getuserId());
                    try {
                        // The concrete class of the signed-in user's info object is used as the
                        // target type, so the result matches the app's own IYChatUserInfo
                        // implementation.
                        IYChatUserInfo userInfo  = (IYChatUserInfo) XJsonUtils.getObjectMapper().readValue(data, X.user().getUserInfo().getClass());
                        getView().setUserData(userInfo);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public void isFriend(String userId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verificationUserFriends(YChatApp.getInstance().getUser().getYChatImId(),userId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // A non-success response leaves the button state unchanged.
                if (entity.isSuccess()) {
                    // Only the exact string "true" counts as friends; any other data, such as
                    // "false" or "True", maps to false.
                    if (entity.getData().equals("true")){
                        getView().setFriend(true);
                    }else {
                        getView().setFriend(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
