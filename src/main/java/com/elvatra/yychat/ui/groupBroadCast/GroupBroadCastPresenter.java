/*
 * Empty presenter tying the broadcast screen into the MVP base.
 */
package com.elvatra.yychat.ui.groupBroadCast;

import com.elvatra.yychat.base.BasePresenter;

public class GroupBroadCastPresenter extends BasePresenter<GroupBroadCastView>{

}
