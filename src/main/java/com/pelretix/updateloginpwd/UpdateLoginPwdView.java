/*
 * Callbacks the presenter uses to report a sent code or an error message.
 */
package com.pelretix.updateloginpwd;

import com.garnevio.baselibrary.mvp.BaseView;

public interface UpdateLoginPwdView extends BaseView {
    void getCodeSuccess();

    void errorTips(String toast);

}
