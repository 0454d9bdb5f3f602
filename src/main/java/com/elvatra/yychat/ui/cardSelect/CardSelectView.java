/*
 * The contract through which the card-picker presenter hands the loaded friend list to the screen.
 */
package com.elvatra.yychat.ui.cardSelect;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.api.FriendEntity;

import java.util.List;

public interface CardSelectView extends IBaseView {

    void setList(List<FriendEntity.DetailsListBean> list);

}
