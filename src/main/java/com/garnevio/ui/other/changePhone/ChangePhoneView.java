/*
 * Screen callbacks; ChangePhonePresenter passes getCode response data into setCode.
 */
package com.garnevio.ui.other.changePhone;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChangePhoneView extends IBaseView {
    void success();

    void setCode(String s);
}
