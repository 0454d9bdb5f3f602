/*
 * Empty view interface extending IBaseView; GroupPeopleListPresenter is typed against it.
 */
package com.garnevio.ui.im.groupPeopleList;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupPeopleListView extends IBaseView {
}
