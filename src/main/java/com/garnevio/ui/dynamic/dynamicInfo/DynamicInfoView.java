/*
 * Callbacks the presenter uses to read the post id from the screen and to hand back post data,
 * comment results, the rewarded video choice and the whitelist state.
 */
package com.garnevio.ui.dynamic.dynamicInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.WhiteStateEntity;

import java.util.List;

public interface DynamicInfoView extends IBaseView {
    int getDynamicId();

    void setInfo(List<DynamicListEntity> list);

    void refresh();

    void sendSuccess(String commentId);

    void doWatchVideo(List<AdTypeNumEntity> adTypeNumEntities);

    void showKfProgress(WhiteStateEntity whiteStateEntity);
}
