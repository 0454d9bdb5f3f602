/*
 * Declares a callback that receives the adapter position of a tapped item.
 */
package com.velvotra.upequity.newup.adapter;

public interface EquityGiftCheckLinstener {
    void click(int position);
}
