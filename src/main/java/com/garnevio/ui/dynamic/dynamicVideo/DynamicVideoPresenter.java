/*
 * Presenter for the video screen; it adds nothing to BasePresenter.
 */
package com.garnevio.ui.dynamic.dynamicVideo;

import com.garnevio.base.BasePresenter;

public class DynamicVideoPresenter extends BasePresenter<DynamicVideoView> {
}
