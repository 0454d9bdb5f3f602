/*
 * Loads what the team screen shows for the signed-in user (profile, commission summary and a
 * domain string) from ShopApi and hands each result to NewTeamView, and it also submits cash-out
 * requests. Every call except getDomainName sends UserInfoManager.getUserInfo().getId(), so user
 * info must already be set. Results reach the screen only while getView() is non-null. A
 * successful withdrawal that is not held for review calls getCommission again, so the shown
 * balance is reloaded from the server. getSelectUserById and getDomainName pass a LoadingUtil
 * dialog to BaseApi.request, while getCommission and withdrawal pass none.
 */
package com.velvotra.newteam;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.velvotra.newteam.data.ExtensionCommissionEntity;
import com.garnevio.entity.SelectUserEntity;

import io.reactivex.disposables.Disposable;

public class NewTeamPresenter extends BasePresenter<NewTeamView> {
    /**
     * Fetches the current user's record by id and passes its data to getUser, with a loading
     * dialog built from getContext() for the duration of the request.
     */
    public void getSelectUserById() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).selectUserById(UserInfoManager.getUserInfo().getId()),
                new HttpObserver<CommonEntity<SelectUserEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CommonEntity<SelectUserEntity> baseEntity) {
                        // The view may be detached by the time the response arrives, so delivery
                        // is skipped instead of calling a null view.
                        if (getView() != null) {
                            getView().getUser(baseEntity.getData());

                        }
                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Reloads the commission summary. Besides the screen's own calls, withdrawal calls it after a
     * cash-out so the amounts reflect the new state.
     */
    public void getCommission() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).extensionCommission(UserInfoManager.getUserInfo().getId()),
                new HttpObserver<CommonEntity<ExtensionCommissionEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CommonEntity<ExtensionCommissionEntity> baseEntity) {
                        if (getView() != null) {
                            getView().getCommission(baseEntity.getData());

                        }
                    }
                });
    }

    /**
     * Sends the entered amount as the string it was typed, together with the user's id and phone
     * from UserInfoManager.
     */
    public void withdrawal(String inputMoney) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).cashout(UserInfoManager.getUserInfo().getId(), inputMoney, UserInfoManager.getUserInfo().getPhone()),
                new HttpObserver<CommonEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A failed request shows a fixed toast that points the user to the bill for
                    // the real outcome, since the cash-out may still have been recorded.
                    @Override
                    public void onErrorCode(Throwable e) {
                        ToastUtils.show("提现请求失败,提现结果请以账单为准");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CommonEntity<String> baseEntity) {
                        // Three outcomes are possible: success, a non-success response whose code
                        // is 0 (shown through getMessage), and any other failure (shown through
                        // getMsg).
                        if (baseEntity.isSuccess()) {
                            ToastUtils.show(baseEntity.getMessage());
                            // Data "0" on a successful response means a previous bill is still
                            // awaiting review. Comparing from the literal side sends null data to
                            // the else branch without throwing.
                            if ("0".equals(baseEntity.getData())) {
                                ToastUtils.show("您有未审核的账单,等待审核通过即可再次提现");

                            } else {
                                ToastUtils.show(baseEntity.getMessage());
                                // Only this branch refreshes the commission figures. The
                                // pending-review case leaves them as they are.
                                getCommission();
                            }
                        } else if (baseEntity.getCode() == 0) {
                            ToastUtils.show(baseEntity.getMessage());
                        } else {
                            ToastUtils.show(baseEntity.getMsg());

                        }
                    }
                });
    }

    public void getDomainName() {
        // Needs no user id, and hands the returned string to getUrl.
        BaseApi.request(BaseApi.createApi(ShopApi.class).domainName(),
                new HttpObserver<CommonEntity<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CommonEntity<String> baseEntity) {
                        if (getView() != null) {
                            getView().getUrl(baseEntity.getData());
                        }
                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
