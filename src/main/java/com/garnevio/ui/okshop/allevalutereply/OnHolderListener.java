/*
 * Adds one callback to the framework's holder event listener, carrying a request code and a
 * Bundle.
 */
package com.garnevio.ui.okshop.allevalutereply;

import android.os.Bundle;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;

/*
*说明：引用外部事件接口
* */
public interface OnHolderListener extends IViewHolder.OnEventListener {
    void onInteractionHolder(int requestCode, Bundle data);
}
