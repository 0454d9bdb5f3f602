/*
 * Makes the two network calls behind the create-channel form. getAllChannel loads the guild's
 * channels for the parent picker, and createChannel submits the new channel. Each call goes
 * through BaseApi.request with a loading dialog and reports results back to CreateChannelView.
 * Both calls check that the view is still attached before using it and show the error message as a
 * toast on failure.
 */
package com.garnevio.ui.channel.createchannel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.channel.createchannel.data.ParentChannelBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CreateChannelPresenter extends BasePresenter<CreateChannelView> {

    /**
     * Loads the channel list for the given guild id and passes the response's data on as it is,
     * possibly null, for the activity to normalise.
     */
    public void getAllChannel(String id) {
        BaseApi.request(
                ((XBaseActivity) mContext),
                BaseApi.createApi(ApiChannel.class).getAllGuildOneChannel(id),
                new Observer<CommonEntity<List<ParentChannelBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<ParentChannelBean>> result) {
                        // Skips the callback when the view is already detached, so a late response
                        // after the screen closes does not reach it.
                        if (getView() != null)
                            getView().getAllSuccess(result.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors only show a toast, and getAllSuccess is not called, so the
                        // activity's list stays null and the picker keeps reporting that nothing
                        // is available.
                        XToastUtil.showError(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Sends the parent id, guild id, name and password, with the current user's nickname as the
     * first argument and the last four arguments left empty.
     */
    public void createChannel(String parent_id, String guild_id, String name, String pwd) {
        BaseApi.request(
                ((XBaseActivity) mContext),
                BaseApi.createApi(ApiChannel.class).createChannel(UserInfoUtil.getUserInfo().getNickName(), parent_id, pwd, guild_id, name, "", "", "", ""),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> result) {
                        if (getView() != null) {
                            // Shows the server's message before telling the view, which then
                            // closes the screen.
                            XToastUtil.showToast(result.getMsg());
                            // Called only from onNext, so the screen closes only after a response
                            // arrives; a failure leaves the form open for another try.
                            getView().createSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        XToastUtil.showError(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
