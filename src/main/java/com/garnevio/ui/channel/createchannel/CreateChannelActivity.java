/*
 * Form for creating a channel under a parent inside a guild. The guild and an optional parent come
 * from the launch intent, and initData asks the presenter for the guild's channel list. When no
 * parent was passed, tapping the parent row opens a popup list whose rows post the chosen
 * ParentChannelBean on the EventBus, and onCheck stores it as the new parent. The confirm button
 * checks that a parent id and a name are present, then asks the presenter to create the channel.
 * On success the activity finishes with result code 200.
 */
package com.garnevio.ui.channel.createchannel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.channel.createchannel.data.ParentChannelBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_createchannel_layout)
public class CreateChannelActivity extends BaseActivity<CreateChannelPresenter> implements CreateChannelView {
    private RelativeLayout check_rl;
    private EditText name_ed;
    private TextView parent_name_tv;
    private EditText pwd_ed;
    private TextView right_tv;
    private String channelId;
    private String channelName;
    private String guildId;
    private String guildName;
    /**
     * Id of the chosen parent. "0" stands for the guild itself when the guild row is picked in the
     * popup.
     */
    private String nowParentId;

    /**
     * Null until getAllSuccess runs, which is how the popup click handler tells that loading has
     * not finished yet.
     */
    private List<ParentChannelBean> all_channel;
    ParentChannelAdapter adapter;
    PopupWindow check_pop;

    @Override
    protected CreateChannelPresenter createPresenter() {
        return new CreateChannelPresenter();
    }

    @Override
    protected void initView() {
        nowParentId = "";
        guildId = getIntent().getStringExtra("guildId");
        guildName = getIntent().getStringExtra("guildName");
        channelId = getIntent().getStringExtra("channelId");
        channelName = getIntent().getStringExtra("channelName");
        right_tv = findViewById(R.id.btn_right);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("确定");
        right_tv.setTextColor(Color.parseColor("#A9A9A9"));
        name_ed = findViewById(R.id.create_name_ed);
        parent_name_tv = findViewById(R.id.parent_channel_name_tv);
        pwd_ed = findViewById(R.id.create_pwd_ed);
        check_rl = findViewById(R.id.parent_channel_rl);
        // Runs while nowParentId is still empty, so the confirm button always starts disabled and
        // greyed; it is checked again only when the name text changes.
        checkTopRight();

        //添加父节点
        nowParentId = channelId;
        parent_name_tv.setText(channelName);
    }

    @Override
    protected void initListener() {

        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the button-state check at click time, so a missing parent or name shows
                // a toast instead of sending a request.
                if (StringUtils.isEmpty(nowParentId)) {
                    XToastUtil.showToast("子频道不能为空");
                    return;
                }

                String name = name_ed.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    XToastUtil.showToast("频道名称不能为空");
                    return;
                }
                // The password may be empty; it is passed to the presenter as it is.
                String pwd = pwd_ed.getText().toString();

                mPresenter.createChannel(nowParentId, guildId, name, pwd);


            }
        });

        //没有父频道的时候才显示选择
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
            check_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (all_channel == null) {
                        XToastUtil.showToast("暂无子频道可供选择");
                        return;
                    }
                    // Builds a guild-level entry with id "0" so the guild itself can be chosen as
                    // the parent.
                    ParentChannelBean bean = new ParentChannelBean();
                    bean.setId("0");
                    bean.setName(guildName);
                    // Only the first element is checked, so the guild entry is inserted once. For
                    // example, [A, B] becomes [guild, A, B] on the first open and stays that way
                    // on later opens, and an empty list becomes [guild].
                    if (all_channel.size() > 0) {
                        if (!all_channel.get(0).getId().equals("0")) {
                            all_channel.add(0, bean);
                        }
                    } else {
                        all_channel.add(0, bean);
                    }
                    showPop();
                }
            });
        }

        name_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluates the button after each edit, so clearing the name disables it again.
                checkTopRight();

            }
        });

    }

    @Override
    protected void initData() {
        // Fetches the guild's channels up front so the popup has data when the parent row is
        // tapped.
        mPresenter.getAllChannel(guildId);
    }


    /**
     * Builds a new popup on every call and keeps it in check_pop, which onCheck later dismisses.
     * Rows are bound with ParentChannelHolder, whose click posts the row's bean instead of using a
     * local callback.
     */
    public void showPop() {
        View mPopView = LayoutInflater.from(CreateChannelActivity.this).inflate(R.layout.pop_check_parent_channel_layout, null);
        // The last argument makes the popup focusable, and the transparent background together
        // with setOutsideTouchable lets a tap outside it close the popup.
        check_pop = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        check_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        XRecyclerView checkRecycler = mPopView.findViewById(R.id.check_parent_recycler);
        checkRecycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        checkRecycler.getAdapter().bindHolder(new ParentChannelHolder());
        checkRecycler.getAdapter().setData(0, all_channel);

        check_pop.setContentView(mPopView);
        check_pop.setOutsideTouchable(true);
        check_pop.showAsDropDown(check_rl, 0, 0, Gravity.BOTTOM);
    }


    @Override
    public void getAllSuccess(List<ParentChannelBean> result) {
        // A null result is replaced with an empty list, so after loading all_channel is never null
        // and the picker can always open with at least the guild entry.
        all_channel = result;
        if (all_channel == null) {
            all_channel = new ArrayList<>();
        }
    }

    @Override
    public void createSuccess() {
        // Result code 200 tells the caller that a channel was created.
        setResult(200);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed to receive ParentChannelBean events from the popup rows;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(ParentChannelBean bean) {
        nowParentId = bean.getId();
        parent_name_tv.setText(bean.getName());
        check_pop.dismiss();
    }

    /**
     * Enables the button only when both a parent id and a non-empty name are present, and switches
     * between the dark and grey colours to show this.
     */
    public void checkTopRight() {
        String name = name_ed.getText().toString();
        if (!StringUtils.isEmpty(nowParentId) && !StringUtils.isEmpty(name)) {
            right_tv.setEnabled(true);
            right_tv.setTextColor(Color.parseColor("#222222"));
        } else {
            right_tv.setEnabled(false);
            right_tv.setTextColor(Color.parseColor("#A9A9A9"));
        }
    }
}
