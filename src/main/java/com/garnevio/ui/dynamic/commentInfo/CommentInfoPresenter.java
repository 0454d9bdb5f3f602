/*
 * Supplies reply pages and the head comment for the comment detail screen, and posts new replies.
 * BPageController calls onRequest with a page index and its own observer. The presenter then
 * requests ten replies per page for the view's comment id, and on page 1 it also loads the head
 * comment, which the view shows through setOneComment. setComment posts a reply; on success it
 * refreshes the view and may finish a pending circle task of type "6". Each call shows a loading
 * dialog through BaseApi.request.
 */
package com.garnevio.ui.dynamic.commentInfo;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.NeoComment;
import com.garnevio.utils.CircleTaskManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentInfoPresenter extends BasePresenter<CommentInfoView> implements BPageController.OnRequest {
    @Override
    public void onRequest(int index, Observer observer) {
        // The index and page size are sent as strings, so index 2 is sent as "2" together with
        // "10".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).twoComment(getView().getCommentId(),index+"","10"), observer);
        // Only the first page reloads the head comment, so loading further pages leaves it
        // unchanged.
        if(index == 1){
            getOnComment(getView().getCommentId());//根据评论id获取评论
        }
    }

    private void getOnComment(int commentId) {
        Observable<CommonEntity<NeoComment>> observable = BaseApi.createApi(Api.class).getNeoComent(commentId);
        BaseApi.request((BaseActivity) mContext, observable, new Observer<CommonEntity<NeoComment>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NeoComment> entity) {
                if (entity.isSuccess()){
                    if (getView() != null){
                        getView().setOneComment(entity.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is cast to HttpException. A 202 code shows a toast, and any other code
                // shows nothing.
                HttpException ex = (HttpException) e;
                if(ex.getCode() == 202){
                    XToastUtil.showToast("该评论已被删除");
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }

    public void setComment(int type,int dynamicId,int commentId,String secondCommentId,String content,String anothersay){
        // The numeric type and ids are sent as strings, so a commentId of 0 becomes "0".
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).addComments(type+"",dynamicId+"",commentId+"",secondCommentId,content,null);
        BaseApi.request((BaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (stringCommonEntity.isSuccess()){
                    if (getView() != null){
                        getView().refresh();
                        // The circle task is finished only when the stored task type is exactly
                        // "6", after a successful post while a view is still attached.
                        if (!StringUtils.isEmpty(CircleTaskManager.task_type) && CircleTaskManager.task_type.equals("6")){
                            CircleTaskManager.finishTask("6",mContext);
                        }
                    }
                }
                // The server message is toasted whether or not the post succeeded.
                XToastUtil.showToast(stringCommonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"发送中"));
    }
}
