/*
 * Callbacks through which ChatRecordPresenter delivers the first page, older pages, and the end of
 * a pull.
 */
package com.elvatra.yychat.uiold.chatRecord;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.SelectMessageEntity;

import java.util.List;

public interface ChatRecordView extends IBaseView {
    void setList(List<SelectMessageEntity> list);
    void setList2(List<SelectMessageEntity> list);
    void setView();
}
