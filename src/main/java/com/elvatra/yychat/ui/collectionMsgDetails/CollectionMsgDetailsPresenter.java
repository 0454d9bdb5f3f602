/*
 * Empty presenter for the saved-message details screen; the activity reads and shows its extras
 * itself.
 */
package com.elvatra.yychat.ui.collectionMsgDetails;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class CollectionMsgDetailsPresenter extends BasePresenter<CollectionMsgDetailsView> {


    @Override
    public void init(Intent intent) {

    }
}
