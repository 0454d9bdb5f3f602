/*
 * Shows the user's channels fetched by the presenter and returns one of them to the calling
 * screen. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy. initView binds the row holder, and initData asks the presenter for the list. The
 * presenter's callback, setChanlList, stores a non-empty list and fills the adapter. Tapping the
 * confirm button scans the stored list for entries whose isCheck() is true, puts the last such
 * entry's id, name and number into a result Intent with code 105, and finishes. A null or empty
 * list hides the confirm button and shows a toast.
 */
package com.garnevio.ui.shop.ShopMychanllist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.holder.MyChanlTaskHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_chanl_task)
public class ShopMyChanlTaskActivity extends BaseActivity<ShopMyChanlTaskPresenter> implements View.OnClickListener, ShopMyChanlTaskView {
    protected XRecyclerView recyclerView;
    protected TextView tvSure;
    protected TextView btnRight;
    /**
     * Assigned only by setChanlList when the fetched list is non-empty, so it stays null
     * otherwise, and the confirm loop tests for that.
     */
    List<MyChalEntity> listEntities;
    /**
     * Along with name and number, filled from the checked entry on confirm; if no entry is checked
     * they keep their earlier values (null on a first tap) and are still put into the result.
     */
    private String id;
    private String name;
    private String number;


    @Override
    protected ShopMyChanlTaskPresenter createPresenter() {
        return new ShopMyChanlTaskPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus keeps no reference to this activity
        // after it ends.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        // The holder renders each MyChalEntity row and is bound here, before setChanlList hands
        // data to the same adapter.
        recyclerView.getAdapter().bindHolder(new MyChanlTaskHolder());
    }

    @Override
    protected void initData() {
        mPresenter.getchanlist();
    }

    @Override
    protected void initListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyChalEntity entity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The loop never breaks, so when several entries are checked the last one wins:
                // with entries 0 and 2 checked, entry 2's values are returned.
                for (int i = 0; listEntities != null && i < listEntities.size(); i++) {
                    if (listEntities.get(i).isCheck()) {
                        // String concatenation turns the id into text so it can go into a String
                        // extra.
                        id = listEntities.get(i).getId() + "";
                        name = listEntities.get(i).getName();
                        number = listEntities.get(i).getNumber();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("number", number);
                //设置返回的数据，第一个参数是结果码，第二个参数是返回数据
                setResult(105, intent);
                //销毁此页面的Activity
                finish();
                break;
        }
    }

    @Override
    public void setChanlList(List<MyChalEntity> all) {
        // A null list and an empty list both take the else branch.
        if (all != null && all.size() > 0) {
            listEntities = all;
            recyclerView.getAdapter().setData(0, listEntities);
        } else {
            // With the button gone, onClick cannot run, so this screen never sets the code-105
            // result.
            tvSure.setVisibility(View.GONE);
            XToastUtil.showToast("暂无可管理频道");
        }
    }
}
