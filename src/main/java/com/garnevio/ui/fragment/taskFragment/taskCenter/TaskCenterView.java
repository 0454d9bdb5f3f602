/*
 * Contract between a screen and its presenter: the screen hands out its start time, end time,
 * type, reference and key as strings, plus its list widget, and accepts a category list, a release
 * role, web text, member price and release-member data to display.
 */
package com.garnevio.ui.fragment.taskFragment.taskCenter;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.entity.CenterTypeEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.garnevio.entity.YserReleaseRole;

import java.util.List;

public interface TaskCenterView extends IBaseView {

    String getstart_time();

    String getend_time();

    String gettype();

    String getreference();

    String getkey();

    XRecyclerView getRecyclerView();

    void setData(List<CenterTypeEntity> list);

    void setView(YserReleaseRole releaseRole);

    void setWebString(String webString);

    void setMemberPrice(MemberPriceEntity memberPriceEntity);

    void setReleaseMember(UserReleaseMemberEntity releaseMemberEntity);
}
