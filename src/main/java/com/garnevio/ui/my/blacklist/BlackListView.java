/*
 * Contract the blacklist presenter uses to deliver the fetched list to its screen.
 */
package com.garnevio.ui.my.blacklist;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.BlackListEntity;

import java.util.List;

public interface BlackListView extends IBaseView {
    /**
     * 设置黑名单列表
     * @param value
     */
    void setData(List<BlackListEntity> value);

}
