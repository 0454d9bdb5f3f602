/*
 * Loads the current user's channel list and hands it to the view. getchanlist sends
 * getMyChanleList with the stored uid through BaseApi.request. On success, the response data goes
 * to setChanlList. On error, the view gets an empty list and the error message is shown as a
 * toast, so the screen still receives a list instead of waiting.
 */
package com.garnevio.ui.chanltask;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChanlTaskPresenter extends BasePresenter<ChanlTaskView> {
    public void init() {




    }
    public void getchanlist() {
        // mContext must be an XBaseActivity, otherwise this cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getMyChanleList(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<MyChalEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<MyChalEntity>> entity) {
                        getView().setChanlList(entity.getData());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty list is set on error so the view's list field is not left
                        // unset.
                        getView().setChanlList(new ArrayList<MyChalEntity>());
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                });
        
    }

}
