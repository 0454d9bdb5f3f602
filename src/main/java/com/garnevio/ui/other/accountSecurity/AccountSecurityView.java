package com.garnevio.ui.other.accountSecurity;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 说明：账号安全
 */
public interface AccountSecurityView extends IBaseView {
}
