/*
 * Receives the single header entry and supplies the year that every ranking request filters on.
 */
package com.elvatra.yychat.okui.redPacket.mammonList;

import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MammonListEntity;

public interface MammonListView extends IBaseView {


    void setOne(PageEntity<MammonListEntity> data);

    Integer getyear();
}
