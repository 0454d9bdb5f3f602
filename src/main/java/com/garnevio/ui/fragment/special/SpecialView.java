/*
 * Callback contract the presenter uses to deliver a loaded album list to the screen.
 */
package com.garnevio.ui.fragment.special;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.album.AlbumEntity;

import java.util.List;

public interface SpecialView extends IBaseView {
    public void setData(List<AlbumEntity> entity);
}
