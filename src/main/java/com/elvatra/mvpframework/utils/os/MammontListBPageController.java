/*
 * Drives paged list loading for an XRecyclerView. Pull-to-refresh asks OnRequest for page 1,
 * load-more asks for the page after the last one received, and each request reports back to this
 * object as its RxJava Observer. onNext fills the adapter in the section chosen by type, replacing
 * its data for page 1 or appending for later pages. onComplete or onError then ends the refresh or
 * load-more indicator. page and pageTotal change only when a paged response arrives.
 */
package com.elvatra.mvpframework.utils.os;

import android.util.Log;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.model.ICommonEntity;
import com.elvatra.mvpframework.model.IPage;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MammontListBPageController implements BGARefreshLayout.BGARefreshLayoutDelegate, Observer<ICommonEntity> {

    private OnRequest onRequest;

    public interface OnRequest {
        void onRequest(int page, Observer observer);
    }

    /**
     * Shared by all controllers. It is read only to decide whether the first row of page 1 is
     * dropped, and is never passed to OnRequest.
     */
    static int pageSize = 10;

    public static void setPageSize(int pageSize) {
        MammontListBPageController.pageSize = pageSize;
    }

    /**
     * Both start at 1, so load-more before any response returns false, and only a refresh can
     * issue the first request.
     */
    int page = 1, pageTotal = 1;

    private final XRecyclerViewAdapter adapter;

    XRecyclerView xRecyclerView;

    int type = 0;

    public MammontListBPageController(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
        xRecyclerView.setDelegate(this);
        this.adapter = xRecyclerView.getAdapter();
    }


    /**
     * 加载数据，交给OnRequest发起请求
     */
    private void loadData(int page) {
        if (onRequest != null) {
            onRequest.onRequest(page, this);
        }
    }


    private void showView(ICommonEntity model) {
        // A plain List replaces the adapter data without touching page or pageTotal. A response
        // matching none of the three shapes changes nothing.
        if (model.getData() instanceof IPage) {
            setPageData((IPage) model.getData());
        } else if (model.getData() instanceof List) {
            List list = (List) model.getData();
            adapter.setData(type, list);
        } else if (model instanceof IPage) {
            setPageData((IPage) model);
        }
    }

    private void setPageData(IPage iPage) {
        page = iPage.getPage();
        pageTotal = iPage.getTotalPages();
        if (page <= 1) {//刷新
            List data = iPage.getData();

            // Edits the response list in place. For example, page 1 with 11 rows shows 10, while
            // an empty list or a pageSize of 1 keeps every row.
            if (pageSize != 1 && data.size() != 0) {
                //删除第一条统计数据
                data.remove(0);
            }

            adapter.setData(type, data);
        } else {//加载
            adapter.addDataAll(type, iPage.getData());
        }
    }

    public void nextPage() {
        loadData(page + 1);
    }

    public MammontListBPageController setType(int type) {
        this.type = type;
        return this;
    }

    public void refresh() {
        Log.e("--->>", "刷新");
        xRecyclerView.beginRefreshing();
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(1);
    }


    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, after page 3 of 3 this returns false and no request is made.
        if (page >= pageTotal) {
            return false;
        }
        nextPage();
        return true;
    }

    public void setRequest(OnRequest onRequest) {
        this.onRequest = onRequest;
    }


    /**
     * 停止
     */
    public void onFinish() {
        // Picks the indicator from the page of the last paged response, so a plain-list response
        // leaves page as it was.
        if (page <= 1) {
            xRecyclerView.endRefreshing();
        } else {
            xRecyclerView.endLoadingMore();
        }
    }


    @Override
    public void onNext(ICommonEntity iCommonEntity) {
        showView(iCommonEntity);
    }

    @Override
    public void onError(Throwable e) {
        adapter.onError(e);
        // The page of the failed request is unknown here, so both indicators are ended.
        xRecyclerView.endRefreshing();
        xRecyclerView.endLoadingMore();
    }

    @Override
    public void onComplete() {
        // The indicator is ended here once the request's stream completes, or in onError if it fails.
        onFinish();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
