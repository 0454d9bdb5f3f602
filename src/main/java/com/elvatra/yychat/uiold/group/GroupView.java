/*
 * View contract through which GroupPresenter hands the grouped contact list to the screen.
 */
package com.elvatra.yychat.uiold.group;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.db.ContactGroupEntity;

import java.util.List;

public interface GroupView extends IBaseView {

    public void setData(List<ContactGroupEntity> list);

}
