// Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: there is never an ad to show.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String id) { return this; }
        public Builder setSupportDeepLink(boolean b) { return this; }
        public Builder setImageAcceptedSize(int w, int h) { return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { return this; }
        public Builder setAdCount(int n) { return this; }
        public Builder setRewardName(String s) { return this; }
        public Builder setRewardAmount(int n) { return this; }
        public Builder setUserID(String s) { return this; }
        public Builder setMediaExtra(String s) { return this; }
        public Builder setOrientation(int o) { return this; }
        public AdSlot build() { return new AdSlot(); }
    }
}
