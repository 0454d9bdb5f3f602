/*
 * Bottom sheet that lists open groups for one goods id, loaded 20 per page. The constructor builds
 * the list and requests page 1 right away. Refresh resets to page 1, and load-more steps pageNum
 * while it is below allPage. Results go to setData, which replaces the list on page 1 or appends
 * otherwise and decides whether more pages can be loaded. A failed request rolls pageNum back.
 * Taps on a row's join button, or on the empty view's launch button, go to the listener given to
 * show(listener).
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveJoinBean;
import com.velvotra.groupworksave.groupworksaveGoodsdetails.adapter.JoinGroupWorkSaveDialogAdapter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JoinGroupWorkSaveDialog extends Dialog implements View.OnClickListener {
    private ImageView close_img;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private JoinGroupWorkSaveDialogAdapter joinGroupWorkSaveDialogAdapter;
    private View emPtyView;
    private TextView launch_group_tv;
    /**
     * One-based current page, shared by the load-more listener, the request callbacks,
     * onLoadFailed and setData. The callbacks read this field, not the request argument.
     */
    private int pageNum = 1;
    /**
     * Total pages from the latest response. It stays 0 until the first response arrives, so
     * load-more does nothing before then.
     */
    private int allPage = 0;
    private final String goodsId;

    public JoinGroupWorkSaveDialog(Context context, String goodsId) {
        super(context, R.style.MyDialog);
        this.goodsId = goodsId;
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_join_group_work_save_layout);
        close_img = findViewById(R.id.close_img);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        close_img.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        joinGroupWorkSaveDialogAdapter = new JoinGroupWorkSaveDialogAdapter(R.layout.holder_goods_details_join_group_work_save__layout, new ArrayList<>());
        recyclerView.setAdapter(joinGroupWorkSaveDialogAdapter);
        // The empty view replaces the list while the adapter holds no items.
        emPtyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_grou_work_save_join_layout, null);
        launch_group_tv = emPtyView.findViewById(R.id.launch_group_tv);
        // The launch button lives in the empty view, so it can be tapped only when no groups are
        // listed.
        launch_group_tv.setOnClickListener(JoinGroupWorkSaveDialog.this);
        joinGroupWorkSaveDialogAdapter.setEmptyView(emPtyView);
        joinGroupWorkSaveDialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.join_tv) {
                    List<GroupWorkSaveJoinBean> data = joinGroupWorkSaveDialogAdapter.getData();
                    // The position indexes the adapter's current data and sends that group's id.
                    // This needs joinGroupWorkSaveLister to be set already, which only
                    // show(listener) does.
                    joinGroupWorkSaveLister.join(data.get(position).getId());
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // With allPage 3 and pageNum 3, no request is sent.
                if (pageNum < allPage) {
                    pageNum++;
                    getData(pageNum);
                }
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                pageNum = 1;
                getData(pageNum);
            }
        });
        getData(pageNum);
    }

    /**
     * This parameter shadows the field, so the callbacks below see the field value. The page size
     * of 20 matches the thresholds in setData.
     */
    private void getData(int pageNum) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveJoinList(pageNum, 20, goodsId),
                new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveJoinBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onLoadFailed();
                    }

                    @Override
                    public void onErrorCode(@NonNull Throwable e) {
                        onLoadFailed();
                    }

                    @Override
                    public void onNext(@NonNull CommonEntity<PageEntity<GroupWorkSaveJoinBean>> listDataInfo) {
                        // allPage is updated on every response, so a refresh picks up a changed
                        // total.
                        allPage = listDataInfo.getData().getTotalPages();
                        List<GroupWorkSaveJoinBean> productBeanList = listDataInfo.getData().getData();
                        setData(productBeanList);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A failed first page just ends the refresh. A failed later page ends load-more and steps
     * back, so if page 3 fails, pageNum returns to 2 and the next load-more asks for 3 again.
     */
    private void onLoadFailed() {
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            pageNum--;
        }
    }

    private void setData(List<GroupWorkSaveJoinBean> productBeanList) {
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            joinGroupWorkSaveDialogAdapter.setList(productBeanList);

        } else {
            refreshLayout.finishLoadMore();
            joinGroupWorkSaveDialogAdapter.addData(productBeanList);
        }
        // Loading stops on a null or empty page, on a short page, or on a full page that is the
        // last one. For example, with allPage 2, a second page of 20 items ends loading.
        if (productBeanList == null || productBeanList.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (productBeanList.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (productBeanList.size() == 20 && pageNum == allPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Reaching this point means more pages may exist. The no-more flag is cleared so loading
        // works again, for example after a refresh that follows reaching the end.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
    }


    private JoinGroupWorkSaveLister joinGroupWorkSaveLister;

    /**
     * The listener must be stored before any row or launch tap can arrive.
     */
    public void show(JoinGroupWorkSaveLister joinGroupWorkSaveLister) {
        this.joinGroupWorkSaveLister = joinGroupWorkSaveLister;
        show();


    }

    @Override
    public void show() {
        // Attributes are changed after super.show() so the window exists. The height is four
        // fifths of the screen, with integer division first: 2340 / 5 = 468, and 468 * 4 = 1872.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填满全屏 也可以指定宽度
        attributes.height = XScreenUtils.getScreenHeight(getContext()) / 5 * 4;
        // Removing the decor padding lets the content reach the window edges, so the full-width
        // setting takes effect.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.close_img) {
            dismiss();
        } else if (id == R.id.launch_group_tv) {
            // Asks the listener to start a new group, and the dialog stays open.
            joinGroupWorkSaveLister.found();
        }

    }

    /**
     * join receives the id of the tapped group, and found is called from the empty view's launch
     * button.
     */
    public interface JoinGroupWorkSaveLister {
        void join(String id);

        void found();

    }
}
