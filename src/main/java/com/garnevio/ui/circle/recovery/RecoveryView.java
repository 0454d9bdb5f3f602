/*
 * Callbacks the recovery presenter invokes on the screen: info loaded, case list loaded, recovery
 * done, and the daily limit reached.
 */
package com.garnevio.ui.circle.recovery;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.circle.CircleMainBean;

import java.util.List;

public interface RecoveryView extends IBaseView {

    void loadInfoSuccess(CircleMainBean circleMainBean);

    void loadCanRecoveryListSuccess(List<RecoveryCaseBean> recoveryCaseBeans);

    //宝箱已回收
    void RecoverySuccess();

    //今日回收已达上限
    void recoveyFinish();

}
