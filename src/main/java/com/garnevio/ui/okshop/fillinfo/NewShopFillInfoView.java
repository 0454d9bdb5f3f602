/*
 * Callbacks the presenter calls on the shop-info screen after a code is sent or a save succeeds.
 */
package com.garnevio.ui.okshop.fillinfo;

import com.elvatra.mvpframework.view.IBaseView;

public interface NewShopFillInfoView extends IBaseView {

    /**
     * 验证码
     * @param code
     */
    void loadCodeSuccess(String code);

    /**
     * 保存成功
     */
    void saveSuccess();

}
