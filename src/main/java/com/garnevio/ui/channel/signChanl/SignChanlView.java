/*
 * Callbacks the presenter uses to show either the anchor record or the failure state.
 */
package com.garnevio.ui.channel.signChanl;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.AnchorEntity;

public interface SignChanlView extends IBaseView {
    void success(AnchorEntity item);

    void fail();
}
