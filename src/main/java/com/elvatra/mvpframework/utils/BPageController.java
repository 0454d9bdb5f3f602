/*
 * Drives paged loading for an XRecyclerView: it registers itself as the view's refresh delegate,
 * turns pull-to-refresh and load-more gestures into page requests through the OnRequest callback,
 * and receives each response as an RxJava Observer. A response updates page and pageTotal and
 * either replaces or appends the adapter's rows under the current type. onComplete or onError then
 * stops the matching progress indicator. setRequest has to be called before any gesture, otherwise
 * loadData makes no request.
 */
package com.elvatra.mvpframework.utils;

import android.util.Log;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.model.ICommonEntity;
import com.elvatra.mvpframework.model.IPage;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 下拉刷新 加载更多控制
 *
 */
public class BPageController implements BGARefreshLayout.BGARefreshLayoutDelegate, Observer<ICommonEntity> {
    /**
     * Current and total page as last reported by an IPage response; both start at 1, so load-more
     * is refused until a response reports more than one page.
     */
    int page = 1;
    int pageTotal = 1;

    int type = 0;
    int pageSize = 10;
    XRecyclerView xRecyclerView;
    private final XRecyclerViewAdapter adapter;

    public interface OnRequest {
        void onRequest(int page, Observer dataObserver);
    }

    private OnRequest onRequest;

    public BPageController(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
        xRecyclerView.setDelegate(this);
        adapter = xRecyclerView.getAdapter();
    }

    /**
     * Passes this controller as the observer, so the result comes back through onNext, onError and
     * onComplete.
     */
    private void loadData(int page) {
        if (onRequest != null) {
            onRequest.onRequest(page, this);
        }
    }

    private void showView(ICommonEntity entity) {
        Log.i("触发执行", "showView");
        // Checked in this order: a paged payload, then a plain list (which replaces the rows and
        // leaves page unchanged), then the entity itself being paged.
        if (entity.getData() instanceof IPage) {
            setPageData((IPage) entity.getData());
        } else if (entity.getData() instanceof List) {
            List list = (List) entity.getData();
            adapter.setData(type, list);
        } else if (entity instanceof IPage) {
            setPageData((IPage) entity);
        }
    }

    private void setPageData(IPage pageData) {
        page = pageData.getPage();
        pageTotal = pageData.getTotalPages();
        // Page 1 (or 0) replaces the rows, and later pages append, e.g. page 3 is added after the
        // rows from pages 1 and 2.
        if (page <= 1) {
            adapter.setData(type, pageData.getData());
        } else {
            adapter.addDataAll(type, pageData.getData());
        }
    }

    public void nextPage() {
        loadData(page + 1);
    }

    public BPageController setType(int type) {
        this.type = type;
        return this;
    }

    public void refresh() {
        xRecyclerView.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With page 3 of 3 loaded this returns false and no request is made.
        if (page >= pageTotal) {
            return false;
        }
        nextPage();
        return true;
    }

    public void setRequest(OnRequest onRequest) {
        this.onRequest = onRequest;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    public void onFinish() {
        // Relies on page having been updated from the response, so a first-page reply ends
        // refreshing and a later page ends loading more.
        if (page <= 1) {
            xRecyclerView.endRefreshing();
        } else {
            xRecyclerView.endLoadingMore();
        }
    }

    @Override
    public void onNext(ICommonEntity icommonEntity) {
        showView(icommonEntity);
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
        onFinish();
    }
}
