/*
 * Callback the audit presenter uses to deliver the status and its message.
 */
package com.garnevio.ui.channel.audit;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.enumerate.AuthStateEnum;

public interface AuditView extends IBaseView {

    void setData(AuthStateEnum status,String msg);
}
