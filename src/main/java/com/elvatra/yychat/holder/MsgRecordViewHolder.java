/*
 * Shows a voice message as an animated speaker icon with a duration label beside the bubble.
 * addView adds the duration text and a hidden red dot around fl_content, and addContentView puts
 * the side-specific animation into the bubble. Play state lives in the MediaManager singleton:
 * onBindData and onClick both compare its current message id with this item's, keeping animation
 * and playback in step across recycled rows. A tap on the playing message releases the player; a
 * tap on any other message starts playback.
 */
package com.elvatra.yychat.holder;

import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgAudioEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.utils.MediaManager;

/**
 * 录音
 */
public class MsgRecordViewHolder extends MsgBaseViewHolder implements View.OnClickListener {

    TextView mTvDuration;
    View mVRed;
    ImageView imageView;
    private AnimationDrawable animationDrawable;
    private MsgAudioEntity audio;

    public MsgRecordViewHolder(MsgListAdapter adapter, @NonNull ViewGroup viewGroup, boolean sender, MsgTypeEnum msgTypeEnum) {
        super(adapter, viewGroup, sender, msgTypeEnum);
    }

    @Override
    protected void addView() {
        super.addView();
        mTvDuration = new TextView(mContext);
        // The id lets the red dot's layout rule position the dot relative to this label.
        mTvDuration.setId(R.id.tv_duration);
        mTvDuration.setTextSize(11);
        mTvDuration.setTextColor(mContext.getResources().getColor(R.color.colorGray666));

        mVRed = new View(mContext);
        mVRed.setBackgroundResource(R.drawable.bg_oval_dot);
        mVRed.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lpDur = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The margins and the 25 x 25 dot size are raw pixels, not dp.
        RelativeLayout.LayoutParams lpRed = new RelativeLayout.LayoutParams(25, 25);
        lpDur.topMargin = 60;
        lpRed.topMargin = 20;
        // Sender rows put the label and dot to the left of the bubble; received rows put them to
        // the right, with the label also aligned to the bubble's bottom.
        if (isSender) {
            lpDur.rightMargin = 10;
            lpRed.rightMargin = 20;
            lpDur.addRule(RelativeLayout.LEFT_OF, R.id.fl_content);
            lpRed.addRule(RelativeLayout.LEFT_OF, R.id.tv_duration);
        } else {
            lpDur.leftMargin = 10;
            lpRed.rightMargin = 20;
            lpDur.addRule(RelativeLayout.RIGHT_OF, R.id.fl_content);
            lpDur.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_content);
            lpRed.addRule(RelativeLayout.RIGHT_OF, R.id.tv_duration);
        }
        mTvDuration.setLayoutParams(lpDur);
        mVRed.setLayoutParams(lpRed);
        itemView.addView(mTvDuration);
        itemView.addView(mVRed);
    }

    @Override
    public void addContentView(FrameLayout flContent) {
        imageView = new ImageView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (isSender) {
            // The sender's icon is turned 180 degrees and gets a 40 dp left margin; received icons
            // get a 40 dp right margin instead.
            imageView.setRotation(180);
            layoutParams.leftMargin = XScreenUtils.dip2px(mContext, 40);
            imageView.setImageResource(R.drawable.audio_right_anim);
        } else {
            layoutParams.rightMargin = XScreenUtils.dip2px(mContext, 40);
            imageView.setImageResource(R.drawable.audio_left_anim);
        }
        imageView.setLayoutParams(layoutParams);
        // The cast requires the chosen drawable to be an AnimationDrawable; srartAnim and stopAnim
        // drive this instance.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        flContent.addView(imageView);

        flContent.setOnClickListener(this);
        flContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).
                            enableRetract().
                            showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).
                            showSelect(v);
                }
                return true;
            }
        });
    }

    @Override
    public void onBindData(MsgEntity msgEntity) {
        if (msgEntity == null) {
            return;
        }
        audio = (MsgAudioEntity) msgEntity.getContentObj();
        if (audio != null) {
            mTvDuration.setText(audio.getDuration() + "″");
            // Starts or resets the animation on every bind, since a recycled holder may have been
            // animating for another message.
            if (MediaManager.getInstance().getPostionMsgEntity() != null && TextUtils.equals(MediaManager.getInstance().getPostionMsgEntity().getMsgId(), itemData.getMsgId())) {
                srartAnim();
            } else {
                stopAnim();
            }
        } else {
            mTvDuration.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (MediaManager.getInstance().getPostionMsgEntity() != null && TextUtils.equals(MediaManager.getInstance().getPostionMsgEntity().getMsgId(), itemData.getMsgId())) {
            // Tapping the message that is playing releases the player and stops the icon.
            MediaManager.getInstance().release();
            stopAnim();
        } else {
            if (audio == null) {
                return;
            }
            // Prefers the remote URL and falls back to the local file path when the URL is empty.
            String filePath = audio.getUrl();
            if (TextUtils.isEmpty(filePath)) {
                filePath = audio.getFilePath();
            }
            MediaManager.getInstance().playSound(filePath, itemData);
            srartAnim();
        }
    }

    private void srartAnim() {
        animationDrawable.start();
    }

    private void stopAnim() {
        animationDrawable.stop();
        // Stopping leaves the current frame showing, so frame 0 is reselected to return the icon
        // to its idle look.
        animationDrawable.selectDrawable(0);
    }
}
