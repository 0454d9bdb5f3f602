/*
 * Loads the invitable-friends list 20 rows per page and sends invites, reporting back to
 * NewAddPeopleView. getList stores groupid before it calls onRequest, because onRequest reads that
 * field. A successful list response calls the view's getList and then getPageTotl, in that order.
 * invit posts the invite; on a response it shows the message if successful, sends a group command
 * message, resyncs groups and closes the screen. On certain errors it offers a dialog instead.
 */
package com.elvatra.yychat.okui.addpeople;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.AllFriendsList;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewAddPeoplePresenter extends BasePresenter<NewAddPeopleView> {
    private String groupid;
    private BPageController pageController;


    public void getList(int page,String groupid) {

        this.groupid=groupid;

        List<AllFriendsList> allFriendsLists = new ArrayList<>();
        onRequest(page);

    }
    public void onRequest(int page) {
        // Page size is fixed at 20. The response's total page count sets the activity's load-more
        // limit through getPageTotl.
        BaseApi.request(BaseApi.createApi(Api.class).invitationFriendsJoinGroupList(page, 20, groupid), new Observer<CommonEntity<PageEntity<AllFriendsList>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<AllFriendsList>> commonEntity) {
                List<AllFriendsList> groupmemberentities = commonEntity.getData().getData();
                getView().getList(groupmemberentities);
                getView().getPageTotl(commonEntity.getData().getTotalPages());

            }

            // On error, neither view callback runs for that page.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void invit(String friend_id, String group_id) {

        // The inviter is the current user's YChat IM id, followed by the comma-joined friend ids
        // and the group id.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).invitations
                (YChatApp.getInstance().getUser().getYChatImId()
                        , friend_id, group_id), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // The toast appears only on success, but the steps below run for every response
                // that reaches onNext.
                if(commonEntity.isSuccess()){
                    XToastUtil.showToast(commonEntity.getMsg());
                }
                // Sends a command message to the group, with receive id "@" plus the group id and
                // JSON content. For group g1 the content is {"groupId":"g1","type":2}. The groups
                // are then resynced and the screen is finished.
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setType(MsgTypeEnum.MessageCommand);
                msgEntity.setContent("{\"groupId\":\"" + group_id + "\",\"type\":2}");
                msgEntity.setReceiveId("@" + group_id);
                msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                YChatApp.getInstance().getMessage().send(msgEntity);
                YChatApp.getInstance().getContacts().syncGrouping();
                mContext.finish();


            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                HttpException httpException= (HttpException) e;
                // Code 202 with data "-1" or "-2" opens a dialog showing the server message.
                // Confirming it starts an activity looked up by class name at runtime; if that
                // class is missing, the error is only printed.
                if(httpException.getCode()==202&&(httpException.getData().equals("-1")||httpException.getData().equals("-2"))){
                    DialogUtils.people_max(mContext, e.getMessage(), new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {
                            if (operation == DialogUtilsOld.Operation.SURE) {
                                Class nobleListClass = null;
                                try {
                                    nobleListClass = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                    mContext.startActivity(new Intent(mContext, nobleListClass));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).show();
                }
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }
}
