/*
 * Shows the details of one task. The screen receives a task list entry as JSON in the "data"
 * intent extra and keeps only its id. It uses that id to ask TaskDetailPresenter for the full
 * record, then fills the views in setData when the presenter calls back. setData works out the
 * remaining order time, the length of the order window, the image grid and the status label, and
 * decides whether the order button shows. Tapping that button either confirms and takes the order
 * or reports the order as finished, both through the presenter.
 */
package com.garnevio.ui.live.taskDetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.ImageAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.entity.SelectImageEntity;
import com.garnevio.entity.TaskEntity;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.holder.GetProplrHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@YContentView(R.layout.activity_task_detail)
public class TaskDetailActivity extends BaseActivity<TaskDetailPresenter> implements TaskDetailView , View.OnClickListener {

    /**
     * Returns a fresh TaskDetailPresenter; initData and onClick reach it through mPresenter.
     */
    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter();
    }

    protected ImageView imgHead;

    protected TextView tvKb;

    protected TextView tvId;

    protected TextView tvChanlId;

    protected TextView tvNumber;

    protected TextView tvTaskName;

    protected TextView tvTaskType;

    protected TextView tvOrderSet;

    protected TextView tvTaskTime;

    protected TextView tvOrderTime;

    protected TextView tvTaskUseTime;

    protected TextView tvPhone;

    protected TextView tvTaskDesc;

    protected GridViewForScrollView recyclerView;

    protected TextView tv_task_category;

    protected TextView tvOrderType;

    /**
     * tvRestTime shows the time left until the order deadline, and tvGetOrder is the order button
     * whose visibility depends on the task status.
     */
    protected TextView tvTime, tvRestTime, tvGetOrder;

    /**
     * Always hidden by setData.
     */
    protected LinearLayout ll_chanle;

    /**
     * Entry parsed from the intent; only its id is read, for the detail request and for both order
     * actions.
     */
    private TaskListEntity taskListEntity;
    private TaskEntity taskEntity;
    /**
     * Raw JSON from the "data" extra, kept as received.
     */
    String data;
    /**
     * People who took the order; setData fills this list only when the server sends one.
     */
    private XRecyclerView recyclerView_getpeople;

    @Override
    protected void initView() {
        getIntent().getStringExtra("from");
        // The "data" extra must hold a TaskListEntity as JSON, which is parsed two lines below.
        data = getIntent().getStringExtra("data");
        recyclerView_getpeople=findViewById(R.id.recyclerView_getpeople);
        taskListEntity = JSON.parseObject(data, TaskListEntity.class);
        ll_chanle =  findViewById(R.id.ll_chanle);
        toolbar =  findViewById(R.id.toolbar);
        imgHead =  findViewById(R.id.img_head);
        tvId =  findViewById(R.id.tv_id);
        tv_task_category =  findViewById(R.id.tv_task_category);
        tvTime =  findViewById(R.id.tv_time);
        tvRestTime = findViewById(R.id.tv_rest_time);
        tvChanlId =  findViewById(R.id.tv_chanl_id);
        tvNumber =  findViewById(R.id.tv_number);
        tvTaskName =  findViewById(R.id.tv_task_name);
        tvTaskType =  findViewById(R.id.tv_task_type);
        tvOrderSet =  findViewById(R.id.tv_order_set);
        tvTaskTime =  findViewById(R.id.tv_task_time);
        tvOrderTime =  findViewById(R.id.tv_order_time);
        tvTaskUseTime =  findViewById(R.id.tv_task_use_time);
        tvKb =  findViewById(R.id.tv_kb);
        tvPhone =  findViewById(R.id.tv_phone);
        tvOrderType =  findViewById(R.id.tv_order_type);
        tvTaskDesc =  findViewById(R.id.tv_task_desc);
        recyclerView =  findViewById(R.id.recyclerView);
        tvGetOrder =  findViewById(R.id.tv_get_order);
        tvGetOrder.setOnClickListener(this);

        // Binds the row holder here so that setData only has to hand over the list of people.
        recyclerView_getpeople.getAdapter().bindHolder(new GetProplrHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Reads taskListEntity, which initView fills, so initView must run first; concatenating
        // with "" turns the id into a String.
        mPresenter.taskdetail(taskListEntity.getId() + "");
    }

    /**
     * Called by the presenter with the first entry of the detail response; later calls overwrite
     * every field set here.
     */
    @Override
    public void setData(TaskListEntity entity) {

        tvId.setText(entity.getUname());
        // A non-null but empty list still leaves the people list visible.
        if (entity.getSinglePersonModelList()!=null){
            recyclerView_getpeople.getAdapter().setData(0,entity.getSinglePersonModelList());
            recyclerView_getpeople.setVisibility(View.VISIBLE);
        }else{
            recyclerView_getpeople.setVisibility(View.GONE);
        }

        ll_chanle.setVisibility(View.GONE);
        X.image().loadCircleImage(this, entity.getImghead(), imgHead);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        Date ksData = null;
        try {
            // Formatting and re-parsing the current time drops its milliseconds, so both times in
            // the subtraction are whole seconds.
            ksData = formatter.parse(formatter.format(curDate));
            Date orderEndTime = formatter.parse(entity.getOrderEndTime());
            long diff = orderEndTime.getTime() - ksData.getTime();
            // Example: a diff of 98,730,000 ms gives days 1, hours 27-24=3 and minutes
            // 1645-1440-180=25, which shows "剩下：1天3小时25分".
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff / (1000 * 60 * 60)) - (days * 24);
            long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
            // Integer division truncates toward zero. A deadline 30 minutes past gives minutes -30
            // and "已结束", but one less than a minute past still gives 0天0小时0分.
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
        tvTaskType.setText(entity.getTaskName());
        // "1" means several people may take the order; any other value shows the single-taker
        // text.
        if (entity.getIspublic().equals("1")) {
            tvOrderSet.setText("支持多人接单");
        } else {
            tvOrderSet.setText("不支持多人接单");
        }
        tvTaskTime.setText(entity.getStartTime() + "-" + entity.getEndTime());
        tvOrderTime.setText(entity.getOrderStartTime() + "-" + entity.getOrderEndTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date ksData1;
        try {
            ksData1 = format.parse(entity.getOrderStartTime());
            Date ksData2 = format.parse(entity.getOrderEndTime());
            // Length of the order window, with no check for order. Example: a 50 h 5 min window
            // gives day 2, hour 50-48=2 and min 3005-2880-120=5, shown as "2天2小时5分".
            long diff = ksData2.getTime() - ksData1.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff / (1000 * 60 * 60)) - (day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            tvTaskUseTime.setText(day + "天" + hour + "小时" + min + "分");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvKb.setText(entity.getReward() + "K币");
        tvPhone.setText(entity.getPhone());
        tvTaskDesc.setText(entity.getContent());
        // Example: "a.jpg,b.jpg" splits into two SelectImageEntity items, each with one name as
        // its logo. When the string is empty, the grid keeps whatever adapter it had before.
        if(!TextUtils.isEmpty(entity.getImg())){
            String[] aa = entity.getImg().split(",");

            List<SelectImageEntity> list = new ArrayList<>();

            for (int i = 0; i < aa.length; i++) {
                SelectImageEntity image = new SelectImageEntity();

                image.setLogo(aa[i]);
                list.add(image);
            }

            ImageAdapter adapter = new ImageAdapter(this, list);
            recyclerView.setAdapter(adapter);
        }
         // Status codes map to labels: "1" not started, "2" taking orders, "3" in progress, "4"
         // done, "5" not done, "6" expired. Only "2", and "3" for multi-taker tasks, show the
         // order button.
         if (entity.getStatus().equals("1")) {
            tvGetOrder.setVisibility(View.GONE);
            tvOrderType.setText("未开始");
        } else if (entity.getStatus().equals("2")) {
             tvOrderType.setText("接单中");
             tvGetOrder.setVisibility(View.VISIBLE);
         } else if (entity.getStatus().equals("3")) {
            tvOrderType.setText("进行中");
            // While in progress, only tasks that allow several takers still offer the order
            // button.
            if (entity.getIspublic().equals("1")) {
                tvGetOrder.setVisibility(View.VISIBLE);
            } else {
                tvGetOrder.setVisibility(View.GONE);
            }
        } else if (entity.getStatus().equals("4")) {
            tvOrderType.setText("已完成");
            tvGetOrder.setVisibility(View.GONE);
        } else if (entity.getStatus().equals("5")) {
            tvOrderType.setText("未完成");
            tvGetOrder.setVisibility(View.GONE);
        } else if (entity.getStatus().equals("6")) {
            tvOrderType.setText("已过期");
            tvGetOrder.setVisibility(View.GONE);
        } else {
            tvOrderType.setText("任务失败");
            tvGetOrder.setVisibility(View.GONE);
        }

    }

    /**
     * Left empty, so the screen does not reload by itself after either order action.
     */
    @Override
    public void success() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_order) {
            // The branch depends on the button's label, which this class never changes. A label
            // containing "接单" asks for confirmation and takes the order; any other label reports
            // completion.
            if (tvGetOrder.getText().toString().contains("接单")){
                InfoDialog.getOrder(this, taskListEntity, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        // The operation argument is not checked, so every operation the dialog
                        // reports sends the request. The task id is passed both as the task id and
                        // as the chat topic id.
                        mPresenter.getTaskOrder(taskListEntity.getId() + "", taskListEntity.getId() + "");
                    }
                }).show();
            }else {
                // Passes status "3" and "3" as the task id argument, with the real task id used as
                // the topic id.
                mPresenter.success("3",
                        "3",
                        taskListEntity.getId() + "");
            }
        }
    }
}
