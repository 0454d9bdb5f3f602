package com.garnevio.ui.channel.nobleList;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.NobleDetailsEntity;
import com.garnevio.entity.channel.NobleEntity;

import java.util.List;

/**
 * setOpeningFeeDescription fills the fee texts and then calls the other two methods for the list
 * and the big label.
 */
public interface NobleTagView extends IBaseView {

    /**
     * @param title        标题
     * @param labelIcon 图片
     */
    void setBigLabel(String title, String labelIcon);

    /**
     * @param openingFeeData 开通费用描述
     */
    void setOpeningFeeDescription(NobleDetailsEntity openingFeeData);

    /**
     * @param nobleList 权限
     */

    void setNobleList(List<NobleEntity> nobleList);
}
