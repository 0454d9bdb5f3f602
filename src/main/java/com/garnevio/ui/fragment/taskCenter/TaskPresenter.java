/*
 * Drives the task list for the task fragments. init builds a BPageController on the view's
 * recycler view and sets itself as the page source. It then fetches the user's friend groups, and
 * paging starts only after that call returns with data or an error. Each page request sends the
 * page number, a page size of 10, the view's id and g_id values and the user's uid to userTask.
 */
package com.garnevio.ui.fragment.taskCenter;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends BasePresenter<TaskView> implements  BPageController.OnRequest{
    /**
     * Set in init, so calling refresh before init throws NullPointerException.
     */
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        // Paging is not started here; it starts in the friend-list callbacks below.
        getFriends2(UserInfoUtil.getUserInfo().getImUserId());
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        Api apliService = BaseApi.createApi(Api.class);
        // The page number is sent as a string, so page 2 becomes "2", and the page size is fixed
        // at "10".
        BaseApi.request((XBaseActivity) mContext, apliService.userTask(page + "", "10",getView().setId(), UserInfoUtil.getUserInfo().getUid(),getView().setGId()), observer);
    }

    public void getFriends2(String id){
        com.elvatra.yychat.common.Api apliService = BaseApi.createApi(com.elvatra.yychat.common.Api.class);
        BaseApi.request( apliService.userFriendList(id), new Observer<CommonEntity<List<FriendEntity>>>(){
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed friend lookup still starts paging, so tasks load without friend data.
                if (getView() != null){
                    refresh();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<FriendEntity>> map) {
                // Does nothing when getView() is null, so neither setList nor refresh runs.
                if (getView() != null){
                List<FriendEntity> data = map.getData();
                List<FriendEntity.DetailsListBean> list = new ArrayList<>();
                // collect friends of every group except the one with id "6"
                for (int i = 0; i < data.size(); i++) {
                    // getId() must not be null here or equals throws. For example, groups with ids
                    // "1", "6" and "8" contribute only the friends of "1" and "8".
                    if (!data.get(i).getId().equals("6")){
                        list.addAll(data.get(i).getDetailsList()) ;
                    }
                }
                // The view receives the merged list before paging starts.
                getView().setList(list);
                    refresh();
                }
            }

        });
    }

}
