/*
 * Callbacks that start the resend countdown and open the main screen.
 */
package com.garnevio.ui.codeLogin;

import com.elvatra.mvpframework.view.IBaseView;

public interface CodeLoginView extends IBaseView {
    void settvCode();
    void upMian();
}
