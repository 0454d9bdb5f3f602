/*
 * Builds the app's modal dialogs: a spinning loading indicator, confirm and cancel prompts,
 * background and channel pickers, password prompts, a withdrawal form and friend or group search
 * boxes. Each factory creates a Dialog with the no-title theme and puts a layout into its window.
 * It sizes the window to the screen width or narrower, and binds click and key handlers that
 * report the user's choice through a callback interface. It then returns the dialog without
 * showing it, so the caller decides when to call show(). The withdrawal form passes its checked
 * input to two helpers that post a request through the framework's BaseApi and answer through the
 * same listener type. No static state is kept, so each dialog owns only its own views and
 * listeners.
 */
package com.elvatra.yychat.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.cloudFile.ProgressDialog;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.CreatChanlListAdapter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.MyChalEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static factories and callback interfaces and has no fields. Every method touches
 * views, so calls belong on the Android main thread like any other view work.
 */
public class DialogUtils {
    // region loading

    public static Dialog getCommrotate(final Context context, int img_drawable_id, String msg) {
        // Shared builder behind every loading variant. It uses the framework's ProgressDialog
        // rather than the platform class, and a touch outside the box does not close it. Callers
        // pass the drawable to spin and an optional message. The returned dialog is not shown yet.
        final Dialog dialog = new ProgressDialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // Every factory in this class falls back to the same else branch when there is no window.
        // It dismisses the empty dialog and still returns it, so callers get a non-null Dialog
        // with no content rather than null.
        if (window != null) {
            window.setContentView(R.layout.comm_rotate);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Leaves a margin of 40dp in total, half on each side of the centred box. If dip2px
            // turns 40dp into 120px on a screen 1080px wide, the dialog is 960px wide.
            attributes.width = XScreenUtils.getScreenWidth(context) - XScreenUtils.dip2px(context, 40);
            window.setAttributes(attributes);
            TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            ImageView img_lt = (ImageView) window.findViewById(R.id.img_lt);
            // A null or empty msg keeps whatever text the comm_rotate layout defines, so passing
            // nothing still shows a default label.
            if (!TextUtils.isEmpty(msg)){
                tv_content.setText(msg);
            }
            img_lt.setBackgroundResource(img_drawable_id);

            // Both pivots are RELATIVE_TO_SELF at 0.5, so the image turns around its own centre,
            // from 0 to 360 degrees once per cycle.
            RotateAnimation animation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);//创建旋转动画效果
            // A linear interpolator keeps the turning speed constant. The default
            // accelerate-decelerate curve would slow down and speed up at every 360-degree restart
            // and look like a stutter.
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            // With a 1500 ms cycle and INFINITE repeats, the icon makes one full turn every one
            // and a half seconds until the view is gone.
            animation.setDuration(1500);//设置动画持续时间
            animation.setRepeatCount(Animation.INFINITE);//设置重复次数
            animation.setFillAfter(true);
            // setAnimation only attaches the animation. It starts when the image is first drawn,
            // which is when the caller shows the dialog, not when this method returns.
            img_lt.setAnimation(animation);
        }else {
            dialog.dismiss();
        }
        return dialog;
    }

    public static Dialog getLoadingDialog(final Context context, String msg) {
        // Fixes the spinner image so the wrappers below only need to pick a message.
        return getCommrotate(context, R.mipmap.ic_jiazaizhong, msg);
    }

    /**
     * This wrapper and the six after it differ only in the string resource used as the message.
     * The context must resolve resources, so an application context works as well as an activity
     * for the text lookup.
     */
    public static Dialog getChange(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_change));
    }

    public static Dialog getVcode(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_vcode));
    }

    public static Dialog getWait(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_wait));
    }

    public static Dialog getHandle(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_handle));
    }

    public static Dialog getUpload(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_upload));
    }

    public static Dialog getLoad(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_load));
    }

    public static Dialog getDel(Context context) {
        return getLoadingDialog(context, context.getString(R.string.m_dialog_del));
    }
    //endregion

    public static Dialog select_chanl(Context context, final List<MyChalEntity> list, final OnDialogChanlOperationListener listener) {
        // Channel picker on full screen width. The grid lists the given entities through
        // CreatChanlListAdapter. Tapping a cell reports "0" with its position and marks only that
        // cell as checked. The sure button reports "1" with index -1. The back button and the back
        // key close the dialog without calling the listener at all.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_selec_chanl);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            GridView gridView=(GridView)window.findViewById(R.id.gridview);
            TextView back=(TextView)window.findViewById(R.id.back);
            TextView sure=(TextView)window.findViewById(R.id.sure);
            // Closes with no callback, so the caller learns nothing about a cancel from this
            // button.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index -1 is a placeholder. Listeners must tell a confirm from an item
                    // tap by the first argument, not by the index.
                    listener.onDialogOperation("1",-1);
                    dialog.dismiss();
                }
            });
            final CreatChanlListAdapter chanlListAdapter=new CreatChanlListAdapter(context,list);
            gridView.setAdapter(chanlListAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener runs before the check flags change, so any state it reads from
                    // the adapter still shows the previous selection.
                    listener.onDialogOperation("0",position);
                    // Keeps a single selection by setting the tapped position true and every other
                    // entry false. With four items and a tap on position 2, the flags become
                    // false, false, true, false. The grid is asked to redraw on each pass of the
                    // loop.
                    for (int i=0;i<chanlListAdapter.getData().size();i++){
                        if (i==position){
                            chanlListAdapter.getData().get(i).setCheck(true);
                        }else {
                            chanlListAdapter.getData().get(i).setCheck(false);
                        }
                        chanlListAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Handles only the key-down half of a back press. It returns false so the event is not
            // consumed and the dialog's own back handling still runs. A second dismiss on a dialog
            // that is already closed has no effect.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    /**
     * Callback for the channel picker. chooose is "0" for a grid tap, with index set to that
     * cell's position, or "1" for confirm, with index set to -1.
     */
    public interface OnDialogChanlOperationListener {
        /**
         * 点击后处理事件
         *
         * @param chooose
         * @param index
         */
        void onDialogOperation(String chooose,int index);
    }
    /**
     * Confirm prompt on the dialog_delet_talk layout, with the caller's text placed in tvContent.
     * Sure sends SURE and then dismisses. Cancel dismisses without a callback. The back key
     * dismisses and then sends BACK. The listener is used without a null check on sure, so it must
     * be non-null whenever that button can be tapped.
     */
    public static Dialog tips_two(Context context, String contnet, final DialogUtilsOld.OnDialogOperationListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delet_talk);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
            tvContent.setText(contnet);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SURE is delivered while the dialog is still showing, and dismiss follows
                    // once the callback returns.
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Key events come in down and up pairs. Filtering on ACTION_DOWN makes one
                    // press send BACK once instead of twice.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the platform's default back
                    // handling still runs after this listener.
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    /**
     * Same layout and handlers as tips_two, but no text is set, so the text defined in the layout
     * is what the user sees.
     */
    public static Dialog delet_order(Context context, final DialogUtilsOld.OnDialogOperationListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delet_talk);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog select_bg(Context context, String levle, final DialogUtilsOld.OnDialogOperationListener1 listener) {
        // Background picker with five thumbnails. The level string is parsed as an int to decide
        // how many stay visible: under 7 shows 1 and 2, 7 to 9 shows 1 to 3, 10 and 11 show 1 to
        // 4, and 12 or more shows all five. Each visible thumbnail reports its number as a string.
        // There is no key listener, so the back key gets the platform's default handling and no
        // callback.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_selec_bg);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            ImageView img_1 = (ImageView) window.findViewById(R.id.img1);
            ImageView img_2 = (ImageView) window.findViewById(R.id.img2);
            ImageView img_3 = (ImageView) window.findViewById(R.id.img3);
            ImageView img_4 = (ImageView) window.findViewById(R.id.img4);
            ImageView img_5 = (ImageView) window.findViewById(R.id.img5);
            // lower levels see fewer backgrounds
            if (Integer.parseInt(levle)<7){
                // Reached for any level below 7, including 0 and negative values. parseInt runs
                // again in each else-if, so a null or non-numeric level throws
                // NumberFormatException at the first test, before any listener is attached.
                img_3.setVisibility(View.GONE);
                img_4.setVisibility(View.GONE);
                img_5.setVisibility(View.GONE);
            }else if (Integer.parseInt(levle)<10){
                // For example, level "8" fails the first test and passes this one, so thumbnails 4
                // and 5 are hidden and 1 to 3 remain.
                img_4.setVisibility(View.GONE);
                img_5.setVisibility(View.GONE);
            }else if (Integer.parseInt(levle)<12){
                img_5.setVisibility(View.GONE);
            }
            // Each thumbnail sends its own number, from "1" to "5", and then dismisses. A GONE
            // view takes no taps, so a low level can never report a hidden number.
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("1");
                    dialog.dismiss();
                }
            });
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("2");
                    dialog.dismiss();
                }
            });
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("3");
                    dialog.dismiss();
                }
            });
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("4");
                    dialog.dismiss();
                }
            });
            img_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("5");
                    dialog.dismiss();
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }

    public static Dialog select_bgmy(Context context, String levle, final DialogUtilsOld.OnDialogOperationListener1 listener) {
        // Same picker as select_bg with another layout and tiers that start higher. Under 10 shows
        // 1 to 3, 10 and 11 show 1 to 4, and 12 or more shows all five. Thumbnail 3 is never
        // hidden here. For example, "5" hides 4 and 5, "11" hides only 5, and "15" hides none. A
        // non-numeric level throws when the dialog is built.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_selec_bgmy);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            ImageView img_1 = (ImageView) window.findViewById(R.id.img1);
            ImageView img_2 = (ImageView) window.findViewById(R.id.img2);
            ImageView img_3 = (ImageView) window.findViewById(R.id.img3);
            ImageView img_4 = (ImageView) window.findViewById(R.id.img4);
            ImageView img_5 = (ImageView) window.findViewById(R.id.img5);
            // There is no tier below 7 here, so levels that hide thumbnail 3 in select_bg still
            // show it in this picker.
            if (Integer.parseInt(levle)<10){
                img_4.setVisibility(View.GONE);
                img_5.setVisibility(View.GONE);
            }else if (Integer.parseInt(levle)<12){
                img_5.setVisibility(View.GONE);
            }
            // Click wiring matches select_bg: each thumbnail reports its number, and with no key
            // listener the back key uses the platform default.
            img_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("1");
                    dialog.dismiss();
                }
            });
            img_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("2");
                    dialog.dismiss();
                }
            });
            img_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("3");
                    dialog.dismiss();
                }
            });
            img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("4");
                    dialog.dismiss();
                }
            });
            img_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation("5");
                    dialog.dismiss();
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static void getDat1a(String name, String img, String real_name,String phone,String money,Context context,DialogUtilsOld.OnDialogOperationListener listener) {
        // Posts a request to the zfbtransfers endpoint through BaseApi.request. Its lifecycle is
        // tied to the context, which is cast to XBaseActivity, so any other Context type throws
        // ClassCastException. The five string arguments go to the endpoint in the order declared,
        // with the current user's uid from the app singleton inserted as the fourth value. The
        // listener is told only when a reply or error message contains the "没有设置" text.
        BaseApi.request((XBaseActivity) context,
                BaseApi.createApi(Api.class).zfbtransfers(name,img,real_name,YChatApp.getInstance_1().getUser().getUid(),phone,money),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> list) {
                        // Whatever message the server returns is shown as a toast, whether or not
                        // the listener is also called.
                        XToastUtil.showToast(list.getMsg());
                        // Only this substring match sends ALLOW. Any other response reaches the
                        // user through the toast alone.
                        if (list.getMsg().contains("没有设置")){
                            listener.onDialogOperation(DialogUtilsOld.Operation.ALLOW);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error whose message carries the same text is treated like such a
                        // response. ALLOW goes out first, and then the message is shown as a
                        // toast.
                        if (e.getMessage().contains("没有设置")){
                            listener.onDialogOperation(DialogUtilsOld.Operation.ALLOW);
                        }
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public static void getDat2a(String name, String img, String real_name,String phone,String money,Context context,DialogUtilsOld.OnDialogOperationListener listener) {
        // Same flow as getDat1a against the kbransfers endpoint. The arguments, the uid placement,
        // the toast and the "没有设置" check to send ALLOW are unchanged.
        BaseApi.request((XBaseActivity) context,
                BaseApi.createApi(Api.class).kbransfers(name,img,real_name,YChatApp.getInstance_1().getUser().getUid(),phone,money),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> list) {
                        // As in getDat1a, the server's message is shown first, and ALLOW follows
                        // only on a match.
                        XToastUtil.showToast(list.getMsg());
                        if (list.getMsg().contains("没有设置")){
                            listener.onDialogOperation(DialogUtilsOld.Operation.ALLOW);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage().contains("没有设置")){
                            listener.onDialogOperation(DialogUtilsOld.Operation.ALLOW);
                        }
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //提现
    public static Dialog tixian(Context context, String type ,String paytype,final DialogUtilsOld.OnDialogOperationListener listener) {
        // Withdrawal form with four fields. Sure checks three rules in order: the account is not
        // blank, the confirmation is not blank, and the two match after trimming. Only then does
        // it send the request and close. Each failed rule shows a toast and keeps the dialog open
        // for correction. The amount and password fields are not checked here. Cancel closes
        // silently, and the back key closes and sends BACK.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_tixian);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            EditText ed_num=window.findViewById(R.id.ed_num);
            EditText ed_num2=window.findViewById(R.id.ed_num2);
            EditText ed_money=window.findViewById(R.id.ed_money);
            EditText ed_psw=window.findViewById(R.id.ed_psw);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks are nested so that only the first rule that fails is reported. An
                    // empty account gets one message even if the confirmation is also empty.
                    if (ed_num.getText().toString().trim().length()==0){
                        XToastUtil.showToast("请输入支付宝账号");
                    }else {
                        if (ed_num2.getText().toString().trim().length()==0){
                            XToastUtil.showToast("请进行支付宝账号确认");
                        }else {
                            // The comparison trims both fields, but the raw, untrimmed text is
                            // what gets sent. For example, " abc" and "abc " pass this check, and
                            // " abc" is passed on with its leading space.
                            if (!ed_num.getText().toString().trim().equals(ed_num2.getText().toString().trim())){
                                XToastUtil.showToast("支付宝账号不一致，请确认");
                            }else {
                                // type "1" selects the zfbtransfers helper, and any other value,
                                // including an empty string, selects kbransfers. A null type
                                // throws here, after validation has passed.
                                if (type.equals("1")){
                                    getDat1a(ed_num.getText().toString(),ed_money.getText().toString(),ed_psw.getText().toString(),type,paytype,context,listener);
                                }else {
                                    getDat2a(ed_num.getText().toString(),ed_money.getText().toString(),ed_psw.getText().toString(),type,paytype,context,listener);
                                }

                                // The dialog closes as soon as the request is queued, so any ALLOW
                                // callback from the helper arrives after the dialog is already
                                // gone.
                                dialog.dismiss();
                            }
                        }
                    }

                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Filtering on key-down sends BACK once per press. The event is not consumed,
                    // so default back handling also runs.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog psd(Context context,final DialogUtilsOld.onPwdCheck listener) {
        // Collects a password and hands it to onCheckPwd, leaving the check to the caller. Empty
        // input shows a toast and keeps the dialog open. Cancel and the back key close it with no
        // callback.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delet_psw);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            EditText ed_psw=window.findViewById(R.id.ed_psw);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String psw = ed_psw.getText().toString();
                    // StringUtils.isEmpty rejects only null or zero-length text. Spaces count as
                    // input, so "  " is passed on as a password without trimming.
                    if (!StringUtils.isEmpty(psw)) {
                        listener.onCheckPwd(psw);
                        dialog.dismiss();
                    } else {
                        XToastUtil.showToast("请输入密码");
                    }
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog psd(Context context,String psw, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Checks the entered text against the expected psw inside the dialog itself. The
        // comparison is exact, with no trimming or case folding, so "abc" and "abc " differ. A
        // match sends SURE, and a mismatch shows a toast. A null psw throws NullPointerException
        // when sure is tapped.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delet_psw);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            EditText ed_psw=window.findViewById(R.id.ed_psw);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (psw.equals(ed_psw.getText().toString())){
                        listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    }else {
                        XToastUtil.showToast("密码错误");
                    }
                    // The dialog closes whether or not the password matched, so a retry means
                    // building and showing a new dialog.
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key sends BACK, unlike the other psd overload, where back closes
                    // silently.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog delet_friend(Context context, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Confirm prompt on the dialog_delet_friend layout with no caller text. Sure sends SURE,
        // cancel closes silently, and the back key closes and sends BACK.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delet_friend);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog go_black(Context context, String content,String title, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Confirm prompt on the dialog_go_black layout. The content argument fills the view with
        // id tv_title, and title fills tv_content, so callers must pass them in that order. The
        // buttons and back key behave as in tips_two: SURE, a silent close, and BACK.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_go_black);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
            TextView tv_tittle = (TextView) window.findViewById(R.id.tv_title);
            TextView tv_contnet = (TextView) window.findViewById(R.id.tv_content);


            tv_tittle.setText(content);
            tv_contnet.setText(title);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog Official_notice(Context context, String title, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Notice dialog whose text is parsed as HTML, so simple tags such as bold or line breaks
        // render as styling. Sure sends SURE, cancel closes silently, and the back key closes and
        // sends BACK.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_official_notice);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            // A scrolling movement method lets the user drag long notice text inside the TextView
            // when the layout limits its height, instead of cutting it off.
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance()) ;
            tv_content.setText(Html.fromHtml(title));
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }

    public static Dialog max_people(Context context, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Plain confirm on the dialog_max_people layout with no caller text. It follows the same
        // pattern: SURE on sure, a silent close on cancel, and BACK on the back key.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_max_people);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog people_max(Context context,String max_num, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Confirm prompt that shows max_num as its text. Unlike the earlier prompts, cancel also
        // reports CANCEL, so the caller can tell a confirm (SURE), a cancel (CANCEL) and a back
        // press (BACK) apart.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_people_max);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
            tv_content.setText(max_num);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CANCEL is sent before dismiss, so it arrives while the dialog is still
                    // showing.
                    listener.onDialogOperation(DialogUtilsOld.Operation.CANCEL);
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog authentication(Context context,String max_num, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Same three-way reporting as people_max on the dialog_authentication layout. The max_num
        // argument simply supplies the text shown in tv_content.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_authentication);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
            tv_content.setText(max_num);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.CANCEL);
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog toReport(Context context, final DialogUtilsOld.OnDialogOperationListener listener) {
        // Plain confirm on the dialog_report layout. Sure sends SURE, cancel closes without a
        // callback, and the back key closes and sends BACK.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_report);

            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(attributes);
            TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
            TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog addFriend(Context context, final OnDialogAddLisenler onDialogAddLisenler){
        // Friend search box that is 60dp narrower in total than the screen. Three triggers hand
        // the search field and the result views to the callback: each edit that leaves at least 6
        // trimmed characters, a tap on the search icon, and the keyboard's search action. No
        // control here closes the dialog, so closing relies on the platform's default back and
        // outside-touch handling.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_add_friend);
            WindowManager.LayoutParams attributes=window.getAttributes();
            attributes.width = XScreenUtils.getScreenWidth(context)- XScreenUtils.dip2px(context,60);
            window.setAttributes(attributes);
            final EditText ed_search=window.findViewById(R.id.ed_search);
            final ImageView img_search=window.findViewById(R.id.img_search);
            final ImageView img_head=window.findViewById(R.id.img_head);
            final TextView tv_id=window.findViewById(R.id.tv_id);
            final TextView tv_name=window.findViewById(R.id.tv_name);
            final TextView tv_add=window.findViewById(R.id.tv_add);
            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs after every edit, not once. Typing "12345" does not fire it,
                    // "123456" fires it, and a seventh character fires it again, so one typed id
                    // can start several lookups.
                    if (s.toString().trim().length()>=6){
                        onDialogAddLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add);
                    }
                }
            });
            img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogAddLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add);
                }
            });
            ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onDialogAddLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add);
                    }
                    // Returning false leaves the editor action unconsumed, so the keyboard's
                    // default handling of the search key still runs.
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    public static Dialog addFriend(Context context, String msg,final OnDialogAddLisenler onDialogAddLisenler){
        // Variant of addFriend that pre-fills the search field with msg. Its watcher fires from 5
        // trimmed characters instead of 6. The icon and keyboard triggers are the same.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_add_friend);
            WindowManager.LayoutParams attributes=window.getAttributes();
            attributes.width = XScreenUtils.getScreenWidth(context)- XScreenUtils.dip2px(context,60);
            window.setAttributes(attributes);
            final EditText ed_search=window.findViewById(R.id.ed_search);
            final ImageView img_search=window.findViewById(R.id.img_search);
            final ImageView img_head=window.findViewById(R.id.img_head);
            final TextView tv_id=window.findViewById(R.id.tv_id);
            final TextView tv_name=window.findViewById(R.id.tv_name);
            final TextView tv_add=window.findViewById(R.id.tv_add);
            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The two tests together mean a length of 5 or more. For example, 4 characters
                    // do not fire, while 5 and 9 do.
                    if (s.toString().trim().length()>=6||s.toString().trim().length()==5){
                        onDialogAddLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add);
                    }
                }
            });
            // The text is set after the watcher is attached. A msg of 5 or more trimmed characters
            // therefore runs the callback right away, while the dialog is still being built and
            // before it is shown.
            ed_search.setText(msg);
            img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogAddLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add);
                }
            });
            ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onDialogAddLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add);
                    }
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    /**
     * Gives the caller the search field and the views for avatar, id, name and the add action, so
     * it can run the lookup and fill in the result itself.
     */
    public interface OnDialogAddLisenler{
        void onDialogOperation(EditText ed_search, ImageView img_head, TextView tv_id, TextView tv_name, TextView tv_add);
    }
    public static Dialog addGroup(Context context, final OnDialogAddGroupLisenler onDialogAddGroupLisenler){
        // Group search box with the same width and triggers as addFriend, minus the text watcher.
        // Only a tap on the search icon or the keyboard's search action starts a lookup. It also
        // passes a tv_num view for the caller to fill.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_add_group_ok);
            WindowManager.LayoutParams attributes=window.getAttributes();
            attributes.width = XScreenUtils.getScreenWidth(context)- XScreenUtils.dip2px(context,60);
            window.setAttributes(attributes);
            final EditText ed_search=window.findViewById(R.id.ed_search);
            final ImageView img_search=window.findViewById(R.id.img_search);
            final ImageView img_head=window.findViewById(R.id.img_head);
            final TextView tv_id=window.findViewById(R.id.tv_id);
            final TextView tv_name=window.findViewById(R.id.tv_name);
            final TextView tv_add=window.findViewById(R.id.tv_add);
            final TextView tv_num=window.findViewById(R.id.tv_num);
            img_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogAddGroupLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add,tv_num);
                }
            });
            ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onDialogAddGroupLisenler.onDialogOperation(ed_search,img_head,tv_id,tv_name,tv_add,tv_num);
                    }
                    // Not consumed, so the keyboard's default search handling also runs after the
                    // callback.
                    return false;
                }
            });
        }else {
            dialog.dismiss();
        }
        return dialog;
    }
    /**
     * Like OnDialogAddLisenler, plus a tv_num view that addGroup passes for the caller to fill in.
     */
    public interface OnDialogAddGroupLisenler{
        void onDialogOperation(EditText ed_search, ImageView img_head, TextView tv_id, TextView tv_name, TextView tv_add,TextView tv_num);
    }
    public interface OnDialogOperationListener {
        void onDialogOperation(ListView listView);
    }
    public enum Operation {
        SURE,
        CANCEL,
        BACK,
        DELETE,
        CAMERA,
        ALBUM,
        TROUBLE,
        SUGGEST,
        CLOSE,
        NOTHING,
        GROUP,
        NOTE,
        COPY,
        COLLECT,
        TRANSMIT,
        SELECT,
        ALL,
        ALLOW,
        NOTALLOW,
        WX,
        Zfb,
        MAN,
        WOMAN
    }
}
