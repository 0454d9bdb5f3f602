/*
 * Builds and runs the signed-in user's "My" profile page. It shows the name, avatar, ID, follow,
 * fan and post counts, and an online-state icon, and each entry opens another screen. onCreate
 * registers with EventBus and initView finds the views, wires clicks, hides entries by the stored
 * user type and tints the header. initData calls mPresenter.init(), and both onResume and
 * DynamicChangePosition events call mPresenter.refresh(). The MyView callbacks (setUserInfo,
 * getAllUserInfo, setUserType, setIsbuy, setInfo) store the results in myInfoEntity and
 * allUserInfoEntity, which the click handlers need before they act. setUserType2 sends the current
 * online state over two socket services. URLImageParser loads remote images into placeholder
 * drawables for a TextView.
 */
package com.garnevio.ui.fragment.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.MyUserOnlineSetting;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.AnchorInfoEntity;
import com.garnevio.entity.DynamicChangePosition;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.UserType;
import com.garnevio.ui.chanltask.ChanlTaskActivity;
import com.garnevio.ui.channel.myChanl.MyChanlActivity;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.channel.signChanl.SignChanlActivity;
import com.garnevio.ui.dynamic.myDynamic.MyDynamicActivity;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.my.accounting.AccountingActivity;
import com.garnevio.ui.my.anchorCenter.AnchorCenterActivity;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.my.onlineType.OnlineTypeActivity;
import com.garnevio.ui.my.recentVisit.RecentVisitActivity;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;
import com.garnevio.ui.my.taskCenter.TaskCenterMyActivity;
import com.garnevio.ui.mychanllist.MyChanlTaskActivity;
import com.garnevio.ui.okshop.addressmanager.NewShopAddressManagerActivity;
import com.garnevio.ui.okshop.mycollect.NewShopMyCollectActivity;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.other.about.AboutActivity;
import com.garnevio.ui.other.setting.SettingActivity;
import com.garnevio.ui.subscribe.SubscribeActivity;
import com.garnevio.utils.MySpUtils;
import com.garnevio.utils.TimeUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements MyView, View.OnClickListener {

    protected View rootView;
    /**
     * //名字
     */
    protected TextView tvName;
    /**
     * //关注人数
     */
    protected TextView tvLike;
    /**
     * //粉丝人数
     */
    protected TextView tvFouus;
    /**
     * //我的主播
     */
    protected LinearLayout llMychanl;
    /**
     * //我去过
     */
    protected LinearLayout llGo;
    /**
     * //我的钱包
     */
    protected LinearLayout llWallect;
    /**
     * //订阅
     */
    protected LinearLayout llChat;
    /**
     * //有鸽之家
     */
    protected RelativeLayout rlYgzj;
    /**
     * //认证区域
     */
    protected RelativeLayout rlRzqy;
    /**
     * //安全认证
     */
    protected RelativeLayout rlAqrz;
    /**
     * //主播中心
     */
    protected RelativeLayout rlZbzx;
    /**
     * //签约频道
     */
    protected RelativeLayout rlQypd;
    /**
     * //任务中心
     */
    protected RelativeLayout rlRwzx;
    /**
     * //我的订单
     */
    protected RelativeLayout rlWddd;
    /**
     * 收藏商品
     */
    protected RelativeLayout rlSpsc;
    /**
     * 地址管理
     */
    protected RelativeLayout rlDzgl;

    /**
     * //设置
     */
    protected RelativeLayout rlSz;
    /**
     * //频道管理
     */
    protected RelativeLayout rlpdgl;
    /**
     * //开通贵族
     */
    protected RelativeLayout rl_ktgz;

    /**
     * //关于我们
     */
    protected RelativeLayout rl_about;

    /**
     * //频道任务
     */
    protected RelativeLayout rl_pdrw;

    /**
     * //顶部区域
     */
    protected RelativeLayout rl_bg;



    protected ImageView imgHead;

    private RelativeLayout follow_rl,fans_rl,dongtai_rl;
    private TextView dongtai_num,my_id,tv_old_ids;
    private ImageView imgUserType,setting_img;
    /**
     * Null until setUserInfo runs. While it is null, onClick shows a retry dialog instead of
     * opening any screen.
     */
    MyInfoEntity myInfoEntity;
    private RelativeLayout rltdzx;

    /**
     * Null until getAllUserInfo runs. The post-list click and the rl_ygzj branch do nothing while
     * it is null.
     */
    private AllUserInfoEntity allUserInfoEntity;
    /**
     * Written only by setInfo from the anchor info.
     */
    String level;
    /**
     * Starts as ONLINE, so setUserType2 sends status 1 if it runs before setUserInfo. setUserInfo
     * remaps it from the online-state code 1 to 5.
     */
    private MyUserOnlineSetting.Listener.Type userType = MyUserOnlineSetting.Listener.Type.ONLINE;

    /**
     * Status value placed in the online-state broadcast, set by setUserType2 from userType.
     */
    private int types = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be balanced by the unregister in onDestroy. While registered, the two @Subscribe
        // methods below receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * 创建Presenter
     */
    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    /***
     * 初始化View
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Some lookups use the fragment's findViewById and others use view.findViewById. Both
        // resolve into the inflated my_fragment layout.
        tv_old_ids = (TextView) findViewById(R.id.tv_old_ids);
        follow_rl = (RelativeLayout) findViewById(R.id.follow_rl_click);
        follow_rl.setOnClickListener(this);
        fans_rl = (RelativeLayout) findViewById(R.id.fans_rl_click);
        fans_rl.setOnClickListener(this);
        my_id = view.findViewById(R.id.tv_ids);

        rl_pdrw = view.findViewById(R.id.rl_pdrw);


        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        imgHead = view.findViewById(R.id.img_head);
        imgHead.setOnClickListener(this);
        tvName = view.findViewById(R.id.tv_name);
        tvLike = view.findViewById(R.id.follow_num_tv);
        tvLike.setOnClickListener(this);
        tvFouus = view.findViewById(R.id.fans_num_tv);
        tvFouus.setOnClickListener(this);
        llMychanl = view.findViewById(R.id.ll_mychanl);
        llMychanl.setOnClickListener(this);
        llGo = view.findViewById(R.id.ll_go);
        llGo.setOnClickListener(this);
        llWallect = view.findViewById(R.id.ll_wallect);
        llWallect.setOnClickListener(this);
        llChat = view.findViewById(R.id.ll_chat);
        llChat.setOnClickListener(this);
        rlYgzj = view.findViewById(R.id.rl_ygzj);
        rlYgzj.setOnClickListener(this);
        rlRzqy = view.findViewById(R.id.rl_rzqy);
        rlRzqy.setOnClickListener(this);
        rlAqrz = view.findViewById(R.id.rl_aqrz);
        rlAqrz.setOnClickListener(this);
        rlZbzx = view.findViewById(R.id.rl_zbzx);
        rlZbzx.setOnClickListener(this);
        rlQypd = view.findViewById(R.id.rl_qypd);
        rlQypd.setOnClickListener(this);
        rlRwzx = view.findViewById(R.id.rl_rwzx);
        rlRwzx.setOnClickListener(this);
        rlWddd = view.findViewById(R.id.rl_wddd);
        rlWddd.setOnClickListener(this);
        rlSpsc = view.findViewById(R.id.rl_spsc);
        rlSpsc.setOnClickListener(this);
        rlDzgl = view.findViewById(R.id.rl_dzgl);
        rlDzgl.setOnClickListener(this);
        rlSz = view.findViewById(R.id.rl_sz);
        rlSz.setOnClickListener(this);

        rl_about = view.findViewById(R.id.rl_about);
        rl_about.setOnClickListener(this);

        rlpdgl = view.findViewById(R.id.rl_pdgl);
        rl_ktgz = view.findViewById(R.id.rl_ktgz);
        rltdzx = view.findViewById(R.id.rl_tdzx);
        imgUserType = view.findViewById(R.id.img_user_type);
        dongtai_rl = view.findViewById(R.id.dongtai_rl_click);
        dongtai_num = view.findViewById(R.id.dongtai_num_tv);
        setting_img = (ImageView) findViewById(R.id.setting_img);
        rltdzx.setOnClickListener(this);
        rlpdgl.setOnClickListener(this);
        rl_ktgz.setOnClickListener(this);
        imgUserType.setOnClickListener(this);
        rl_pdrw.setOnClickListener(this);
        // Uses the cached user type: "0" hides anchor center, channel management, signed channel
        // and channel task. "1" hides channel management and channel task, and "2" hides signed
        // channel and anchor center. Any other value leaves all four shown. setUserType repeats
        // this later with the server's value.
        if (TextUtils.equals(UserInfoUtil.getUserInfo().getUserType(), "0")) {
            rlZbzx.setVisibility(View.GONE);
            rlpdgl.setVisibility(View.GONE);
            rlQypd.setVisibility(View.GONE);
            rl_pdrw.setVisibility(View.GONE);
        } else if (TextUtils.equals(UserInfoUtil.getUserInfo().getUserType(), "1")) {
            rlpdgl.setVisibility(View.GONE);
            rl_pdrw.setVisibility(View.GONE);
        } else if (TextUtils.equals(UserInfoUtil.getUserInfo().getUserType(), "2")) {
            rlQypd.setVisibility(View.GONE);
            rlZbzx.setVisibility(View.GONE);

        }

        // Whatever the type, the channel-task and task-center entries end up hidden here.
        rl_pdrw.setVisibility(View.GONE);

        rlRwzx.setVisibility(View.GONE);


        // X.prefer().getString("color_my") is read again in each branch. Values "1" to "5" each
        // choose a fixed header colour, and an empty or unknown value keeps the layout's own
        // background.
        if (!TextUtils.isEmpty(X.prefer().getString("color_my"))) {
            if (X.prefer().getString("color_my").equals("1")) {

                rl_bg.setBackgroundColor(Color.parseColor("#fa8444"));
            } else if (X.prefer().getString("color_my").equals("2")) {
                rl_bg.setBackgroundColor(Color.parseColor("#921aff"));

            } else if (X.prefer().getString("color_my").equals("3")) {
                rl_bg.setBackgroundColor(Color.parseColor("#ff0000"));

            } else if (X.prefer().getString("color_my").equals("4")) {
                rl_bg.setBackgroundColor(Color.parseColor("#f9f900"));

            } else if (X.prefer().getString("color_my").equals("5")) {
                rl_bg.setBackgroundColor(Color.parseColor("#E6E8FA"));

            }

        }


    }

    @Override
    protected void initListener() {
        // Unlike onClick, this listener skips the login and myInfoEntity checks and needs only
        // allUserInfoEntity. The id goes out as a String through "" + concatenation, while "type"
        // is sent as the int 2.
        dongtai_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 用户信息尚未加载
                if (allUserInfoEntity == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MyDynamicActivity.class);
                intent.putExtra("imUserId", "" + allUserInfoEntity.getImUserId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // Opens settings with no login check, unlike the rl_sz branch of onClick, which asks
        // logged-out users to log in first.
        setting_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("登陆者UserId", "" + UserInfoUtil.getUserInfo().getUid());
        // Runs on every resume, so data changed on another screen shows up when the user comes
        // back.
        mPresenter.refresh();
    }

    /***
     * 数据初始化
     */

    @Override
    protected void initData() {
        // Runs once when data is first set up. Later reloads go through refresh.
        mPresenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * Checks run in this order: logged-out users are sent to LoginActivity whatever they tapped.
     * Logged-in users with no loaded profile get a retry dialog. Only then is the tapped view's id
     * matched against the branches below.
     */
    @Override
    public void onClick(View view) {
        if (X.user().isLogin()) {
            if (myInfoEntity == null) {
                TipsDialog tip = new TipsDialog(getActivity());
                // The dialog has an empty cancel label. Its confirm button dismisses the dialog
                // and calls refresh, and a successful reload fills myInfoEntity so the next tap
                // goes through.
                tip.showListener("提示", "用户信息加载失败,点击确定重新获取", "", "确定", 1, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void sureClick() {
                        tip.dismiss();
                        mPresenter.refresh();
                    }

                    @Override
                    public void cancelClick() {
                    }
                });
                return;
            }
            if (view.getId() == R.id.img_head) {
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                // The id comes from UserInfoUtil's stored user, not from myInfoEntity.
                intent.putExtra("imUserId", UserInfoUtil.getUserInfo().getImUserId());
                startActivity(intent);
            } else if (view.getId() == R.id.follow_rl_click) {
                Intent intent = new Intent(getActivity(), FoucsFansActivity.class);
                // The same screen serves both lists. This branch sends "type" "1" and the fans
                // branch below sends "2".
                intent.putExtra("type", "1");
                startActivity(intent);
            } else if (view.getId() == R.id.fans_rl_click) {
                Intent intent = new Intent(getActivity(), FoucsFansActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            } else if (view.getId() == R.id.ll_mychanl) {
                startActivity(new Intent(getActivity(), MyChanlActivity.class));
            } else if (view.getId() == R.id.ll_go) {
                startActivity(new Intent(getActivity(), RecentVisitActivity.class));
            } else if (view.getId() == R.id.ll_wallect) {
                startActivity(new Intent(getActivity(), AccountingActivity.class));
            } else if (view.getId() == R.id.ll_chat) {
                startActivity(new Intent(mContext, SubscribeActivity.class));
            } else if (view.getId() == R.id.rl_ygzj) {
                // Passes the whole user info to the shop window as a fastjson string under "data".
                // Nothing happens if it has not loaded yet.
                if (allUserInfoEntity != null) {
                    Intent intent = new Intent(mContext, ShopwindowActivity.class);
                    intent.putExtra("data", JSON.toJSONString(allUserInfoEntity));
                    startActivity(intent);
                }
            } else if (view.getId() == R.id.rl_rzqy) {
                // An isRz value of 1 means already verified, and only an information dialog is
                // shown.
                if (UserInfoUtil.getUserInfo().getIsRz() == 1) {
                    TipsDialog tipsDialog = new TipsDialog(mContext);
                    tipsDialog.showListener("温馨提示", "您已实名认证", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                        }
                    });
                    return;
                } else {
                    // The counter key is the uid with today's date string appended, so each day
                    // reads its own count. For uid 42, day A and day B use different keys. A
                    // stored 0 blocks the verification screen for the rest of that day.
                    int number = MySpUtils.loadNameAuthNumber(mContext, UserInfoUtil.getUserInfo().getUid() + TimeUtils.getTodayHMD());
                    if (number == 0) {
                        TipsDialog tipsDialog = new TipsDialog(mContext);
                        tipsDialog.showListener("温馨提示", "今日验证次数已达上限，\n请明日再试", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                            }
                        });
                        return;
                    }
                    startActivity(new Intent(getActivity(), NameAuthActivity.class));
                }
            } else if (view.getId() == R.id.rl_aqrz) {
                // Unverified users get a two-button dialog whose confirm opens NameAuthActivity.
                // For verified users this branch does nothing.
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    TipsDialog tipsDialog = new TipsDialog(mContext);
                    tipsDialog.showListener("提示", "您还没有进行实名认证,是否前往认证?", "取消", "认证", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();

                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                            Intent intent = new Intent(getActivity(), NameAuthActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                }
            } else if (view.getId() == R.id.rl_zbzx) {
                startActivity(new Intent(getActivity(), AnchorCenterActivity.class));
            } else if (view.getId() == R.id.rl_qypd) {
                startActivity(new Intent(getActivity(), SignChanlActivity.class));
            } else if (view.getId() == R.id.rl_rwzx) {
                startActivity(new Intent(getActivity(), TaskCenterMyActivity.class));
            } else if (view.getId() == R.id.rl_wddd) {
                startActivity(new Intent(getActivity(), NewShopAllOrderListActivity.class));
            } else if (view.getId() == R.id.rl_spsc) {
                startActivity(new Intent(getActivity(), NewShopMyCollectActivity.class));
            } else if (view.getId() == R.id.rl_dzgl) {
                startActivity(new Intent(getActivity(), NewShopAddressManagerActivity.class));
            } else if (view.getId() == R.id.rl_sz) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else if (view.getId() == R.id.rl_pdgl) {
                // Channel management opens MyChanlTaskActivity with "type" "2". The channel-task
                // branch below opens ChanlTaskActivity with "1".
                Intent intentt = new Intent(getActivity(), MyChanlTaskActivity.class);
                intentt.putExtra("type", "2");
                startActivity(intentt);
            } else if (view.getId() == R.id.rl_pdrw) {
                Intent intent = new Intent(getActivity(), ChanlTaskActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            } else if (view.getId() == R.id.rl_ktgz) {
                startActivity(new Intent(getActivity(), NobleListActivity.class));
            } else if (view.getId() == R.id.rl_about) {

                // Sends an empty "doc" extra and starts the activity through mContext rather than
                // the fragment.
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                intent.putExtra("doc", "");
                mContext.startActivity(intent);
            } else if (view.getId() == R.id.rl_tdzx) {
                // Opens no screen here and hands the work to the presenter. setIsbuy decides
                // whether this entry is visible.
                mPresenter.selectUserById();
            } else if (view.getId() == R.id.img_user_type) {
                Intent intent = new Intent(mContext, OnlineTypeActivity.class);
                // myInfoEntity is non-null here because of the check above. Its online-state code
                // (1 to 5) goes to the picker as an int.
                intent.putExtra("type", myInfoEntity.getOnLineState());
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * The argument must not be null. Storing it enables the post-list and shop clicks. isMerchant
     * 0 hides the shop entry, 1 shows it, and any other value leaves its visibility unchanged.
     */
    @Override
    public void getAllUserInfo(AllUserInfoEntity allUserInfoEntity) {
        Log.i("myPresenter", "AllUserInfo");
        this.allUserInfoEntity = allUserInfoEntity;
        if (allUserInfoEntity.getIsMerchant() == 0) {
            rlYgzj.setVisibility(View.GONE);
        } else if (allUserInfoEntity.getIsMerchant() == 1) {
            rlYgzj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserInfo(MyInfoEntity userInfo) {
        Log.i("MyFragment", "userInfo");
        // The old-ID line shows whenever either number is empty or the two differ. It is hidden
        // only when both are present and equal. For example, ImNumber "8888" with ImCoolNumber
        // "1234" shows "ID:8888" and "(原ID:1234)".
        if (StringUtils.isEmpty(userInfo.getImNumber()) || StringUtils.isEmpty(userInfo.getImCoolNumber()) || !(userInfo.getImNumber()).equals(userInfo.getImCoolNumber())) {
            my_id.setText("ID:" + userInfo.getImNumber());
            tv_old_ids.setVisibility(View.VISIBLE);
            tv_old_ids.setText("(原ID:" + userInfo.getImCoolNumber() + ")");
        } else {
            my_id.setText("ID:" + userInfo.getImNumber());
            tv_old_ids.setVisibility(View.GONE);
        }
        // Once this is set, onClick stops showing the retry dialog.
        myInfoEntity = userInfo;
        //在线状态 1在线 2离开 3忙碌 4请勿打扰 5隐身
        SPUtils.save("userType",userInfo.getOnLineState());

        // Codes 1 to 5 each set both userType and the status icon. Any other code leaves the
        // previous userType and icon in place.
        if(userInfo.getOnLineState()==1){
            userType = MyUserOnlineSetting.Listener.Type.ONLINE;
            imgUserType.setImageResource(R.drawable.status_icon_zx);
        }else if(userInfo.getOnLineState()==2){
            userType = MyUserOnlineSetting.Listener.Type.OUTLINE;
            imgUserType.setImageResource(R.drawable.status_icon_lk);
        }else if(userInfo.getOnLineState()==3){
            userType = MyUserOnlineSetting.Listener.Type.BEBUSY;
            imgUserType.setImageResource(R.drawable.status_icon_ml);
        }else if(userInfo.getOnLineState()==4){
            userType = MyUserOnlineSetting.Listener.Type.NOTDISTURB;
            imgUserType.setImageResource(R.drawable.status_icon_qwdr);
        }else if(userInfo.getOnLineState()==5){
            userType = MyUserOnlineSetting.Listener.Type.INVISIBLE;
            imgUserType.setImageResource(R.drawable.status_icon_ys);
        }






        // Drops an image-processing query from the avatar URL. "a.jpg?x-oss-process=image/resize"
        // splits into "a.jpg?" and "/resize", and removing the last character of the first part
        // gives "a.jpg". A URL without that text is used as it is.
        String signImg = userInfo.getImg();
        if (!StringUtils.isEmpty(signImg)) {
            String[] img = signImg.split("x-oss-process=image");
            if (img.length > 1) {
                signImg = img[0].substring(0, img[0].length() - 1);
                Log.i("MyFragment", "" + signImg);
            }
        }
        X.image().loadCircleImage(imgHead, signImg);
        tvName.setText(userInfo.getName());
        // The "" prefix turns each count into a String, because TextView.setText(int) would treat
        // the number as a resource id.
        tvLike.setText("" + userInfo.getFollow());
        tvFouus.setText("" + userInfo.getFans());
        dongtai_num.setText("" + userInfo.getDynamicNum());

    }

    /**
     * Redraws the status icon from userType, here using the mipmap icons, then builds and sends a
     * status message. If userType matched no branch, types keeps its previous value.
     */
    @Override
    public void setUserType2() {
        if (userType == MyUserOnlineSetting.Listener.Type.ONLINE) {
            imgUserType.setImageResource(R.mipmap.zaixian);
            types = 1;
        } else if (userType == MyUserOnlineSetting.Listener.Type.OUTLINE) {
            imgUserType.setImageResource(R.mipmap.lixian);
            types = 2;
        } else if (userType == MyUserOnlineSetting.Listener.Type.BEBUSY) {
            imgUserType.setImageResource(R.mipmap.manglu);
            types = 3;
        } else if (userType == MyUserOnlineSetting.Listener.Type.NOTDISTURB) {
            imgUserType.setImageResource(R.mipmap.wurao);
            types = 4;
        } else if (userType == MyUserOnlineSetting.Listener.Type.INVISIBLE) {
            imgUserType.setImageResource(R.mipmap.yinshen);
            types = 5;
        }

        webMessage webMessage = new webMessage();
        //消息内容
        Gson gson = new Gson();
        UserType type = new UserType();

        // The payload names the chat user from YChatApp and carries the status code. The sender
        // fields below come from UserInfoUtil's stored user instead.
        type.setImUserId(YChatApp.getInstance_1().getUser().getYChatImId());
        type.setUserId(YChatApp.getInstance_1().getUser().getUid());

        // The status sent is userType's code, as setUserInfo reads it (1 online ... 5 invisible).
        type.setStatus(types);
        //消息内容json
        webMessage.setContent(gson.toJson(type));
        webMessage.setSenderName(UserInfoUtil.getUserInfo().getName());

        webMessage.setSenderId(UserInfoUtil.getUserInfo().getImUserId());
        // No single receiver is set. Delivery is addressed by the topic.
        webMessage.setReceiveId(null);
        webMessage.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());
        webMessage.setTime(System.currentTimeMillis() + "");
        webMessage.setTopic("/m/will/all");
        // Each call gets a fresh random message id and the current time in milliseconds as a
        // string.
        webMessage.setMsgId(UUID.randomUUID().toString());
        /**
         * 103==>在线状态消息
         */
        webMessage.setType(103);
        // One JSON string is reused, so both services receive identical messages with the same
        // msgId and time.
        String json = gson.toJson(webMessage);
        Urlservice.getinstace().sendMessage(json);
        UrlserviceTwo.getinstace().sendMessage(json);
    }


    /**
     * First resets the three entries to visible so that an earlier call's hiding is undone, then
     * applies the same type rules as initView. Anchor center and signed channel are hidden at the
     * end in every case. The net result: channel management is hidden for "0" and "1" and shown
     * otherwise, and channel task is always hidden.
     */
    @Override
    public void setUserType(String userType) {
        Log.i("MyFragment", "UserType");
        rlZbzx.setVisibility(View.VISIBLE);
        rlpdgl.setVisibility(View.VISIBLE);
        rlQypd.setVisibility(View.VISIBLE);
        rl_pdrw.setVisibility(View.GONE);
        if (TextUtils.equals(userType, "0")) {
            rlZbzx.setVisibility(View.GONE);
            rlpdgl.setVisibility(View.GONE);
            rlQypd.setVisibility(View.GONE);
            rl_pdrw.setVisibility(View.GONE);
        } else if (TextUtils.equals(userType, "1")) {
            rlpdgl.setVisibility(View.GONE);
            rl_pdrw.setVisibility(View.GONE);
        } else if (TextUtils.equals(userType, "2")) {
            rlQypd.setVisibility(View.GONE);
            rlZbzx.setVisibility(View.GONE);
        }
        rlZbzx.setVisibility(View.GONE);
        rlQypd.setVisibility(View.GONE);
    }

    @Override
    public void setInfo(AnchorInfoEntity anchorInfo) {
        Log.i("MyFragment", "Info");
        // Only this field is kept from the anchor info, and the views are not changed.
        level = anchorInfo.getLevel();
    }

    @Override
    public void setIsbuy(String anchorIsBuy) {
        // The argument must not be null, because equals is called on it. Any value other than "0"
        // shows the rl_tdzx entry.
        if (!anchorIsBuy.equals("0")) {
            rltdzx.setVisibility(View.VISIBLE);
        } else {
            rltdzx.setVisibility(View.GONE);
        }

    }

    /**
     * 收到动态变化事件时刷新数据
     *
     * @param received
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFollowChange(DynamicChangePosition received) {
        // The event's content is ignored; any post, follow or similar change reloads everything
        // through refresh.
        mPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus2(WebSocketGroupEvent webMessage) {

    }

    @Override
    public int getContentView() {
        return R.layout.my_fragment;
    }

    @Override
    protected boolean getStatusBar() {
        return false;
    }


    /**
     * Turns image URLs into drawables for mTextView. Each drawable is returned empty at once and
     * filled in later by a background load that resizes it to mImageSize height. As a non-static
     * inner class, it and its tasks hold a reference to the fragment.
     */
    public class URLImageParser {

        private TextView mTextView;
        private Context mContext;
        private int mImageSize;


        public URLImageParser(TextView textView, Context context, int imageSize) {
            this.mTextView = textView;
            this.mContext = context;
            this.mImageSize = imageSize;
        }

        /**
         * Each call starts a new AsyncTask and returns its URLDrawable right away. The caller lays
         * out a placeholder that stays blank until onPostExecute fills it.
         */
        public Drawable getDrawable(String source) {
            URLDrawable urlDrawable = new URLDrawable();
            ImageGetterAsyncTask imageGetterAsyncTask = new ImageGetterAsyncTask(mContext, source, urlDrawable);
            imageGetterAsyncTask.execute(mTextView);
            return urlDrawable;
        }

        public class ImageGetterAsyncTask extends AsyncTask<TextView, Void, Bitmap> {

            private Context context;
            private String source;
            private URLDrawable urlDrawable;
            private TextView textView;

            public ImageGetterAsyncTask(Context context, String source, URLDrawable urlDrawable) {
                this.context = context;
                this.source = source;
                this.urlDrawable = urlDrawable;
            }

            @Override
            protected Bitmap doInBackground(TextView... params) {
                // Keeps the TextView so onPostExecute can redraw it after the image arrives.
                textView = params[0];
                try {
                    // get() blocks this background thread until Glide finishes. The request is
                    // three times mImageSize on each side; for example, mImageSize 40 asks for 120
                    // by 120. Any failure returns null.
                    return Glide.with(context)
                            .asBitmap()
                            .load(source)
                            .into(mImageSize * 3, mImageSize * 3)
                            .get();
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {
                    // Keeps the aspect ratio with height fixed at mImageSize. A 200 by 100 bitmap
                    // gives s = 2.0, so with mImageSize 40 the bounds become 80 by 40. A null
                    // bitmap throws here, the catch swallows it, and the placeholder stays empty.
                    float s = bitmap.getWidth() * 1.0f / bitmap.getHeight();

                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    drawable.setBounds(0, 0, (int) (mImageSize * s), mImageSize);

                    // The wrapper gets the same bounds as the real drawable, so the size the text
                    // sees matches what is drawn.
                    urlDrawable.setBounds(0, 0, (int) (mImageSize * s), mImageSize);
                    urlDrawable.drawable = drawable;

                    // Both calls are needed: the drawable marks itself dirty, and the TextView
                    // redraws to show the new image.
                    urlDrawable.invalidateSelf();
                    textView.invalidate();

                } catch (Exception e) {
                }
            }
        }

        /**
         * Placeholder returned by getDrawable. It draws nothing until onPostExecute sets the
         * drawable field, then paints that drawable within the bounds given there.
         */
        public class URLDrawable extends BitmapDrawable {
            protected Drawable drawable;

            @Override
            public void draw(Canvas canvas) {
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            }
        }
    }


}
