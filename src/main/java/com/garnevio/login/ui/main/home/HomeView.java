/*
 * View contract for HomePresenter, adding nothing to BaseView.
 */
package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.mvp.BaseView;

public interface HomeView extends BaseView {
}
