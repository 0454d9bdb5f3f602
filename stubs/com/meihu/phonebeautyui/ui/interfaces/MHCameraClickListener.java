// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the panel's camera button.
package com.meihu.phonebeautyui.ui.interfaces;

public interface MHCameraClickListener {
    void onCameraClick();
}
