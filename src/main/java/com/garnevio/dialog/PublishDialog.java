/*
 * A bottom-anchored dialog with three publish entries: live, short video and post. Each entry
 * closes the dialog and opens its publish activity. The video and post entries are refused with a
 * toast while NewDynamicListFragment.isUpLoading is set, and the dialog then stays open. The
 * constructor inflates the layout and wires all listeners through init(), and onCreate then
 * stretches the window across the bottom of the screen. While the dialog is showing, any key
 * dismisses it.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.ui.fragment.dynamicList.NewDynamicListFragment;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.publish.publishActivity.NewPublishActivity;
import com.garnevio.ui.publish.publishLive.NewPublishLiveActivity;
import com.garnevio.ui.publish.publishVideo.PublishVideoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Any Activity context passed in must be an Activity, because the post entry and jump cast it to
 * Activity to call startActivityForResult.
 */
public class PublishDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView ivMenu;
    private LinearLayout llBtnMenu, llBtnSmallVideo, llBtnTrends, llBtnLive;
    private RelativeLayout rlMain;
    private Handler handler;

    @Override
    public void onClick(View view) {

    }

    public enum TYPE {
        TRENDS,
        LIVE,
        VIDEO
    }

    public PublishDialog(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }


    /**
     * Stores the context before init() so the post listener can later cast it to Activity; the
     * theme comes from the public constructor as R.style.MyDialog.
     */
    private PublishDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * Runs once from the constructor; the click handlers read the view state only when they fire.
     */
    private void init() {
        handler = new Handler();
        setContentView(R.layout.dialog_home_publish);
        RelativeLayout publish_live_rl = findViewById(R.id.publish_live_rl);
        RelativeLayout publish_ps_rl = findViewById(R.id.publish_ps_rl);
        RelativeLayout publish_dongtai_rl = findViewById(R.id.publish_dongtai_rl);
        ImageView close_publish = findViewById(R.id.close_publish);
        close_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        publish_live_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Before the live publish screen opens, a LiveEventBusEntity tagged "quit" from
                // "NewLiveActivity" is posted on the default EventBus, so any subscriber gets it
                // first.
                LiveEventBusEntity liveEventBusEntity = new LiveEventBusEntity();
                liveEventBusEntity.setTag("quit");
                liveEventBusEntity.setFrom("NewLiveActivity");
                EventBus.getDefault().post(liveEventBusEntity);
                getContext().startActivity(new Intent(getContext(), NewPublishLiveActivity.class));
            }
        });
        publish_ps_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isUpLoading is a static flag shared with the list fragment; while it is true the
                // tap only shows a toast and returns without dismissing.
                if(NewDynamicListFragment.isUpLoading){
                    XToastUtil.showToastInThread(getContext().getString(R.string.news_is_being_published));
                    return;
                }
                dismiss();
                getContext().startActivity(new Intent(getContext(), PublishVideoActivity.class));
            }
        });
        publish_dongtai_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NewDynamicListFragment.isUpLoading){
                    XToastUtil.showToastInThread(getContext().getString(R.string.news_is_being_published));
                    return;
                }
                ((Activity) context).startActivityForResult(new Intent(getContext(), NewPublishActivity.class), 202);
                // Here the dialog dismisses only after the activity starts; the result for request
                // code 202 goes to the host Activity's onActivityResult, not to this dialog.
                dismiss();
            }
        });
    }

    /**
     * Staggers the three buttons: trends appears at once, live after 100 ms and small video after
     * 200 ms, each with the same push-from-bottom animation, all on the handler created in init().
     */
    private void inputDialog() {
        llBtnTrends.setVisibility(View.INVISIBLE);
        llBtnLive.setVisibility(View.INVISIBLE);
        llBtnSmallVideo.setVisibility(View.INVISIBLE);

        rlMain.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_in));
        ivMenu.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_rotate_right));


        llBtnTrends.setVisibility(View.VISIBLE);
        llBtnTrends.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBtnLive.setVisibility(View.VISIBLE);
                llBtnLive.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 100L);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llBtnSmallVideo.setVisibility(View.VISIBLE);
                llBtnSmallVideo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 200L);


    }

    /**
     * Returning true consumes the key, so Back closes the dialog here instead of reaching the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (isShowing()) {
            outputDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closing goes through this single point so every key path ends in dismiss().
     */
    private void outputDialog() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置宽度全屏，显示在底部
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Gravity and size take effect only once setAttributes is called below; until then they
        // only change the params object.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(layoutParams);
    }


    /**
     * Returns at once when notLoginToLogin() is false. TRENDS opens the post screen for request
     * code 202 and VIDEO opens the video screen; any other value starts nothing.
     */
    private void jump(TYPE type) {
        if (!X.user().notLoginToLogin()) {
            return;
        }


        switch (type) {
            case TRENDS:
                ((Activity) context).startActivityForResult(new Intent(getContext(), NewPublishActivity.class), 202);
                break;
            case VIDEO:
                getContext().startActivity(new Intent(getContext(), PublishVideoActivity.class));
                break;
        }


    }


}
