/*
 * Renders one seat of a voice chat room as a circular avatar plus a small status icon. The outer
 * holder supplies the item layout and builds the inner ViewHolder. That ViewHolder finds both
 * image views once in initView and refills them from a WheatListEntity on every onBindData. A seat
 * whose user id is empty is drawn as an open slot: the status icon is hidden and the avatar image
 * is replaced.
 */
package com.garnevio.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.channel.WheatListEntity;

/**
 * 语音聊天室麦位
 */
public class MicHeadHolder extends IViewHolder {

    private final int speakModel;

    public MicHeadHolder(int speakModel) {
        this.speakModel = speakModel;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_mic_head_holder;
    }

    public class ViewHolder extends XViewHolder<WheatListEntity> {

        ImageView mIvHead;
        ImageView mImg;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mImg = (ImageView) findViewById(R.id.img);
        }

        @Override
        protected void onBindData(WheatListEntity data) {
            X.image().loadCircleImage(mIvHead, data.getImgPath(), R.mipmap.default_head);
            // Only status 1 selects speak_icon_three; status 2 and every other value fall through
            // to speak_icon_one.
            if (data.getStatus() == 2) {
                X.image().loadCircleImage(mImg, "2131232723", R.drawable.speak_icon_one);
            } else if (data.getStatus() == 1) {
                X.image().loadCircleImage(mImg,"2131232724",R.drawable.speak_icon_three);
            } else {
                X.image().loadCircleImage(mImg, "2131232723", R.drawable.speak_icon_one);
            }
            // This check comes after the avatar load, so an empty seat's image replaces it. The
            // else branch restores visibility, because a view hidden by an earlier bind would
            // otherwise stay GONE.
            if (TextUtils.isEmpty(data.getUserId())) {
                mImg.setVisibility(View.GONE);
                X.image().loadCircleImage(mIvHead, "2131231356", R.drawable.chatroom_btn_position);
            } else {
                mImg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
