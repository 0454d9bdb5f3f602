/*
 * Lists a guild's channels and lets the user enter the main channel or a first- or second-level
 * sub-channel, or create a new one. initData reads the extras guildId, level, channelId, name and
 * img. level is a numeric string that gates creation, password prompts and visitor entry, and a
 * SubChannelLevelChangeEvent can replace it later. The list arrives from SubChanlSonPresenter
 * through setData and setMain, and reloads on an EventBus refresh string or after
 * CreateChannelActivity returns result code 200. findset fetches the guild's restrictions into
 * isTop, and every entry path ends in InToLiveUtils.V1IntoLive.
 */
package com.garnevio.ui.channel.subChanl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.SubChanlSonAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.entity.ChannelSonEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.PubChanelEntity;
import com.garnevio.ui.channel.createchannel.CreateChannelActivity;
import com.garnevio.ui.channel.subChanl.data.SubChannelLevelChangeEvent;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_sub_chanl)
public class SubChanlActivity extends BaseActivity<SubChanlSonPresenter> implements SubChanlSonView, SubChanlSonAdapter.OnClickListener {


    private RecyclerView mRecyclerView;
    private SubChanlSonAdapter adapter;
    /**
     * Holds the latest list from setData; the create button searches it, including each item's
     * nested map entries, for the current channel's name.
     */
    private List<ChannelSonEntity.ListBean> list = new ArrayList<>();
    /**
     * channelId is the channel the user is in now; when it is empty the user is in the main guild
     * channel, which setData, rl_contain and the row handlers all treat that way.
     */
    private String guildId, channelName, level, channelId, name, img;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    private final int REQUEST_CREATE = 100;
    private TextView tv_right, tvNum;
    private RelativeLayout rl_contain;
    private ImageView iv_icon, iv_state;
    private TextView tv_name;
    ChannelSonEntity channelSonEntity;
    String isJf;
    /**
     * Set to true only when findset sees memberRestriction == 1 and forbidUpper == 1; it stays
     * false if that request fails or the restriction is off.
     */
    private boolean isTop;

    @Override
    protected SubChanlSonPresenter createPresenter() {
        return new SubChanlSonPresenter();
    }

    @Override
    protected void initView() {
        tv_right = findViewById(R.id.btn_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新建子频道");
        tv_right.setTextColor(Color.parseColor("#222222"));
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tvNum = findViewById(R.id.tv_num);
        rl_contain = findViewById(R.id.rl_contain);
        iv_icon = findViewById(R.id.iv_icon);
        iv_state = findViewById(R.id.iv_state);
        tv_name = findViewById(R.id.tv_name);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, and both onEvent and
        // onLevelChange need it.
        EventBus.getDefault().register(this);
    }

    /**
     * Only this exact string triggers a reload; other String events on the bus are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("刷新频道列表")) {
            // The reload reads guildId from the intent that started this activity again.
            mPresenter.init(getIntent());
        }
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // level is parsed on every click, and values above 5 cannot create channels: "6"
                // gets the refusal toast, while "5" and below go on.
                if (Integer.parseInt(level) > 5) {
                    XToastUtil.showToast("权限不足");
                    return;
                }
                // getIsRz() == 0 sends the user to the real-name auth dialog instead of the create
                // screen.
                if (UserInfoUtil.getUserInfo().getIsRz() == 0) {
                    new GoToRealNameAuthDialog(SubChanlActivity.this).show();
                    return;
                }
                Intent intent = new Intent(SubChanlActivity.this, CreateChannelActivity.class);
                // At exactly level 5, the current channel's id and name are passed along to the
                // create screen; below 5 only the guild extras are sent.
                if (Integer.parseInt(level) == 5) {//创建频道
                    for (int i = 0; i < list.size(); i++) {
                        ChannelSonEntity.ListBean contactEntity = list.get(i);
                        // Ids are compared as strings via getId()+"". The break in the inner loop
                        // leaves only that loop, so scanning continues with later top-level items.
                        if (channelId.equals(contactEntity.getId() + "")) {
                            channelName = contactEntity.getName();
                            break;
                        } else {
                            List<ChannelSonEntity.ListBean.MapBean> map = contactEntity.getMap();
                            for (int j = 0; j < map.size(); j++) {
                                ChannelSonEntity.ListBean.MapBean bean = map.get(j);
                                if (channelId.equals(bean.getId() + "")) {
                                    channelName = bean.getName();
                                    break;
                                }
                            }
                        }
                    }
                    intent.putExtra("channelId", channelId);
                    intent.putExtra("channelName", channelName);
                }
                intent.putExtra("guildId", guildId);
                // The guild name is whatever setMain last put into the header.
                intent.putExtra("guildName", tv_name.getText().toString());
                startActivityForResult(intent, REQUEST_CREATE);
            }
        });
        rl_contain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When the guild forbids them (isTop), levels "8", "9" and "10" are refused entry
                // to the main channel.
                if (isTop && (level.equals("10") || level.equals("9") || level.equals("8"))) {
                    XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    return;
                }
                // An empty channelId means the user is already in the main channel, so only
                // someone inside a sub-channel can switch back to it.
                if (StringUtils.isEmpty(channelId)) {
                    XToastUtil.showToast("您已经在该频道");
                    return;
                } else {
                    Log.i("SubChannel", "主频道");
                    // An empty sub-channel id and an empty password target the main channel; the
                    // last argument is false here, while every sub-channel entry passes true.
                    InToLiveUtils.V1IntoLive(SubChanlActivity.this, guildId, "", "1", "0", "", false, false, false);
                }
            }

        });
    }

    @Override
    protected void initData() {
        guildId = getIntent().getStringExtra("guildId");
        level = getIntent().getStringExtra("level");
        channelId = getIntent().getStringExtra("channelId");
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        adapter = new SubChanlSonAdapter(mContext, level);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        findset();
    }


    @Override
    public void setSon(List<PubChanelEntity> pubChanelEntityList) {

    }


    /**
     * 获取限制
     */
    public void findset() {
        // Passes null as the second argument, and only memberRestriction and forbidUpper are read
        // from the result.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(guildId, null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> t) {
                // Guards against a missing response or body; when memberRestriction is not 1,
                // isTop keeps its value.
                if (t != null && t.getData() != null && t.getData().getMemberRestriction() == 1) {
                    if (t.getData().getForbidUpper() == 1) {
                        isTop = true;
                    } else {
                        isTop = false;
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void setData(List<ChannelSonEntity.ListBean> data) {
        // Keeps the reference so the create button can look up channel names.
        list = data;
        // Inside a sub-channel, the main row hides its state icon and uses dark text, and the
        // adapter receives channelId. Otherwise the main row is marked with blue text and the
        // icon, and "-1" is passed instead of an id.
        if (!TextUtils.isEmpty(channelId)) {
            iv_state.setVisibility(View.GONE);
            adapter.setPostion(channelId);
            tv_name.setTextColor(Color.parseColor("#1D1D1D"));
        } else {
            iv_state.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#0B69FF"));
            adapter.setPostion("-1");
        }
        adapter.setData(data);
    }

    @Override
    public void setMain(ChannelSonEntity channelSonEntity) {
        this.channelSonEntity = channelSonEntity;
        tv_name.setText(channelSonEntity.getGuildName());
        // The online count gets a 人 suffix, so 12 is shown as "12人".
        tvNum.setText(channelSonEntity.getOnlineNum() + "人");
    }


    @Override
    public String getId() {
        // Returns the guild id from the intent, which is null until initData has run.
        return guildId;
    }

    @Override
    public void setJf(String isJf) {
        this.isJf = isJf;
    }

    /**
     * 二级子频道
     *
     * @param contactEntity
     */
    @Override
    public void onClick(ChannelSonEntity.ListBean.MapBean contactEntity) {

        // Tapping the channel the user is already in only shows a toast.
        if (!StringUtils.isEmpty(channelId) && channelId.equals(contactEntity.getId() + "")) {
            XToastUtil.showToast("您已经在该频道");
            return;
        }
        //进入二级子频道
        if (!TextUtils.isEmpty(contactEntity.getPwd()) && Integer.parseInt(level) > 3) {
            // A password dialog appears only for rows with a pwd and only when level is above 3.
            // For example, a protected row at level "4" opens the dialog, while at level "2" it
            // enters at once with an empty password. The listener acts only on SURE and then
            // passes the row's pwd into V1IntoLive.
            Dialog dialog = DialogUtils.psd(SubChanlActivity.this, contactEntity.getPwd(), new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        Log.i("SubChannel", "二级子频道  频道id" + contactEntity.getId() + "频道名称" + contactEntity.getName());
                        InToLiveUtils.V1IntoLive(SubChanlActivity.this, guildId, contactEntity.getId() + "", "1", "0", contactEntity.getPwd(), false, false, true);

                    }
                }
            });
            dialog.show();
            // Touches on the dialog hide the soft keyboard, and returning true consumes them.
            dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideInputMethod(mContext, v);
                    return true;
                }
            });
        } else {
            Log.i("SubChannel", "二级子频道  频道id" + contactEntity.getId() + "频道名称" + contactEntity.getName());
            InToLiveUtils.V1IntoLive(SubChanlActivity.this, guildId, contactEntity.getId() + "", "1", "0", "", false, false, true);
        }
    }

    /**
     * Replaces level, so later permission checks on this screen use the new value, and passes it
     * to the adapter as an int.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelChange(SubChannelLevelChangeEvent event) {
        if (event != null) {
            String newLevel = event.getLevel();
            level = event.getLevel();
            adapter.setLevel(Integer.parseInt(newLevel));
        }
    }

    /**
     * 一级子频道
     *
     * @param contactEntity
     */
    @Override
    public void onClick1(ChannelSonEntity.ListBean contactEntity) {
        // Same flow as the second-level handler, for top-level rows: same-channel toast, password
        // gate above level 3, then entry.
        if (!StringUtils.isEmpty(channelId) && channelId.equals(contactEntity.getId() + "")) {
            XToastUtil.showToast("您已经在该频道");
            return;
        }
        //进入子频道
        if (!TextUtils.isEmpty(contactEntity.getPwd()) && Integer.parseInt(level) > 3) {
            Dialog dialog = DialogUtils.psd(SubChanlActivity.this, contactEntity.getPwd(), new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        Log.i("SubChannel", "一级子频道  频道id" + contactEntity.getId() + "频道名称" + contactEntity.getName());
                        InToLiveUtils.V1IntoLive(SubChanlActivity.this, guildId, contactEntity.getId() + "", "1", "0", contactEntity.getPwd(), false, false, true);
                    }
                }
            });
            dialog.show();
            // As in the second-level dialog, touches hide the keyboard and are consumed.
            dialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideInputMethod(mContext, v);
                    return true;
                }
            });
        } else {
            Log.i("SubChannel", "一级子频道  频道id" + contactEntity.getId() + "频道名称" + contactEntity.getName());
            InToLiveUtils.V1IntoLive(SubChanlActivity.this, guildId, contactEntity.getId() + "", "1", "0", "", false, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns whether the keyboard was hidden, and false when the input method service is
     * unavailable.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the create screen triggers a reload, through getAllData with
        // the stored guildId.
        if (requestCode == REQUEST_CREATE && resultCode == 200) {
            mPresenter.getAllData(guildId);

        }

    }
}
