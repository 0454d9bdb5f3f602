/*
 * Task detail screen for one task. initView reads the task JSON from the "data" extra, mainly for
 * its id and owner id. initData asks TaskDetailPresenter for the full details, and the presenter
 * returns them through setData, which replaces the entity and refills every view. Both success()
 * and any MsgEntity arriving on EventBus request the details again, so the screen refreshes after
 * an action. The bottom button's label, set in setData, decides in onClick whether a tap takes the
 * order or completes it.
 */
package com.garnevio.ui.live.taskDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.ImageAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.entity.SelectImageEntity;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.holder.GetProplrHolder;
import com.garnevio.ui.live.taskAppeal.TaskAppealActivity;
import com.garnevio.ui.live.taskReport.TaskReportActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_task_detail)
public class MyTaskDetailActivity extends BaseActivity<TaskDetailPresenter> implements TaskDetailView, View.OnClickListener {
    protected LinearLayout ll_chanle;
    protected ImageView imgHead;
    protected TextView tvId;
    protected TextView tvTime;
    protected TextView tvRestTime;
    protected TextView tvChanlId;
    protected TextView tvNumber;
    protected TextView tvTaskName;
    protected TextView tvTaskType;
    protected TextView tvOrderSet;
    protected TextView tvTaskTime;
    protected TextView tvOrderTime;
    protected TextView tvTaskUseTime;
    protected TextView tvKb;
    protected TextView tvPhone;
    protected TextView tvTaskDesc;
    protected TextView tvGetOrder;
    protected TextView tvOrderType;
    protected TextView tv_task_category;
    String data;
    private TaskListEntity taskListEntity;
    /**
     * Images split from the task's comma-separated img field; cleared at the start of setData and
     * shared by the grid adapter and the full-screen viewer.
     */
    private List<SelectImageEntity> list = new ArrayList<>();
    protected GridViewForScrollView recyclerView;
    /**
     * Counts participant entries whose id matches the logged-in user. It is only ever incremented,
     * never reset, so once a refresh finds a match it stays above zero.
     */
    int joinCount = 0;
    private TextView tvTaskPrincipal;
    private TextView tvSubmit;
    private TextView tvAppeal;
    private TextView tvReport;
    private XRecyclerView recyclerView_getpeople;
    private LinearLayout line1;
    private LinearLayout linePrincipal;
    private TextView tvorderType2;
    private TextView tvRepresentation;
    private TextView tvOk;
    private TextView tvTaskEndTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that a MsgEntity posted anywhere triggers a reload; unregistered in
        // onDestroy before super.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MsgEntity msg) {
        // Depends on taskListEntity already holding an id from initView; any MsgEntity, whatever
        // its content, reloads the task.
        mPresenter.taskdetail(taskListEntity.getId()+"");
    }

    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter();
    }

    @Override
    protected void initView() {
        // The returned value is discarded.
        getIntent().getStringExtra("from");
        data = getIntent().getStringExtra("data");
        recyclerView_getpeople=findViewById(R.id.recyclerView_getpeople);
        // Until setData runs, this entity is only the list item passed in; the clicks use its id
        // and userId.
        taskListEntity = JSON.parseObject(data, TaskListEntity.class);
        ll_chanle = (LinearLayout) findViewById(R.id.ll_chanle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvId = (TextView) findViewById(R.id.tv_id);
        tv_task_category = (TextView) findViewById(R.id.tv_task_category);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvRestTime = (TextView) findViewById(R.id.tv_rest_time);
        tvChanlId = (TextView) findViewById(R.id.tv_chanl_id);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvTaskName = (TextView) findViewById(R.id.tv_task_name);
        tvTaskType = (TextView) findViewById(R.id.tv_task_type);
        tvOrderSet = (TextView) findViewById(R.id.tv_order_set);
        tvTaskTime = (TextView) findViewById(R.id.tv_task_time);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvTaskUseTime = (TextView) findViewById(R.id.tv_task_use_time);
        tvKb = (TextView) findViewById(R.id.tv_kb);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvTaskDesc = (TextView) findViewById(R.id.tv_task_desc);
        recyclerView = (GridViewForScrollView) findViewById(R.id.recyclerView);
        tvGetOrder = (TextView) findViewById(R.id.tv_get_order);
        tvGetOrder.setOnClickListener(this);
        // Participant rows are drawn by GetProplrHolder; setData later feeds it the participant
        // list.
        recyclerView_getpeople.getAdapter().bindHolder(new GetProplrHolder());
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvAppeal = (TextView) findViewById(R.id.tv_appeal);
        tvSubmit.setOnClickListener(this);
        tvAppeal.setOnClickListener(this);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvReport.setOnClickListener(this);
        line1 = (LinearLayout) findViewById(R.id.line_1);
        linePrincipal = (LinearLayout) findViewById(R.id.line_principal);
        tvTaskPrincipal = (TextView) findViewById(R.id.tv_task_principal);
        tvorderType2 = (TextView) findViewById(R.id.tv_order_type2);
        tvRepresentation = (TextView) findViewById(R.id.tv_representation_end);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvTaskEndTime = (TextView) findViewById(R.id.tv_task_end_time);
    }
    @Override
    protected void initListener() {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list1 = new ArrayList<>();
                for (SelectImageEntity entity : list) {
                    list1.add(entity.getLogo());
                }
                // The grid position is passed straight to the viewer, which works because the grid
                // adapter is built from this same list in the same order.
                String[] array = list1.toArray(new String[list.size()]);
                ShowImageDetailsActivity.startActivity(mContext, array, position);
            }
        });
    }
    @Override
    protected void initData() {
        mPresenter.taskdetail(taskListEntity.getId()+"");
    }

    /**
     * Copied from the task in setData; a value of 1 greys out the take/complete button and is
     * stamped onto every participant entry.
     */
    private int isMyPub;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_order) {
            // The label set in setData decides the action: "接单" asks for confirmation in a dialog
            // and then requests the order; any other label, normally "完成", calls success with
            // status "3".
            if ((tvGetOrder.getText().toString()).contains("接单")) {
                InfoDialog.getOrder(MyTaskDetailActivity.this, taskListEntity, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        mPresenter.getTaskOrder(taskListEntity.getId() + "", taskListEntity.getUserId());
                    }
                }).show();
            } else {
                mPresenter.success("3", taskListEntity.getId() + "", taskListEntity.getUserId());
            }
        } else if (v.getId() == R.id.tv_report) {
            Intent intent = new Intent(this, TaskReportActivity.class);
            intent.putExtra("date", taskListEntity);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_submit) {
            // For every participant entry belonging to the current user, calls acceptComplain with
            // flag 1 and empty trailing strings; with no match, nothing is sent.
            if (taskListEntity.getSinglePersonModelList() != null) {
                for (int i = 0; i < taskListEntity.getSinglePersonModelList().size(); i++) {
                    if (taskListEntity.getSinglePersonModelList().get(i).getSinglePersonId().equals(UserInfoUtil.getUserInfo().getUid())) {

                        mPresenter.acceptComplain(taskListEntity.getId(), 1, taskListEntity.getSinglePersonModelList().get(i).getId(),taskListEntity.getUserId(),taskListEntity.getSinglePersonModelList().get(i).getSinglePersonId(), "", "");

                    }
                }
            }

        } else if (v.getId() == R.id.tv_appeal) {
            Intent intent = new Intent(this, TaskAppealActivity.class);
            intent.putExtra("date", taskListEntity);
            startActivity(intent);
        }
    }
    @Override
    public void setData(TaskListEntity entity) {
        // Clearing first stops images from piling up when setData runs again after a refresh.
        list.clear();
        taskListEntity=entity;
        isMyPub = taskListEntity.getIsMyPub();
        if (isMyPub==1){
            tvGetOrder.setClickable(false);
            tvGetOrder.setBackgroundResource(R.drawable.bg_tran_grey_oval_50_r4);
        }
        // Keeps the first 10 characters, the "yyyy-MM-dd" date part; a shorter or null createDate
        // would throw here.
        tvTime.setText(entity.getCreateDate().substring(0, 10));
        if (taskListEntity.getSinglePersonModelList() != null) {
            if (taskListEntity.getSinglePersonModelList().size() > 0) {

                for (int i = 0; i < taskListEntity.getSinglePersonModelList().size(); i++) {
                    if (taskListEntity.getSinglePersonModelList().get(i).getSinglePersonId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        joinCount++;
                        // A matching entry with a status other than "1" or "2" disables the
                        // button, on top of the isMyPub check above.
                        if (!taskListEntity.getSinglePersonModelList().get(i).getStatus().equals("1")&&!taskListEntity.getSinglePersonModelList().get(i).getStatus().equals("2")){
                            tvGetOrder.setClickable(false);
                            tvGetOrder.setBackgroundResource(R.drawable.bg_tran_grey_oval_50_r4);
                        }
                    }

                }
                // If the participant list is null, the label is not touched here and keeps its
                // previous text.
                if (joinCount > 0) {
                    tvGetOrder.setText("完成");
                } else {
                    tvGetOrder.setText("接单");
                }

            } else {
                tvGetOrder.setText("接单");

            }
        }
        tvId.setText(entity.getUname());
        if (taskListEntity.getSinglePersonModelList()!=null){
            for (int i=0; i<taskListEntity.getSinglePersonModelList().size(); i++){
                // Each participant row gets the publisher flag and task id, so GetProplrHolder can
                // act on it without the parent entity.
                taskListEntity.getSinglePersonModelList().get(i).setIsPub(isMyPub);
                taskListEntity.getSinglePersonModelList().get(i).setTask_id(""+ taskListEntity.getId());
            }

            recyclerView_getpeople.getAdapter().setData(0, taskListEntity.getSinglePersonModelList());
            recyclerView_getpeople.setVisibility(View.VISIBLE);

        }else {
            recyclerView_getpeople.setVisibility(View.GONE);
        }
        ll_chanle.setVisibility(View.GONE);
        X.image().loadCircleImage(this, entity.getImghead(), imgHead);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        try {
            // Formatting and re-parsing drops the milliseconds, so the remaining time is measured
            // in whole seconds to match the server's format.
            curDate = df.parse(df.format(curDate));
            Date endTime = df.parse(entity.getOrderEndTime());
            long diff = endTime.getTime() - curDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            // The difference is split into whole days, then whole hours of the rest, then whole
            // minutes; for example, 90,061,000 ms becomes 1 day, 1 hour and 1 minute, and the
            // leftover second is dropped.
            long hours = (diff - (24 * days * (1000 * 60 * 60))) / (1000 * 60 * 60);
            long minutes = (diff - (24 * days * (1000 * 60 * 60)) - (hours * 60 * 60 * 1000)) / (1000 * 60);

            // Division truncates toward zero, so 30 minutes past the end gives 0 days, 0 hours and
            // -30 minutes, which shows "已结束". Less than one minute past the end gives all zeros
            // and still shows the countdown.
            if (minutes < 0 || hours < 0 || days < 0) {
                tvRestTime.setText("已结束");
            } else {
                tvRestTime.setText("剩下：" + days + "天" + hours + "小时" + minutes + "分");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvChanlId.setText(entity.getDname());
        tvNumber.setText(entity.getNumber());
        tvTaskName.setText(entity.getName());
        //靓号
        tvOk.setText(entity.getImNumber());
        // A number shorter than 6 characters gets the icon_liang drawable on the right; longer
        // ones have any drawable cleared, since this view is reused across refreshes.
        if ( entity.getImNumber().length()<6){
            tvOk.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.icon_liang),null);

        } else {
            tvOk.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        }
        // Overrides the name set from getUname earlier in this method.
        if (taskListEntity.getReference().equals("1")) {
            //1=官方
            tvId.setText("官方");
        }
        tvTaskType.setText(entity.getTaskName());
        // Only the exact string "1" counts as allowing several takers; any other value shows the
        // single-taker text.
        if (entity.getIspublic().equals("1")) {
            tvOrderSet.setText("支持多人接单");
        } else {
            tvOrderSet.setText("不支持多人接单");
        }
        tvTaskTime.setText(entity.getStartTime());
        tvOrderTime.setText(entity.getOrderStartTime() + "-" + entity.getOrderEndTime());
        tvTaskEndTime.setText(entity.getOrderEndTime());//任务结束时间
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date startTime = df1.parse(entity.getOrderStartTime());
            Date endTime = df1.parse(entity.getOrderEndTime());
            // Same day/hour/minute split as the countdown, applied to the order window; for
            // example, a start of 10:00 and an end of 12:30 the next day gives "1天2小时30分".
            long diff = endTime.getTime() - startTime.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - (24 * days * (1000 * 60 * 60))) / (1000 * 60 * 60);
            long minutes = (diff - (24 * days * (1000 * 60 * 60)) - (hours * 60 * 60 * 1000)) / (1000 * 60);
            tvTaskUseTime.setText(days + "天" + hours + "小时" + minutes + "分");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvKb.setText(entity.getReward() + "K币");
        tvPhone.setText(entity.getPhone());
        tvTaskDesc.setText(entity.getContent());
        // The grid adapter is only replaced when there are image paths; an empty img leaves the
        // grid's existing adapter in place.
        if (!TextUtils.isEmpty(entity.getImg())) {
            String[] mPaths = entity.getImg().split(",");
            for (int i = 0; i < mPaths.length; i++) {
                SelectImageEntity entity1 = new SelectImageEntity();
                entity1.setLogo(mPaths[i]);
                list.add(entity1);
            }
            ImageAdapter adapter = new ImageAdapter(MyTaskDetailActivity.this, list);
            recyclerView.setAdapter(adapter);
        }
        // Statuses "1" to "6" map to their labels, and any other non-empty value shows "任务失败"; an
        // empty status leaves the label unchanged.
        if (!entity.getStatus().isEmpty()) {
            if (entity.getStatus().equals("1")) {
                tvOrderType.setText("未开始");
            } else if (entity.getStatus().equals("2")) {
                tvOrderType.setText("接单中");
            } else if (entity.getStatus().equals("3")) {
                tvOrderType.setText("进行中");
            } else if (entity.getStatus().equals("4")) {
                tvOrderType.setText("已完成");
            } else if (entity.getStatus().equals("5")) {
                tvOrderType.setText("未完成");
            } else if (entity.getStatus().equals("6")) {
                tvOrderType.setText("已过期");
            } else {
                tvOrderType.setText("任务失败");

            }
            // The result of this comparison is discarded.
            entity.getStatus().equals("2");
        }
        if (taskListEntity.getSinglePersonModelList()!=null){
            List<TaskListEntity.SinglePersonModelListBean> singlePersonModelList = taskListEntity.getSinglePersonModelList();

            for (int i=0;i<singlePersonModelList.size();i++){

                if (singlePersonModelList.get(i).getSinglePersonId().equals(UserInfoUtil.getUserInfo().getUid())){

                    // Examine state 2 shows line1 and the appeal result text; any other value
                    // hides line1. The complaint checks below may then override line1's
                    // visibility.
                    if (singlePersonModelList.get(i).getExamineState()==2){
                        line1.setVisibility(View.VISIBLE);
                        TextView tvTaskAppealResult = findViewById(R.id.tv_task_appealResult);
                        tvTaskAppealResult.setVisibility(View.VISIBLE);
                        tvTaskAppealResult.setText(singlePersonModelList.get(i).getAppealResult());

                    }else {
                        line1.setVisibility(View.GONE);

                    }
                    // Complaint 1 shows the appeal section without its result part; complaint 2
                    // shows both and fills in the outcome text.
                    if (taskListEntity.getSinglePersonModelList().get(i).getComplain()==1){
                        tvorderType2.setText("申述中");
                        line1.setVisibility(View.GONE);
                        findViewById(R.id.line_representation).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_representation_end).setVisibility(View.GONE);

                    }else if (taskListEntity.getSinglePersonModelList().get(i).getComplain()==2){
                        tvorderType2.setText("申述结束");
                        line1.setVisibility(View.GONE);
                        findViewById(R.id.line_representation).setVisibility(View.VISIBLE);
                        findViewById(R.id.line_representation_end).setVisibility(View.VISIBLE);

                        // Outcome values 1, 2 and 3 pick the text; any other value leaves
                        // tvRepresentation with its previous text.
                        if (taskListEntity.getSinglePersonModelList().get(i).getAppealResultStatus()==1){
                            tvRepresentation.setText("接单人责任扣除接单人押金，退换商家本金");
                        }else if (taskListEntity.getSinglePersonModelList().get(i).getAppealResultStatus()==2){
                            tvRepresentation.setText("商家责任，给接单人本金");

                        }else if (taskListEntity.getSinglePersonModelList().get(i).getAppealResultStatus()==3){
                            tvRepresentation.setText("商家责任，不给接单人本金");

                        }

                        // For a finished complaint, userMean 1 hides line1 and any other value
                        // shows it, overriding the examine-state choice above.
                        if (taskListEntity.getSinglePersonModelList().get(i).getUserMean()==1){
                            line1.setVisibility(View.GONE);
                        }else {
                            line1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void success() {
        // After the presenter reports a successful action, the task is fetched again so setData
        // redraws the screen with the new state.
        mPresenter.taskdetail(taskListEntity.getId()+"");
    }

}
