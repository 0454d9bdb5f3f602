/*
 * Callbacks CreateGuildPresenter uses to push the remaining count, type list, guild ID, upload
 * result and create result to the screen.
 */
package com.garnevio.ui.channel.createguild;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.channel.createguild.data.GuildTypeBean;

import java.util.List;

public interface CreateGuildView extends IBaseView {

    void loadSurplusNum(String num);

    void loadGuildTypeSuccess(List<GuildTypeBean> list);

    void loadGuildIdSuccess(String id);

    void getImgPath(String path);

    void uploadError();

    void createSuccess(String guildId);
}
