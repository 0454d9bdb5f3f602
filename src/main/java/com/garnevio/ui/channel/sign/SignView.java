/*
 * Contract the presenter uses to start the countdown after a code request.
 */
package com.garnevio.ui.channel.sign;

import com.elvatra.mvpframework.view.IBaseView;

public interface SignView extends IBaseView {
    /**
     * 开始倒计时
     */
    void startCountdown();
}
