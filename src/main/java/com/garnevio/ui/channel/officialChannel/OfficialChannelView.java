/*
 * Contract through which the presenter hands the activity the fetched problem list.
 */
package com.garnevio.ui.channel.officialChannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ImProblemEntity;

import java.util.List;

public interface OfficialChannelView extends IBaseView {


  void getList(List<ImProblemEntity> data);

}
