/*
 * Screen callbacks the presenter uses to report code, error and update results.
 */
package com.pelretix.updatephone;

import com.garnevio.baselibrary.mvp.BaseView;

public interface UpdatePhoneView extends BaseView {

    void getCodeSuccess();

    void errorTips(String msg);

    void updateSuccess();
}
