/*
 * Runs the three network calls of the invite screen and hands results back to the view. getFriends
 * delivers the friend list to setFriends, and closes the screen on failure or error. creatGroup
 * sends the group details along with the current city and coordinates, and passes the new group id
 * on to setGroup. invitation adds the chosen ids to a group and closes the screen on success. Each
 * observer checks getView for null first, so a result that arrives after the view has gone does
 * nothing.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.LocationUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BestieRangeGroupChatPersonListAddPresenter extends BasePresenter<BestieRangeGroupChatPersonListAddView> {

    @Override
    public void init(Intent intent) {

    }

    /**
     * Requests the friends of the given uid; the response data is a list of maps whose keys, such
     * as imid and nickName, are read by the activity.
     */
    public void getFriends(String uid) {
        if (getView() == null) {
            return;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserFriendList(uid),
                new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<HashMap<String, Object>>> entity) {
                        if (getView() == null) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            // Copies the data while skipping null entries, so setFriends gets a
                            // list without nulls, possibly empty, but never null.
                            List<HashMap<String, Object>> list = new ArrayList<>();
                            if (!EmptyUtils.isEmpty(entity.getData())) {
                                for (int i = 0; i < entity.getData().size(); i++) {
                                    HashMap<String, Object> fTitle = entity.getData().get(i);
                                    if (fTitle != null) {
                                        list.add(fTitle);
                                    }
                                }
                            }
                            getView().setFriends(list);
                        } else {
                            // A failed response shows the server message and closes the screen,
                            // since there is nothing to pick from.
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getView() == null) {
                            return;
                        }
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, DialogUtils.getLoad(mContext));
    }

    /**
     * The type and member id string are passed through unchanged; the city, latitude and longitude
     * are read from LocationUtils at call time.
     */
    public void creatGroup(String yyId, String name, String logo, String content, String fIds, String type) {
        if (getView() == null) {
            return;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).creatGroup(name, logo, LocationUtils.getInstance().getCity(), content, yyId, type, fIds, "3000", LocationUtils.getInstance().getLatitude(), LocationUtils.getInstance().getLongitude()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (getView() == null) {
                            return;
                        }
                        // The server message is shown whether or not the call worked; only on
                        // success is the returned data, the new group id, passed to setGroup.
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getView().setGroup(entity.getData());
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
                }, DialogUtils.getHandle(mContext));
    }

    /**
     * The API call takes the member ids before the group id, the reverse of this method's
     * parameters.
     */
    public void invitation(String imid, String groupsId, String ids) {
        if (getView() == null) {
            return;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).invitations(imid, ids, groupsId),
                new Observer<CommonEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (getView() == null) {
                            return;
                        }
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            // Success closes the screen; a failure leaves it open so the user can
                            // try again.
                            mContext.finish();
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
                }, DialogUtils.getWait(mContext));
    }
}
