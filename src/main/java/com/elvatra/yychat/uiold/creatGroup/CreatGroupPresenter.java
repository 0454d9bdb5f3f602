/*
 * Server logic for creating a group, optionally with one invited friend: it uploads the avatar,
 * calls creatGroup, and on success either finishes at once or invites the friend. After an
 * invitation it sends a group command message and then finishes. updateName chains into invit only
 * when friend_id is non-empty. In that case the view's Success is called first with the new group
 * id. Errors from the invitation with code 202 and data "-1" or "-2" open a limit dialog that can
 * launch another screen by class name.
 */
package com.elvatra.yychat.uiold.creatGroup;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreatGroupPresenter extends XBasePresenter<CreatGroupView> {

    String group_id;

    /**
     * Invites friend_id into group_id for the current user; on a response it notifies the group,
     * refreshes groups and closes the screen.
     */
    public void invit(String friend_id, String group_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .invitations(YChatApp.getInstance().getUser().getYChatImId(), friend_id, group_id), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                MsgEntity entity = new MsgEntity();
                entity.setType(MsgTypeEnum.MessageCommand);
                // group_id here is the method parameter, which shadows the field. For id "88" the
                // content is {"groupId":"88","type":2}, sent to "@88" as a group-sourced command.
                entity.setContent("{\"groupId\":\"" + group_id + "\",\"type\":2}");
                entity.setReceiveId("@" + group_id);
                entity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                YChatApp.getInstance().getMessage().send(entity);
                YChatApp.getInstance().getContacts().syncGrouping();
                XToastUtil.showToast("创建成功");
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                HttpException httpException = (HttpException) e;

                // Only code 202 with data "-1" or "-2" shows the dialog. Other errors just toast,
                // and unlike the channel presenter a non-SURE choice leaves the screen open.
                if(httpException.getCode() == 202){
                    if(httpException.getData().equals("-1") || httpException.getData().equals("-2")){
                        DialogUtils.people_max(mContext, e.getMessage(), new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if(operation == DialogUtilsOld.Operation.SURE){
                                    try {
                                        Class c;
                                        // The class is resolved at run time; if it is absent the
                                        // exception is printed and nothing else happens.
                                        c = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                        mContext.startActivity(new Intent(mContext,c));
                                        mContext. finish();
                                    } catch (ClassNotFoundException ef) {
                                        ef.printStackTrace();
                                    }
                                }
                            }
                        }).show();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    /**
     * The third argument of creatGroup is an empty string here; friend_id only decides what
     * happens after creation.
     */
    public void updateName(String s, String name, String info, String friend_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .creatGroup(s, name, "", info, YChatApp.getInstance().getUser().getYChatImId())
                , new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        /**   -1 是  vip 限制型  需要开通  只要是大于 0 的  因为房间  id  不可 能小于 0    */
                        if(entity.getData().equals("-1")){
                            //返回不是群聊的  是开通真爱
                            DialogUtils.people_max(mContext, entity.getMsg(), new DialogUtilsOld.OnDialogOperationListener() {
                                @Override
                                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                    if(operation == DialogUtilsOld.Operation.SURE){
                                        try {
                                            Class c;
                                            c = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                            mContext.startActivity(new Intent(mContext,c));
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).show();
                        }else {
                            // With a friend, Success gets the new group id and invit then finishes
                            // the screen when it returns. Without a friend, the screen closes
                            // right away.
                            if (!TextUtils.isEmpty(friend_id) && friend_id.length() > 0) {
                                getView().Success(entity.getData());
                                invit(friend_id, entity.getData());
                            } else {
                                XToastUtil.showToast("创建成功");
                                mContext.finish();
                            }
                            // Runs after both the friend and no-friend branches, but not after the
                            // "-1" branch.
                            YChatApp.getInstance().getContacts().syncGrouping();
                        }
                        XToastUtil.showError(entity.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The concatenation turns a null message into the text "null" rather than
                        // passing null on.
                        XToastUtil.showError(e.getMessage()+"");
                    }

                    @Override
                    public void onComplete() {

                    }
                }
                , CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Builds one multipart part named "file" from the local path and uploads it. On success it
     * passes the first returned path to setImg, if the view still exists; errors are ignored.
     */
    public void upLoad(String path) {
        File file = new File(path);

        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody requestBody_1 = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part_1 = MultipartBody.Part.createFormData("file", file.getName(), requestBody_1);
        parts.add(part_1);
        BaseApi.request(BaseApi.createApi(Api.class)
                .upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> stringCommonEntity) {
                if (stringCommonEntity.isSuccess() && getView() != null)
                    getView().setImg(stringCommonEntity.getData().get(0));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void init() {

    }

    public void refresh() {

    }
}
