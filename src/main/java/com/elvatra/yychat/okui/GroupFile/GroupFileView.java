/*
 * Callbacks through which the group file presenter delivers the file list and the user's owner and
 * admin flags.
 */
package com.elvatra.yychat.okui.GroupFile;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupFileListEntity;

import java.util.List;

public interface GroupFileView extends IBaseView {

    void setList(List<GroupFileListEntity> entityList);

    void setIsAdmin(boolean bag);

    void setIsGroupOwner(boolean bag);

}
