/*
 * Lets the presenter reach the recycler view that its page controller fills with replies.
 */
package com.garnevio.ui.okshop.allevalutereply;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AllEvaluteReplyView extends IBaseView {

    XRecyclerView getRecyclerView();
}
