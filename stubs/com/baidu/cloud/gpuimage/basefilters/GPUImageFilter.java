// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served): an image filter of the camera pipeline.
package com.baidu.cloud.gpuimage.basefilters;

public class GPUImageFilter {
}
