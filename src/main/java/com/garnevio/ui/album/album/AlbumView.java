/*
 * Empty view contract for the album screen, extending IBaseView unchanged.
 */
package com.garnevio.ui.album.album;

import com.elvatra.mvpframework.view.IBaseView;

public interface AlbumView extends IBaseView {
}
