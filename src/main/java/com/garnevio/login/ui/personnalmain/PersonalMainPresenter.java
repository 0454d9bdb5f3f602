/*
 * Empty presenter for PersonalMainActivity; adds nothing to BasePresenter.
 */
package com.garnevio.login.ui.personnalmain;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class PersonalMainPresenter extends BasePresenter<PersonalMainView> {
}
