/*
 * Presenter that sends the search text to the user or group endpoint chosen by type and passes
 * successful results back to the view. Requests go through BaseApi.request with mContext cast to
 * XBaseActivity, so the presenter must be attached to such an activity. A type other than 0 or 1
 * sends no request.
 */
package com.garnevio.ui.searchFriendAndGroup;

import android.widget.Toast;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.garnevio.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendAndGroupPresenter extends BasePresenter<SearchFriendAndGroupView> {

    /**
     * 搜索用户(type 0)或群(type 1)
     */
    public void search(String content, int type) {
        if (type == 0) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(content), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<SearchFriendEntity>> commonEntity) {
                    // Responses that are not successful are dropped without any message; only
                    // successful ones reach the view.
                    if (commonEntity.isSuccess()) {
                        // An empty hit list still pushes an empty list to the view after the
                        // toast, so earlier people results are cleared.
                        if (commonEntity.getData().size() == 0) {
                            Toast.makeText(X.app(), "未搜索到信息", Toast.LENGTH_SHORT).show();
                            List<SearchFriendEntity> list = new ArrayList<>();
                            // The view may be detached by the time the response arrives, so each
                            // view call is guarded by a getView check.
                            if (getView() != null) {
                                getView().setList(list);
                            }
                        } else {
                            if (getView() != null) {
                                getView().setList(commonEntity.getData());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors only show the exception message, and the view keeps its current
                    // results.
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (type == 1) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchGroupInfo(content), new Observer<CommonEntity<GroupInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<GroupInfoEntity> commonEntity) {
                    if (commonEntity.isSuccess()) {
                        // Unlike the people search, a missing group only shows a toast and leaves
                        // the previous results on screen.
                        if(commonEntity.getData() == null){
                            XToastUtil.showToast("未搜索到信息");
                        }else {
                            if (getView() != null) {
                                getView().setGroup(commonEntity.getData());
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }
}
