/*
 * Lists fans with a follow toggle and a profile dialog. Each row's ViewHolder wires its click
 * listeners once in initView and reads itemData when clicked. onBindData only refreshes the name,
 * avatar and the follow button's look. Tapping the follow area sends either the follow or the
 * cancelFollow request through BaseApi, and on success both paths show the server message and post
 * the entity on the default EventBus.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.FansDialog;
import com.garnevio.entity.FansEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class FansListHolder extends IViewHolder {

	@Override
	protected XViewHolder create(View root, XRecyclerViewAdapter adapter) {
		return new ViewHolder(root, adapter);
	}

	@Override
	public int getLayout() {
		return R.layout.holder_fans_list;
	}

	public class ViewHolder extends XViewHolder<FansEntity>{
		private TextView mTvName,mTvType;
		private ImageView mImgHead,img;
		private LinearLayout mlineType;
		public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
			super(itemView, adapter);
		}

		@Override
		protected void initView(View root) {
			// One dialog is made per holder and reused for every item this view later shows.
			FansDialog onlineDialog = new FansDialog(mContext);
			mTvName=findViewById(R.id.tv_name);
			mTvType=findViewById(R.id.tv_type);
			mImgHead=findViewById(R.id.img_head);
			img=findViewById(R.id.img);
			mlineType=findViewById(R.id.line_type);
			mlineType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isFollow 0 means not followed, so the tap follows; any other value cancels,
					// matching the two looks chosen in onBindData.
					if(itemData.getIsFollow()==0){
						foucus();
					}else{
						canclefoucus();
					}
				}
			});
			mImgHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onlineDialog.show(itemData.getUserId()+"",
							itemData.getName(), itemData.getImgPath());
				}
			});
		}
		/**
		 * 关注
		 *
		 */
		private void foucus() {
			// The cast requires the context to be an XBaseActivity. The arguments are the fan's
			// user id as a string, the current user's uid from UserInfoUtil, and an empty string.
			BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
					.follow(itemData.getUserId()+"", UserInfoUtil.getUserInfo().getUid(), ""), new Observer<CommonEntity>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(CommonEntity commonEntity) {
					XToastUtil.showToast(commonEntity.getMsg());
					// The entity is posted unchanged: isFollow is not flipped here, so the button
					// keeps its old look until the row is bound again.
					EventBus.getDefault().post(itemData);
				}

				@Override
				public void onError(Throwable e) {
					// Failures only show the exception message; no local state was changed, so
					// nothing is rolled back.
					XToastUtil.showToast(e.getMessage());
				}

				@Override
				public void onComplete() {

				}
			});
		}
		/**
		 * 取消关注
		 *
		 */
		private void canclefoucus() {
			BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
					.cancelFollow(itemData.getUserId()+"", UserInfoUtil.getUserInfo().getUid(), ""), new Observer<CommonEntity>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(CommonEntity commonEntity) {
					XToastUtil.showToast(commonEntity.getMsg());
					EventBus.getDefault().post(itemData);
				}

				@Override
				public void onError(Throwable e) {
					XToastUtil.showToast(e.getMessage());
				}

				@Override
				public void onComplete() {

				}
			});
		}
		@Override
		protected void onBindData(FansEntity itemData) {
			mTvName.setText(itemData.getName());
			X.image().loadCircleImage(mContext, itemData.getImgPath(), mImgHead);
			// Both branches set text, colour, icon and background together, so a recycled row
			// never mixes the two states.
			if(itemData.getIsFollow()==0){//未关注
				mTvType.setText("关注");
				mTvType.setTextColor(Color.parseColor("#0B59FF"));
				img.setImageResource(R.drawable.fo_icon_add);
				mlineType.setBackgroundResource(R.drawable.foucs_fans_background_no);
			}else{//已关注
				mTvType.setText("已关注");
				mTvType.setTextColor(Color.parseColor("#1D1D1D"));
				img.setImageResource(R.drawable.fo_icon_unfo);
				mlineType.setBackgroundResource(R.drawable.foucs_fans_background_yes);
			}

		}

		@Override
		public void onClick(View v) {

		}
	}
}
