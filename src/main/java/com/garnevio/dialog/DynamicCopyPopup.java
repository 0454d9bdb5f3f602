/*
 * Shows a small popup with a single copy button that puts a fixed text on the system clipboard.
 * The constructor inflates the layout, stores the text and wires the button. show() then places
 * the popup centred above an anchor view. A tap on the button copies the text or reports an error,
 * and the popup always closes afterwards. The context must be an Activity, because the constructor
 * casts it to reset the window alpha.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;

public class DynamicCopyPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Read from the content view in the constructor and used by show() to lift the popup above the
     * anchor.
     */
    private final int popupHeight;
    /**
     * Used by show() to centre the popup horizontally over the anchor.
     */
    private final int popupWidth;
    private final TextView tvCopy;
    /**
     * The text that gets copied; an empty or null value makes the tap show an error toast instead.
     */
    private String content;
    private final Context mContext;

    public DynamicCopyPopup(Context context,String content) {
        super(context);
        mContext=context;
        this.content=content;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_dynamic_conpy, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Passing 1f makes the host window fully opaque and clears any dim flag left behind by an
        // earlier popup.
        setBackgroundAlpha((Activity) mContext, 1f);
        setAnimationStyle(R.style.pop_add);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        tvCopy = getContentView().findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(this);


        popupHeight =view.getMeasuredHeight();
        popupWidth =view.getMeasuredWidth();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        super.showAsDropDown(anchor, xoff, yoff);

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param activity
     * @param bgAlpha  屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // With 1 the dim flag is cleared; any other value, such as 0.5, adds FLAG_DIM_BEHIND. The
        // changed attributes only take effect once setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvCopy) {
            if (TextUtils.isEmpty(content)){
                XToastUtil.showError("复制失败,请重新复制");
            }else {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                XToastUtil.showSuccess("复制成功");
            }
        }
        // Runs for every tap, whether the copy succeeded or not.
        dismiss();
    }

    /**
     * 在控件上显示
     *
     * @param view
     */
    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Worked example: anchor at screen x=100, y=800 and 200 wide, with popupWidth 120 and
        // popupHeight 80, gives x = 100+100-60 = 140 and y = 800-80-120 = 600. The popup sits
        // 120px above the anchor's top edge.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight-120);
    }

}
