/*
 * Empty view contract; the presenter never calls back to this screen.
 */
package com.garnevio.login.ui.setpwdonelogin;

import com.garnevio.baselibrary.mvp.BaseView;

public interface SetPwdOneLoginView extends BaseView {
}
