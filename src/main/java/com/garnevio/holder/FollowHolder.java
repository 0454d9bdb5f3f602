/*
 * Shows followed streamers as cards with a cover, avatar, id and live status, and opens
 * LiveActivity as a guest when a card is tapped. The cover height is fixed once per holder in
 * initView from the screen width. onBindData then fills the images and texts, and onClick builds
 * the launch Intent from the bound FollowEntity.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.entity.FollowEntity;
import com.garnevio.ui.channel.live.LiveActivity;

public class FollowHolder extends IViewHolder {

	@Override
	protected XViewHolder create(View root, XRecyclerViewAdapter adapter) {
		return new ViewHolder(root, adapter);
	}

	@Override
	public int getLayout() {
		return R.layout.holder_follow;
	}

	public class ViewHolder extends XViewHolder<FollowEntity> {

		private ImageView mIvCover;
		private ImageView mIvHead;
		private TextView mTvLiveState,mTvId;

		public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
			super(itemView, adapter);
		}

		@Override
		protected void initView(View root) {
			mIvCover = (ImageView) findViewById(R.id.iv_cover);
			mTvLiveState = (TextView) findViewById(R.id.tv_live_state);
			mIvHead=(ImageView) findViewById(R.id.iv_head);
			mTvId=(TextView) findViewById(R.id.tv_id);
			ViewGroup.LayoutParams layoutParams=mIvCover.getLayoutParams();
			// The height is half the screen width minus 20dp, divided by 1.3739837. Example: a
			// width of 1080px at 3x density gives 540 - 60 = 480, and 480 / 1.3739837 ≈ 349.3,
			// cast down to 349px.
			layoutParams.height=(int) (((XScreenUtils.getScreenWidth(mContext)/2-XScreenUtils.dip2px(mContext,20))/1.3739837f));
			mIvCover.setLayoutParams(layoutParams);
		}

		@Override
		protected void onBindData(FollowEntity itemData) {
			X.image().loadRoundImage(mContext,itemData.getImg(),mIvCover,R.color.color_hint, XScreenUtils.dip2px(mContext, 4));
			X.image().loadCircleImage(itemData.getImgPath(),mIvHead,R.color.color_hint);
			mTvId.setText(mContext.getString(R.string.id,""+itemData.getNumber()));
			// Only the exact string "1" counts as live; any other status shows the not-live label.
			if(itemData.getStatus().equals("1")){//直播中
				mTvLiveState.setText("直播中");
				mTvLiveState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_orange));
				mTvLiveState.setTextColor(mContext.getResources().getColor(R.color.color_white));

			}else{
				mTvLiveState.setText("未直播");
				mTvLiveState.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_black));
				mTvLiveState.setTextColor(mContext.getResources().getColor(R.color.color_white));
			}
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, LiveActivity.class);
			intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
			// Both the id and the anchor id extras receive getId() as a string; the live type
			// marks the viewer as a guest.
			intent.putExtra("INTENT_KEY_ID", "" + itemData.getId());
			intent.putExtra("INTENT_KEY_ANCHOR_ID", "" + itemData.getId());
			intent.putExtra("INTENT_KEY_LIVE_TITLE", itemData.getName());
			intent.putExtra("INTENT_KEY_HEAD_IMG_URL", itemData.getImgPath());
			mContext.startActivity(intent);
		}
	}
}
