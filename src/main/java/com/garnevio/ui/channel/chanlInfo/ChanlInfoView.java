/*
 * Callbacks by which the channel-info presenter delivers loaded info, an uploaded cover address
 * and save completion to the screen.
 */
package com.garnevio.ui.channel.chanlInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ChanlInfoEntity;

public interface ChanlInfoView extends IBaseView{
    public void setImage(String imghead);
    public void saveSuccess();
    public void setData(ChanlInfoEntity entity);
}
