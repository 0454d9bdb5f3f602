/*
 * Floating bar for the live room the user is currently in, showing the room's avatar, a scrolling
 * title and a close button. It stays hidden until setChannelInfo stores the room and entrant and
 * shows the bar. Tapping the bar re-enters the room through InToLiveUtils. The close button hands
 * the close to the LiveManager method for the entrant's role, then hides the bar.
 */
package com.garnevio.widget;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.MarqueeTextView;
import com.garnevio.R;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.InToLiveUtils;

/**
 * 用户当前所处直播间view
 *
 */
public class UserNowChannelLiveView extends FrameLayout implements View.OnClickListener {

    private ImageView mIvChannelHead;
    private MarqueeTextView mTvChannelTitle;
    private ImageView mBtnChannelClose;

    //当前直播中的直播间信息
    private NewLiveInfoEntity liveInfoEntity;
    /**
     * Entrant record for the user in that room. Its type string decides which close path runs.
     */
    private NewEntrantsEntity entrantsEntity;

    public NewLiveInfoEntity getLiveInfoEntity() {
        return liveInfoEntity;
    }

    /**
     * Stores the value only. Unlike setChannelInfo, it neither shows the bar nor updates its
     * views.
     */
    public void setLiveInfoEntity(NewLiveInfoEntity liveInfoEntity) {
        this.liveInfoEntity = liveInfoEntity;
    }

    public NewEntrantsEntity getEntrantsEntity() {
        return entrantsEntity;
    }

    public void setEntrantsEntity(NewEntrantsEntity entrantsEntity) {
        this.entrantsEntity = entrantsEntity;
    }

    public UserNowChannelLiveView(@NonNull Context context) {
        super(context);
        init();
    }

    public UserNowChannelLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserNowChannelLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_current_channel, null);
        this.addView(view);

        // Starts hidden; setChannelInfo is what shows it.
        this.setVisibility(GONE);

        mIvChannelHead = (ImageView) findViewById(R.id.iv_channel_head);
        mTvChannelTitle = (MarqueeTextView) findViewById(R.id.tv_channel_title);
        mBtnChannelClose = (ImageView) findViewById(R.id.btn_channel_close);

        mBtnChannelClose.setOnClickListener(this);
        this.setClickable(true);
        // The whole bar is a tap target. Any view other than the close button that reaches onClick
        // takes the re-enter branch.
        this.setOnClickListener(this);
    }

    /**
     * @param liveInfoEntity 当前直播直播间
     */
    public void setChannelInfo(NewLiveInfoEntity liveInfoEntity, NewEntrantsEntity entrantsEntity) {
        // liveInfoEntity must not be null, because its getters are called below without a check.
        this.liveInfoEntity = liveInfoEntity;
        this.entrantsEntity = entrantsEntity;

        if (this.getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
        }

        // The context must be an Activity for this cast. The image loads only while that Activity
        // is not destroyed, but the title below is set either way.
        if (!CommonUtil.isDestroy((Activity) getContext())) {
            // The head image is used when present, otherwise the cover image, with default_head
            // passed as the placeholder.
            com.elvatra.mvpframework.X.image().loadCircleImage(getContext(),
                    StringUtils.isEmpty(liveInfoEntity.getChannel_head_img()) ? liveInfoEntity.getChannel_cover_img() : liveInfoEntity.getChannel_head_img(),
                    mIvChannelHead,
                    R.mipmap.default_head);
        }

        mTvChannelTitle.setText(liveInfoEntity.getChannel_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_channel_close: {
                // Requires entrantsEntity to be set, because its type is read without a null
                // check.
                switch (entrantsEntity.getEntrants_type()) {
                    // The audience, student and user roles close at once and hide the bar.
                    case "audience": {
                        LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                        this.setVisibility(GONE);
                    }
                    break;
                    case "teacher": {
                        // A teacher must confirm first. The bar is hidden only on the sure button,
                        // and cancelling just dismisses the dialog.
                        TipsDialog tipsDialog = new TipsDialog(getContext());
                        tipsDialog.showListener("温馨提示", "您当前正在上课, 是否下课？", "我点错了", "下课", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                                LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                                UserNowChannelLiveView.this.setVisibility(GONE);
                            }
                        });
                    }
                    break;
                    case "student": {
                        LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                        this.setVisibility(GONE);
                    }
                    break;
                    case "user": {
                        LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                        this.setVisibility(GONE);
                    }
                    break;
                    // An anchor close does nothing: the empty case falls through to default, which
                    // only breaks.
                    case "anchor": {

                    }
                    default:
                        break;
                }
            }
            break;
            default: {
                // The same-channel flag is set before the null check, so it is set even when the
                // bar only hides.
                LiveManager.getInstance().setSameChannel(true);
                // Without both a stored room and an entrant there is nothing to re-enter, so the
                // bar is hidden instead.
                if (liveInfoEntity != null && entrantsEntity != null) {
                    InToLiveUtils.V1IntoLive(getContext(), liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId(), "1", "3", "", false, false, false);
                } else {
                    this.setVisibility(GONE);
                }
            }
            break;
        }
    }
}
