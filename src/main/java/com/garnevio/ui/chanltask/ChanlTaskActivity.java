/*
 * Lets the user pick one of their channels and open its task center. initData asks the presenter
 * for the channel list, and setChanlList stores and shows it. A MyChalEntity posted on EventBus
 * carries a tapped position, and onEvent marks only that entry as checked. Pressing tv_sure takes
 * the checked entry's id and starts ChanlTaskCenterActivity with it.
 */
package com.garnevio.ui.chanltask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.ChanlTaskHolder;
import com.garnevio.ui.chanlTaskCenter.ChanlTaskCenterActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_chanl_task)
public class ChanlTaskActivity extends BaseActivity<ChanlTaskPresenter> implements View.OnClickListener,ChanlTaskView {
    List<MyChalEntity> listEntities;
    protected TextView btnRight;
    private String id;

    @Override
    protected ChanlTaskPresenter createPresenter() {


        return new ChanlTaskPresenter();
    }

    protected XRecyclerView recyclerView;
    protected TextView tvSure;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the bus stops delivering to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyChalEntity entity) {

        // Exactly the entry at the event position is checked and all others are cleared; for
        // example, position 2 in a list of four leaves only item 2 true.
        for (int i = 0; i < listEntities.size(); i++) {
            if (i==entity.getPos()){
                listEntities.get(i).setCheck(true);

            }else {
                listEntities.get(i).setCheck(false);
            }
            recyclerView.getAdapter().setData(0, listEntities);
        }


    }

    @Override
    protected void initView() {

        btnRight = (TextView) findViewById(R.id.btn_right);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        recyclerView.getAdapter().bindHolder(new ChanlTaskHolder());

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mPresenter.getchanlist();

    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_sure){
            // The null check allows a click before the list has loaded. If several entries were
            // checked, the last one wins, and if none is checked, id keeps any value stored by an
            // earlier click.
            for (int i = 0; listEntities != null && i <listEntities.size() ; i++) {
                if (listEntities.get(i).isCheck()) {
                    id = ""+listEntities.get(i).getId();
                }
            }

            // isEmpty treats both null and "" as empty, so nothing opens until some entry has
            // supplied an id.
            if (!TextUtils.isEmpty(id)){
                Intent intent = new Intent(this, ChanlTaskCenterActivity.class);
                intent.putExtra("id",""+id);
                startActivity(intent);
            }

        }

    }

    @Override
    public void setChanlList(List<MyChalEntity> listEntities) {
        this.listEntities = listEntities;
        // The list is kept so that onEvent and onClick can read and change each entry's checked
        // state.
        recyclerView.getAdapter().setData(0, this.listEntities);
    }
}
