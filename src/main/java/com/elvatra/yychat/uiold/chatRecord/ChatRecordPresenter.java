/*
 * Sends the message-history query for the chat record screen and routes the answers back to its
 * view. Both methods call the same selectMessage endpoint with the same arguments. getList always
 * asks for page 1 and hands the result to setList. getList2 asks for a given page and hands the
 * result to setList2, or calls setView. Answers are delivered only while a view is attached.
 */
package com.elvatra.yychat.uiold.chatRecord;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SelectMessageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChatRecordPresenter extends BasePresenter<ChatRecordView> {
    public void getList(int chatType, String keywords, String sendIM, String groupId, String destinationIM) {
        // The chat type selects which id arguments matter: type 1 uses sendIM and destinationIM,
        // and type 2 uses groupId. Page "1" and the fixed "10" are passed as strings.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectMessage(
                XUriUtil.getMogo_Url() + "app/message/selectMessage", chatType,
                sendIM, null, groupId, keywords, "1", "10", destinationIM, null, true),
                new Observer<CommonEntity<List<SelectMessageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<SelectMessageEntity>> value) {
                        // Skips delivery once the view is detached. The data is passed through
                        // without a null or empty check.
                        if (getView() != null) {
                            getView().setList(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first load shows only the error message and leaves the list
                        // unchanged.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same request as getList, but for page pageNum. An empty or null page ends the pull with a
     * "no more" toast, and an error ends the pull and shows its message as a toast.
     */
    public void getList2(int chatType, String keywords, String sendIM, String groupId, String destinationIM, int pageNum) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectMessage(
                XUriUtil.getMogo_Url() + "app/message/selectMessage", chatType,
                sendIM, null, groupId, keywords, pageNum+"", "10", destinationIM, null, true),
                new Observer<CommonEntity<List<SelectMessageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<SelectMessageEntity>> value) {
                        if (getView() != null) {
                            // An empty or null page is treated as the end of the history.
                            if(value.getData() ==null||value.getData().size()==0){
                                XToastUtil.showToast("暂无更多信息");
                                getView().setView();
                            }else {
                                getView().setList2(value.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                        // The view check prevents a callback to a detached view while the toast is
                        // still shown.
                        if (getView() != null) {
                            getView().setView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
