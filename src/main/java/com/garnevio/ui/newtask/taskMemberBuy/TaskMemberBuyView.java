/*
 * Callback through which the presenter delivers the payment-password check result.
 */
package com.garnevio.ui.newtask.taskMemberBuy;

import com.elvatra.mvpframework.view.IBaseView;

public interface TaskMemberBuyView extends IBaseView {
    void checkPwdSuccess(String data);
}
