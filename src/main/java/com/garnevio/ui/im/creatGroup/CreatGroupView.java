/*
 * Empty view interface extending IBaseView; CreatGroupPresenter is typed against it.
 */
package com.garnevio.ui.im.creatGroup;

import com.elvatra.mvpframework.view.IBaseView;

public interface CreatGroupView extends IBaseView {
}
