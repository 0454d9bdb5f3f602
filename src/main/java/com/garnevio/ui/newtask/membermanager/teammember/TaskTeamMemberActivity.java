/*
 * Screen listing team members with a search field; taps on back, the examine entry and search all
 * go to onClick, which gates repeated taps and either finishes the screen or opens
 * MemberExamineActivity.
 */
package com.garnevio.ui.newtask.membermanager.teammember;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.newtask.membermanager.teammember.examine.MemberExamineActivity;
import com.garnevio.utils.OnClickUtils;

@YContentView(R.layout.activity_taskteammemeber_layout)
public class TaskTeamMemberActivity extends BaseActivity<TaskTeamMemberPresenter> implements TaskTeamMemberView {

    RelativeLayout back_rl, examine_rl;
    TextView do_search_tv;
    ClearEditText search_ed;
    XRecyclerView xRecyclerView;

    @Override
    protected TaskTeamMemberPresenter createPresenter() {
        return new TaskTeamMemberPresenter();
    }

    @Override
    protected void initView() {
        back_rl=(RelativeLayout)findViewById(R.id.back_rl);
        examine_rl=(RelativeLayout)findViewById(R.id.examine_rl);
        search_ed=(ClearEditText)findViewById(R.id.search_ed);
        do_search_tv=(TextView)findViewById(R.id.do_search_tv);
        xRecyclerView=(XRecyclerView)findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for all three views, so every tap is handled by
        // onClick below.
        back_rl.setOnClickListener(this);
        examine_rl.setOnClickListener(this);
        do_search_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Routing happens only when OnClickUtils.isFastClick returns true; other taps return after
        // super.onClick.
        if(!OnClickUtils.isFastClick()){
            return;
        }
        switch(view.getId()){
            case R.id.back_rl:
                finish();
                break;

            case R.id.examine_rl:
                // Starts the examine screen on top of this one, so going back from there returns
                // here.
                startActivity(new Intent(this,MemberExamineActivity.class));
                break;
        }
    }
}
