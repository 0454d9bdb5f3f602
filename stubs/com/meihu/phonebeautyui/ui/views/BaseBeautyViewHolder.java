// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the beauty panel. It shows its container, keeps the
// listeners and offers no controls, so no effect is ever reported.
package com.meihu.phonebeautyui.ui.views;

import android.view.View;
import android.view.ViewGroup;

import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;

public class BaseBeautyViewHolder {
    public interface VisibleListener {
        void visibleChanged(boolean isVisible);
    }

    private final ViewGroup container;
    private DefaultBeautyEffectListener effectListener;
    private MHCameraClickListener cameraClickListener;
    private VisibleListener visibleListener;
    private MHBeautyManager manager;

    BaseBeautyViewHolder(ViewGroup container) {
        this.container = container;
    }

    public void setEffectListener(DefaultBeautyEffectListener l) { effectListener = l; }
    public void setCameraClickListener(MHCameraClickListener l) { cameraClickListener = l; }
    public void setVisibleListener(VisibleListener l) { visibleListener = l; }
    public void setMhBeautyManager(MHBeautyManager m) { manager = m; }

    public void show() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        if (visibleListener != null) {
            visibleListener.visibleChanged(true);
        }
    }

    public void release() {
        effectListener = null;
        cameraClickListener = null;
        visibleListener = null;
    }
}
