// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served): the beauty filter's levels, kept as given.
package com.baidu.cloud.gpuimage;

import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;

public class GPUImageSoftenBeautyFilter extends GPUImageFilter {
    public float smoothLevel, brightLevel, pinkLevel;

    public void setSmoothLevel(float level) { smoothLevel = level; }
    public void setBrightLevel(float level) { brightLevel = level; }
    public void setPinkLevel(float level) { pinkLevel = level; }
}
