/*
 * Backs the remarks screen. getInfo loads a friend's details, and checkSave validates the form,
 * uploads the picture if there is one, then calls save to send everything to the server. Requests
 * and their onNext/onError handlers check getView() first, so results are dropped once the view is
 * detached. A successful save also writes the new remark name into the locally stored contact and
 * closes the screen. mContext is cast to XBaseActivity for each request, so it must be that
 * activity type.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfoRemarks;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatWithFriendsInfoRemarksPresenter extends BasePresenter<ChatWithFriendsInfoRemarksView> {
    @Override
    public void init(Intent Intent) {

    }

    public void checkSave(final String name, final String imId, final String tel, final String content, String img){
        if (getView() != null) {
            // A blank remark name stops here with a toast; phone, description and picture may be
            // empty.
            if (TextUtils.isEmpty(name)){
                XToastUtil.showToast("请输入备注名");
                return ;
            }
            // An empty img skips the upload and is saved directly; otherwise the single path goes
            // through FileUploadUtils while the upload dialog is shown.
            if (TextUtils.isEmpty(img)) {
                save(name, imId, tel, content,img);
            } else {
                List<String> list = new ArrayList<>();
                list.add(img);
                FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                    @Override
                    public void callBack(List<String> list) {
                        // The returned list is combined into one string by MyString.getString with
                        // a comma argument, and that string becomes the saved picture value.
                        String imgs = MyString.getString(list.toArray(new String[list.size()]), ",");
                        save(name, imId, tel, content, imgs);
                    }
                });
            }
        }
    }

    public void save(final String name, final String imId, String tel, String content, String img) {
        if (getView() != null) {
            // The request carries both the friend id and the logged-in user's own id taken from
            // YChatApp.
            Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).updateFriendsMemoName(name,imId, YChatApp.getInstance().getUser().getYChatImId(),tel, content, img);
            BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {


                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> commonEntity) {
                    if (getView() != null) {
                        // The server message is shown whether or not the save succeeded.
                        XToastUtil.showToast(commonEntity.getMessage());
                        if (commonEntity.isSuccess()) {
                            // Only a friend already in the local contacts gets the new remark
                            // written to the database; the screen closes on any success.
                            ContactEntity contactEntity = YChatApp.getInstance().getContacts().getContact(imId);
                            if (contactEntity!=null){
                                contactEntity.setRemarks(name);
                                YDbManagerUtils.saveOrUpdate(YChatApp.getInstance(), contactEntity);
                            }
                            mContext.finish();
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

    public void getInfo(String imId){
        if (getView() != null) {
            // Details are requested with the logged-in user's id first and the friend id second.
            Observable<CommonEntity<List<HashMap<String, Object>>>> observable = BaseApi.createApi(Api.class).getUserDetails(YChatApp.getInstance().getUser().getYChatImId(),imId);
            BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<List<HashMap<String, Object>>>>() {


                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<HashMap<String, Object>>> commonEntity) {
                    if (getView() != null) {
                        if (commonEntity.isSuccess()){
                            // Only the first map of a successful, non-empty result list reaches
                            // setInfo; a failure or an empty list leaves the form as it is, with
                            // no message.
                            if (!EmptyUtils.isEmpty(commonEntity.getData())) {
                                getView().setInfo(commonEntity.getData().get(0));
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // Request failures are shown as a toast of the exception message.
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getLoad(mContext));
        }
    }

}
