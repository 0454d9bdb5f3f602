/*
 * Talks to the server for the channel-to-group screen: it uploads the avatar, creates the group,
 * and then imports a channel into that group. updateName stores the id of the new group in
 * group_id before calling the view's Success. The view then calls chanl, which reads that field,
 * so chanl must follow a successful updateName. Responses with code 202 whose data is "-1" or "-2"
 * show a limit dialog. Choosing SURE in that dialog opens another screen, which is looked up by
 * class name at run time.
 */
package com.elvatra.yychat.uiold.creatGroup;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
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

public class CreatGroupChanlPresenter extends XBasePresenter<CreatGroupView> {

    /**
     * Set only by a successful updateName; it is null before that, and chanl sends whatever value
     * it holds.
     */
    String group_id;

    /**
     * Sends an invitation for the current user's IM id, the friend and the group. Any response
     * toasts and closes the screen, and errors are dropped.
     */
    public void invit(String friend_id, String group_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .invitations(YChatApp.getInstance().getUser().getYChatImId(), friend_id, group_id), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                XToastUtil.showToast("创建成功");
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //------获取    开启频道 id-------
    public void chanl(String chanl) {
        // Sends the stored group id and the channel id, with a loading dialog; on success it shows
        // the server's message and closes the screen.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                        .groupChannelImport(this.group_id,chanl)
                , new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                        HttpException httpException = (HttpException) e;

                        // Only code 202 with data "-1" or "-2" opens the dialog; any other error
                        // just shows its message and leaves the screen open.
                        if(httpException.getCode() == 202){
                            if(httpException.getData().equals("-1") || httpException.getData().equals("-2")){
                                DialogUtils.people_max(mContext, e.getMessage(), new DialogUtilsOld.OnDialogOperationListener() {
                                    @Override
                                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                        // SURE opens the target screen and closes this one; any
                                        // other choice closes this one directly.
                                        if(operation == DialogUtilsOld.Operation.SURE){
                                            try {
                                                Class c;
                                                // Loading by name avoids a compile-time reference;
                                                // if the class is missing the exception is only
                                                // printed and the screen stays open.
                                                c = Class.forName("com.garnevio.ui.channel.nobleList.NobleListActivity");
                                                mContext.startActivity(new Intent(mContext,c));
                                                mContext. finish();
                                            } catch (ClassNotFoundException ef) {
                                                ef.printStackTrace();
                                            }
                                        }else {
                                            mContext. finish();
                                        }
                                    }
                                }).show();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }
                , CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    /**
     * Creates the group from the avatar path s, the name and the info, with a fixed literal as the
     * third argument and the user's IM id; friend_id is not part of the request.
     */
    public void updateName(String s, String name, String info, String friend_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .creatGroup(s, name, "重庆", info, YChatApp.getInstance().getUser().getYChatImId())
                , new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        /**   -1 是  vip 限制型  需要开通  只要是大于 0 的  因为房间  id  不可 能小于 0    */
                        if(!entity.isSuccess()) return;
                        // Unsuccessful responses return silently. With data "-1" only the dialog
                        // appears and nothing is created; with data such as "57", group_id becomes
                        // "57" and the view is told to continue.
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
                            //返回群聊  id
                            group_id = entity.getData();
                            // group_id must be assigned before this call, because Success leads
                            // straight to chanl(), which reads the field.
                            getView().Success("s");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
                , CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Wraps the file in a single multipart part named "file" with its own file name and uploads
     * it. The first URL returned goes to the view's setImg.
     */
    public void upLoad(String path) {
        File file = new File(path);

        List<MultipartBody.Part> parts = new ArrayList<>(1);
        RequestBody requestBody_1 = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part_1 = MultipartBody.Part.createFormData("file", file.getName(), requestBody_1);
        parts.add(part_1);
        // This request gets no activity and no loading dialog, and errors are ignored, so a failed
        // upload just leaves the avatar unset.
        BaseApi.request(BaseApi.createApi(Api.class)
                .upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> stringCommonEntity) {
                // The view null check covers the screen being gone when the response arrives.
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
