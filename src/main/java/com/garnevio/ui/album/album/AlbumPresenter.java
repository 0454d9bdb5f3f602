/*
 * Presenter for the album view. Its init ignores the launch Intent.
 */
package com.garnevio.ui.album.album;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class AlbumPresenter extends BasePresenter<AlbumView> {
    @Override
    public void init(Intent intent) {
    }
}
