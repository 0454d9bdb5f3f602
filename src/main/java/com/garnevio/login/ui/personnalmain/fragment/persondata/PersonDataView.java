/*
 * View contract for PersonDataFragment, declaring nothing beyond BaseView.
 */
package com.garnevio.login.ui.personnalmain.fragment.persondata;

import com.garnevio.baselibrary.mvp.BaseView;

public interface PersonDataView extends BaseView {
}
