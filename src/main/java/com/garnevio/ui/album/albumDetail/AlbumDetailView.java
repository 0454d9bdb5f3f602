/*
 * Callbacks through which AlbumDetailPresenter pushes album details, like result text, owner
 * profile, gift details and follow status into the album detail screen.
 */
package com.garnevio.ui.album.albumDetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.enumerate.FollowStatusEnum;

public interface AlbumDetailView extends IBaseView {

    void setData(AlbumEntity albumEntity);

    void setGive(String good);

    void setUserInfo(MyInfoEntity myInfoEntity);

    void setGift(GiftEntity giftEntity);
    void setFollow(FollowStatusEnum status);
}
