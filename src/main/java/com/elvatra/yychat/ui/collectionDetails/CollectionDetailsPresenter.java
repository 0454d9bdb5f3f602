/*
 * Deletes a saved collection item for CollectionDetailsActivity. It sends id and userId to
 * cancelCollection with a delete dialog showing, toasts the result, and closes the screen only on
 * success.
 */
package com.elvatra.yychat.ui.collectionDetails;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 收藏详情
 */
public class CollectionDetailsPresenter extends BasePresenter<CollectionDetailsView> {

	@Override
	public void init(Intent data) {
		
	}

	/**
	 * 删除收藏
	 * @param id
	 */
	public void del(String id, String userId) {
		if (getView() == null) {
			return;
		}
		// The collection record id and its owner's userId are sent together, in that order.
		Observable<CommonEntity> observable = BaseApi.createApi(Api.class).cancelCollection(id, userId);
		BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(CommonEntity value) {
				if (getView() != null) {
					XToastUtil.showToast(value.getMessage());
					// On failure the toast shows the server message and the detail screen stays
					// open.
					if (value.isSuccess()) {
						mContext.finish();
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				// A request error only shows its message, so the user can try again.
				if (getView() != null) {
					XToastUtil.showToast(e.getMessage());
				}
			}

			@Override
			public void onComplete() {

			}
		}, DialogUtils.getDel(mContext));

	}
}
