/*
 * Sends one feedback request carrying the text, the uploaded image path and the current user's
 * uid. On a reply it shows the server message and tells the view to finish; on failure it shows
 * the exception message.
 */
package com.garnevio.ui.other.feedback;

import android.app.Dialog;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {


    public void feedback (String content, String imgPath){
        Api api = BaseApi.createApi(Api.class);
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> verifyCodeCommonEntity) {
                XToastUtil.showToast(verifyCodeCommonEntity.getMsg());
                // The view's success closes the feedback screen.
                getView().success();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        Dialog dia = CustomDialogUtil.showLoadDialog(mContext, "加载中");
        // mContext must be an XBaseActivity, or this cast throws; the loading dialog made above is
        // passed into the same request call.
        BaseApi.request((XBaseActivity) mContext, api.feedback(content,imgPath, UserInfoUtil.getUserInfo().getUid()), observer, dia);
    }
}
