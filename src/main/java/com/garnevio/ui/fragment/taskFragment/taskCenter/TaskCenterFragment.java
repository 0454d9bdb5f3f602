/*
 * Task center screen: a searchable, filterable task list plus buttons whose visibility follows the
 * user's release roles. The fragment holds the filter state (keyword, type id, start and end
 * dates, reference) and exposes it through getters. The presenter reads these getters each time it
 * requests a page, so a filter change takes effect on the next init call. Role data arrives in
 * setView, the type list in setData and the member price in setMemberPrice. The member button
 * chains a price request and a member-info request, ending in setReleaseMember, which shows a
 * purchase dialog or opens member management. Matching EventBus messages trigger a full reload.
 */
package com.garnevio.ui.fragment.taskFragment.taskCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.InfoDialog;
import com.garnevio.entity.CenterTypeEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.garnevio.entity.YserReleaseRole;
import com.garnevio.entity.channel.LiveMessageEntity;
import com.garnevio.holder.TaskCenterNewHolder;
import com.garnevio.ui.live.publishTask.PublishTaskActivity;
import com.garnevio.ui.live.taskMember.NewTaskMemberActivity;
import com.garnevio.ui.live.taskTeam.NewTaskTeamActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskCenterFragment extends BaseFragment<TaskCenterPresenter> implements TaskCenterView, View.OnClickListener {


    private Button btnPublish, btnHead, btnMember;
    private EditText etSearch;
    private ImageView imgSS;
    private TextView sType, tvReset;
    private LinearLayout rlTime;
    private TextView btnStartTime, btnEndTime;
    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    /**
     * type holds the selected task-type id as text; it is null until a type is picked and again
     * after reset. guildId, name and img come from the fragment arguments.
     */
    private String type, id, guildId, name, img, memberPrice;
    private String end_time, start_time;
    /**
     * Fixed value sent with every page request; nothing in this class changes it.
     */
    private String reference = "2";
    /**
     * Role record from the last successful role request; it stays null until setView runs, and the
     * team button reads it.
     */
    private YserReleaseRole mData;

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        etSearch = (EditText) findViewById(R.id.et_search);
        imgSS = (ImageView) findViewById(R.id.img_ss);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        sType = (TextView) findViewById(R.id.s_type);
        rlTime = (LinearLayout) findViewById(R.id.rl_time);
        btnStartTime = (TextView) findViewById(R.id.btn_start_time);
        btnEndTime = (TextView) findViewById(R.id.btn_end_time);
        btnPublish = (Button) findViewById(R.id.btn_publish);
        btnHead = (Button) findViewById(R.id.bnt_head);
        btnMember = (Button) findViewById(R.id.btn_member);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);

        // Today's date seeds both date pickers. Calendar.MONTH is zero-based, so March yields 2
        // and month stores 3, the 1-based value that is passed to the pickers.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);
    }

    @Override
    protected void initListener() {
        // Task rows use TaskCenterNewHolder in a vertical linear layout.
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new TaskCenterNewHolder(mContext));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        btnPublish.setOnClickListener(this);
        sType.setOnClickListener(this);
        imgSS.setOnClickListener(this);
        btnStartTime.setOnClickListener(this);
        btnEndTime.setOnClickListener(this);
        btnHead.setOnClickListener(this);
        btnMember.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action reruns the query with the current filters.
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.init("2");
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // getArguments() must not be null here. The guild id, name and image are later forwarded
        // by the publish and team buttons.
        id = getArguments().getString("id");
        guildId = getArguments().getString("guildId");
        name = getArguments().getString("name");
        img = getArguments().getString("img");
        // The initial load passes "1", while searches and resets pass "2". The type-list and role
        // requests complete asynchronously and fill the filter dialog and the button states when
        // they return.
        mPresenter.init("1");
        mPresenter.getType();
        mPresenter.getUserReleaseRole(UserInfoUtil.getUserInfo().getUid());

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_task_center;
    }


    /**
     * Task types offered in the filter dialog, replaced by setData. It stays empty until getType
     * returns, so the dialog has no choices before then.
     */
    private List<CenterTypeEntity> list = new ArrayList<>();


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_publish) {
            // The guild id is sent under the key "id", together with the name and image from the
            // arguments.
            Intent intent = new Intent(mContext, PublishTaskActivity.class);
            intent.putExtra("id", guildId);
            intent.putExtra("name", name);
            intent.putExtra("img", img);
            startActivity(intent);
        } else if (view.getId() == R.id.s_type) {
            // Picking an entry shows its label and stores its integer id as text, so id 3 becomes
            // "3". The filter applies only on the next search.
            InfoDialog.select_type(mContext, list, new InfoDialog.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(String value1, int value2, double value3, double value4) {
                    sType.setText(value1);
                    type = value2 + "";
                }

                @Override
                public void onDialogOperation(String value1, int value2) {

                }
            }).show();
        } else if (view.getId() == R.id.btn_start_time) {
            DatePicker picker = new DatePicker(mContext);
            picker.setCanceledOnTouchOutside(true);
            picker.setUseWeight(true);
            picker.setTitleText("任务发布开始时间");
            picker.setTextColor(Color.parseColor("#0B59FF"));
            picker.setTitleTextColor(Color.parseColor("#0B59FF"));
            picker.setCancelTextColor(Color.parseColor("#0B59FF"));
            picker.setSubmitTextColor(Color.parseColor("#0B59FF"));
            picker.setPressedTextColor(Color.parseColor("#0B59FF"));
            picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
            // The selectable range spans 100 years either side of today, and today is preselected.
            picker.setRangeEnd(year + 100, month, date);//年-月-日
            picker.setRangeStart(year - 100, month, date);//年-月-日
            picker.setSelectedItem(year, month, date);
            picker.setResetWhileWheel(false);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The picked year, month and day are joined with hyphens, and the same text
                    // becomes start_time, which the next page request sends.
                    btnStartTime.setText(year + "-" + month + "-" + day);
                    start_time = btnStartTime.getText().toString();

                }
            });
            picker.show();
        } else if (view.getId() == R.id.btn_end_time) {
            DatePicker picker = new DatePicker(mContext);
            picker.setCanceledOnTouchOutside(true);
            picker.setUseWeight(true);
            picker.setTitleText("任务发布结束时间");
            picker.setTextColor(Color.parseColor("#0B59FF"));
            picker.setTitleTextColor(Color.parseColor("#0B59FF"));
            picker.setCancelTextColor(Color.parseColor("#0B59FF"));
            picker.setSubmitTextColor(Color.parseColor("#0B59FF"));
            picker.setPressedTextColor(Color.parseColor("#0B59FF"));
            picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
            picker.setRangeEnd(year + 100, month, date);//年-月-日
            picker.setRangeStart(year - 100, month, date);//年-月-日
            picker.setSelectedItem(year, month, date);
            picker.setResetWhileWheel(false);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // Same as the start picker; end_time is sent with the next request.
                    btnEndTime.setText(year + "-" + month + "-" + day);
                    end_time = btnEndTime.getText().toString();
                }
            });
            picker.show();
        } else if (view.getId() == R.id.img_ss) {
            mPresenter.init("2");
        } else if (view.getId() == R.id.bnt_head) {
            // Acts only while the button shows the team-management label.
            if (btnHead.getText().toString().equals("团队管理")) {
                Intent intent = new Intent(mContext, NewTaskTeamActivity.class);
                intent.putExtra("guildId", guildId);
                int teamType;
                // Role 3 maps to team type 2, and roles 1 or 2 map to type 1; any other role adds
                // no type extra. This branch reads mData, so setView must already have run.
                if (mData.getDumpRole() == 3) {
                    teamType = 2;
                    intent.putExtra("type", teamType);
                } else if (mData.getDumpRole() == 1 || mData.getDumpRole() == 2) {
                    teamType = 1;
                    intent.putExtra("type", teamType);
                }
                intent.putExtra("dumpId", mData.getDumpId());
                intent.putExtra("dumpName", mData.getDumpName());
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btn_member) {
            // Starts a chain: the price request runs first, and only on success does the
            // member-info request follow, ending in setReleaseMember.
            mPresenter.getMemberPrice();
        } else if (view.getId() == R.id.tv_reset) {
            // Clears every filter and reloads. type returns to null while both dates become empty
            // strings, and each value is sent exactly as it stands.
            etSearch.setText("");
            type = null;
            sType.setText("");
            btnStartTime.setText("");
            btnEndTime.setText("");
            end_time = "";
            start_time = "";
            mPresenter.init("2");
        }
    }


    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public String getend_time() {
        return end_time;
    }

    @Override
    public String getkey() {
        // Trimmed, so "  abc " is searched as "abc" and an entry of only spaces is searched as
        // empty.
        return etSearch.getText().toString().trim();
    }

    @Override
    public String getreference() {
        return reference;
    }

    @Override
    public String getstart_time() {
        return start_time;
    }

    @Override
    public void setData(List<CenterTypeEntity> list) {
        this.list = list;
    }

    @Override
    public void setView(YserReleaseRole mData) {
        this.mData = mData;
        // Any non-zero dump role shows the team button and hides the member button; a zero role
        // does the reverse.
        if (mData.getDumpRole() != 0) {
            btnHead.setVisibility(View.VISIBLE);
            btnMember.setVisibility(View.GONE);
        } else {
            btnHead.setVisibility(View.GONE);
            btnMember.setVisibility(View.VISIBLE);
        }

        // Publish is hidden only when both roles are zero. For example, dumpRole 0 with memberRole
        // 1 keeps it visible.
        if (mData.getDumpRole() == 0 && mData.getMemberRole() == 0) {
            btnPublish.setVisibility(View.GONE);
        } else {
            btnPublish.setVisibility(View.VISIBLE);
        }

        // The label set here later decides which path setReleaseMember takes.
        if (mData.getMemberRole() == 1) {
            btnMember.setText("会员管理");
        } else {
            btnMember.setText("成为会员");
        }
    }

    @Override
    public String gettype() {
        return type;
    }

    @Override
    public void setReleaseMember(UserReleaseMemberEntity response) {
        // A member is sent to member management; anyone else sees the purchase dialog filled with
        // their own details.
        if (btnMember.getText().toString().equals("会员管理")) {
            Intent intent = new Intent(mContext, NewTaskMemberActivity.class);
            intent.putExtra("guildId", guildId);
            startActivity(intent);
        } else {
            View memberView = LayoutInflater.from(mContext).inflate(R.layout.dialog_release_member, null);
            TextView tvNumber = (TextView) memberView.findViewById(R.id.tv_number);
            TextView tvNikeName = (TextView) memberView.findViewById(R.id.tv_nike_name);
            TextView tvName = (TextView) memberView.findViewById(R.id.tv_name);
            TextView tvPhone = (TextView) memberView.findViewById(R.id.tv_phone);
            TextView tvCardCode = (TextView) memberView.findViewById(R.id.tv_card_code);
            Button btnSubmit = (Button) memberView.findViewById(R.id.tv_submit);
            TextView tvPrice = (TextView) memberView.findViewById(R.id.tv_price);
            ImageView imgDown = (ImageView) memberView.findViewById(R.id.img_down);
            // memberPrice was stored by setMemberPrice just before this call, as part of the
            // getMemberPrice chain.
            tvPrice.setText("购买" + memberPrice + "k币套餐成为会员");
            tvNumber.setText(response.getImNumber());
            tvNikeName.setText(response.getUserName());
            tvName.setText(response.getName());
            tvPhone.setText(response.getPhone());
            tvCardCode.setText(response.getIdcard());
            AlertDialog memberBuilder = new AlertDialog.Builder(mContext)
                    .setView(memberView)
                    .show();
            // Submitting closes the dialog and asks the server to open membership for the current
            // user with a null id. The outcome is shown only as a toast.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberBuilder.dismiss();
                    mPresenter.openTaskMember(null, UserInfoUtil.getUserInfo().getUid());
                }
            });
            imgDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberBuilder.dismiss();
                }
            });


        }
    }

    @Override
    public void setMemberPrice(MemberPriceEntity response) {
        memberPrice = response.getMemberPrice();
    }

    @Override
    public void setWebString(String webString) {

    }


    /**
     * Today's year, 1-based month and day, set in initView.
     */
    private int year, month, date;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(LiveMessageEntity msg) {
        LiveMessageEntity entity;
        try {
            // The message's content is itself JSON. It is parsed into a second LiveMessageEntity,
            // and that entity's content is shown as a toast.
            entity = XJsonUtils.getObjectMapper().readValue(msg.content, LiveMessageEntity.class);
            XToastUtil.showToast(entity.content);
            // Only outer type 101 combined with inner type 2 reloads the list, the type list and
            // the roles, repeating the calls that initData makes.
            if (msg.type == 101 && entity.type == 2) {
                mPresenter.init("1");
                mPresenter.getType();
                mPresenter.getUserReleaseRole(UserInfoUtil.getUserInfo().getUid());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
