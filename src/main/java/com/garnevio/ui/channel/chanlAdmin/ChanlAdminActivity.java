/*
 * Shows a channel's admin screen. It reads the channel id and user level from the launching intent
 * and asks ChanlAdminPresenter for the channel's number, level, contribution value and head image,
 * which come back through setData. Two of the three clickable rows open other channel screens with
 * the same id and level; the third shows a toast. A ChannelInfoChangeEntity posted on EventBus
 * repeats the same request, so the header refreshes after edits made elsewhere.
 */
package com.garnevio.ui.channel.chanlAdmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AnchorEntity;
import com.garnevio.ui.channel.chanlInfo.ChanlInfoActivity;
import com.garnevio.ui.channel.chanlInfo.data.ChannelInfoChangeEntity;
import com.garnevio.ui.channel.personlist.ChannelPersonListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_chanl_admin)
public class ChanlAdminActivity extends BaseActivity<ChanlAdminPresenter> implements ChanlAdminView, View.OnClickListener {


    protected TextView btnRight;
    protected ImageView imgHead;
    protected RelativeLayout rlPdxx;
    protected RelativeLayout rlQxsz;
    protected RelativeLayout rlLbgl;
    protected TextView tvId;
    protected TextView tvLevel;
    protected TextView tvLike;
    protected LinearLayout rltop;
    /**
     * Channel id from the "id" extra. It is null if the extra is absent, and it is then forwarded
     * as is to the request and to both launched screens.
     */
    private String id;
    /**
     * Only forwarded to the screens opened from onClick.
     */
    private String user_level;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onChange fires only while this activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ChanlAdminPresenter createPresenter() {
        return new ChanlAdminPresenter();
    }

    @Override
    protected void initView() {
        // Both extras are read here, before initData uses id for the first request.
        id = getIntent().getStringExtra("id");
        user_level = getIntent().getStringExtra("user_level");
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        rlPdxx = (RelativeLayout) findViewById(R.id.rl_pdxx);
        rlPdxx.setOnClickListener(this);
        rlQxsz = (RelativeLayout) findViewById(R.id.rl_qxsz);
        rlQxsz.setOnClickListener(this);
        rlLbgl = (RelativeLayout) findViewById(R.id.rl_lbgl);
        rlLbgl.setOnClickListener(this);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvLike = (TextView) findViewById(R.id.tv_like);
        rltop = (LinearLayout) findViewById(R.id.rltop);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getchanlist(id);
    }

    /**
     * Delivered on the main thread, so the reload and the later view updates run on the UI thread.
     * The event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(ChannelInfoChangeEntity entity) {
        mPresenter.getchanlist(id);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_pdxx) {
            Intent intent = new Intent(this, ChanlInfoActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("user_level", user_level);
            startActivity(intent);

        } else if (i == R.id.rl_qxsz) {
            // This row opens no screen; it only shows a fixed message.
            XToastUtil.showToast("请到桌面端进行设置");

        } else if (i == R.id.rl_lbgl) {
            // The same channel id is sent under the key "guildId" here, unlike the "id" key used
            // for ChanlInfoActivity.
            Intent intent = new Intent(this, ChannelPersonListActivity.class);
            intent.putExtra("guildId", id);
            intent.putExtra("user_level", user_level);
            startActivity(intent);

        }
    }

    @Override
    public void setData(AnchorEntity entity) {
        // For example, level 3 shows as "3级"; the number and contribution value follow fixed
        // prefixes.
        tvId.setText("频道ID:" + entity.getNumber());
        tvLevel.setText(entity.getLevel() + "级");
        tvLike.setText("频道贡献值" + entity.getExp());
        X.image().loadCircleImage(this, entity.getImghead(), imgHead);

    }
}
