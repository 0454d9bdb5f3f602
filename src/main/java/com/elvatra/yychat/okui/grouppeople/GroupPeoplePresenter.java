/*
 * Fetches a group's members ten per page and the group's info from the backend, and delivers them
 * to GroupPeopleView. getlist stores the total page count on the view first, then sorts the page
 * with online states 1, 3 and 4 ahead of the rest, and passes it to setList. getGroupInfo removes
 * null entries from the member list before calling getInfo. Both requests cast mContext to
 * XBaseActivity, so the presenter must be attached to such an activity.
 */
package com.elvatra.yychat.okui.grouppeople;

import android.util.Log;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupUserListEntity;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部群成员
 */

public class GroupPeoplePresenter extends XBasePresenter<GroupPeopleView> {
    private BPageController pageController;
    private List<GroupUserListEntity> data = new ArrayList<>();

    public void init() {
    }

    public void getlist(String groupId, String name,int pageNum) {

        // The page number goes as a string with a fixed page size of "10", and the search text
        // goes as the name filter. A "加载中" loading dialog accompanies the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).findGroupUserList(groupId, "" + pageNum, "10", name), new Observer<CommonEntity<PageEntity<GroupUserListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupUserListEntity>> entity) {
                // Results are dropped when the view is detached or the response does not report
                // success.
                if (getView()!=null && entity.isSuccess()){
                    Log.i("加载时间开始",""+System.currentTimeMillis());
                    List<GroupUserListEntity> data = entity.getData().getData();

                    // The total is stored before setList runs, so the activity's load-more check
                    // already sees the new value.
                    getView().setPagetotl(entity.getData().getTotalPages());
            List<GroupUserListEntity>beans1=new ArrayList<>();
            List<GroupUserListEntity>beans3=new ArrayList<>();
            List<GroupUserListEntity>beans2=new ArrayList<>();

            // Rows in state 1, 3 or 4 are collected first and all others after, with the order
            // inside each group unchanged.
            for (int i = 0; i <data.size() ; i++) {
                if (data.get(i).getOnLineState() == 1
                        || data.get(i).getOnLineState() ==3
                          || data.get(i).getOnLineState() ==4){

                    beans1.add(data.get(i));
                    continue;
                }
                beans3.add(data.get(i));

            }

            beans2.addAll(beans1);
            beans2.addAll(beans3);
            getView().setList(beans2);

                    Log.i("加载时间结束",""+System.currentTimeMillis());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void getGroupInfo(String id) {
        // The request is keyed by the logged-in user's IM id together with the group id.
        String openId = YChatApp.getInstance_1().getUser().getYChatImId();
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).userGroupInfo(openId,id),new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> entity) {
              if (entity.isSuccess()){
                  try {
                      List<GroupInfoEntity.UserListBean> list = entity.getData().getUserList();
                      // Null members are filtered out of a non-empty list. Any exception during
                      // this is printed, and getInfo is still called with the data.
                      if(!EmptyUtils.isEmpty(list)){
                          List<GroupInfoEntity.UserListBean> processList =new ArrayList<>();
                          for (GroupInfoEntity.UserListBean userListBean : list) {
                              if (userListBean !=null){
                                  processList.add(userListBean);
                              }
                          }
                          entity.getData().setUserList(processList);
                      }

                  }catch (Exception e){
                      e.printStackTrace();
                  }
                  if (getView() != null) getView().getInfo(entity.getData());

              }
            }

            @Override
            public void onError(Throwable e) {
                    // A failed info request shows a "获取失败" toast.
                    XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
