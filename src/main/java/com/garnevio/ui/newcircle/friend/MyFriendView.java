/*
 * Callbacks MyFriendPresenter uses to pass the total score and the rules text back to the screen.
 */
package com.garnevio.ui.newcircle.friend;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.newcircle.kf.MyKfTotleBean;

public interface MyFriendView extends IBaseView {
    void initUi(MyKfTotleBean data);

    void getPlayRoleSuccess(String content,int type);
}
