// Stand-in for the Tencent GDT ad SDK, which no registry serves: types the app declares; no ad is ever loaded.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
}
