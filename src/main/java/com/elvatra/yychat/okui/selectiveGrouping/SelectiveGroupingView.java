/*
 * Callback through which the presenter delivers the loaded friend groups to the screen.
 */
package com.elvatra.yychat.okui.selectiveGrouping;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.FindGroupingEntity;

import java.util.List;

public interface SelectiveGroupingView extends IBaseView {
    void setList(List<FindGroupingEntity> data);
}
