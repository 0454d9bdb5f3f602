/*
 * Shows a screen with a back button, a search field with a search button, and an XRecyclerView
 * list. The YContentView annotation supplies the layout, and initView looks up the views.
 * initListener makes this activity their click handler, and onClick closes the screen on back.
 */
package com.garnevio.ui.newtask.membermanager.teammember.examine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.utils.OnClickUtils;

@YContentView(R.layout.activity_memberexamine_layout)
public class MemberExamineActivity extends BaseActivity<MemberExaminePresenter> implements MemberExamineView {

    RelativeLayout back_rl;
    ClearEditText search_ed;
    TextView do_search_tv;
    XRecyclerView xRecyclerView;

    @Override
    protected MemberExaminePresenter createPresenter() {
        return new MemberExaminePresenter();
    }

    @Override
    protected void initView() {
        // These fields stay null until this method runs, and initListener dereferences back_rl and
        // do_search_tv.
        back_rl = (RelativeLayout) findViewById (R.id.back_rl);
        search_ed = (ClearEditText) findViewById (R.id.search_ed);
        do_search_tv = (TextView) findViewById (R.id.do_search_tv);
        xRecyclerView = (XRecyclerView) findViewById (R.id.xRecyclerView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        do_search_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already run by this point; the click is acted on only when isFastClick
        // returns true, otherwise it is dropped.
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        // Only back_rl has a branch here; any other id ends after the base call.
        if (v.getId() == R.id.back_rl) {
            finish();
        }
    }
}
