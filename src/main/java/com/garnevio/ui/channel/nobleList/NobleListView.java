/*
 * Receives the loaded noble types so the screen can build one tab and page per type.
 */
package com.garnevio.ui.channel.nobleList;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.NobleTypeEntity;

import java.util.ArrayList;

public interface NobleListView extends IBaseView {
    /****
     * 设置子类 Tablelayout
     * @param data 数据
     */
    void setTabData(ArrayList<NobleTypeEntity> data);
}
