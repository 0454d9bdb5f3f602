/*
 * Validates and submits a group complaint for the complaint screen. checkSend rejects a submission
 * that has neither images nor text. It sends text-only complaints directly, and otherwise uploads
 * the images first and sends once the upload callback returns their paths. send posts the
 * complaint through addComplain with the current user's uid, shows the server's message, and on
 * success posts the event that makes the activity close.
 */
package com.elvatra.yychat.ui.groupChatComplaintInfo;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupChatComplaintInfoPresenter extends BasePresenter<GroupChatComplaintInfoView> {

    @Override
    public void init(Intent intent) {

    }

    public void checkSend(String groupId, String causeId, List<String> pathList, String msg) {
        if (getView() != null) {
            // Rejects the request only when both are empty, so a complaint with only images or
            // only text still goes through.
            if (EmptyUtils.isEmpty(pathList)&&TextUtils.isEmpty(msg)){
                XToastUtil.showToast("输入不能为空");
                return;
            }
            if (EmptyUtils.isEmpty(pathList)) {
                send(groupId, causeId, msg, "");
            } else {
                // Runs under the upload dialog from DialogUtils. send is reached only from this
                // callback, so nothing is submitted unless the callback fires.
                FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), pathList, new FileUploadCallBack() {
                    @Override
                    public void callBack(List<String> filePath) {
                        // Joins the uploaded paths with commas, so paths a and b become "a,b", the
                        // single string the API takes.
                        String path = MyString.getString(filePath.toArray(new String[]{}), ",");
                        send(groupId, causeId, msg, path);
                    }
                });
            }
        }
    }

    private void send(String groupId, String causeId, String msg, String path) {
        if (getView() != null) {
            // The trailing "1" goes to addComplain as written, and the uid comes from the app's
            // current user.
            Observable<CommonEntity> observable = BaseApi.createApi(Api.class).addComplain(groupId, causeId, msg, path, YChatApp.getInstance_1().getUser().getUid(), "1");
            // mContext is cast to XBaseActivity, so this presenter must be attached to such an
            // activity or the cast fails.
            BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    if (getView() != null) {
                        XToastUtil.showToast(commonEntity.getMessage());
                        // The server message is shown on failure too, but only success posts the
                        // finish event, so on failure the screen stays open for another try.
                        if (commonEntity.isSuccess()) {
                            // notify that the complaint was submitted
                            MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_FINISH_By_Group_Chat_Complaint);
                            EventBus.getDefault().post(myEventEntity);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getWait(mContext));

        }
    }
}
