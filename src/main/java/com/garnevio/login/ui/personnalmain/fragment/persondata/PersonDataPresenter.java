/*
 * Empty presenter for PersonDataFragment; adds nothing to BasePresenter.
 */
package com.garnevio.login.ui.personnalmain.fragment.persondata;

import com.garnevio.baselibrary.mvp.BasePresenter;

public class PersonDataPresenter extends BasePresenter<PersonDataView> {
}
