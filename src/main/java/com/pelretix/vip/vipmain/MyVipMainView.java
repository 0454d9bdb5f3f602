/*
 * Callbacks that MyVipMainPresneter invokes on the member-center screen when each of its three
 * requests succeeds.
 */
package com.pelretix.vip.vipmain;

import com.garnevio.baselibrary.mvp.BaseView;
import com.pelretix.vip.vipmain.data.MyVipMsgDetailBean;

public interface MyVipMainView extends BaseView {

    void getRuleSuccess(String data);

    void loadMyVipMsgDetailSuccess(MyVipMsgDetailBean data);

    void upToTGDRSuccess();
}
