/*
 * Shows the channels returned by MyChanlTaskPresenter, which passes 3 to getMyChanleList2, and
 * acts on the one picked. The list is reloaded on every resume and on each ChannelInfoChangeEntity
 * from EventBus. A MyChalEntity event opens ChanlAdminActivity when the "type" extra is "2"; for
 * "3", it sends the channel back as a result and closes. The toolbar's right button, labelled as a
 * create-channel entry, opens CreateGuildActivity only after both the real-name flag and the
 * server's remaining creation count allow it.
 */
package com.garnevio.ui.mychanllist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.holder.MyChanlTaskHolder;
import com.garnevio.ui.channel.chanlAdmin.ChanlAdminActivity;
import com.garnevio.ui.channel.chanlInfo.data.ChannelInfoChangeEntity;
import com.garnevio.ui.channel.createguild.CreateGuildActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_chanl_task)
public class MyChanlTaskActivity extends BaseActivity<MyChanlTaskPresenter> implements View.OnClickListener, MyChanlTaskView {

    protected TextView tvSure;
    protected XRecyclerView recyclerView;
    private String id;
    private String name;
    private String number;
    private String user_level;
    private String type;
    /**
     * Set only by a non-empty setChanlList, so it holds the last list shown in the adapter.
     */
    List<MyChalEntity> listEntities;
    protected TextView btnRight;

    @Override
    protected MyChanlTaskPresenter createPresenter() {
        return new MyChanlTaskPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration spans onCreate to onDestroy, so picks and change events still
        // arrive while this screen is covered.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyChalEntity entity) {
        id = entity.getId() + "";
        name = entity.getName();
        number = entity.getNumber();
        user_level = entity.getRoleType();
        // Fields are saved before the switch; types other than "2" and "3" stop there.
        switch (type) {
            case "2":
                Intent intent = new Intent(this, ChanlAdminActivity.class);
                // The admin screen gets the id and the picked row's role type as "user_level".
                intent.putExtra("id", id + "");
                intent.putExtra("user_level", user_level);
                startActivity(intent);
                break;
            case "3":
                Intent it = new Intent();
                it.putExtra("id", id);
                it.putExtra("name", name);
                it.putExtra("number", number);
                // Result code 105 carries id, name and number back to whichever screen started
                // this one for a result.
                setResult(105, it);
                finish();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(ChannelInfoChangeEntity entity){
        // Reloads the full list on any channel info change, ignoring the event's fields.
        mPresenter.getchanlist();
    }
    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        btnRight = findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        recyclerView.getAdapter().bindHolder(new MyChanlTaskHolder());
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("创建频道");
        btnRight.setTextColor(Color.parseColor("#222222"));
        // A view keeps one click listener, so the one set in initListener takes the place of this
        // one if it runs later; onClick here does nothing either way.
        btnRight.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a flag of exactly 0 triggers the real-name dialog, unlike the wallet's
                // check against 1; every other value asks for the remaining creation count.
                if(UserInfoUtil.getUserInfo().getIsRz()==0){
                    new GoToRealNameAuthDialog(MyChanlTaskActivity.this).show();
                    return;
                }
                getSplushNum();
            }
        });
    }


    /**
     * 获取剩余创建频道次数
     */
    public void getSplushNum() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getCanCreateNumberGuild(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // For example, payload "3" opens CreateGuildActivity, while "0", an empty or null
                // payload, or a null entity each show the limit toast.
                if (entity != null) {
                    if (StringUtils.isEmpty(entity.getData())) {
                        XToastUtil.showToast("您创建频道次数已达到上限");
                    } else {
                       if(entity.getData().equals("0")){
                           XToastUtil.showToast("您创建频道次数已达到上限");
                       }else {
                           Intent intent = new Intent(MyChanlTaskActivity.this, CreateGuildActivity.class);
                           startActivity(intent);
                       }

                    }
                } else {
                    XToastUtil.showToast("您创建频道次数已达到上限");
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume brings in channels made on CreateGuildActivity or changed on the
        // admin screen.
        mPresenter.getchanlist();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setChanlList(List<MyChalEntity> data) {
        // With no data, tvSure is hidden and a "no manageable channels" toast appears, but rows
        // from an earlier load stay.
        if (data != null && data.size() > 0) {
            this.listEntities = data;
            recyclerView.getAdapter().setData(0, this.listEntities);
        } else {
            tvSure.setVisibility(View.GONE);
            XToastUtil.showToast("暂无可管理频道");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
