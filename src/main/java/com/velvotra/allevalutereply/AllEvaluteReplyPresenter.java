/*
 * Sends the comment-detail screen's network requests through BaseApi and ShopApi and reports the
 * results to the attached AllEvaluteReplyView. Each call builds its own HttpObserver, and only
 * onNext does any work. onNext first checks that a view is still attached before calling back.
 * Reply pages are requested 20 at a time. Like, unlike and reply each toast the server message;
 * like and unlike then call back only on success, while replies call back on any answer.
 */
package com.velvotra.allevalutereply;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.ui.okshop.allevalutereply.CommentReply;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

import io.reactivex.disposables.Disposable;

public class AllEvaluteReplyPresenter extends BasePresenter<AllEvaluteReplyView> {

    /**
     * 获取回复列表
     */
    public void getAllReply(String commentId, int page) {
        // Requests one page of replies with size 20, matching the 20-item threshold in setData.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopCommentReplyList(commentId, page, 20), new HttpObserver<CommonEntity<PageEntity<EvaluteReplyBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<EvaluteReplyBean>> listCommonEntity) {
                if (getView() != null) {

                    // The total page count is set before the list, so setData compares the page
                    // against the new total.
                    getView().setTotalPage(listCommonEntity.getData().getTotalPages());
                    getView().setData(listCommonEntity.getData().getData());

                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 点赞
     */
    public void fabulousApprove(final NewShopGoodsCommentBean bean) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopFabulousApprove(bean.getId()), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> oBaseEntity) {

                ToastUtils.show(oBaseEntity.getMessage());
                // The message is shown whatever the outcome; the view changes only when the server
                // reports success.
                if (getView() != null && oBaseEntity.isSuccess()) {

                    getView().DzSuccess(bean);
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 取消点赞
     */
    public void fabulousCancel(final NewShopGoodsCommentBean bean) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopFabulousCancel(bean.getId()), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> oBaseEntity) {
                ToastUtils.show(oBaseEntity.getMessage());
                if (getView() != null && oBaseEntity.isSuccess()) {

                    getView().cancleDzSuccess(bean);

                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 发表文字评论
     */
    public void commentReply(String parentCommentId, String replyCommentId, String content) {
        // Reply to a specific reply: CommentReply carries the parent comment id, the target reply
        // id and the text.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopCommentReply(new CommentReply(parentCommentId, replyCommentId, content)), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> oBaseEntity) {

                ToastUtils.show(oBaseEntity.getMessage());
                // This does not check isSuccess, so any answer makes the view reload its list.
                if (getView() != null) {
                    getView().RelyCommentSuccess();

                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 发表文字评论
     */
    public void commentReply(String parentCommentId, String content) {
        // Reply to the comment itself, built with the two-argument CommentReply.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopCommentReply(new CommentReply(parentCommentId, content)), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> oBaseEntity) {

                ToastUtils.show(oBaseEntity.getMessage());
                if (getView() != null) {

                    getView().RelyCommentSuccess();
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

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
