/*
 * Presenter typed to MemberManagerView; the member manager activity creates it in createPresenter.
 */
package com.garnevio.ui.newtask.membermanager;

import com.garnevio.base.BasePresenter;

public class MemberManagerPresenter extends BasePresenter<MemberManagerView> {
}
