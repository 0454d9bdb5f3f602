/*
 * Binds the views of a task detail screen and wires their clicks, with a presenter of its own.
 * initView binds each field to the view with the matching id in the layout named by the
 * annotation. initListener then registers this activity on six views, so it must run after
 * initView. onClick drops rejected clicks and finishes the activity from the back area. The views
 * fall into platform message, sender, task info, time and bottom groups.
 */
package com.garnevio.ui.newtask.gettaskdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.utils.OnClickUtils;

@YContentView(R.layout.activity_gettaskdetail_layout)
public class GetTaskDetailActivity extends BaseActivity<GetTaskDetailPresenter> implements GetTaskDetailView {

    /**
     * back_rl and report_rl both get this activity as their click listener.
     */
    RelativeLayout back_rl, report_rl;
    //平台消息
    LinearLayout platform_msg_ll;
    /**
     * These are the status, result and time labels of the platform message group under
     * platform_msg_ll.
     */
    TextView platform_status_tv, platform_result_tv, platform_time_tv;
    //发单人消息
    LinearLayout sender_msg_ll;
    TextView sendman_status_tv, sendman_toolstime_tv, sendman_refuse_reason_tv;
    TextView private_chat_withsendman_insendman_tv;//私聊
    /**
     * The framework's XRecyclerView, bound in initView from R.id.sendman_recyclerView.
     */
    XRecyclerView sendman_recyclerView;
    //任务信息
    TextView task_name_tv;
    /**
     * Each field is filled from the view with the same id, for example task_price_tv from
     * R.id.task_price_tv.
     */
    TextView task_type_tv, task_setting_tv, task_number_tv, task_servicemoney_tv,
            task_time_tv, task_price_tv, task_kb_tv;
    TextView task_sendman_tv, private_chat_withsendman_intask_tv;//私聊
    TextView task_starttime_tv, task_endtime_tv, task_desc_tv, task_status_tv;
    XRecyclerView task_recyclerView;
    //时间信息
    LinearLayout task_gettime_ll, task_submittime_ll, task_finishtime_ll, task_examinetime_ll, tools_ll;
    TextView task_gettime_tv, task_submittime_tv, task_finishtime_tv, task_examinetime_tv, task_waitget_count_time_tv, apply_get_tips_tv;
    /**
     * examine_tools_rl and submit_tools_rl both route their clicks to onClick.
     */
    RelativeLayout examine_tools_rl, submit_tools_rl;
    //领取任务
    RelativeLayout bottom_rl;
    TextView bottom_tips_tv;
    /**
     * Bound in initView together with bottom_rl, bottom_tips_tv and task_waitget_count_time_tv.
     */
    LinearLayout count_time_ll;


    @Override
    protected GetTaskDetailPresenter createPresenter() {
        // Returns a new GetTaskDetailPresenter typed to GetTaskDetailView, which this activity
        // implements.
        return new GetTaskDetailPresenter();
    }

    @Override
    protected void initView() {
        // findViewById is generic here, so these assignments need no casts.
        back_rl = findViewById(R.id.back_rl);
        report_rl = findViewById(R.id.report_rl);
        //平台消息
        platform_msg_ll = findViewById(R.id.platform_msg_ll);
        platform_status_tv = findViewById(R.id.platform_status_tv);
        platform_result_tv = findViewById(R.id.platform_result_tv);
        platform_time_tv = findViewById(R.id.platform_time_tv);
        //发单人
        sender_msg_ll = findViewById(R.id.sender_msg_ll);
        sendman_status_tv = findViewById(R.id.sendman_status_tv);
        private_chat_withsendman_insendman_tv = findViewById(R.id.private_chat_withsendman_insendman_tv);
        sendman_toolstime_tv = findViewById(R.id.sendman_toolstime_tv);
        sendman_refuse_reason_tv = findViewById(R.id.sendman_refuse_reason_tv);
        sendman_recyclerView = findViewById(R.id.sendman_recyclerView);
        //任务信息
        task_name_tv = findViewById(R.id.task_name_tv);
        task_type_tv = findViewById(R.id.task_type_tv);
        task_setting_tv = findViewById(R.id.task_setting_tv);
        task_number_tv = findViewById(R.id.task_number_tv);
        task_servicemoney_tv = findViewById(R.id.task_servicemoney_tv);
        task_time_tv = findViewById(R.id.task_time_tv);
        task_price_tv = findViewById(R.id.task_price_tv);
        task_kb_tv = findViewById(R.id.task_kb_tv);
        task_sendman_tv = findViewById(R.id.task_sendman_tv);
        private_chat_withsendman_intask_tv = findViewById(R.id.private_chat_withsendman_intask_tv);
        task_starttime_tv = findViewById(R.id.task_starttime_tv);
        task_endtime_tv = findViewById(R.id.task_endtime_tv);
        task_desc_tv = findViewById(R.id.task_desc_tv);
        task_recyclerView = findViewById(R.id.task_recyclerView);
        task_status_tv = findViewById(R.id.task_status_tv);
        //时间信息
        task_gettime_ll = findViewById(R.id.task_gettime_ll);
        task_gettime_tv = findViewById(R.id.task_gettime_tv);
        task_submittime_ll = findViewById(R.id.task_submittime_ll);
        task_submittime_tv = findViewById(R.id.task_submittime_tv);
        task_finishtime_ll = findViewById(R.id.task_finishtime_ll);
        task_finishtime_tv = findViewById(R.id.task_finishtime_tv);
        task_examinetime_ll = findViewById(R.id.task_examinetime_ll);
        task_examinetime_tv = findViewById(R.id.task_examinetime_tv);
        apply_get_tips_tv = findViewById(R.id.apply_get_tips_tv);
        //领取任务
        bottom_rl = findViewById(R.id.bottom_rl);
        bottom_tips_tv = findViewById(R.id.bottom_tips_tv);
        count_time_ll = findViewById(R.id.count_time_ll);
        task_waitget_count_time_tv = findViewById(R.id.task_waitget_count_time_tv);
        tools_ll = findViewById(R.id.tools_ll);
        examine_tools_rl = findViewById(R.id.examine_tools_rl);
        submit_tools_rl = findViewById(R.id.submit_tools_rl);
    }

    @Override
    protected void initListener() {
        // Six views share this activity as their listener, and onClick tells them apart by id.
        back_rl.setOnClickListener(this);
        report_rl.setOnClickListener(this);
        private_chat_withsendman_insendman_tv.setOnClickListener(this);
        private_chat_withsendman_intask_tv.setOnClickListener(this);
        examine_tools_rl.setOnClickListener(this);
        submit_tools_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, before the fast-click filter.
        super.onClick(v);
        //防止点击多次
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                // back_rl closes the screen.
                finish();
                break;
        }
    }
}
