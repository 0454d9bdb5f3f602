/*
 * Shows a group's members split into two nested lists. Each bind requests the group info for the
 * current user and the row's group id. Members with administrator status 1, 2 or 3 go to
 * recyclerViewQz and all others to recyclerViewCy, and both lists are handed to the nested
 * adapters. While sorting, it also records the current user's own status under the admin
 * preference key.
 */
package com.elvatra.yychat.holder;

import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GroupPeopleHolder extends IViewHolder {
    private final int privateChat;
    private final int isFriends;

    public GroupPeopleHolder(int privateChat, int isFriends) {
        this.privateChat = privateChat;
        this.isFriends = isFriends;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_all_people;
    }

    public class ViewHolder extends XViewHolder<GroupInfoEntity.UserListBean> {

        protected XRecyclerView recyclerViewQz;
        protected XRecyclerView recyclerViewCy;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {

            recyclerViewQz = (XRecyclerView) view.findViewById(R.id.recyclerView_qz);
            recyclerViewCy = (XRecyclerView) view.findViewById(R.id.recyclerView_cy);

        }

        @Override
        protected void onBindData(GroupInfoEntity.UserListBean itemData) {
            // Every bind triggers a network request, and the nested lists are filled only when the
            // reply arrives.
            getGroupInfo(itemData.getGroupid());
        }

        @Override
        public void onClick(View view) {

        }

        public void getGroupInfo(String groupId) {
            // The request uses the logged-in user's IM id; mContext must be an XBaseActivity for
            // the cast.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance_1().
                    getUser().getYChatImId(), groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<GroupInfoEntity> value) {
                    List<GroupInfoEntity.UserListBean> mList_Qz = new ArrayList<>();
                    List<GroupInfoEntity.UserListBean> mList_Cy = new ArrayList<>();
                    for (int i = 0; i < value.getData().getUserList().size(); i++) {
                        // The status is saved as a string, so status 2 is stored as "2". If the
                        // user is not in the list, the previous preference value stays.
                        if (value.getData().getUserList().get(i).getId().equals(YChatApp.getInstance_1().getUser().getYChatImId())){
                            X.prefer().setString("admin", "" + value.getData().getUserList().get(i).getAdministratorsStatus());
                        }
                        // Example: statuses 1, 0, 3 and 0 give two members to recyclerViewQz and
                        // two to recyclerViewCy. Every member gets groupId set before being added,
                        // whichever list receives it.
                        if (value.getData().getUserList().get(i).getAdministratorsStatus() == 1 || value.getData().getUserList().get(i).getAdministratorsStatus() == 2
                                || value.getData().getUserList().get(i).getAdministratorsStatus() == 3) {
                            value.getData().getUserList().get(i).setGroupid(groupId);
                            mList_Qz.add(value.getData().getUserList().get(i));
                        } else {
                            value.getData().getUserList().get(i).setGroupid(groupId);
                            mList_Cy.add(value.getData().getUserList().get(i));
                        }
                    }
                    // Both nested XRecyclerViews must already have adapters attached, since
                    // getAdapter is used without a check.
                    recyclerViewQz.getAdapter().setData(0, mList_Qz);
                    recyclerViewCy.getAdapter().setData(0, mList_Cy);

                }

                @Override
                public void onError(Throwable e) {
                    // Any failure shows the same fetch-failed toast and leaves the nested lists
                    // unchanged.
                    XToastUtil.showToast("获取失败");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void initView(View view) {
    }

    protected View rootView;
}
