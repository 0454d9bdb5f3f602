/*
 * Callbacks RegisterPresenter uses to return the code, document text and registration success to
 * the register screen.
 */
package com.garnevio.ui.register;

import com.elvatra.mvpframework.view.IBaseView;

public interface RegisterView extends IBaseView{

    void setCode(String code);

    void success();
    void setDoc(String doc_content);
    void getUserAgreementSuccess(String content);
    void getPrivatePolicySuccess(String content);
}
