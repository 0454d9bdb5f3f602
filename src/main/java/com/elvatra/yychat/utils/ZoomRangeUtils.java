package com.elvatra.yychat.utils;

/**
 * 缩放范围计算算法
 */
public class ZoomRangeUtils {


    /**
     * 返回 {M, N} 根据矩形(M,N)的等比例缩放到以矩形(W,H)的范围内，刚好全部在(W,H)内
     *
     * @param M 矩形的宽度
     * @param N 矩形的高度
     * @param W 接受的最小宽度
     * @param H 接受的最小高度
     * @return 返回已经处理好最大适应值的 地址二维数组
     */
    public static double[] zoomMin(double M, double N, double W, double H) {
        // N and H must be nonzero. With doubles a zero divisor gives Infinity or NaN rather than
        // throwing.
        double K = M / N;
        double S = W / H;
        // This only shrinks. For M=400, N=200, W=100, H=100, K=2 > S=1, so width limits the result
        // and it returns {100, 50}. A rectangle that already fits is returned unchanged.
        if (K > S) {
            // 对于宽度的比例大于最小矩形范围的宽高比的，要缩小时，按照宽度进行
            if (M > W) {
                N = N * W / M;
                M = W;
            }
        } else {
            // 高度的比例大于最小矩形范围的宽高比的，要缩小时，按照高度进行
            if (N > H) {
                M = M * H / N;
                N = H;
            }
        }
        return new double[]{M, N};
    }

    /**
     * 返回 {W, H} 按矩形(M,N)的宽高比，在矩形(W,H)范围内取最大的矩形
     *
     * @param M 矩形的宽度
     * @param N 矩形的高度
     * @param W 接受的最小宽度
     * @param H 接受的最小高度
     * @return 返回已经处理好最大适应值的 地址二维数组
     */
    public static double[] zoomMax(double M, double N, double W, double H) {
        // Unlike zoomMin, this also enlarges a small rectangle to fill the range. For M=400,
        // N=200, W=100, H=100, S=2 > K=1 gives {100, 50}. Equal ratios return {W, H} unchanged.
        double K = W / H;
        double S = M / N;
        if (S > K) { // 矩形比范围更宽，按照宽度进行
            H = N * W / M;
        } else if (S < K) {//按照高度进行
            W = M * H / N;
        }
        return new double[]{W, H};
    }
}
