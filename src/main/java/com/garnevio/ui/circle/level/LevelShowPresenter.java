/*
 * Fetches the level, achievement and medal data for the level page and forwards it to the attached
 * view, with a loading dialog shown during the request.
 */
package com.garnevio.ui.circle.level;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.level.data.LevelShowMainBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LevelShowPresenter extends BasePresenter<LevelShowView> {

    /*    查看等级
     */
    public void getCjAndXz() {
        // The cast needs mContext to be an XBaseActivity; the loading dialog goes in as the last
        // argument of BaseApi.request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCjAndXz(), new Observer<CommonEntity<LevelShowMainBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<LevelShowMainBean> entity) {
                // A detached view is skipped. The data may be null, which loadSuccess reports with
                // a toast.
                if (getView() != null) {
                    getView().loadSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the error message is toasted; the view is not called.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
