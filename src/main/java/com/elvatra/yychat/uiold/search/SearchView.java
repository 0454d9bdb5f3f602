/*
 * Callbacks through which SearchPresenter delivers people or group search results to the screen
 * that displays them.
 */
package com.elvatra.yychat.uiold.search;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.SearchGroupEntity;

import java.util.List;

public interface SearchView extends IBaseView {
    void setSearchPeople(List<SearchFriendEntity> data);

    void setSearchGroup(List<SearchGroupEntity> data);
}
