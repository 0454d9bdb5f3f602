/*
 * Callbacks a creation presenter uses to hand results to its screen.
 */
package com.elvatra.yychat.uiold.creatGroup;

import com.elvatra.mvpframework.view.IBaseView;

public interface CreatGroupView extends IBaseView {

    void setImg(String s);

    void Success(String s);
}
