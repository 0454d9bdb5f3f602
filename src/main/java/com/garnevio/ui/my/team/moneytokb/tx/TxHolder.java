/*
 * Row binder for an XRecyclerViewAdapter; getLayout supplies item_tx_holder_layout as each row's
 * layout.
 */
package com.garnevio.ui.my.team.moneytokb.tx;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class TxHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_tx_holder_layout;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return null;
    }
}
