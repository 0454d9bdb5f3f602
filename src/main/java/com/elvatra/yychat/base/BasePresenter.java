/*
 * Project presenter base; it adds no members to the framework presenter.
 */
package com.elvatra.yychat.base;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

public class BasePresenter<T extends IBaseView> extends XBasePresenter<T> {


}
