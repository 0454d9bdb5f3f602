/*
 * View callback that the feedback presenter calls once the server accepts the feedback.
 */
package com.garnevio.ui.other.feedback;

import com.elvatra.mvpframework.view.IBaseView;

public interface FeedbackView extends IBaseView {
    void success();

}
