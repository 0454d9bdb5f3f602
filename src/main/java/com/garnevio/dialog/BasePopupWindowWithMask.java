/*
 * A PopupWindow base that dims what lies behind it. Just before the popup shows, it adds a
 * separate translucent full-screen view to the window manager, and it removes that view when the
 * popup is dismissed. Subclasses supply the content view, width and height through the abstract
 * methods, and the base constructor calls them. The constructor also registers its own dismiss
 * listener on the superclass. The public setOnDismissListener only stores the caller's listener,
 * so that listener runs after the mask is removed instead of replacing the mask cleanup.
 */
package com.garnevio.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义窗口
 */
public abstract class BasePopupWindowWithMask extends PopupWindow {
    protected Context context;
    private WindowManager windowManager;
    private View maskView;
    OnDismissListener onDismissListener;

    public BasePopupWindowWithMask(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // These abstract calls run inside the base constructor, before any subclass field
        // initializers, so implementations must not rely on subclass fields.
        setContentView(initContentView());
        setHeight(initHeight());
        setWidth(initWidth());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        super.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                removeMask();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }
    public void setOnDismissListener(OnDismissListener dismissListener) {
        onDismissListener = dismissListener;
    }

    protected abstract View initContentView();

    protected abstract int initWidth();

    protected abstract int initHeight();

    /**
     * Every show override adds the mask first, so the mask window is attached before the popup
     * window and sits beneath it.
     */
    public void showAsDropDown(View anchor) {
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMask(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    private void addMask(IBinder token) {
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.format = PixelFormat.TRANSLUCENT;
        param.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The panel is attached to the anchor's window through this token, so the anchor must
        // already be attached to a window when a show method is called.
        param.token = token;
        maskView = new View(context);
        // Half-transparent black: alpha 0x7f of 0xff over black.
        maskView.setBackgroundColor(0x7f000000);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back key that reaches the mask removes only the mask and consumes the event.
                // The popup itself is not dismissed here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, param);
    }

    // 去掉背景
    private void removeMask() {
        // The null check makes removal run at most once per mask, whether the back key or the
        // dismiss listener gets there first.
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }
}
