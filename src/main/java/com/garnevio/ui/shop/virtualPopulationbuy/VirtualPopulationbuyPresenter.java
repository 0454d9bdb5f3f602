/*
 * Wraps the two server calls of the purchase form. channelVirtualNumberPrice quotes a price
 * without binding to the activity or showing a dialog. buildChannelVirtualNumberOrders creates an
 * order through the activity, with a loading dialog. Both send the count and time string, push
 * data to the view only on success while a view is attached, and show the exception message as an
 * error toast on failure.
 */
package com.garnevio.ui.shop.virtualPopulationbuy;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.ChannelVirtualNumberEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VirtualPopulationbuyPresenter extends BasePresenter<VirtualPopulationbuyView> {

    public void channelVirtualNumberPrice(String number, String timeSelect) {
        // This overload takes no activity, so the quote request is not tied to the screen and
        // shows no loading dialog while the user edits the form.
        BaseApi.request(BaseApi.createApi(Api.class).channelVirtualNumberPrice(number, timeSelect),
                new Observer<CommonEntity<Double>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Double> entity) {
                        if (entity.isSuccess()) {
                            // The view can be detached before the response arrives, so it is
                            // checked before the price is set.
                            if (getView() != null) {
                                getView().setPrice(entity.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void buildChannelVirtualNumberOrders(String number, String timeSelect) {
        // mContext is cast to BaseActivity, so this presenter must be attached to one. The loading
        // dialog passed last is created and shown as soon as this call runs.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).buildChannelVirtualNumberOrders(number, timeSelect),
                new Observer<CommonEntity<ChannelVirtualNumberEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ChannelVirtualNumberEntity> entity) {
                        if (entity.isSuccess()) {
                            if (getView() != null) {
                                getView().setOrder(entity.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast text is the throwable's message, which can be null for some
                        // exceptions.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
