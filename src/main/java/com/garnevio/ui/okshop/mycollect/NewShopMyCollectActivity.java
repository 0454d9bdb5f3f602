/*
 * Shows the user's favorited shop goods in a paged list and lets them remove one. The presenter
 * loads pages into the list it gets through getXRecyclerView. A long press on a row posts a delete
 * event over EventBus, this screen confirms it in a dialog, the presenter calls the server, and on
 * success cancleCollectSuccess drops the row. A change event posted elsewhere makes the whole list
 * reload.
 */
package com.garnevio.ui.okshop.mycollect;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.okshop.mycollect.data.CollectChangeEvent;
import com.garnevio.ui.okshop.mycollect.data.DeleteCollectGoodsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation supplies the layout, so initView can look up the list widget by id.
 */
@YContentView(R.layout.activity_newshop_mycollect_layout)
public class NewShopMyCollectActivity extends BaseActivity<NewShopMyCollectPresenter> implements NewShopMyCollectView{

    @Override
    protected void initData() {

    }

    XRecyclerView xRecyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is undone in onDestroy, so the bus stops
        // delivering events to this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread because it builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollect(DeleteCollectGoodsEvent event){
        if(event!=null){
            TipsDialog delete_dialog = new TipsDialog(this);
            delete_dialog.showListener("温馨提示", "是否删除该商品?", "取消", "删除", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    delete_dialog.dismiss();
                }

                @Override
                public void sureClick() {
                    delete_dialog.dismiss();
                    // The goods id and position were captured by the row at the moment of the long
                    // press; the row is only removed after the server confirms.
                    mPresenter.cancleCollectGoods(event.getGoodsId(),event.getPosition());
                }
            });
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectChange(CollectChangeEvent event){
        if(event!=null){
            // Reloads the list through a new paging controller instead of patching one row.
            mPresenter.LoadData();
        }
    }
    @Override
    protected NewShopMyCollectPresenter createPresenter() {
        return new NewShopMyCollectPresenter();
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xRecyclerView);
        // The holder draws each favorite; the default holder set below is what the adapter shows
        // when there are no items.
        xRecyclerView.getAdapter().bindHolder(new NewShopMyCollectHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,"暂无收藏商品"));
    }

    @Override
    protected void initListener() {
        // The first load happens here, once the presenter and the list widget both exist.
        mPresenter.LoadData();
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public void cancleCollectSuccess(int position) {
        // Removes the item from the adapter's first data section, then notifies only that position
        // so the other rows are not rebound.
        xRecyclerView.getAdapter().getData(0).remove(position);
        xRecyclerView.getAdapter().notifyItemRemoved(position);

    }
}
