/*
 * Empty screen contract; the collection screen needs no presenter callbacks.
 */
package com.elvatra.yychat.ui.collectionDetails;

import com.elvatra.mvpframework.view.IBaseView;

public interface CollectionDetailsView extends IBaseView {

}
