/*
 * Shows a popup menu for one item of a dynamic feed list, with follow/unfollow and report actions.
 * The constructor reads the entity's showFollow flag to label the follow button: 1 means already
 * followed, 0 means not followed. A tap either sends a follow or unfollow request, or opens
 * DynamicReportActivity with the entity, and then closes the popup. When a request succeeds, the
 * callback updates the shared entity and posts a DynamicChangePosition event carrying the list
 * position and the new state. That event lets the list refresh its row after the popup has already
 * gone.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.DynamicChangePosition;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.ui.dynamic.dynamicReport.DynamicReportActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class DynamicMenuPopup extends PopupWindow implements View.OnClickListener {

    private final TextView mTvFollow;
    private final TextView mTvBlacklist;
    private final TextView mTvReport;
    private final Context mContext;
    /**
     * The same object the list holds, so setShowFollow in the callbacks changes the list's data
     * directly.
     */
    private DynamicListEntity entity;
    /**
     * Index of the item in the list, echoed back in the DynamicChangePosition event so the right
     * row updates.
     */
    private int position;

    public DynamicMenuPopup(Context context, DynamicListEntity dynamicListEntity, int position) {
        super(context);
        mContext = context;
        entity = dynamicListEntity;
        this.position = position;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_dynamic_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // The context is cast to Activity here and to XBaseActivity in the request methods, so it
        // must be one.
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


        mTvFollow = getContentView().findViewById(R.id.tv_follow);
        mTvBlacklist = getContentView().findViewById(R.id.tv_blacklist);
        mTvReport = getContentView().findViewById(R.id.tv_report);
        // Values other than 0 or 1 leave the layout's default label in place.
        if (dynamicListEntity.getShowFollow() == 1) {
            mTvFollow.setText("取消关注");
        } else if (dynamicListEntity.getShowFollow() == 0) {
            mTvFollow.setText("关注");
        }
        mTvFollow.setOnClickListener(this);
        mTvBlacklist.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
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
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value adds it before the
        // attributes are applied.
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
        if (i == R.id.tv_follow) {
            // The entity's current flag picks the request: 0 follows and 1 unfollows. Any other
            // value does nothing but dismiss.
            if (entity.getShowFollow() == 0) {
                follow();
            } else if (entity.getShowFollow() == 1) {
                cancleFollow();
            }
        } else if (i == R.id.tv_report) {
            Intent intent = new Intent(mContext, DynamicReportActivity.class);
            // The entity must be serializable or parcelable, because putExtra is given the whole
            // object.
            intent.putExtra("data", entity);
            mContext.startActivity(intent);
        }
        // The popup closes at once; any request started above completes later in its callback.
        dismiss();
    }

    public void follow() {
        // The user id is turned into a string by concatenation, and the third argument is sent as
        // an empty string.
        BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                .follow(entity.getUserId() + "", UserInfoUtil.getUserInfo().getUid(), ""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity value) {
                // The flag changes only after the server answers, so a failed request keeps the
                // old state.
                entity.setShowFollow(1);
                XToastUtil.showToast(value.getMsg());
                // The 1 in the event tells listeners the item is now followed.
                EventBus.getDefault().post(new DynamicChangePosition(position, 1));
            }

            @Override
            public void onError(Throwable e) {

                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void cancleFollow() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                .cancelFollow(entity.getUserId() + "", UserInfoUtil.getUserInfo().getUid(), ""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity value) {
                // After a successful unfollow the flag returns to 0, and the event carries 0 so
                // the row shows "Follow" again.
                entity.setShowFollow(0);
                XToastUtil.showToast(value.getMsg());
                EventBus.getDefault().post(new DynamicChangePosition(position, 0));
            }

            @Override
            public void onError(Throwable e) {

                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showJubao() {
    }


}
