/*
 * Screen callbacks for the password presenters; setCode receives the data returned by a code
 * request.
 */
package com.garnevio.ui.forgetPsw;

import com.elvatra.mvpframework.view.IBaseView;

public interface ForgetPswView extends IBaseView{
    void success();

    void setCode(String data);
}
