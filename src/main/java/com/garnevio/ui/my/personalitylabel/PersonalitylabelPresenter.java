/*
 * Presenter for the label screen; adds nothing beyond BasePresenter's behavior.
 */
package com.garnevio.ui.my.personalitylabel;

import com.garnevio.base.BasePresenter;

public class PersonalitylabelPresenter extends BasePresenter<PersonalitylabelView> {
}
