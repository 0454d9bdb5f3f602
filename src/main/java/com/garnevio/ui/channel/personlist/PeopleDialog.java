/*
 * A bottom-sheet dialog that changes the level of one or more members of a guild. A caller passes
 * in its own level, the guild id and the target user ids through show(int, String, String). That
 * method stores all three in fields and hides the promotion rows the caller's level may not use.
 * Each row click sends one ChangeOfVest request with a fixed target level and the logged-in user's
 * uid, then closes the dialog. A successful response posts a ChannelAdiminEvent and shows the
 * server's message as a toast.
 */
package com.garnevio.ui.channel.personlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/*频道里面的成员、白名单、禁言
 * */
public class PeopleDialog extends Dialog implements View.OnClickListener{
    /**
     * Must be a BaseActivity, because ChangeOfVest casts it to one for the request; any other
     * Context throws ClassCastException on the first row click.
     */
    private Context mContext;
    private TextView tv_tswpdzgl, tv_tswpdgly, tv_tswhy, tv_tswjb, tv_tswlsjb, tv_tswgby, tv_yk, tv_cancle;
    public PeopleDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promote_chennl_adimin);
        // getWindow() is used only after setContentView; the edited params take effect through
        // setAttributes at the end of this method.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The sheet spans the full width at the bottom of the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(attributes);
        initView(getWindow().getDecorView());
    }
    private void initView(View view) {
        tv_tswpdzgl = findViewById(R.id.tv_tswpdzgl);
        tv_tswpdgly = findViewById(R.id.tv_tswpdgly);
        tv_tswhy = findViewById(R.id.tv_tswhy);
        tv_tswjb = findViewById(R.id.tv_tswjb);
        tv_tswlsjb = findViewById(R.id.tv_tswlsjb);
        tv_tswgby = findViewById(R.id.tv_tswgby);
        tv_yk = findViewById(R.id.tv_yk);
        tv_cancle = findViewById(R.id.tv_cancle);

        tv_tswpdzgl.setOnClickListener(this);
        tv_tswpdgly.setOnClickListener(this);
        tv_tswhy.setOnClickListener(this);
        tv_tswjb.setOnClickListener(this);
        tv_tswlsjb.setOnClickListener(this);
        tv_tswgby.setOnClickListener(this);
        tv_yk.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }
    private int userLevel;
    private String guildId;
    private String pUserIds;
    /**
     * show() runs first because onCreate, and so initView, runs on the first show; hiding rows
     * before that would call setVisibility on null fields. Example: userLevel 4 hides both the
     * promote-to-3 and the promote-to-4 rows, 3 hides only the first, and any other value, such as
     * 2, leaves every row visible.
     */
    public void show(int userLevel, String guildId, String pUserIds) {
        this.userLevel = userLevel;
        this.guildId = guildId;
        this.pUserIds = pUserIds;
        show();
        switch (userLevel) {
            case 3://管理员：能够提升指管
                tv_tswpdzgl.setVisibility(View.GONE);
                break;
            case 4://指管：管理员只能提升频道成员
                tv_tswpdzgl.setVisibility(View.GONE);
                tv_tswpdgly.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
//Level：2:创建人 3:管理员 4:指管 5:白名单 6:禁言会员 7:会员 8:基本会员 9:临时基本会员 10:永久禁言 11:封禁 默认为7 member
        if (v.getId() == R.id.tv_tswpdzgl) {
            // The third argument is the new level from the mapping above, and the last is the
            // operator's own uid, read at click time.
            ChangeOfVest(guildId, pUserIds, 3, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_tswpdgly) {
            ChangeOfVest(guildId, pUserIds, 4, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_tswhy) {
            ChangeOfVest(guildId, pUserIds, 7, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_tswjb) {
            ChangeOfVest(guildId, pUserIds, 8, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_tswlsjb) {
            ChangeOfVest(guildId, pUserIds, 9, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_tswgby) {
            ChangeOfVest(guildId, pUserIds, 11, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_yk) {//踢掉，永久禁言
            ChangeOfVest(guildId, pUserIds, 10, UserInfoUtil.getUserInfo().getUid());
        } else if (v.getId() == R.id.tv_cancle) {//取消

        }
        // Runs after every click, including cancel; a request already started keeps running after
        // the dialog closes.
        dismiss();
    }

    /*频道成员级别变更
     *
     * */
    private void ChangeOfVest(String guildId, String pUserId, int level, String uid) {
        // The loading dialog is built on mContext with empty text and handed to BaseApi.request
        // together with the call.
        BaseApi.request(((BaseActivity) mContext), BaseApi.createApi(ApiChannel.class).ChangeOfVest(guildId, pUserId, level, uid), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                // The event carries no data; subscribers only learn that some level change
                // succeeded.
                EventBus.getDefault().post(new ChannelAdiminEvent());
                XToastUtil.showToast(commonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
