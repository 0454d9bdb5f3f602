/*
 * Loads the paged replies of one product comment and runs reply and like requests against it.
 * setData must supply the comment before LoadData builds a BPageController on the view's recycler
 * view and asks for the first page through onRequest; without a comment, onRequest only completes.
 * The first page gets the comment itself put in front as a header item, and every reply is stamped
 * with the comment author's id. The reply and like methods use pageController, so they depend on
 * LoadData having run, and they refresh the list after a response.
 */
package com.garnevio.ui.okshop.allevalutereply;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluteReplyPresenter extends BasePresenter<AllEvaluteReplyView> implements BPageController.OnRequest {

    /**
     * Created in LoadData and reused by every later refresh.
     */
    private BPageController pageController;

    /**
     * The comment whose replies are listed. The same object is placed in the header item, so
     * changes made to it show on the next refresh.
     */
    NewShopGoodsCommentBean mBean;

    public void setData(NewShopGoodsCommentBean bean){
        this.mBean = bean;
    }

    /**
     * Builds a new page controller on each call. Its refresh ends up in onRequest for the first
     * page.
     */
    public void LoadData() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, final Observer observer) {
        // With no comment set there is nothing to query, so the observer is completed at once.
        if (mBean==null){
            observer.onComplete();
            return;
        }
        // The page size is fixed at 10. The inner observer passes subscribe, error and complete
        // through unchanged and only rewrites the data in onNext.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopCommentReplyList(mBean.getId(), page, 10), new Observer<CommonEntity<PageEntity<EvaluteReplyBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(CommonEntity<PageEntity<EvaluteReplyBean>> t) {
                if (t.getData() == null) {
                    observer.onNext(t);
                    return;
                }
                // Only page 1 gets the header: a new EvaluteReplyBean holding mBean is placed
                // first, so a page of 10 replies yields 11 items.
                if (t.getData().getPage() == 1) {
                    List<EvaluteReplyBean> all = new ArrayList<EvaluteReplyBean>();
                    EvaluteReplyBean title = new EvaluteReplyBean();
                    title.setNewShopGoodsCommentBean(mBean);
                    all.add(title);
                    if (t.getData().getData() != null) {
                        for (EvaluteReplyBean bean:t.getData().getData()){
                            // The holder compares each reply's target with this id to decide
                            // whether to show the " 回复 " prefix.
                            bean.setUserId(mBean.getUserId());
                        }
                        all.addAll(t.getData().getData());
                    }
                    t.getData().setData(all);
                } else {
                    if (t.getData().getData() != null) {
                        for (EvaluteReplyBean bean:t.getData().getData()){
                            bean.setUserId(mBean.getUserId());
                        }
                    }
                }
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    //回复回复
    public void commentReply(String commentId,String content,String replyId){
        // Posts a reply to another reply, passing that reply's id. The server message is shown as
        // a toast and the list is refreshed on any response.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopCommentReply(new CommentReply(commentId, content,replyId)), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                XToastUtil.showToast(o.getMsg());
                    pageController.refresh();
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
     * Same as the overload above, but replies to the comment directly, without a reply id.
     */
    public void commentReply(String commentId,String content){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopCommentReply(new CommentReply(commentId, content)), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                XToastUtil.showToast(o.getMsg());
                    pageController.refresh();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void fabulousApprove(String commentId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopFabulousApprove(commentId), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                XToastUtil.showToast(o.getMsg());
                // On success the local comment is marked liked and its count raised by one before
                // the refresh. The header row is built from mBean, so it shows the new state.
                if (o.isSuccess()){
                    mBean.setHasFabulous(1);
                    mBean.setCommentFabulousNum(String.valueOf(mBean.getCommentFabulousNumInt()+1));
                    pageController.refresh();
                    //任务
                    CircleBiz.instance().finishTask("5","","");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void fabulousCancel(String commentId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopFabulousCancel(commentId), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                XToastUtil.showToast(o.getMsg());
                if (o.isSuccess()){
                    // Mirror of the approve path: on success it clears the liked flag and lowers
                    // the count by one before refreshing.
                    mBean.setHasFabulous(0);
                    mBean.setCommentFabulousNum(String.valueOf(mBean.getCommentFabulousNumInt()-1));
                    pageController.refresh();
                }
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
