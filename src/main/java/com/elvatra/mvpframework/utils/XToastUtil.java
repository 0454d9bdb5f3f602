/*
 * Shows plain text toasts and custom toasts built from layout resources, and each Toast is created
 * on the application context from X.app(). A static Handler on the main looper lets any thread ask
 * for a toast. showToastInThread packs the text into a Bundle under "TEXT" and sends a SHOW_TOAST
 * message, and handleMessage passes the text to showToast on the main thread. The other methods
 * create their Toast directly on the calling thread. showToastInTop, showSuccess and showError
 * first inflate a layout and size it.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Toast工具类
 */
public class XToastUtil {
    /**
     * Created once in the static initializer and bound to the main looper, so handleMessage runs
     * on the UI thread no matter which thread sends.
     */
    private static Handler baseHandler;
    public static final int SHOW_TOAST = 0;

    static {
        baseHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // Messages with any other what value are ignored. The Bundle key read here must
                // match the one written by showToastInThread.
                switch (msg.what) {
                    case SHOW_TOAST:
                        showToast(msg.getData().getString("TEXT"));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public static Handler getBaseHandler() {
        return baseHandler;
    }

    /**
     * 显示一个提示消息。
     *
     * @param msg 消息
     */
    public static void showToast(String msg) {
        // Null or empty text shows nothing, including a null text sent through showToastInThread.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(X.app(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resid) {
        // The context is used only to resolve the string, and the toast itself is created on the
        // application context.
        Toast.makeText(X.app(), context.getResources().getText(resid) + "",
                Toast.LENGTH_SHORT).show();
    }

    public static void showToastInThread(int resid) {
        // obtainMessage returns a pooled Message already targeted at baseHandler, so sendMessage
        // delivers it to handleMessage on the main thread.
        Message msg = baseHandler.obtainMessage(SHOW_TOAST);
        Bundle data = new Bundle();
        // The resource string is resolved on the calling thread, and only showing the toast is
        // deferred.
        data.putString("TEXT", X.app().getResources().getString(resid));
        msg.setData(data);
        baseHandler.sendMessage(msg);
    }

    public static void showToastInThread(String text) {
        Message msg = baseHandler.obtainMessage(SHOW_TOAST);
        Bundle data = new Bundle();
        data.putString("TEXT", text);
        msg.setData(data);
        baseHandler.sendMessage(msg);
    }

    public static void showToastInTop(Context context,String text) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast,
                null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.test);
        TextView txtMessage = (TextView) view
                .findViewById(R.id.txtToastMessage);

        // The width is the full display width and the height is a fixed 60 dp converted to pixels,
        // so the banner spans the top edge.
        int w = wm.getDefaultDisplay().getWidth();
        int height = XScreenUtils.dip2px(context, 60);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(w, height));
        txtMessage.setText(text);

        // makeText supplies the Toast, and its default view is then replaced with the inflated
        // layout.
        Toast toast = Toast.makeText(X.app(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showSuccess(String text) {
        LayoutInflater inflater = LayoutInflater.from(X.app());
        View view = inflater.inflate(R.layout.toast_image, null);

        //获得一个默认参数的LayoutParams.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //宽度设为屏幕宽度的2/5.
        lp.width = XScreenUtils.getScreenWidth(X.app()) / 5 * 2;

        // The width set above is 2/5 of the screen after integer division. For a 1080 px screen,
        // 1080 / 5 = 216, and 216 * 2 = 432 px.
        view.setLayoutParams(lp);
        ImageView image = (ImageView) view.findViewById(R.id.image_toast);
        image.setImageResource(R.mipmap.pic_chenggong);
        TextView textEntry = (TextView) view.findViewById(R.id.text_toast);
        textEntry.setText(text);
        // A bare Toast is used because the inflated view supplies both the icon and the text.
        Toast toast = new Toast(X.app());

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * If PictureMimeType.CAMERA.equals(text) is false, text is dereferenced, so null text then throws.
     */
    public static void showError(String text) {
        // Shown only when PictureMimeType.CAMERA.equals(text) holds or the text has no "input" substring;
        // otherwise the call does nothing.
        if(PictureMimeType.CAMERA.equals(text) || !text.contains("input")) {
            LayoutInflater inflater = LayoutInflater.from(X.app());
            View view = inflater.inflate(R.layout.toast_image, null);

            //获得一个默认参数的LayoutParams.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //宽度设为屏幕宽度的2/5.
            lp.width = XScreenUtils.getScreenWidth(X.app()) / 5 * 2;
            view.setLayoutParams(lp);
            ImageView image = (ImageView) view.findViewById(R.id.image_toast);
            image.setImageResource(R.mipmap.ic_sb);
            TextView textEntry = (TextView) view.findViewById(R.id.text_toast);
            textEntry.setText(text);
            Toast toast = new Toast(X.app());

            toast.setGravity(Gravity.CENTER, 0, 0);
            // Errors stay up for LENGTH_LONG, unlike the LENGTH_SHORT success toast.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }
    }
}
