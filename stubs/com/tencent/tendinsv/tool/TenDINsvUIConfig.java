// Stand-in for the one-key login SDK's page style (no registry serves it): the builder keeps what it is given.
package com.tencent.tendinsv.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder setter only stores its arguments in one map under a fixed key and returns the
 * builder. build wraps that same map without copying it, so setter calls made after build still
 * show in the built config. addCustomView keeps only the view, under "customView" plus the map's
 * current size, and drops its finish, type and listener arguments, so this stub never reports a
 * click on a custom view.
 */
public class TenDINsvUIConfig {
    public interface CustomViewListener {
        void onClick(android.content.Context context, View view);
    }

    public final Map<String, Object> values;

    TenDINsvUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String k, Object o) { v.put(k, o); return this; }

        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return put("dialogTheme", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
        }
        public Builder setAuthBGImgPath(Drawable d) { return put("authBG", d); }
        public Builder setDialogDimAmount(float f) { return put("dim", f); }
        public Builder setAuthNavHidden(boolean b) { return put("navHidden", b); }
        public Builder setNavColor(int c) { return put("navColor", c); }
        public Builder setNavText(String s) { return put("navText", s); }
        public Builder setNavTextColor(int c) { return put("navTextColor", c); }
        public Builder setNavReturnImgPath(Drawable d) { return put("navReturnImg", d); }
        public Builder setNavReturnImgHidden(boolean b) { return put("navReturnHidden", b); }
        public Builder setNavReturnBtnWidth(int w) { return put("navReturnW", w); }
        public Builder setNavReturnBtnHeight(int h) { return put("navReturnH", h); }
        public Builder setNavReturnBtnOffsetRightX(int x) { return put("navReturnX", x); }
        public Builder setLogoImgPath(Drawable d) { return put("logo", d); }
        public Builder setLogoHidden(boolean b) { return put("logoHidden", b); }
        public Builder setLogoWidth(int w) { return put("logoW", w); }
        public Builder setLogoHeight(int h) { return put("logoH", h); }
        public Builder setLogoOffsetX(int x) { return put("logoX", x); }
        public Builder setLogoOffsetY(int y) { return put("logoY", y); }
        public Builder setNumberColor(int c) { return put("numColor", c); }
        public Builder setNumberSize(int s) { return put("numSize", s); }
        public Builder setNumFieldWidth(int w) { return put("numW", w); }
        public Builder setNumFieldOffsetX(int x) { return put("numX", x); }
        public Builder setNumFieldOffsetY(int y) { return put("numY", y); }
        public Builder setLogBtnText(String s) { return put("btnText", s); }
        public Builder setLogBtnTextColor(int c) { return put("btnTextColor", c); }
        public Builder setLogBtnImgPath(Drawable d) { return put("btnImg", d); }
        public Builder setLogBtnOffsetY(int y) { return put("btnY", y); }
        public Builder setLogBtnTextSize(int s) { return put("btnTextSize", s); }
        public Builder setLogBtnWidth(int w) { return put("btnW", w); }
        public Builder setLogBtnHeight(int h) { return put("btnH", h); }
        public Builder setAppPrivacyColor(int normal, int link) { return put("privacyColor", new int[]{normal, link}); }
        public Builder setPrivacyOffsetBottomY(int y) { return put("privacyBottomY", y); }
        public Builder setPrivacyOffsetY(int y) { return put("privacyY", y); }
        public Builder setPrivacySmhHidden(boolean b) { return put("privacySmhHidden", b); }
        public Builder setPrivacyState(boolean b) { return put("privacyState", b); }
        public Builder setUncheckedImgPath(Drawable d) { return put("unchecked", d); }
        public Builder setCheckedImgPath(Drawable d) { return put("checked", d); }
        public Builder setcheckBoxOffsetXY(int x, int y) { return put("checkBoxXY", new int[]{x, y}); }
        public Builder setCheckBoxMargin(int l, int t, int r, int b) { return put("checkBoxMargin", new int[]{l, t, r, b}); }
        public Builder setSloganHidden(boolean b) { return put("sloganHidden", b); }
        public Builder setSloganTextColor(int c) { return put("sloganColor", c); }
        public Builder setSloganOffsetY(int y) { return put("sloganY", y); }
        public Builder setSloganTextSize(int s) { return put("sloganSize", s); }
        public Builder setLoadingView(View view) { return put("loadingView", view); }
        public Builder addCustomView(View view, boolean finish, boolean type, CustomViewListener listener) {
            return put("customView" + v.size(), view);
        }
        public TenDINsvUIConfig build() { return new TenDINsvUIConfig(v); }
    }
}
