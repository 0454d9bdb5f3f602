/*
 * Binds an EquityDataEntity into a row of holder_equity_data_info. IViewHolder supplies the layout
 * id and creates the inner Holder. That Holder's initView looks up the image and two text views
 * once, and its onBindData fills them for each item.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.EquityDataEntity;

public class EquityDataInfoHolder extends IViewHolder {

	@Override
	protected XViewHolder create(View root, XRecyclerViewAdapter adapter) {
		return new Holder(root, adapter);
	}

	@Override
	public int getLayout() {
		return R.layout.holder_equity_data_info;
	}

	public class Holder extends XViewHolder<EquityDataEntity> {

		private TextView tv_name;
		private TextView tv_content;
		private ImageView img;
		public Holder(View itemView, XRecyclerViewAdapter adapter) {
			super(itemView, adapter);
		}

		@Override
		protected void initView(View root) {
			img = (ImageView) findViewById(R.id.img);
			tv_name = (TextView) findViewById(R.id.tv_name);
			tv_content = (TextView) findViewById(R.id.tv_content);
		}

		@Override
		protected void onBindData(EquityDataEntity itemData) {
			// getUrl() is passed to setImageResource, so it has to hold a drawable resource id,
			// not a web address.
			img.setImageResource(itemData.getUrl());
			tv_name.setText(itemData.getTitle());
			tv_content.setText(itemData.getContent());
		}

		@Override
		public void onClick(View v) {

		}
	}
}
