/*
 * Callbacks through which MyPresenter hands each response to the My screen: user info, anchor
 * info, user type, purchase flag and homepage data, plus setUserType2 after an online-state
 * update.
 */
package com.garnevio.ui.fragment.my;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.AnchorInfoEntity;
import com.garnevio.entity.MyInfoEntity;

public interface MyView extends IBaseView {
    void setUserInfo(MyInfoEntity data);

    void setUserType2();

    void setUserType(String userType);

    void setInfo(AnchorInfoEntity userType);

    void setIsbuy(String data);
    void getAllUserInfo(AllUserInfoEntity data);
}
