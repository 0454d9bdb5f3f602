/*
 * Base presenter that holds its view through a weak reference and its Activity directly. Callers
 * attach the view and set the context, and detachView clears both; subclasses fetch the view with
 * getView.
 */
package com.elvatra.mvpframework.presenter;

import android.app.Activity;
import android.content.Intent;

import com.elvatra.mvpframework.view.IBaseView;

import java.lang.ref.WeakReference;

public abstract class XBasePresenter<T extends IBaseView> {
	WeakReference<T> mViewRef;
	protected Activity mContext;

	public void setContext(Activity context) {
		mContext = context;
	}

	public void attachView(T view) {
		mViewRef = new WeakReference<T>(view);
	}

	public void detachView() {
		if (mViewRef != null) {
			mViewRef = null;
			mContext = null;
		}
	}

	protected T getView() {
		if (mViewRef != null) {
			// Returns null once the view has been garbage collected.
			return mViewRef.get();
		}
		return null;
	}

	public void init(Intent intent) {}

	public void onDestroy() {}
}
