/*
 * Sends userFriendList through BaseApi and, when it succeeds, hands the flattened friends to the
 * view; on error nothing reaches the view.
 */
package com.elvatra.yychat.ui.cardSelect;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.api.FriendEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the friends a card can be sent of: every friend of every grouping, in one list.
 */
public class CardSelectPresenter extends BasePresenter<CardSelectView> {

    public void getFriends2(String yChatImId) {
        // mContext is cast to XBaseActivity, so the presenter must be attached to such an
        // activity, or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userFriendList(yChatImId), new Observer<CommonEntity<List<FriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<FriendEntity>> entity) {
                // Groupings are joined in the order received: groupings with 3 and 2 friends give
                // 5 entries, the first three from the first grouping, and a friend listed in two
                // groupings appears twice.
                List<FriendEntity.DetailsListBean> friends = new ArrayList<>();
                // A null data or a null detailsList is skipped, so the view still gets a list,
                // which may be empty.
                if (entity.getData() != null) {
                    for (FriendEntity grouping : entity.getData()) {
                        if (grouping.getDetailsList() != null) {
                            friends.addAll(grouping.getDetailsList());
                        }
                    }
                }
                // The view may be gone by the time the response arrives, and then the result is
                // dropped.
                if (getView() != null) {
                    getView().setList(friends);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
