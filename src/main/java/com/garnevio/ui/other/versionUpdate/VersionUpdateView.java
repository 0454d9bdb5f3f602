/*
 * Callback through which the version screen receives the server's latest-version reply.
 */
package com.garnevio.ui.other.versionUpdate;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.UpDateEntity;

public interface VersionUpdateView extends IBaseView {
    void setDate(CommonEntity<UpDateEntity> map);
}
