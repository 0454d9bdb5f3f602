/*
 * Shows goods rows for NewEquityUpActivity, each with a bordered item whose style changes when it
 * is selected. The activity and a type code are fixed at construction, and the inner ViewHolder
 * reads both. It binds image, name and price from a GifGoodsEntity and routes taps back to the
 * activity by adapter position.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.GifGoodsEntity;
import com.garnevio.ui.shop.EquityUp.NewEquityUpActivity;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.DoubleUtils;

/**
 * 权益管理
 */
public class EquityOrderHolder extends IViewHolder {
	/**
	 * Chooses the selected border: 1 gives one style and any other value gives another; unselected
	 * rows ignore it.
	 */
	private int type=0;
	public EquityOrderHolder(NewEquityUpActivity equityUpActivity,int type) {
		this.mequityUpActivity=equityUpActivity;
		this.type=type;
	}
 	@Override
	protected XViewHolder create(View root, XRecyclerViewAdapter adapter) {
		return new ViewHolder(root, adapter);
	}

	@Override
	public int getLayout() {
		return R.layout.holder_equity_order;
	}

	public class ViewHolder extends XViewHolder<GifGoodsEntity>{
		private ImageView img;
		private TextView tvName;
		private TextView tvPrice;
		private RelativeLayout relItem;

		public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
			super(itemView, adapter);
		}

		@Override
		protected void initView(View root) {
			img=root.findViewById(R.id.img);
			tvName=root.findViewById(R.id.tv_name);
			tvPrice=root.findViewById(R.id.tv_price);
			relItem=root.findViewById(R.id.rel_item);
		}

		@Override
		protected void onBindData(GifGoodsEntity itemData) {
			// The cast assumes the holder's context is an Activity; the image is not loaded when
			// CommonUtil.isDestroy returns true for it.
			if (!CommonUtil.isDestroy((Activity) mContext)) {
				X.image().loadRoundImage(mContext,itemData.getGoodsLogo(),img,R.color.color_hint, XScreenUtils.dip2px(mContext, 4));
			}
			tvName.setText(itemData.getGoodsName());
			tvPrice.setText("￥"+ DoubleUtils.getDoubleString(Double.valueOf(itemData.getGoodsOrgprice())));

			// Every branch sets a background, so a recycled row never keeps the previous item's
			// selection border.
			if(itemData.isClick()){
				if(type==1){
					relItem.setBackgroundResource(R.drawable.bg_4178ee_stroke_1_radius_3);
				}else{
					relItem.setBackgroundResource(R.drawable.bg_c49c63_stroke_1_radius_3);
				}
			}else{
				relItem.setBackgroundResource(R.drawable.bg_ededed_stroke_1_radius_3);
			}
		}

		@Override
		public void onClick(View v) {
			// Only the position is reported; this holder does not change isClick itself, so the
			// border changes only when the row is bound again.
			mequityUpActivity.hodlerOnClick(getAdapterPosition());
		}
	}

	private final NewEquityUpActivity mequityUpActivity;


}
