/*
 * Looks up which of the device's phone numbers belong to users. getList sends the comma-joined
 * numbers to getUserByPhone, with a loading dialog shown during the request. It then flattens the
 * nested reply into one list of user maps for the view's setListData. An empty input or a detached
 * view means no request is made. Failed replies and errors are shown as toasts.
 */
package com.elvatra.yychat.ui.phoneMailList;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneMailListPresenter extends BasePresenter<PhoneMailListView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * Despite its name, userName carries the comma-separated phone numbers built in
     * PhoneMailListActivity.readPhone.
     */
    public void getList(String userName) {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity<List<List<HashMap<String, Object>>>>> observable = api.getUserByPhone(userName);
        // The presenter's context must be an XBaseActivity, or this cast throws.
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<List<List<HashMap<String, Object>>>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<List<HashMap<String, Object>>>> response) {
                // The view may detach while the request is in flight, so every callback checks it
                // again.
                if (getView() == null) {
                    return;
                }

                if (response.isSuccess()) {
                    List<HashMap<String, Object>> list = new ArrayList<>();
                    List<List<HashMap<String, Object>>> dataList = response.getData();
                    if (!EmptyUtils.isEmpty(dataList)) {
                        // Empty or null inner lists and null entries are dropped. For example,
                        // [[A, null], [], [B]] becomes [A, B].
                        for (List<HashMap<String, Object>> dataListTemp : dataList) {
                            if (!EmptyUtils.isEmpty(dataListTemp)) {
                                for (HashMap<String, Object> data : dataListTemp) {
                                    if (data != null) {
                                        list.add(data);
                                    }
                                }
                            }
                        }
                    }
                    // This is called even when the flattened list is empty, which lets the view
                    // show its no-friends toast.
                    getView().setListData(list);
                } else {
                    XToastUtil.showToast(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }

                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getLoad(mContext));
    }
}
