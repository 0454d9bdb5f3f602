// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): builds the beauty panel holder.
package com.meihu.phonebeautyui.ui.views;

import android.content.Context;
import android.view.ViewGroup;

public class BeautyViewHolderFactory {
    public static BaseBeautyViewHolder getBeautyViewHolder(Context context, ViewGroup container) {
        return new BaseBeautyViewHolder(container);
    }
}
