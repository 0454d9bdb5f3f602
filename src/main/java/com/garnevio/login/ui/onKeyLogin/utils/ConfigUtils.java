/*
 * Builds the two TenDINsvUIConfig objects that style a one-key login authorization window: one for
 * a portrait dialog and one for a landscape dialog. Each static method takes a Context, loads
 * drawables from the app's resources, and passes fixed sizes, offsets, colors and texts to
 * TenDINsvUIConfig.Builder before returning the built config. The methods share no state and can
 * be called in any order. Each call inflates or constructs its own views. The portrait config
 * attaches an inflated layout as its loading view. The landscape config adds a divider line and a
 * text label as custom views.
 */
package com.garnevio.login.ui.onKeyLogin.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.login.R;
import com.tencent.tendinsv.tool.TenDINsvUIConfig;

/**
 * Has only static factory methods and no fields, so an instance is never needed.
 */
public class ConfigUtils {
    /**
     * 竖屏
     */
    public static TenDINsvUIConfig getDialogUiConfig(Context context) {
        // The layout is inflated with a null parent, so its root gets no layout params from the
        // XML; the next line gives it full-width, full-height params so it fills whatever
        // container it is later placed in.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.tendinsv_demo_dialog_layout, null);
        root.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Starts as GONE so it stays out of view until something makes it visible; this root is
        // the view passed to setLoadingView at the end of the builder chain.
        root.setVisibility(View.GONE);
        Drawable dialogBg = context.getResources().getDrawable(R.drawable.tendinsv_demo_auth_dialog_bg);
        Drawable NavReturnImgPath = context.getResources().getDrawable(R.drawable.tendinsv_demo_return_bg);
        Drawable LogoImgPath = context.getResources().getDrawable(R.mipmap.app_logo);
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_fb8162tofc55b8_radius_25);
        Drawable UncheckedImgPath = context.getResources().getDrawable(R.mipmap.check_btn_nor);
        Drawable CheckedImgPath = context.getResources().getDrawable(R.mipmap.check_btn_sel);
        // The dialog width follows the screen: AbScreenUtils.getScreenWidth minus 66, so a
        // reported width of 360 gives 294, while the height is fixed at 400. The privacy checkbox
        // starts unchecked through setPrivacyState(false). Vertical offsets stack the parts in the
        // order logo 15, number 74, slogan 104, button 140.
        return new TenDINsvUIConfig.Builder()
                .setDialogTheme(true, AbScreenUtils.getScreenWidth(context, true) - 66, 400, 0, 0, false)
                .setAuthBGImgPath(dialogBg)// 授权窗口背景
                .setDialogDimAmount(0.6f)// 透明度[0-1]
                // 标题栏自定义
                .setNavColor(Color.parseColor("#ffffff"))// 引导页的标题栏颜色
                .setNavText("")// 引导页标题栏文字
                .setNavTextColor(0xFF080808) // 标题栏文字颜色
                .setNavReturnImgPath(NavReturnImgPath) // 标题栏返回图片
                .setNavReturnBtnWidth(15)// 标题栏返回键宽
                .setNavReturnBtnHeight(15)// 标题栏返回键高
                .setNavReturnBtnOffsetRightX(10) // 返回键的右偏移
                // logo自定义
                .setLogoImgPath(LogoImgPath)
                .setLogoWidth(108)
                .setLogoHeight(45)
                .setLogoOffsetY(15)
                // 电话号码样式自定义
                .setNumberColor(Color.parseColor("#222222"))
                .setNumFieldOffsetY(74) // 手机号码的上下偏移（单位 dp）
                .setNumberSize(18)
                // 一键登录按钮样式自定义
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(drawable)
                .setLogBtnOffsetY(140) // 登录按钮的上下偏移；单位 dp
                .setLogBtnTextSize(15)
                .setLogBtnWidth(240)
                .setLogBtnHeight(45)
                // 协议文字样式自定义
                // 协议部分，文字的颜色；第一个参数：默认颜色；第二个参数：可点击颜色
                .setAppPrivacyColor(Color.parseColor("#666666"), Color.parseColor("#FF657F"))
                .setPrivacyOffsetBottomY(20) // 协议文字与页面底部的偏移量，单位dp
                .setUncheckedImgPath(UncheckedImgPath)
                .setCheckedImgPath(CheckedImgPath)
                .setPrivacyState(false)// 默认不勾选
                .setcheckBoxOffsetXY(0, 0)
                .setCheckBoxMargin(10, 0, 10, 10)
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(104)
                .setSloganTextSize(11)
                .setLoadingView(root)
                .build();
    }

    /**
     * 横屏
     */
    public static TenDINsvUIConfig getLandscapeUiConfig(Context context) {
        Button RetutnNewButton = new Button(context);
        int resID = context.getResources().getIdentifier("tendinsv_demo_return_bg", "drawable", context.getPackageName());
        RetutnNewButton.setBackgroundResource(resID);
        RelativeLayout.LayoutParams layoutParamsbuld = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsbuld.setMargins(0, AbScreenUtils.dp2px(context, 15), AbScreenUtils.dp2px(context, 15), 0);
        layoutParamsbuld.width = AbScreenUtils.dp2px(context, 20);
        layoutParamsbuld.height = AbScreenUtils.dp2px(context, 20);
        layoutParamsbuld.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RetutnNewButton.setLayoutParams(layoutParamsbuld);

        TextView lastTextView = new TextView(context);
        String tv = "其他方式登录";
        lastTextView.setText(tv);
        lastTextView.setTextColor(0xFF3A404C);
        lastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParamsLastTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLastTv.setMargins(0, AbScreenUtils.dp2px(context, 175), 0, 0);
        layoutParamsLastTv.addRule(RelativeLayout.CENTER_HORIZONTAL);

        lastTextView.setLayoutParams(layoutParamsLastTv);

        // Builds a 1-high, full-width divider with a top margin of 44. Both values go through
        // AbScreenUtils.dp2px because layout params take pixel values. The layout params are set
        // before the view is passed to addCustomView.
        View view = new View(context);
        view.setBackgroundColor(0xFFE8E8E8);
        RelativeLayout.LayoutParams layoutParamsView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AbScreenUtils.dp2px(context, 1));
        layoutParamsView.setMargins(0, AbScreenUtils.dp2px(context, 44), 0, 0);
        view.setLayoutParams(layoutParamsView);


        // Builds a label pinned to the parent's left edge, with margins of 15 from the left and 65
        // from the top, converted the same way. Like the divider, it is fully laid out here
        // because the builder receives it as a finished view.
        TextView otherLoginTextView = new TextView(context);
        String tv2 = "使用该手机号登录";
        otherLoginTextView.setText(tv2);
        otherLoginTextView.setTextColor(0xFF1E3179);
        otherLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        RelativeLayout.LayoutParams layoutParamsOtherTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsOtherTv.setMargins(AbScreenUtils.dp2px(context, 15), AbScreenUtils.dp2px(context, 65), 0, 0);
        layoutParamsOtherTv.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        otherLoginTextView.setLayoutParams(layoutParamsOtherTv);

        // The landscape dialog uses its own drawables rather than the portrait ones: a
        // left-pointing return image, a separate logo and button background, and the umcsdk check
        // images for the privacy checkbox.
        Drawable dialogBg = context.getResources().getDrawable(R.drawable.tendinsv_demo_auth_dialog_bg);
        Drawable NavReturnImgPath = context.getResources().getDrawable(R.drawable.tendinsv_demo_return_left_bg);
        Drawable LogoImgPath = context.getResources().getDrawable(R.drawable.tendinsv_demo_logo);
        Drawable LogBtnImgPath = context.getResources().getDrawable(R.drawable.tendinsv_demo_auth_bt);
        Drawable UncheckedImgPath = context.getResources().getDrawable(R.drawable.umcsdk_uncheck_image);
        Drawable CheckedImgPath = context.getResources().getDrawable(R.drawable.umcsdk_check_image);
        // Unlike the portrait dialog, the landscape size is a fixed 460 by 240 and does not depend
        // on the screen. The navigation bar, logo and slogan are flagged hidden, so the visible
        // parts are the number field (120 wide, 15 from the left, offset 100), the 150 by 45
        // button at offset 93, and the privacy text at offset 156. Only the divider and the
        // left-aligned label are passed to addCustomView, in that order. Both calls pass null as
        // the last argument, so no handler is supplied from here.
        return new TenDINsvUIConfig.Builder()
                // 设置横屏时主题
                .setDialogTheme(true,
                        460,
                        240,
                        0, 0, false)
                .setDialogDimAmount(0.6f)

                .setNavColor(Color.parseColor("#ffffff"))

                .setNavText("")
                .setNavTextColor(0xFF080808) // 标题栏文字颜色
                .setNavReturnImgPath(NavReturnImgPath)
                .setNavReturnImgHidden(false)

                .setAuthBGImgPath(dialogBg)// 授权窗口背景
                .setAuthNavHidden(true)
                .setNavReturnImgHidden(true)


                .setLogoImgPath(LogoImgPath)
                .setLogoWidth(108)
                .setLogoHeight(36)
                .setLogoOffsetY(5)
                .setLogoOffsetX(15)
                .setLogoHidden(true)

                // 电话号码
                .setNumberColor(0xFF333333)
                .setNumFieldOffsetY(100) // 手机号码的上下偏移（单位 dp）
                .setNumberSize(18)
                .setNumFieldWidth(120) // 手机号码的宽度
                .setNumFieldOffsetX(15)


                .setLogBtnText("本机号码一键注册")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(LogBtnImgPath)
                .setLogBtnOffsetY(93) // 登录按钮的上下偏移；单位 dp
                .setLogBtnTextSize(15)
                .setLogBtnWidth(150)
                .setLogBtnHeight(45)

                // 协议部分
                .setPrivacyOffsetY(156)
                .setUncheckedImgPath(UncheckedImgPath)
                .setCheckedImgPath(CheckedImgPath)
                .setPrivacySmhHidden(true)
                .setcheckBoxOffsetXY(0, 0)
                .setCheckBoxMargin(10, 0, 10, 10)

                .setSloganTextColor(0xFF999999)
                .setSloganOffsetY(40)
                .setSloganTextSize(9)
                .setSloganHidden(true)

                .addCustomView(view, false, false, null)
                .addCustomView(otherLoginTextView, false, false, null)
                .build();
    }
}
