/*
 * Callbacks the presenter uses to report a sent code and a completed change.
 */
package com.pelretix.changepwd;

import com.garnevio.baselibrary.mvp.BaseView;

public interface ChangeMoneyPswView extends BaseView {
    void success();

    void getCodeSuccess();
}
