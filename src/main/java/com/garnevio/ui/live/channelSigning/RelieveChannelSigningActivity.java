/*
 * Shows the guild the current user is signed with and its OW, loaded through channelSignSucceed
 * using the user's live ID when the screen starts. The send button asks the presenter to release
 * the signing, and the result appears only as a toast. The other view callbacks are implemented
 * empty because this screen does not use them.
 */
package com.garnevio.ui.live.channelSigning;

import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ContractGuildListEntity;
import com.garnevio.entity.GuildOwEntity;
import com.garnevio.entity.SignGuildEntity;

import java.util.List;

@YContentView(R.layout.activity_relieve_channel_signing)
public class RelieveChannelSigningActivity extends BaseActivity<ChannelSigningPresenter> implements ChannelSigningView {

    private TextView tvChannel;
    private TextView tvChannelOW;
    private TextView tvSend;

    @Override
    protected ChannelSigningPresenter createPresenter() {
        return new ChannelSigningPresenter();
    }

    @Override
    protected void initView() {
        tvChannel = findViewById(R.id.tv_channel);
        tvChannelOW = findViewById(R.id.tv_channel_ow);
        tvSend = findViewById(R.id.tv_send);
    }

    @Override
    protected void initListener() {
        tvSend.setOnClickListener(v -> {
            // Nothing on this screen changes after the release request; its outcome comes back
            // only as a toast.
            mPresenter.channelRelieve();
        });
    }

    @Override
    protected void initData() {
        mPresenter.channelSignSucceed(UserInfoUtil.getUserInfo().getLiveID());
    }

    @Override
    public void setData(SignGuildEntity entity) {
        // Each text puts the number on a second line in brackets, e.g. "GuildName\n (12345)".
        tvChannel.setText(entity.getGuildName()+"\n ("+entity.getGuildNumber()+")");
        tvChannelOW.setText(entity.getOWName()+"\n ("+entity.getOWNumber()+")");
    }

    @Override
    public void applySuccess() {
    }

    @Override
    public void setGuild(List<ContractGuildListEntity> guildList) {

    }

    @Override
    public void setGuildOW(GuildOwEntity entity) {

    }
}
