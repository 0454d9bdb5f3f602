/*
 * Sends the task-detail screen's network calls and turns their results into view updates and chat
 * notices. taskdetail loads the full task and hands the first returned entry to the view's
 * setData. getTaskOrder and success change the current user's order state, then call the view's
 * success() and publish a type-101 webMessage wrapping a TaskMsg to the "/m/s/" topic for the
 * given id. acceptComplain submits a complaint decision and reloads the details through
 * taskdetail. Every request casts mContext to XBaseActivity and reads the current user from
 * UserInfoUtil at call time.
 */
package com.garnevio.ui.live.taskDetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.google.gson.Gson;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.entity.TaskMsg;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskDetailPresenter extends BasePresenter<TaskDetailView> {
    /**
     * Id from the most recent taskdetail call.
     */
    private String id;

    /**
     * Takes the order for the current user's uid; topicId only picks the chat topic that the
     * notice goes to.
     */
    public void getTaskOrder(String id, String topicId) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class)
                        .getTaskOrder(id, UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // On success it shows the server message, notifies the view, and only then
                        // builds and sends the chat notice.
                        XToastUtil.showToast(entity.getMsg());
                        getView().success();
                        webMessage webMessage = new webMessage();
                        TaskMsg taskMsg = new TaskMsg();
                        // The current user is both the sender and the named receiver of this
                        // notice.
                        taskMsg.setContent(UserInfoUtil.getUserInfo().getName() + " " + "接单啦");
                        taskMsg.setType(1);
                        taskMsg.setTaskId(id);
                        taskMsg.setReceiverId(UserInfoUtil.getUserInfo().getUid());
                        taskMsg.setReceiverName(UserInfoUtil.getUserInfo().getName());
                        webMessage.setType(101);
                        // The content is TaskMsg's toString() text, so it travels as a plain
                        // string field inside the Gson JSON.
                        webMessage.setContent(taskMsg.toString());
                        webMessage.setSenderId(UserInfoUtil.getUserInfo().getUid());
                        webMessage.setSenderName(UserInfoUtil.getUserInfo().getName());
                        webMessage.setSenderAvatar(UserInfoUtil.getUserInfo().getImgPath());
                        // Example: topicId "15" gives the topic "/m/s/15".
                        webMessage.setTopic("/m/s/" + topicId);
                        String msgCon = new Gson().toJson(webMessage);
                        // Sent only over Urlservice, while success sends the same kind of notice
                        // over both services.
                        Urlservice.getinstace().sendMessage(msgCon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error text is toasted and the view is not called.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Updates the receipt status of taskId for the current user; topicId is used only for the
     * notice topic.
     */
    public void success(String status, String taskId,String topicId) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class)
                        .updatTaskReceiptStatus(status, taskId, UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        getView().success();
                        webMessage webMessage = new webMessage();
                        TaskMsg taskMsg = new TaskMsg();
                        // Same notice layout as getTaskOrder, but the text reports a finished
                        // order.
                        taskMsg.setContent(UserInfoUtil.getUserInfo().getName() + " " + "完成订单");
                        taskMsg.setType(1);
                        taskMsg.setTaskId(taskId);
                        taskMsg.setReceiverId(UserInfoUtil.getUserInfo().getUid());
                        taskMsg.setReceiverName(UserInfoUtil.getUserInfo().getName());
                        webMessage.setType(101);
                        webMessage.setContent(taskMsg.toString());
                        webMessage.setSenderId(UserInfoUtil.getUserInfo().getUid());
                        webMessage.setSenderName(UserInfoUtil.getUserInfo().getName());
                        webMessage.setSenderAvatar(UserInfoUtil.getUserInfo().getImgPath());
                        webMessage.setTopic("/m/s/"+topicId);
                        String msgCon = new Gson().toJson(webMessage);
                        Urlservice.getinstace().sendMessage(msgCon);
                        // The same JSON is also published over the second service.
                        UrlserviceTwo.getinstace().sendMessage(msgCon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The only request here that shows a loading dialog, passed as the last argument of
     * BaseApi.request.
     */
    public void taskdetail(String id) {
        this.id = id;
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class)
                        .taskdetails(id, UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<List<TaskListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<TaskListEntity>> entity) {
                        // An empty result toasts the server message and leaves the view unchanged.
                        if (entity.getData().isEmpty()) {
                            XToastUtil.showToast(entity.getMsg());
                            return;
                        }
                        // Only the first entry is used, even if the server returns more.
                        getView().setData(entity.getData().get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * taskId is not sent to the API; it is used only to reload the details once the decision has
     * been accepted.
     */
    public void acceptComplain(int taskId, int complainId, int status, String reason, String content, String image,String remark){
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class)
                        .acceptComplain(complainId,status+"",reason, content, image, remark),
                new Observer<CommonEntity<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        // Reloading calls setData again, so the screen shows the task state after
                        // the complaint decision.
                        taskdetail(taskId+"");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
