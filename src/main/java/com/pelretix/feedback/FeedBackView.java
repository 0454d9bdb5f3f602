/*
 * Defines the callbacks that FeedBackPresenter uses to hand type lists and save results to
 * FeedBackActivity.
 */
package com.pelretix.feedback;

import com.garnevio.baselibrary.mvp.BaseView;
import com.pelretix.feedback.data.FeedBackTypeListShowBean;

import java.util.List;

public interface FeedBackView extends BaseView {
    //加载类型成功
    public void loadTypeSuccess(List<FeedBackTypeListShowBean> list);
    public void saveSuccess();
}
