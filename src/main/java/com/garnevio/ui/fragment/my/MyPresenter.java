/*
 * Loads and refreshes the current user's profile data for the My screen, passes results to MyView
 * and writes several fields into the shared user record from UserInfoUtil. Each public method
 * sends one API request through BaseApi with an anonymous Observer, whose onNext handles the
 * response. Methods that pass mContext to BaseApi.request cast it to XBaseActivity, so they need
 * the presenter to be attached to such an activity. selectMessage fetches stored chat messages,
 * replays them into the YChat message handler and then asks the server to delete the ones it
 * fetched.
 */
package com.garnevio.ui.fragment.my;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketReceiveEntity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.AnchorInfoEntity;
import com.garnevio.entity.MyInfoEntity;
import com.elvatra.yychat.entity.SelectMessageEntity;
import com.garnevio.entity.SelectUserEntity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.okshop.SekillUserInfoBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyPresenter extends XBasePresenter<MyView> {


    /**
     * Uses the stored user's IM user id, not the uid, as the key for the personal homepage
     * request.
     */
    public void init() {
        String imUserId = UserInfoUtil.getUserInfo().getImUserId();
        findPersonalHomepage(imUserId);
    }

    public void findPersonalHomepage(String imUserId) {
        BaseApi.request(BaseApi.createApi(Api.class).findPersonalHomepage(imUserId), new Observer<CommonEntity<AllUserInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<AllUserInfoEntity> commonEntity) {
                // The view may have been detached by the time the response arrives, so it is
                // checked before use. Unsuccessful responses are dropped without any message.
                if (commonEntity.isSuccess() && getView() != null) {
                    getView().getAllUserInfo(commonEntity.getData());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each of the four handles its own response, and none reads what another writes. getData and
     * loadSekillUserInfo update separate fields of the shared user record, while getInfo2 and
     * getIsBuy only feed the view.
     */
    public void refresh() {
        getInfo2();
        getData();
        getIsBuy();
        loadSekillUserInfo();
    }

    private void loadSekillUserInfo() {
        BaseApi.request(BaseApi.createApi(Api.class).getNewShopUserLevelInfo(), new Observer<CommonEntity<SekillUserInfoBean>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SekillUserInfoBean> sekillUserInfoBeanCommonEntity) {
                // Errors and the success flag are ignored here, and only a null body is skipped. A
                // null data payload resets the stored level to 0 and the purchase flag to "0", so
                // a user without level info is treated as level 0.
                if (sekillUserInfoBeanCommonEntity != null) {
                    SekillUserInfoBean mSekillUserInfoBean = sekillUserInfoBeanCommonEntity.getData();
                    if (sekillUserInfoBeanCommonEntity.getData() == null) {
                        UserInfoUtil.getUserInfo().setUserLevel(0);
                        UserInfoUtil.getUserInfo().setIsBuy("0");
                    } else {
                        // getNobleLevel must hold a decimal integer string, because
                        // Integer.parseInt throws NumberFormatException otherwise; for example,
                        // "3" stores level 3. The purchase flag is taken from getLevel.
                        UserInfoUtil.getUserInfo().setUserLevel(Integer.parseInt(mSekillUserInfoBean.getNobleLevel()));
                        UserInfoUtil.getUserInfo().setIsBuy(mSekillUserInfoBean.getLevel());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Asks the server about the stored uid and passes the returned string to setIsbuy only when
     * the response reports success.
     */
    private void getIsBuy() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity.isSuccess()) {
                    getView().setIsbuy(commonEntity.getData());
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Requests anchor info with an empty argument and hands the data to setInfo on success. Errors
     * are dropped silently, and refresh does not call this method.
     */
    public void getInfo1() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).anchorInfo(""), new Observer<CommonEntity<AnchorInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<AnchorInfoEntity> commonEntity) {
                if (commonEntity.isSuccess()) {
                    getView().setInfo(commonEntity.getData());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getData() {
        // Without a stored uid there is nothing to query, so no request is made.
        if (TextUtils.isEmpty(UserInfoUtil.getUserInfo().getUid())) {
            return;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).alluserinfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AllUserEntity>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<AllUserEntity> commonEntity) {
                // When the view is gone, the whole response is discarded, including the updates to
                // the shared user record below.
                if (getView() == null) {
                    return;
                }
                // Appending "" to the user type always yields a non-empty string, so in practice
                // this only requires a response with non-null data.
                if (commonEntity != null && commonEntity.getData() != null && !TextUtils.isEmpty(commonEntity.getData().getUserType() + "")) {
                    UserInfoUtil.getUserInfo().setUserType(commonEntity.getData().getUserType() + "");
                    UserInfoUtil.getUserInfo().setIsRz(commonEntity.getData().getIsRz());
                    UserInfoUtil.getUserInfo().setPfUserId(commonEntity.getData().getPfUserId());
                    UserInfoUtil.getUserInfo().setNickname(commonEntity.getData().getName());
                    UserInfoUtil.getUserInfo().setName(commonEntity.getData().getName());
                    UserInfoUtil.getUserInfo().setIsSecurity(commonEntity.getData().getIsSecurity());
                    // The user record is handed to X.user() here, before the head image and sex
                    // below are set on it.
                    X.user().setUserInfo(UserInfoUtil.getUserInfo());
                    UserInfoUtil.getUserInfo().setHeadImg(commonEntity.getData().getImgPath());
                    // A sex value of "1" maps to WOMAN, and null, empty or any other value maps to
                    // MAN. The same mapping runs again after setUserType with the same result.
                    if (!TextUtils.isEmpty(commonEntity.getData().getSex()) && commonEntity.getData().getSex().equals("1")) {

                        UserInfoUtil.getUserInfo().setSex(SexEnum.WOMAN);
                    } else {
                        UserInfoUtil.getUserInfo().setSex(SexEnum.MAN);
                    }
                    getView().setUserType(commonEntity.getData().getUserType() + "");
                    String sex = commonEntity.getData().getSex();
                    if (!StringUtils.isEmpty(sex) && sex.equals("1")) {
                        UserInfoUtil.getUserInfo().setSex(SexEnum.WOMAN);
                    } else {
                        UserInfoUtil.getUserInfo().setSex(SexEnum.MAN);
                    }
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Unlike getInfo2, this passes the stored uid and checks that the view is still attached
     * before delivering the data.
     */
    public void getInfo() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userinfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<MyInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
                // Every error is shown as a toast, and an HttpException with code 202 also logs
                // the user out through X.user().
                if (e instanceof HttpException && ((HttpException) e).getCode() == 202) {
                    X.user().logOut();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<MyInfoEntity> commonEntity) {
                if (getView() != null) {
                    getView().setUserInfo(commonEntity.getData());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The query is keyed by the current YChat IM id from YChatApp, leaves the other filter
     * arguments null and goes to a full URL built from XUriUtil.getMogo_Url().
     */
    public void selectMessage(String uid) {

        BaseApi.requestThird(BaseApi.createApi(Api.class).selectMessage(XUriUtil.getMogo_Url() + "app/message/" + "selectMessage", null, null, null,
                null, null, null, null, YChatApp.getInstance().getUser().getYChatImId(), "", false), new Observer<CommonEntity<List<SelectMessageEntity>>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SelectMessageEntity>> selectMessageEntityCommonEntity) {
                Log.i("线程", Thread.currentThread().getName());
                // A one-element array holds the flag that a group message was seen. Once set, it
                // stays true for the rest of the list.
                final boolean[] isGroup = {false};
                List<SelectMessageEntity> selectMessageEntityList = selectMessageEntityCommonEntity.getData();


                Set<String> msgSet = new HashSet<>();
                final Set<String> groupSet = new HashSet<>();
                // The list is reversed in place before replay, so messages are handed on in the
                // opposite of the server's order.
                Collections.reverse(selectMessageEntityList);


                for (int i = 0; i < selectMessageEntityList.size(); i++) {
                    // Every message except the last carries "yes" as its has-more marker, and the
                    // last carries an empty string. With three messages, indexes 0 and 1 get "yes"
                    // and index 2 gets "".
                    boolean isMsg = i != selectMessageEntityList.size() - 1;
                    String isHasMsg = "";
                    if (isMsg) {
                        isHasMsg = "yes";
                    }
                    // The id is recorded before parsing, so a message whose content fails to parse
                    // is still included in the later delete.
                    msgSet.add(selectMessageEntityList.get(i).getId());


                    MsgEntity msgEntity = null;
                    try {
                        msgEntity = XJsonUtils.getObjectMapper().readValue(selectMessageEntityList.get(i).getMessageContent(), MsgEntity.class);
                        Object contentObj = msgEntity.getContentObj();

                        // Red packet receipts are replayed only when the current IM id is the
                        // sender or the receiver, or when the receipt type is 2. Other messages
                        // are replayed whenever their topic is non-empty.
                        if (contentObj instanceof MsgRedPacketReceiveEntity) {
                            String sendId = ((MsgRedPacketReceiveEntity) contentObj).getSendNameId();
                            String ychatId = YChatApp.getInstance().getUser().getYChatImId();
                            String receiveId = ((MsgRedPacketReceiveEntity) contentObj).getReceiveId();
                            if (sendId.equals(ychatId) || receiveId.equals(ychatId)
                                    || ((MsgRedPacketReceiveEntity) contentObj).getType() == 2) {
                                // A topic containing "/m/s" is delivered on the current user's own
                                // single-chat topic. A topic containing "/m/g" has "/m/g/"
                                // stripped to get the group id, which is recorded for the delete
                                // request and used to rebuild the group topic. A topic matching
                                // neither is not replayed.
                                if (msgEntity.getTopic().indexOf("/m/s") != -1) {
                                    YChatApp.getInstance().getMessage().received("/m/s/" + YChatApp.getInstance().getUser().getYChatImId(), selectMessageEntityList.get(i).getMessageContent(), isHasMsg);
                                } else if (msgEntity.getTopic().indexOf("/m/g") != -1) {
                                    groupSet.add(msgEntity.getTopic().replace("/m/g/", ""));
                                    //群消息同步
                                    isGroup[0] = true;
                                    YChatApp.getInstance().getMessage().received("/m/g/" + msgEntity.getTopic().replace("/m/g/", ""), selectMessageEntityList.get(i).getMessageContent(), isHasMsg);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(msgEntity.getTopic())) {
                                if (msgEntity.getTopic().indexOf("/m/s") != -1) {
                                    YChatApp.getInstance().getMessage().received("/m/s/" + YChatApp.getInstance().getUser().getYChatImId(), selectMessageEntityList.get(i).getMessageContent(), isHasMsg);
                                } else if (msgEntity.getTopic().indexOf("/m/g") != -1) {
                                    groupSet.add(msgEntity.getTopic().replace("/m/g/", ""));
                                    //群消息同步
                                    isGroup[0] = true;
                                    YChatApp.getInstance().getMessage().received("/m/g/" + msgEntity.getTopic().replace("/m/g/", ""), selectMessageEntityList.get(i).getMessageContent(), isHasMsg);
                                }
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The delete request is only sent when at least one message came back, so an empty
                // list sends nothing.
                if (msgSet.size() != 0)
                    deleteMessage(isGroup[0], msgSet, groupSet);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Builds a JSON body with the fetched message ids, the stored IM user id as receiver and a
     * groupType of 1, and adds the group ids only when a group message was seen. The response and
     * any error are ignored.
     */
    private void deleteMessage(boolean isGroup, Set<String> msgSet, Set<String> groupSet) {
        Map map = new HashMap<>();
        map.put("messageIds", msgSet);
        map.put("receiver", UserInfoUtil.getUserInfo().getImUserId());
        map.put("groupType", 1);
        if (isGroup) {
            map.put("groupIds", groupSet);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        BaseApi.request(BaseApi.createApi(Api.class).deleteMessage(XUriUtil.getMogo_Url() + "app/message/" + "message",
                requestBody), new Observer<CommonEntity<Object>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Sends the same user info request as getInfo but with an empty argument instead of the uid.
     * The data goes to setUserInfo whatever the success flag says.
     */
    public void getInfo2() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userinfo(""), new Observer<CommonEntity<MyInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
                if (e instanceof HttpException && ((HttpException) e).getCode() == 202) {
                    X.user().logOut();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<MyInfoEntity> commonEntity) {
                getView().setUserInfo(commonEntity.getData());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks the account status of the stored uid before opening NewTeamActivity. Status 0 starts
     * the activity, any other status shows a fixed toast instead, and an unsuccessful response
     * does neither.
     */
    public void selectUserById() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectUserById(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<SelectUserEntity>>() {
            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SelectUserEntity> commonEntity) {
                if (commonEntity.isSuccess()) {
                    if (commonEntity.getData().getStatus() == 0) {
                        Intent intent = new Intent(mContext, NewTeamActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        XToastUtil.showToast("账号被冻结，请联系管理员");
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The server's message is shown as a toast on every response, success or not, and only a
     * successful update calls setUserType2. Errors are ignored.
     */
    public void setOnLineState(String lineStatus, int imUserId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateUserOnLineState(lineStatus, imUserId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                XToastUtil.showToast(objectCommonEntity.getMsg());
                if (objectCommonEntity.isSuccess()) {
                    getView().setUserType2();

                }
            }

            @Override
            public void onComplete() {
            }
        });

    }


}
