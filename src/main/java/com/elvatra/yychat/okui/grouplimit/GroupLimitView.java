/*
 * Lets GroupLimitPresenter hand the loaded package list back to the activity for display.
 */
package com.elvatra.yychat.okui.grouplimit;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.RechargeEntity;

import java.util.List;

public interface GroupLimitView extends IBaseView {
    void setData(List<RechargeEntity> data);
}
