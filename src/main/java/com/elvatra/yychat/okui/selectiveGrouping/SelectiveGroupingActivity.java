/*
 * Screen listing the user's friend groups, with two modes picked by the "type" extra. In type 0,
 * tapping a group returns it to the caller with result code 101 and closes. In type 1, a confirm
 * button appears, and pressing it moves the friend from the "friendId" extra into the first
 * selected group through the presenter. The list reloads on every onResume, so a group created in
 * NewFriendGroupingActivity appears on return. Selection lives in each entity's iselect flag, and
 * every change is followed by a full adapter refresh.
 */
package com.elvatra.yychat.okui.selectiveGrouping;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.FindGroupingEntity;
import com.elvatra.yychat.holder.FindGroupingHolder;
import com.elvatra.yychat.okui.newFriendGrouping.NewFriendGroupingActivity;

import java.util.List;

public class SelectiveGroupingActivity extends BaseActivity<SelectiveGroupingPresenter> implements SelectiveGroupingView {

    private TextView tvNew;
    private XRecyclerView recyclerView;
    private List<FindGroupingEntity> list;
    private TextView btnRight;
    /**
     * Mode flag read from the intent in initView. Any value other than 0 or 1 shows no confirm
     * button and never returns a result.
     */
    private int type = 0;//0跳转进来的 1选择分组

    @Override
    protected SelectiveGroupingPresenter createPresenter() {
        return new SelectiveGroupingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_selective_grouping;
    }

    @Override
    protected void initView() {
        tvNew = (TextView) findViewById(R.id.tv_new);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new FindGroupingHolder(this));
        btnRight = findViewById(R.id.btn_right);
        // A missing extra defaults to 0, which is the pick-and-return mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("确定");
            btnRight.setTextColor(Color.parseColor("#0B59FF"));
            // The confirm button gets this activity as its listener only in type 1. In other modes
            // it stays hidden and inactive.
            btnRight.setOnClickListener(this);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvNew.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and returning from the create-group screen.
        mPresenter.getList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_new) {
            // Opens the create-group screen with an empty name, type 2 and id 0.
            Intent intent = new Intent(this, NewFriendGroupingActivity.class);
            intent.putExtra("name", "");
            intent.putExtra("type", 2);
            intent.putExtra("id", 0);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_right) {//确定
            if (type == 1) {
                boolean isSelect = false;
                FindGroupingEntity e = null;
                // The list != null guard covers a tap before the first load finishes. The first
                // item flagged as selected wins.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (list.get(i).isIselect()) {
                        isSelect = true;
                        e = list.get(i);
                        break;
                    }
                }
                if (isSelect) {
                    String uid = getIntent().getStringExtra("friendId");
                    mPresenter.selectFriendAndUpdateGroupingId(uid, e.getId());
                } else {
                    XToastUtil.showToast("请选择分组");
                }
            }
        }
    }

    @Override
    public void setList(List<FindGroupingEntity> data) {
        // Pre-selects the group passed in as "data". A group matches only when both its name and
        // id equal the passed one. With no such extra, the selection flags stay as the server sent
        // them.
        FindGroupingEntity e = (FindGroupingEntity) getIntent().getSerializableExtra("data");
        if (e != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equals(e.getName()) && data.get(i).getId() == e.getId()) {
                    data.get(i).setIselect(true);
                } else {
                    data.get(i).setIselect(false);
                }
            }
        }
        list = data;
        recyclerView.getAdapter().setData(0, data);
    }

    /**
     * Makes currentPosition the only selected item. For example, with three groups and position 1
     * the flags become false, true, false. In type 0 it then returns the tapped group and finishes
     * at once.
     */
    public void onClick(int currentPosition){
        for (int i=0;i<list.size();i++){
            if (i==currentPosition){
                list.get(i).setIselect(true);
            }else{
                list.get(i).setIselect(false);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        if (type==0) {
            FindGroupingEntity e = list.get(currentPosition);
            Intent data = new Intent();
            data.putExtra("data", e);
            setResult(101, data);
            finish();
        }
    }
}
