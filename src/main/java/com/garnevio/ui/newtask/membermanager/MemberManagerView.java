/*
 * View contract the member manager activity implements, adding nothing to IBaseView.
 */
package com.garnevio.ui.newtask.membermanager;

import com.elvatra.mvpframework.view.IBaseView;

public interface MemberManagerView extends IBaseView {
}
