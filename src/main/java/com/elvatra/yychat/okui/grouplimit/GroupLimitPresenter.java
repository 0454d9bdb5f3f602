/*
 * Loads the group package list and starts payment for a chosen package. getGroupInfo requests the
 * list and passes its data to the view's setData, or shows a failure toast. recharge chooses
 * between two Api calls by type: "2" uses the call that returns a WxEntity, and any other value
 * uses the call that returns a String. Both calls send a fixed second argument "2", the current
 * user's uid, the group id and the package price id. Each success opens the same activity, looked
 * up by class name, with the returned data and the type as extras.
 */
package com.elvatra.yychat.okui.grouplimit;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.RechargeEntity;
import com.elvatra.yychat.entity.WxEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupLimitPresenter extends XBasePresenter<GroupLimitView> {
    /**
     * groupId is not used; the request takes no arguments.
     */
    public void getGroupInfo(String groupId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).groupLimit(), new Observer<CommonEntity<List<RechargeEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<RechargeEntity>> t) {
                // Hands the response data straight to the view, which stores it and fills the
                // grid.
                getView().setData(t.getData());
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

    public void recharge(String type, String userGroupId, String guildProductPriceId) {
         // The activity only ever passes "1" or "2", so "1" takes the else branch.
         if (type.equals("2")) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).rechargeWx(type, "2", YChatApp.getInstance().getUser().getUid(), userGroupId, guildProductPriceId), new Observer<CommonEntity<WxEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<WxEntity> t) {
                    Class cl = null;
                    try {
                        // Looking the class up by name means this module does not reference it at
                        // compile time.
                        cl = Class.forName("com.garnevio.ui.WXActivity");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, cl);
                    // Passing WxEntity to putExtra directly requires it to be Serializable or
                    // Parcelable for this call to compile.
                    intent.putExtra("data", t.getData());
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast("获取失败");
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).rechargezfb(type, "2", YChatApp.getInstance().getUser().getUid(), userGroupId, guildProductPriceId), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> t) {
                    Class cl = null;
                    try {
                        // Same lookup as in the other branch, so both payment methods open the
                        // same activity.
                        cl = Class.forName("com.garnevio.ui.WXActivity");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, cl);
                    // Here the payload is the returned String rather than a WxEntity; the type
                    // extra goes along with it.
                    intent.putExtra("data", t.getData());
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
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
}
