/*
 * View contract for PersonalMainActivity, declaring nothing beyond BaseView.
 */
package com.garnevio.login.ui.personnalmain;

import com.garnevio.baselibrary.mvp.BaseView;

public interface PersonalMainView extends BaseView {
}
