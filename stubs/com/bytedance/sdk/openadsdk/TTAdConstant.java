// Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: there is never an ad to show.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int HORIZONTAL = 2;
    int VERTICAL = 1;

    enum RitScenes { CUSTOMIZE_SCENES }
}
