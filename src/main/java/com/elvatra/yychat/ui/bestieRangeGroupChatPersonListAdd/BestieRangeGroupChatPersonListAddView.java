/*
 * Lets the presenter hand the friend list and a newly created group's id back to the screen.
 */
package com.elvatra.yychat.ui.bestieRangeGroupChatPersonListAdd;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface BestieRangeGroupChatPersonListAddView extends IBaseView {
    void setFriends(List<HashMap<String, Object>> list);

    void setGroup(String groupId);
}
