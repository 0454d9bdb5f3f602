/*
 * Drives a task-hall screen: a filter bar (keyword field, task type, publisher online state, start
 * and end time) above a list, plus a bottom area that shows either a membership-purchase entry or
 * manager tools. Clicks reach onClick, which opens a dropdown popup or a time picker, or starts
 * another activity. Each filter choice is kept in a field (now_check_typeId, now_check_isonline,
 * start_date, end_date) and echoed into its TextView, and resetData clears all of them together.
 * Network work goes through NewTaskHallPresenter, which answers in loadUserTaskInfoSuccess and
 * loadTaskTypeListSuccess, while type choices and full-description requests arrive over EventBus
 * between onCreate and onDestroy.
 */
package com.garnevio.ui.newtask.taskhall;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.ui.newtask.dialog.TaskShareDialog;
import com.garnevio.ui.newtask.membermanager.MemeberManagerActivity;
import com.garnevio.ui.newtask.publishTask.PublishTaskActivity;
import com.garnevio.ui.newtask.taskMemberBuy.TaskMemberBuyActivity;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.ui.newtask.taskhall.data.TaskUserInfo;
import com.garnevio.ui.newtask.taskhall.eventdto.GetTaskEventBusBean;
import com.garnevio.ui.newtask.taskhall.eventdto.TypeCheckEventBean;
import com.garnevio.utils.OnClickUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing NewTaskHallView lets the presenter push its results back here, and the fragment
 * itself is the click listener for every filter and bottom-bar view wired in initListener.
 */
public class NewTaskHallFragment extends BaseFragment<NewTaskHallPresenter> implements NewTaskHallView, View.OnClickListener {

    ClearEditText search_ed;
    TextView dosearch_tv;
    TextView reset_tv;
    TextView send_task_tv;
    TextView type_check_tv;
    TextView isonline_check_tv;
    TextView start_time_check_tv;
    TextView end_time_check_tv;
    XRecyclerView xRecyclerView;
    LinearLayout bottom_rl, managertools_ll;
    RelativeLayout become_vip_rl;
    RelativeLayout share_rl;
    RelativeLayout membermanager_rl;

    /**
     * Both popups are rebuilt each time they open; the fields hold the latest instance so item
     * clicks and onTypeCheck can dismiss the one on screen.
     */
    PopupWindow type_check_pop;
    PopupWindow isonline_check_pop;

    /**
     * Empty string means no type is chosen; while it is empty the type popup marks no row as
     * checked.
     */
    String now_check_typeId = "";
    /**
     * Latest result of loadUserTaskInfoSuccess, set to null when the response carried no data.
     */
    TaskUserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; without it the @Subscribe
        // methods below never receive ShowAllEvent or TypeCheckEventBean.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected NewTaskHallPresenter createPresenter() {
        return new NewTaskHallPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        search_ed = findViewById(R.id.search_ed);
        dosearch_tv = findViewById(R.id.dosearch_tv);
        reset_tv = findViewById(R.id.reset_tv);
        send_task_tv = findViewById(R.id.send_task_tv);
        type_check_tv = findViewById(R.id.type_check_tv);
        isonline_check_tv = findViewById(R.id.isonline_check_tv);
        start_time_check_tv = findViewById(R.id.start_time_check_tv);
        end_time_check_tv = findViewById(R.id.end_time_check_tv);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        bottom_rl = findViewById(R.id.bottom_rl);
        become_vip_rl = findViewById(R.id.become_vip_rl);
        managertools_ll = findViewById(R.id.managertools_ll);
        share_rl = findViewById(R.id.share_rl);
        membermanager_rl = findViewById(R.id.membermanager_rl);
    }

    @Override
    protected void initListener() {
        dosearch_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        send_task_tv.setOnClickListener(this);
        type_check_tv.setOnClickListener(this);
        isonline_check_tv.setOnClickListener(this);
        start_time_check_tv.setOnClickListener(this);
        end_time_check_tv.setOnClickListener(this);
        become_vip_rl.setOnClickListener(this);
        share_rl.setOnClickListener(this);
        membermanager_rl.setOnClickListener(this);
        // The layout manager must be set on the inner RecyclerView before rows can be laid out.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each list item is bound through NewTaskHallShowHolder, whose ShowHolder fills one row.
        xRecyclerView.getAdapter().bindHolder(new NewTaskHallShowHolder());

        // Ten string items, "0" through "9", are handed to the adapter; ShowHolder ignores the
        // string and uses only the row position.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }
        xRecyclerView.getAdapter().setData(0, list);

    }


    @Override
    public int getContentView() {
        return R.layout.fragment_newtaskhall_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Clicks for which OnClickUtils.isFastClick() returns false are dropped before any branch
        // runs.
        if (!OnClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.type_check_tv:
                showTypeCheck();
                break;
            case R.id.isonline_check_tv:
                showIsOnlineCheck();
                break;
            case R.id.start_time_check_tv:
                checkStartTime();
                break;
            case R.id.end_time_check_tv:
                checkendTime();
                break;
            case R.id.reset_tv:
                resetData();
                break;
            case R.id.send_task_tv:
                startActivity(new Intent(getActivity(), PublishTaskActivity.class));
                break;
            case R.id.become_vip_rl:
                startActivity(new Intent(getActivity(), TaskMemberBuyActivity.class));
                break;
            case R.id.share_rl:
                // A new TaskShareDialog is created on every click, and the field keeps only the
                // most recent one.
                if (taskShareDialog != null)
                    taskShareDialog = null;
                taskShareDialog = new TaskShareDialog(getActivity());
                taskShareDialog.show();
                break;
            case R.id.membermanager_rl:
                startActivity(new Intent(getActivity(), MemeberManagerActivity.class));
                break;
        }
    }

    /**
     * Online filter code: -1 means nothing chosen, 0 publisher online, 1 publisher offline;
     * showIsOnlineCheck highlights the matching row.
     */
    private int now_check_isonline = -1;

    /**
     * 选择发布人是否在线
     */
    public void showIsOnlineCheck() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_checkonline_layout, null);
        TextView isonline_true = popView.findViewById(R.id.isonline_true);
        TextView isonline_false = popView.findViewById(R.id.isonline_false);
        // Highlight follows the code: -1 leaves both rows normal in #222222, 0 gives the top row
        // the checked background and blue #0B69FF text, 1 does the same for the bottom row.
        if(now_check_isonline == -1){
            isonline_true.setBackgroundResource(R.drawable.bg_top_task_normal);
            isonline_false.setBackgroundResource(R.drawable.bg_bottom_task_normal);
            isonline_true.setTextColor(Color.parseColor("#222222"));
            isonline_false.setTextColor(Color.parseColor("#222222"));
        }else {
            switch (now_check_isonline) {
                case 0:
                    isonline_true.setBackgroundResource(R.drawable.bg_top_task_check);
                    isonline_false.setBackgroundResource(R.drawable.bg_bottom_task_normal);
                    isonline_true.setTextColor(Color.parseColor("#0B69FF"));
                    isonline_false.setTextColor(Color.parseColor("#222222"));
                    break;
                case 1:
                    isonline_true.setBackgroundResource(R.drawable.bg_top_task_normal);
                    isonline_false.setBackgroundResource(R.drawable.bg_bottom_task_check);
                    isonline_true.setTextColor(Color.parseColor("#222222"));
                    isonline_false.setTextColor(Color.parseColor("#0B69FF"));
                    break;
            }
        }

        // isonline_check_pop is assigned below before the popup is shown, so it is set by the time
        // either row can be clicked.
        isonline_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now_check_isonline = 0;
                isonline_check_tv.setText("发布人在线");
                isonline_check_pop.dismiss();
            }
        });
        isonline_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now_check_isonline = 1;
                isonline_check_tv.setText("发布人不在线");
                isonline_check_pop.dismiss();
            }
        });
        // A new popup is built from the freshly inflated view each call; passing true makes it
        // focusable so it takes touches, and outside touches are enabled.
        isonline_check_pop = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        isonline_check_pop.setContentView(popView);
        isonline_check_pop.setOutsideTouchable(true);
        isonline_check_pop.showAsDropDown(isonline_check_tv, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Both stay null until picked in the time pickers; checkTimeIsOk compares them only once both
     * are set.
     */
    Date start_date;
    Date end_date;

    /**
     * 选择开始时间
     */
    public void checkStartTime() {
        // The picker range is the current calendar year: month 0 is January and 11 is December,
        // and Calendar.set keeps the current time of day on both bounds.
        Calendar now = Calendar.getInstance();
        Calendar start_c = Calendar.getInstance();
        Calendar end_c = Calendar.getInstance();
        start_c.set(now.get(Calendar.YEAR), 0, 1);
        end_c.set(now.get(Calendar.YEAR), 11, 31);

        // On confirm the chosen date is stored, shown as MM-dd HH:mm, then checked against
        // end_date.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                start_date = date;
                start_time_check_tv.setText(getTimeMDHM(date));
                checkTimeIsOk();
            }
        });
        // The flags hide year and seconds and show month, day, hour and minute, matching both the
        // label array and the MM-dd HH:mm display format.
        timePickerBuilder.setType(new boolean[]{false, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("选择开始时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(true)
                .setDate(now)
                .setRangDate(start_c, end_c)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * 选择结束时间
     */
    public void checkendTime() {
        // Same picker as checkStartTime, but it writes end_date, which checkTimeIsOk may clear
        // again straight after.
        Calendar now = Calendar.getInstance();
        Calendar start_c = Calendar.getInstance();
        Calendar end_c = Calendar.getInstance();
        start_c.set(now.get(Calendar.YEAR), 0, 1);
        end_c.set(now.get(Calendar.YEAR), 11, 31);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                end_date = date;
                end_time_check_tv.setText(getTimeMDHM(date));
                checkTimeIsOk();
            }
        });
        timePickerBuilder.setType(new boolean[]{false, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleText("选择结束时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setLabel("", "月", "日", "时", "分", "")
                .isCenterLabel(true)
                .setDate(now)
                .setRangDate(start_c, end_c)
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Formats in the default locale and time zone with no year or seconds; for example, 5 March at
     * 14:07 gives "03-05 14:07".
     */
    public String getTimeMDHM(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * 判断时间大小
     */
    public void checkTimeIsOk() {
        // End must be later than start by at least one displayed minute: an earlier or equal
        // instant fails, and so does any pair that formats alike; start 09:30:10 and end 09:30:50
        // both show "09:30" and are rejected. Only the end date is cleared, even when the start
        // was the value just changed.
        if (start_date != null && end_date != null) {
            if ((start_date.getTime() >= end_date.getTime()) || (getTimeMDHM(start_date).equals(getTimeMDHM(end_date)))) {
                XToastUtil.showToast("结束时间必须大于开始时间");
                end_date = null;
                end_time_check_tv.setText("");
                return;
            }
        }
    }

    /**
     * 重置筛选条件
     */
    public void resetData() {
        // Returns every filter to its starting value ("" type, -1 online state, null dates, empty
        // keyword); the cached type list is kept so the next type click needs no request.
        type_check_tv.setText("");
        now_check_typeId = "";
        isonline_check_tv.setText("");
        now_check_isonline = -1;
        start_date = null;
        start_time_check_tv.setText("");
        end_date = null;
        end_time_check_tv.setText("");
        search_ed.setText("");
    }


    /**
     * Kept so showDetailDesc can skip when a dialog is already up and the close icon can dismiss
     * it.
     */
    Dialog show_detail_desc_dialog;

    /**
     * MAIN thread mode delivers the event on the UI thread, which building the dialog requires;
     * null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReiveAllText(ShowAllEvent bean) {
        if (bean == null)
            return;
        showDetailDesc(bean.getAll_text());
    }


    /**
     * Stores the chosen type's id and name and closes the popup; type_check_pop is already set
     * because a type row can only exist inside that popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeCheck(TypeCheckEventBean bean) {
        if (bean == null)
            return;
        now_check_typeId = bean.getTypeId();
        type_check_tv.setText(bean.getTypeName());
        type_check_pop.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTask(GetTaskEventBusBean bean) {
    }

    /**
     * 展示描述
     */
    public void showDetailDesc(String detailDesc) {
        // Keeps at most one description dialog on screen; a request while one is showing is
        // dropped.
        if (show_detail_desc_dialog != null && show_detail_desc_dialog.isShowing())
            return;
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_showtaskdetaildesc_layout, null);
        TextView content_tv = popView.findViewById(R.id.content_tv);
        ImageView close_img = popView.findViewById(R.id.close_img);
        content_tv.setText(detailDesc);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_detail_desc_dialog.dismiss();
            }
        });
        // The dialog window is sized to its content and centred, with attributes applied after the
        // content view is set.
        show_detail_desc_dialog = new Dialog(getActivity(), R.style.DialogThemeNoTitle);
        Window window = show_detail_desc_dialog.getWindow();
        window.setContentView(popView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        show_detail_desc_dialog.show();
    }

    /**
     * 当前用户任务信息
     *
     * @param userInfo
     */
    @Override
    public void loadUserTaskInfoSuccess(TaskUserInfo userInfo) {
        // No data shows the membership entry. Otherwise the membership entry appears only when
        // isLeader is "0", teamId is empty, isManager is "0" and isVip is "0"; any one differing,
        // e.g. isVip "1", shows the manager tools instead.
        if (userInfo == null) {
            this.userInfo = null;
            become_vip_rl.setVisibility(View.VISIBLE);
            managertools_ll.setVisibility(View.GONE);
        } else {
            this.userInfo = userInfo;
            if (userInfo.getIsLeader().equals("0") && StringUtils.isEmpty(userInfo.getTeamId()) && userInfo.getIsManager().equals("0") && userInfo.getIsVip().equals("0")) {
                become_vip_rl.setVisibility(View.VISIBLE);
                managertools_ll.setVisibility(View.GONE);
            } else {
                become_vip_rl.setVisibility(View.GONE);
                managertools_ll.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * @param list
     * @Description 任务类型加载成功，弹出类型选择
     */
    @Override
    public void loadTaskTypeListSuccess(List<TaskTypeBean> list) {
        // A null list opens nothing and leaves the cache null, so the next type click sends the
        // request again.
        if (list == null) return;
        // Caching the list lets later showTypeCheck calls open the popup without a request.
        now_task_type_list = list;
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_checktask_type_layout, null);
        RecyclerView xRecyclerView = popView.findViewById(R.id.xRecyclerView);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every check flag is cleared first, then only the row whose id equals now_check_typeId is
        // marked; with an empty id no row is checked.
        for (int i = 0; i < now_task_type_list.size(); i++) {
            TaskTypeBean bean = now_task_type_list.get(i);
            bean.setCheck(false);
            if (!StringUtils.isEmpty(now_check_typeId)) {
                if (bean.getId().equals(now_check_typeId)) {
                    bean.setCheck(true);
                }
            }
        }
        xRecyclerView.setAdapter(new TaskTypeAdapter(now_task_type_list, getActivity()));
        type_check_pop = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        type_check_pop.setContentView(popView);
        // Outside touches are not set to dismiss it; onTypeCheck closes it once a type is chosen.
        type_check_pop.setOutsideTouchable(false);
        type_check_pop.showAsDropDown(type_check_tv, 0, 0, Gravity.BOTTOM);
    }

    List<TaskTypeBean> now_task_type_list;

    /**
     * @Description 选择类型
     */
    public void showTypeCheck() {
        // The first click only fetches; the popup then opens from loadTaskTypeListSuccess when the
        // data arrives. Later clicks build it from the cache with the same steps.
        if (now_task_type_list == null) {
            mPresenter.loadTaskTypeList();
        } else {
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_checktask_type_layout, null);
            RecyclerView xRecyclerView = popView.findViewById(R.id.xRecyclerView);
            xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            for (int i = 0; i < now_task_type_list.size(); i++) {
                TaskTypeBean bean = now_task_type_list.get(i);
                bean.setCheck(false);
                if (!StringUtils.isEmpty(now_check_typeId)) {
                    if (bean.getId().equals(now_check_typeId)) {
                        bean.setCheck(true);
                    }
                }
            }
            xRecyclerView.setAdapter(new TaskTypeAdapter(now_task_type_list, getActivity()));
            type_check_pop = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            type_check_pop.setContentView(popView);
            type_check_pop.setOutsideTouchable(false);
            type_check_pop.showAsDropDown(type_check_tv, 0, 0, Gravity.BOTTOM);
        }

    }


    /**
     * Holds the latest share dialog created in onClick.
     */
    private TaskShareDialog taskShareDialog;

    @Override
    public void onResume() {
        super.onResume();
        // User info is requested on each resume, so the bottom area is refreshed whenever the
        // screen comes back into view.
        mPresenter.loadUserTaskInfo();
    }

}
