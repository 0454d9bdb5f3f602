/*
 * Supplies a title bar view, the RelativeLayout params for placing it, and a setter for its title
 * text.
 */
package com.garnevio.baselibrary.interfaces;

import android.view.View;
import android.widget.RelativeLayout;

public interface ITitleBar {
    View getView();
    RelativeLayout.LayoutParams getViewLayoutParams();
    void setTitleText(CharSequence text);
}
