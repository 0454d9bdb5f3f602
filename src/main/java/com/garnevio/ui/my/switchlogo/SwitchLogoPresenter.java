/*
 * Fetches the JobEntity list for a guild id and a user id and passes the response data to the
 * SwichLogoView. The request goes through BaseApi.request with mContext cast to XBaseActivity and
 * shows no loading dialog.
 */
package com.garnevio.ui.my.switchlogo;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.JobEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SwitchLogoPresenter extends BasePresenter<SwichLogoView> {

    public void swtichLogo(String guildId, String pUserId) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).swichlogo(guildId,pUserId),
                new Observer<CommonEntity<List<JobEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<JobEntity>> listCommonEntity) {
                        // Forwards the payload as received, without reading the response's success
                        // flag.
                        getView().setData(listCommonEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request surfaces only as a toast with the throwable's message,
                        // and the list on screen is left as it was.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
