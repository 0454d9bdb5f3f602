// Replacement for AndroidPicker (cn.qqtheme.framework, not served): the wheel's divider settings, kept as given.
package cn.qqtheme.framework.widget;

public class WheelView {
    public static class DividerConfig {
        public int color = 0xFF83CDE6;
        public int alpha = 220;
        public float ratio = 0.1f;

        public DividerConfig setColor(int color) { this.color = color; return this; }
        public DividerConfig setAlpha(int alpha) { this.alpha = alpha; return this; }
        public DividerConfig setRatio(float ratio) { this.ratio = ratio; return this; }
    }
}
