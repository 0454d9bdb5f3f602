/*
 * Issues the team screen's network calls for the signed-in user's uid through BaseApi and hands
 * the results to TeamView. The user and commission requests feed the activity's cached state. A
 * withdrawal reports its outcome through toasts, and on success re-runs getCommission so the shown
 * balance refreshes. The first three methods cast mContext to XBaseActivity, so this presenter
 * must be attached to such an activity. getDomainName uses the request overload that takes no
 * activity.
 */
package com.garnevio.ui.my.team;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ExtensionCommissionEntity;
import com.garnevio.entity.SelectUserEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TeamPresenter extends BasePresenter<TeamView> {

  /**
   * onNext forwards getData without checking isSuccess. onError is empty, so a failed request
   * leaves the screen without user data and shows no message.
   */
  public void getSelectUserById() {
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.createApi(Api.class).selectUserById(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<SelectUserEntity>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<SelectUserEntity> value) {
                        getView().getUser(value.getData());
                    }
                });
    }

    /**
     * Unlike getSelectUserById, this only calls the view when the response reports success;
     * failures and errors are silent.
     */
    public void getCommission() {
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.createApi(Api.class).extensionCommission(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<ExtensionCommissionEntity>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ExtensionCommissionEntity> value) {
                        if (value.isSuccess()) {
                            getView().getCommission(value.getData());
                        }
                    }
                });
    }

    /**
     * On success the server message is shown. If the data is "0", a pending-review notice follows;
     * any other data shows the message again and re-fetches commission. On failure, code 0 shows
     * getMessage and every other code shows getMsg. A transport error shows the exception message.
     */
    public void withdrawal(String amount) {
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.createApi(Api.class).cashout(UserInfoUtil.getUserInfo().getUid(),amount,UserInfoUtil.getUserInfo().getPhone()),
                new Observer<CommonEntity<String>>() {

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> commonEntity) {
                        if (commonEntity.isSuccess()) {
                            XToastUtil.showToast(commonEntity.getMessage());
                            if ("0".equals(commonEntity.getData())) {
                                XToastUtil.showToast("您有未审核的账单,等待审核通过即可再次提现");
                            } else {
                                XToastUtil.showToast(commonEntity.getMessage());
                                getCommission();
                            }
                        } else if (commonEntity.getCode() == 0) {
                            XToastUtil.showToast(commonEntity.getMessage());

                        } else {
                            XToastUtil.showToast(commonEntity.getMsg());
                        }
                    }
                });
    }
    /**
     * Passes the response data to getUrl without checking success, and does nothing on error.
     */
    public void getDomainName() {
        BaseApi.request(BaseApi.createApi(Api.class).domainName(),
                new Observer<CommonEntity<String>>() {

                    @Override
                    public void onNext(CommonEntity<String> commonEntity) {
                        getView().getUrl(commonEntity.getData());

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
    /**
     * Needs nothing from the launching intent, so this is a no-op.
     */
    @Override
    public void init(Intent intent) {

    }
}
