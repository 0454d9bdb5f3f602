/*
 * Marker interface bounding the view types a BasePresenter can attach.
 */
package com.garnevio.baselibrary.mvp;

public interface BaseView {
}
