/*
 * Contract the notice activity fulfils so its presenter can push version entries and hand the
 * notice list to the paging controller.
 */
package com.garnevio.ui.officialNotice;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.ImProblemVersionEntity;

import java.util.List;

public interface OfficialNoticeView extends IBaseView {

    void setVersion(List<ImProblemVersionEntity> versionEntities);

    public XRecyclerView getRecyclerView() ;
}
