/*
 * Marker view contract for the saved-message details screen, adding nothing to IBaseView.
 */
package com.elvatra.yychat.ui.collectionMsgDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface CollectionMsgDetailsView extends IBaseView {


}
