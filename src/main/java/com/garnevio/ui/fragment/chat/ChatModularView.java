/*
 * View contract for the chat fragments, declaring nothing beyond IBaseView.
 */
package com.garnevio.ui.fragment.chat;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChatModularView extends IBaseView {

}
