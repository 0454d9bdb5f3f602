/*
 * Shows the recovery records in one XRecyclerView split into two sections. Section 0 uses
 * RecoveryListHolder rows and section 1 holds a single RecoveryListFootHolder footer. initListener
 * asks RecoveryListPresenter for the list, and the presenter returns it through
 * loadRecoveryCaseListSuccess, which fills both sections.
 */
package com.garnevio.ui.circle.recovery.list;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_recoverylist_layout)
public class RecoverListActivity extends BaseActivity<RecoveryListPresenter> implements RecoverListView{
    @Override
    protected RecoveryListPresenter createPresenter() {
        return new RecoveryListPresenter();
    }

    @Override
    protected void initView() {
        xRecyclerView = (XRecyclerView)findViewById(R.id.xRecyclerView);
        // These section indices must match the ones used in setData below.
        xRecyclerView.getAdapter().bindHolder(new RecoveryListHolder(),0);
        xRecyclerView.getAdapter().bindHolder(new RecoveryListFootHolder(),1);
        // Shown with a "no recovery records" message when the list has no rows.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404, "暂无回收记录"));
    }

    @Override
    protected void initListener() {
        // Starts the only fetch on this screen; the result arrives later through
        // loadRecoveryCaseListSuccess.
        mPresenter.getRecoveyList();
    }

    private XRecyclerView xRecyclerView;

    @Override
    protected void initData() {

    }

    @Override
    public void loadRecoveryCaseListSuccess(List<RecoveryCaseListBean> data) {
        xRecyclerView.getAdapter().setData(0,data);
        // The footer appears only when there is at least one record. FootHolder binds nothing, so
        // only the single item count matters, not the "1" value.
        if(data!=null && data.size()>0){
            List list = new ArrayList();
            list.add("1");
            xRecyclerView.getAdapter().setData(1,list);
        }
    }
}
