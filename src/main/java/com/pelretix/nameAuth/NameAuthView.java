/*
 * Callbacks for the real-name presenter: submission done, fee and payment info, the type-1 payment
 * string, the verification token, a passed check, and a finished type-3 payment.
 */
package com.pelretix.nameAuth;

import com.garnevio.baselibrary.mvp.BaseView;
import com.pelretix.nameAuth.data.AliTokeyIdBean;
import com.pelretix.nameAuth.data.AuthPayAndMoneyEntity;

public interface NameAuthView extends BaseView {

    void nameAuthDataSumitSuccess();

    void setPayAndMoney(AuthPayAndMoneyEntity authPayAndMoneyEntity);

    void setAliPay(String s);

    void loadTokeySuccess(AliTokeyIdBean data);
    void getCheckResult();

    void setKbPay();
}
