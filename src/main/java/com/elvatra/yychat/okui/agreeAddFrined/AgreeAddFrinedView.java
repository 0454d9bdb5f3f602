/*
 * Callback the presenter calls so the screen can close after a request.
 */
package com.elvatra.yychat.okui.agreeAddFrined;

import com.elvatra.mvpframework.view.IBaseView;

public interface AgreeAddFrinedView extends IBaseView {
    void isSuccess();
}
