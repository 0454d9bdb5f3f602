/*
 * Shows a video-call event message as one line of text inside the base bubble. The text depends on
 * the content object's type and, for a finished call, on its start and end times. A long press on
 * the bubble opens MsgBaseMenuPopup for the bound message and the adapter's contact.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgCallVideoEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.renvaren.base.utils.MyTime;
import com.vanniktech.emoji.EmojiTextView;

public class MsgCallVideoGroupHolder extends MsgBaseViewHolder {
    private MsgCallVideoEntity msgCallVideo;
    EmojiTextView mTvContent;

    public MsgCallVideoGroupHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean b, MsgTypeEnum ts) {
        super(adapter, parent, b, ts);
    }

    @Override
    public void addContentView(FrameLayout mMsgContentView) {
        mTvContent = new EmojiTextView(mContext);
        // The text view wraps its content, so the bubble sizes itself to the text.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMsgContentView.addView(mTvContent, layoutParams);
        // Returning true consumes the long press, so no click follows it. Both branches build the
        // same popup, so the menu does not depend on isSender.
        mMsgContentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).showSelect(view);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).showSelect(view);
                }
                return true;
            }
        });
    }

    @Override
    public void onBindData(MsgEntity item) {
        // If the content object is null, the switch is skipped and the text from a previous bind
        // stays in the recycled view. Any type outside 0 to 4 has the same result.
        msgCallVideo = (MsgCallVideoEntity) item.getContentObj();
        if (msgCallVideo != null) {
            if (isSender) {
                // Types 0 and 2 show the same text. The other branch below uses the same texts
                // prefixed with 我.
                switch (msgCallVideo.getType()) {
                    case 0:
                        mTvContent.setText("拨打了视频通话");
                        break;
                    case 1:
                        mTvContent.setText("接听了视频通话");
                        break;
                    case 2:
                        mTvContent.setText("拨打了视频通话");
                        break;
                    case 3:
                        mTvContent.setText("已拒接视频通话");
                        break;
                    case 4:
                        // If either time is 0, only the bare ended text is shown. Otherwise the
                        // span from start to end is appended, formatted by
                        // MyTime.formatTimeInterval with unit labels from ms up to 年.
                        if (msgCallVideo.getStartTime() == 0 || msgCallVideo.getEndTime() == 0) {
                            mTvContent.setText("视频通话已结束");
                        } else {
                            mTvContent.setText("视频通话已结束:"+MyTime.formatTimeInterval(msgCallVideo.getStartTime(), msgCallVideo.getEndTime(),true, new String[]{"ms", "秒", "分", "小时", "天", "月", "年"}));
                        }

                        break;
                }
            } else {
                switch (msgCallVideo.getType()) {
                    case 0:
                        mTvContent.setText("我拨打了视频通话");
                        break;
                    case 1:
                        mTvContent.setText("我接听了视频通话");
                        break;
                    case 2:
                        mTvContent.setText("我拨打了视频通话");
                        break;
                    case 3:
                        mTvContent.setText("我已拒接视频通话");
                        break;
                    case 4:
                        // Same zero-time rule as the branch above; the ended text has no 我 prefix
                        // on either side.
                        if (msgCallVideo.getStartTime() == 0 || msgCallVideo.getEndTime() == 0) {
                            mTvContent.setText("视频通话已结束");
                        } else {
                            mTvContent.setText("视频通话已结束:"+MyTime.formatTimeInterval(msgCallVideo.getStartTime(), msgCallVideo.getEndTime(),true, new String[]{"ms", "秒", "分", "小时", "天", "月", "年"}));
                        }
                        break;
                }
            }
        }
    }
}
