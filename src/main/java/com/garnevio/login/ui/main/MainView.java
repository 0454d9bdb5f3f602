/*
 * View contract for the main screen: one callback, LoginIM, receiving an imNumber string.
 */
package com.garnevio.login.ui.main;

import com.garnevio.baselibrary.mvp.BaseView;

public interface MainView extends BaseView {

	void LoginIM(String imNumber);
}
