/*
 * Shows centered custom toasts from a Context stored once by init. show keeps at most one toast of
 * its own: each call cancels the previous toast and its scale animation, inflates a new view,
 * shows it and grows it from zero to full size over 400 ms. cancel clears that same shared pair.
 * successShow builds a separate icon-and-text toast that is not stored, so cancel and later show
 * calls do not touch it.
 */
package com.garnevio.baselibrary.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevio.R;

public class ToastUtils {
    private static Toast toast;
    private static Context mContext;
    private static AnimatorSet animatorSet;

    /**
     * Must run before show; the stored Context is used for every toast built afterwards.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 取消Toast
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * 显示Toast
     */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }
    public static void show(CharSequence text, int duration) {
        // Empty or null text shows nothing. A missing Context is only logged, so show does nothing
        // until init has been called.
        if (TextUtils.isEmpty(text)) return;
        if (mContext == null) {
            Log.i("txf", "未初始化 context对象为空");
            return;
        }

        // Cancelling the old toast and animator first keeps earlier messages from queueing up
        // behind this one.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        toast = new Toast(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.libs_window_toast, null);
        TextView mContentTv = contentView.findViewById(R.id.libs_content_tv);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(contentView);
        toast.setDuration(duration);

        animatorSet = new AnimatorSet();
        // Both axes animate from 0 to 1 together, so the view starts at zero size and grows to its
        // full size.
        ObjectAnimator oax = ObjectAnimator.ofFloat(toast.getView(), View.SCALE_X, 0f, 1f);
        ObjectAnimator oay = ObjectAnimator.ofFloat(toast.getView(), View.SCALE_Y, 0f, 1f);
        animatorSet.playTogether(oax, oay);
        animatorSet.setDuration(400);
        mContentTv.setText(text);
        // The animator starts after show, on the view the toast now holds.
        toast.show();
        animatorSet.start();
    }
    /**
     * Uses the Context from init like show, but makes no empty-text or Context check and always
     * shows for LENGTH_SHORT.
     */
    public static void successShow(CharSequence text) {
        Toast toast2;
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.toast_image2, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView toast_img = (ImageView) toastView
                .findViewById(R.id.image_toast);
        toast_img.setImageResource(R.mipmap.redpacket_pay_icon_sucess);

        TextView toast_text = (TextView) toastView
                .findViewById(R.id.text_toast);
        toast_text.setText(text);

        toast2 = new Toast(mContext);
        toast2.setGravity(Gravity.CENTER, 0, 0);
        toast2.setDuration(Toast.LENGTH_SHORT);
        toast2.setView(toastView);
        toast2.show();
    }

}
