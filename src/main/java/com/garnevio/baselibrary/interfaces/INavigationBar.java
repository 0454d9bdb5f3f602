/*
 * Supplies a navigation bar view and the RelativeLayout params for placing it.
 */
package com.garnevio.baselibrary.interfaces;

import android.view.View;
import android.widget.RelativeLayout;

public interface INavigationBar {
    View getView();
    RelativeLayout.LayoutParams getViewLayoutParams();
}
