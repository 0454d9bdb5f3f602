// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): what the beauty panel reports.
package com.meihu.phonebeautyui.ui.interfaces;

import com.meihu.phonebeautyui.ui.bean.FilterBean;

public interface DefaultBeautyEffectListener {
    void onFilterChanged(FilterBean filter);

    void onBeautyOrigin();

    void onMeiBaiChanged(int progress);

    void onMoPiChanged(int progress);

    void onFengNenChanged(int progress);
}
