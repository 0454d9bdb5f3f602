/*
 * Loads a red packet's sender info and receive list through Api and hands each result to the view.
 * Both methods do nothing if no view is attached. Both cast mContext to XBaseActivity and pass a
 * wait dialog to BaseApi.request. A response that is not successful, or an error, is shown as a
 * toast of its message, and the view is not updated.
 */
package com.elvatra.yychat.ui.redPacketGroupDetails;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class RedPacketGroupDetailsPresenter extends BasePresenter<RedPacketGroupDetailsView> {

    public RedPacketGroupDetailsPresenter() {
        super();
    }

    @Override
    public void init(Intent intent) {

    }

    /**
     * The result goes to setSendUserInfo.
     */
    public void getSendUserInfo(String redId) {
        if (getView() != null) {
            // mContext must be an XBaseActivity; any other context makes this cast throw.
            XBaseActivity mContext = (XBaseActivity) this.mContext;
            Observable<CommonEntity<HashMap<String, Object>>> observable = BaseApi.createApi(Api.class).getUserByRedId(redId);
            BaseApi.request(mContext, observable,
                    new Observer<CommonEntity<HashMap<String, Object>>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull CommonEntity<HashMap<String, Object>> dataCommonEntity) {
                            // The view is checked again because it may have been detached while
                            // the request was running.
                            if (getView() != null) {
                                if (dataCommonEntity.isSuccess()) {
                                    // On success, the data map is passed to the view as received.
                                    getView().setSendUserInfo(dataCommonEntity.getData());
                                } else {
                                    XToastUtil.showToast(dataCommonEntity.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (getView() != null) {
                                // The throwable's message is toasted; the screen keeps its current
                                // content.
                                XToastUtil.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
        }
    }

    public void getListData(String redId) {
        if (getView() != null) {
            XBaseActivity mContext = (XBaseActivity) this.mContext;
            // The red packet id and a fixed "3" argument are passed as they are to getGoldList.
            Observable<CommonEntity<List<HashMap<String, Object>>>> observable = BaseApi.createApi(Api.class).getGoldList(redId, "3");
            BaseApi.request(mContext, observable,
                    new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull CommonEntity<List<HashMap<String, Object>>> dataCommonEntity) {
                    if (getView() != null) {
                        if (dataCommonEntity.isSuccess()) {
                            // The list is handed over without checks; setListData ignores an empty
                            // list.
                            getView().setListData(dataCommonEntity.getData());
                        } else {
                            XToastUtil.showToast(dataCommonEntity.getMessage());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (getView() != null) {
                        // As in getSendUserInfo, a failure only shows a toast.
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
