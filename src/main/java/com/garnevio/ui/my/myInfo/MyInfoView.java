package com.garnevio.ui.my.myInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.AllUserInfoEntity;

/**
 * Callbacks MyInfoPresenter uses to deliver the homepage, the full profile and avatar upload
 * results to the personal homepage screen.
 */
public interface MyInfoView extends IBaseView {
    void getAllUserInfo(AllUserInfoEntity entity);

    void setInfo(AllUserEntity entity);

    void getImgPath(String path);

    void uploadError();
}
