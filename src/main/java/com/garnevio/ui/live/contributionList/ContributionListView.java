/*
 * Lets the presenter pass the first page's top entries to the screen's header.
 */
package com.garnevio.ui.live.contributionList;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.BillBoardEntity;

import java.util.List;

public interface ContributionListView extends IBaseView {
    void setBillBoardTop(List<BillBoardEntity> list);
}
