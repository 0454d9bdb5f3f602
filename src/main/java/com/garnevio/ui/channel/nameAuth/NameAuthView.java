/*
 * Callbacks through which NameAuthPresenter pushes results into the screen: agreement text,
 * countdown start, token and check results, payment data, and the outcomes of the upload and
 * submit steps.
 */
package com.garnevio.ui.channel.nameAuth;

import com.elvatra.mvpframework.view.IBaseView;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.garnevio.ui.channel.nameAuth.data.AuthPayAndMoneyEntity;

public interface NameAuthView extends IBaseView {

    void onSucceed();
    void cancleDialog();
    void upLoadError();
    void onFailure();
    void setDoc_content(String doc_content);
    void startCountdown();
    void loadTokeySuccess(AliTokeyIdBean formStringCommonEntity);
    void getCheckResult();
    void setAliPay(String orderString);
    void setPayAndMoney(AuthPayAndMoneyEntity authPayAndMoneyEntity);

    void setKbPay();
}
