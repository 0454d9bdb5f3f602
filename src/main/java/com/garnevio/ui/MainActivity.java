/*
 * Hosts the logged-in main screen: a bottom tab bar over a non-swipeable ViewPager of fragments.
 * onCreate sets the ad SDK user, refreshes the user level, registers on EventBus, logs into chat,
 * binds Servicetcp, prompts for notification and runtime permissions, and resolves any share key
 * in the launching intent. initView builds the tabs from a cached server layout or from built-in
 * defaults, and initListener wires them and selects the first. Four index-aligned lists of slot
 * views and tab entities back every tab lookup. EventBus events drive websocket login, offline
 * message sync and service unbinding, and back press exits after a two-second double press plus a
 * live-class check.
 */
package com.garnevio.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.StringUtils;
import com.amap.api.location.AMapLocation;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketReceiveEntity;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.event.WebSocketEvent;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.WebListener;
import com.elvatra.yychat.service.WebSendMessage;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalralia.ireadersdk.IreaderApi;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.PublishDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.CommandInfoEntity;
import com.garnevio.entity.HomeBottomEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.NavigationBottomEntity;
import com.elvatra.yychat.entity.SelectMessageEntity;
import com.garnevio.entity.event.webSocketOutEvent;
import com.garnevio.enumerate.MainTabEnum;
import com.garnevio.ui.fragment.chat.ChatModularFragment;
import com.garnevio.ui.fragment.home.HomeFragment;
import com.garnevio.ui.fragment.my.MyFragment;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;
import com.garnevio.ui.my.team.NewTeamActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.okshop.OkShopMainFragment;
import com.garnevio.ui.okshop.SekillUserInfoBean;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.msgoodsinfo.ShopMsGoodsDetailInfoActivity;
import com.garnevio.ui.shop.upEquity.UpEquityActivity;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.CircleCacheStatusUtils;
import com.garnevio.utils.ClipContentUtils;
import com.garnevio.utils.ImageSaveUtils;
import com.garnevio.utils.InToLiveUtils;
import com.garnevio.utils.MapLocationHelper;
import com.garnevio.utils.NotificationUtil;
import com.garnevio.utils.db.DbUtils;
import com.garnevio.widget.MainBottomTabView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The layout comes from the YContentView annotation. As a WebListener the activity gets output(),
 * and as an XPermissionUtil.OnNext it gets onNext()/onCancel() once the permission check started
 * in docheck resolves.
 */
@YContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity  implements WebListener,XPermissionUtil.OnNext {

    private MainBottomTabView mMainBottomTabView;
    /**
     * ViewPager pages for every visible tab except the publish slot (number 3), so with the
     * publish tab present this list holds one entry fewer than the bottom lists, and changeShow
     * shifts indices to match.
     */
    private ArrayList<Fragment> fragments;
    private XViewPager mViewPager;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always far more than 2000 ms away and only shows the toast.
     */
    private long mExitTime;

    /**
     * These four lists are kept index-aligned: entry i of the layout, text, image and entity lists
     * all describe the same visible tab. iniBottomData or checkChange replaces all of them
     * together, and setBottomData, initbottomLisenter and changeShow index them by the same
     * position.
     */
    private List<LinearLayout> bottom_ll_list=new ArrayList<>();
    private List<TextView> bottom_tv_list=new ArrayList<>();
    private List<ImageView> bottom_img_list=new ArrayList<>();
    private List<HomeBottomEntity> bottom_data_list=new ArrayList<>();
    /**
     * Created in docheck during onCreate; onRequestPermissionsResult forwards to it, so the check
     * must have been started before any permission result arrives.
     */
    private XPermissionUtil xPermissionUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only devices reported as having a navigation bar get the AndroidWorkaround adjustment on
        // the content root view.
        boolean b = AndroidWorkaround.checkDeviceHasNavigationBar(this);
        if (b) {
            // 调用下面的工具类
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }

        // The user id is read straight from UserInfoUtil here, so a logged-in user must already be
        // cached when this screen is created.
        AdSdk.getInstance().setUserId(UserInfoUtil.getUserInfo().getUid());
        Log.i("当前登陆者id",UserInfoUtil.getUserInfo().getUid());
        // Asynchronous; the level and purchase flag land in the cached user info whenever the
        // response arrives, after onCreate has returned.
        loadSekillUserInfo();
        // Registration is needed before the @Subscribe methods below can receive websocket, logout
        // and group events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        YChatApp.getInstance_1().login(UserInfoUtil.getUserInfo());

        //清空上一次进入的频道id
        LiveManager.getInstance().setLast_into_guildId("");
        // Resets the last-entered live channel and its list so that no channel state from an
        // earlier session carries into this one.
        LiveManager.getInstance().setLast_list(new ArrayList<>());

        //绑定Servicetcp服务
        Intent intent = new Intent(getApplication(), Servicetcp.class);
        // The connection object is kept in a field so onEventout can unbind exactly this binding
        // later and then null it.
        myServiceConn = new MyServiceConn();
        // BIND_AUTO_CREATE creates the service if it isn't running; the binder arrives later and
        // asynchronously in MyServiceConn.onServiceConnected.
        bindService(intent, myServiceConn, Context.BIND_AUTO_CREATE);

        //检查系统通知权限是否开启
        boolean notifyEnabled = NotificationUtil.isNotifyEnabled(this);
        // The dialog's only button opens the app's system settings page through getSetting with
        // request code 100. onActivityResult checks again and shows the same dialog if
        // notifications are still off.
        if (!notifyEnabled){//权限关闭
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(MainActivity.this);
            normalDialog.setMessage("使用APP需要通知权限，为了正常使用请前往系统设置开启权限。");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getSetting();
                        }
                    });
            // 创建实例并显示
            normalDialog.create().show();
        }

        //权限检查
        docheck();

        // A non-empty "key" extra is a share command: commandInfo resolves it on the server and
        // opens the matching screen, and the clipboard is cleared right away, before the response
        // arrives.
        String key = getIntent().getStringExtra("key");
        if (!StringUtils.isEmpty(key)){
            Log.e("----1->>",""+key);
            commandInfo(this,key);
            ClipContentUtils.clearClipboard();
        }
    }

    /**
     * Fetches the user's shop level. With data present, nobleLevel is parsed to an int for
     * userLevel and level is stored as isBuy; with null data both reset, to 0 and "0". A null
     * entity or a request error leaves the cached values as they were.
     */
    private void loadSekillUserInfo() {
        BaseApi.request(BaseApi.createApi(Api.class).getNewShopUserLevelInfo(), new Observer<CommonEntity<SekillUserInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SekillUserInfoBean> entity) {
                if (entity!=null){
                    if (entity.getData()!=null){
                        UserInfoUtil.getUserInfo().setUserLevel(Integer.parseInt(entity.getData().getNobleLevel()));
                        UserInfoUtil.getUserInfo().setIsBuy(entity.getData().getLevel());
                    }else {
                        UserInfoUtil.getUserInfo().setUserLevel(0);
                        UserInfoUtil.getUserInfo().setIsBuy("0");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //授权管理
    public void docheck() {
        // Rejection prompting is on, and this activity is passed to checkRun; as the OnNext
        // listener it gets onNext, which starts location, once the check passes.
        xPermissionUtil=new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        xPermissionUtil.checkRun(this,permissions);
    }

    private void getSetting() {

        Intent localIntent = new Intent();
        // Opens the system details page of this app's package. Request code 100 is the value
        // onActivityResult matches to re-check notifications.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(localIntent,100);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs. The share "key" extra is read from the creating intent in onCreate, so its
        // handling here is limited to this log line.
        super.onNewIntent(intent);
        Log.e("--TL--","唤醒");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from getSetting. A toast confirms when notifications are now enabled;
        // otherwise the prompt is shown again, so its button sends the user back to settings until
        // notifications are on.
        if (requestCode==100){
            boolean notifyEnabled = NotificationUtil.isNotifyEnabled(this);
            if (notifyEnabled){//权限开启
                XToastUtil.showToast("权限开启成功");
            }else {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(MainActivity.this);
                normalDialog.setMessage("使用APP需要通知权限，为了正常使用请前往系统设置开启权限。");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getSetting();
                            }
                        });
                // 创建实例并显示
                normalDialog.create().show();
            }
        }

    }

    @Override
    protected void initView() {
        // The status bar is made transparent before the tab views are looked up and filled.
        StatusBarUtil.transparencyBar(this);

        // Fixed slots for the five possible tabs: home, chat, publish, shop, my. Whether a slot is
        // shown, and at which list index, is decided later by checkChange or iniBottomData.
        bottom_home_ll = (LinearLayout) findViewById(R.id.main_bottom_home_ll);
        bottom_home_tv = (TextView) findViewById(R.id.main_bottom_home_name);
        bottom_home_img = (ImageView) findViewById(R.id.main_bottom_home_img);

        bottom_chat_ll = (LinearLayout) findViewById(R.id.main_bottom_chat_ll);
        bottom_chat_tv = (TextView) findViewById(R.id.main_bottom_chat_name);
        bottom_chat_img = (ImageView) findViewById(R.id.main_bottom_chat_img);

        bottom_publish_ll = (LinearLayout) findViewById(R.id.main_bottom_publish_ll);
        bottom_publish_img = (ImageView) findViewById(R.id.main_bottom_publish_img);
        bottom_publish_tv=(TextView)findViewById(R.id.main_bottom_publish_name);

        bottom_shop_ll = (LinearLayout) findViewById(R.id.main_bottom_shop_ll);
        bottom_shop_tv = (TextView) findViewById(R.id.main_bottom_shop_name);
        bottom_shop_img = (ImageView) findViewById(R.id.main_bottom_shop_img);

        bottom_my_ll = (LinearLayout) findViewById(R.id.main_bottom_my_ll);
        bottom_my_tv = (TextView) findViewById(R.id.main_bottom_my_name);
        bottom_my_img = (ImageView) findViewById(R.id.main_bottom_my_img);

        mViewPager=(XViewPager)findViewById(R.id.mViewPager);

        // checkChange builds tabs from the cached server layout. Its IOException can only come
        // from creating placeholder icon files in its first pass, before any list is touched, so
        // this fallback rebuilds the default five tabs from scratch.
        try {
            checkChange();

        }catch (IOException i){
            i.printStackTrace();
            Log.i("lpk","触发异常跳出");
            iniBottomData();
            setBottomData(bottom_data_list);
            iniFragments();
        }


        //把剩余的Activity全部清除
        List<Activity> activities = ((XApplication) X.app()).getActivities();
        for (int i=0;i<activities.size()-1;i++){
            Activity activity = activities.get(i);
            activity.finish();
        }

        // Registers the push alias through the handler instead of directly, so the same
        // MSG_SET_ALIAS path can be re-posted with a delay by mAliasCallback when registration
        // times out.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, UserInfoUtil.getUserInfo().getUid()));
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Listeners must be attached after initView has filled bottom_ll_list. changeShow(0) then
        // selects the first visible tab, which needs at least one entry in bottom_data_list.
        initbottomLisenter();
        changeShow(0);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }


    @Override
    public void onBackPressed() {
        // When Jzvd handles the back press itself (for example, leaving full-screen video), the
        // activity does not go back.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player whenever this screen leaves the foreground, so
        // video doesn't keep playing behind other screens.
        Jzvd.releaseAllVideos();
    }

    /**
     * Default tab setup, used when no cached layout exists or it can't be used. It fills all five
     * slots in fixed order, with numbers 1 to 5. The publish entry (3) uses the same icon for both
     * states and an empty label, and all drawables are null, so icons come from resources.
     */
    public void iniBottomData(){
        bottom_ll_list=new ArrayList<>();
        bottom_ll_list.add(bottom_home_ll);
        bottom_ll_list.add(bottom_chat_ll);
        bottom_ll_list.add(bottom_publish_ll);
        bottom_ll_list.add(bottom_shop_ll);
        bottom_ll_list.add(bottom_my_ll);

        bottom_tv_list=new ArrayList<>();
        bottom_tv_list.add(bottom_home_tv);
        bottom_tv_list.add(bottom_chat_tv);
        bottom_tv_list.add(bottom_publish_tv);
        bottom_tv_list.add(bottom_shop_tv);
        bottom_tv_list.add(bottom_my_tv);

        bottom_img_list=new ArrayList<>();
        bottom_img_list.add(bottom_home_img);
        bottom_img_list.add(bottom_chat_img);
        bottom_img_list.add(bottom_publish_img);
        bottom_img_list.add(bottom_shop_img);
        bottom_img_list.add(bottom_my_img);

        bottom_data_list=new ArrayList<>();
        bottom_data_list.add(new HomeBottomEntity(R.drawable.tab_home_sel,R.drawable.tab_home_nor,null,null,"首页",1));
        bottom_data_list.add(new HomeBottomEntity(R.drawable.tab_message_sel,R.drawable.tab_message_nor,null,null,"聊天",2));
        bottom_data_list.add(new HomeBottomEntity(R.drawable.tabbar_live,R.drawable.tabbar_live,null,null,"",3));
        bottom_data_list.add(new HomeBottomEntity(R.drawable.tab_mall_sel,R.drawable.tab_mall_nor,null,null,"商城",4));
        bottom_data_list.add(new HomeBottomEntity(R.drawable.tab_centre_sel,R.drawable.tab_centre_nor,null,null,"我的",5));

    }

    /**
     * Paints every tab in its unselected look and sets its label. A downloaded drawable is used
     * when the entity has one, otherwise the resource icon. Index i must be valid in
     * bottom_img_list and bottom_tv_list, which the aligned building of the lists guarantees.
     */
    public void setBottomData(List<HomeBottomEntity> list){
        for (int i=0;i<list.size();i++) {
            HomeBottomEntity homeBottomEntity = list.get(i);
            if (homeBottomEntity.getNumber()==3){
                if (homeBottomEntity.getSel_drwable()==null){
                    bottom_img_list.get(i).setImageResource(homeBottomEntity.getUnsel_icon());
                }else {
                    bottom_img_list.get(i).setImageDrawable(homeBottomEntity.getUnsel_drwable());
                }
                bottom_tv_list.get(i).setText(homeBottomEntity.getName());
            }else {
                if (homeBottomEntity.getUnsel_drwable()==null){
                    bottom_img_list.get(i).setImageResource(homeBottomEntity.getUnsel_icon());
                }else {
                    bottom_img_list.get(i).setImageDrawable(homeBottomEntity.getUnsel_drwable());
                }
                bottom_tv_list.get(i).setText(homeBottomEntity.getName());
            }
        }
    }

    /**
     * Four pages: home, chat, shop, my. There is no page for the publish slot. Swiping is
     * disabled, so pages change only through changeShow, and the offscreen limit equal to the page
     * count (4) keeps every page alive once created.
     */
    public void iniFragments(){
        fragments = new ArrayList<Fragment>();
        fragments.add(new HomeFragment());
        fragments.add(new ChatModularFragment());
        fragments.add(new OkShopMainFragment());
        fragments.add(new MyFragment());

        mViewPager.setScrollble(false);
        XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(fragments.size());

    }

    public void initbottomLisenter(){
        for (int i=0;i<bottom_ll_list.size();i++){
            // A per-iteration copy of i, so each click listener keeps its own tab index instead of
            // the loop's final value.
            int nowcheck=i;
            LinearLayout view = bottom_ll_list.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeShow(nowcheck);
                }
            });
        }
    }

    /**
     * 缺点 改变部分需要手动改动
     */
    public void changeShow(int changeCheck){

        // The publish tab (number 3) isn't a page: it opens PublishDialog and returns, leaving the
        // current icons and page unchanged.
        if (bottom_data_list.get(changeCheck).getNumber()==3){
            //底部加号 去弹窗
            PublishDialog dialog = new PublishDialog(this);
            dialog.show();
            return;
        }
        // Repaints each icon: the selected look for the tapped index and the unselected look for
        // all others. A downloaded drawable wins over the resource icon when present.
        for (int i=0;i<bottom_img_list.size();i++){
            ImageView imgView = bottom_img_list.get(i);
            HomeBottomEntity homeBottomEntity = bottom_data_list.get(i);
            if(i==changeCheck){
                if (homeBottomEntity.getSel_drwable()==null){
                    imgView.setImageResource(homeBottomEntity.getSel_icon());
                }else {
                    imgView.setImageDrawable(homeBottomEntity.getSel_drwable());
                }
            }else{
                if (homeBottomEntity.getUnsel_drwable()==null){
                    imgView.setImageResource(homeBottomEntity.getUnsel_icon());
                }else {
                    imgView.setImageDrawable(homeBottomEntity.getUnsel_drwable());
                }
            }
        }

        // status stays true only when no entry has number 3, meaning tab indices and page indices
        // line up one to one.
        boolean status=true;
        for (int i=0;i<bottom_data_list.size();i++){
            if (bottom_data_list.get(i).getNumber()==3){
                status=false;
                break;
            }
        }

        // With the publish tab present, tabs numbered above 3 sit one index past their page.
        // Default order is home(1), chat(2), publish(3), shop(4), my(5), with pages Home, Chat,
        // OkShop, My. Tapping shop (index 3, number 4) selects page 3-1=2, OkShop; tapping chat
        // (index 1, number 2) selects page 1.
        if (status){
            //没有加号按钮 页面下标与底部下标一致
            mViewPager.setCurrentItem(changeCheck,false);
        }else {
            //有加号按钮 加号之后的页面下标需减一
            if (bottom_data_list.get(changeCheck).getNumber()<3){
                mViewPager.setCurrentItem(changeCheck,false);
            }else {
                mViewPager.setCurrentItem(changeCheck-1,false);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // "intService" sends the websocket login payload, the same one onEventWeb builds on
        // connection. "onWheat" asks Urlservice to connect. Any other string is ignored.
        if (msg.equals("intService")){
            // Without a cached user there are no name, id or token to send, so no login message
            // goes out.
            if (UserInfoUtil.getUserInfo() == null) {
                return;
            }
            webMessage msgob = new webMessage();
            msgob.setContent("登录");
            msgob.setSenderName(UserInfoUtil.getUserInfo().getName());
            msgob.setSenderId(UserInfoUtil.getUserInfo().getImUserId());
            msgob.setReceiveId(null);
            msgob.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());
            // The timestamp is milliseconds since the epoch as a string, and the message id is a
            // fresh random UUID on each send.
            msgob.setTime(System.currentTimeMillis() + "");
            msgob.setTopic("/auth");
            msgob.setMsgId(UUID.randomUUID().toString());
            msgob.setToken(UserInfoUtil.getUserInfo().getToken());
            msgob.setSource("android");
            Gson gson=new Gson();
            // Serialised with Gson, so the JSON field names follow the webMessage fields; the
            // topic "/auth" marks it as the login message.
            String json = gson.toJson(msgob);
            Urlservice.getinstace().sendMessage(json);
        }else  if (msg.equals("onWheat")){//上麦
            Urlservice.getinstace().connect(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWeb(WebSocketEvent event) {
        // A "链接成功" (connected) content from the websocket triggers the same /auth login payload as
        // the "intService" event, so every reconnect is followed by a login.
        if (event.getContent().equals("链接成功")) {
            if (UserInfoUtil.getUserInfo() == null) {
                return;
            }
            webMessage msgob = new webMessage();
            msgob.setContent("登录");
            msgob.setSenderName(UserInfoUtil.getUserInfo().getName());
            msgob.setSenderId(UserInfoUtil.getUserInfo().getImUserId());
            msgob.setReceiveId(null);
            msgob.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());
            msgob.setTime(System.currentTimeMillis() + "");
            msgob.setTopic("/auth");
            msgob.setMsgId(UUID.randomUUID().toString());
            msgob.setToken(UserInfoUtil.getUserInfo().getToken());
            msgob.setSource("android");
            Gson gson=new Gson();
            String json = gson.toJson(msgob);
            Urlservice.getinstace().sendMessage(json);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        //通知阅读SDK应用退出
        IreaderApi.onAppExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void exit() {
        // The video player gets the first chance at the back press, as in onBackPressed.
        if (Jzvd.backPress()) {
            return;
        }
        // A strict two-second window. Example: first press at t=10,000 ms with mExitTime 0 shows
        // the toast and stores 10,000; a press at 11,500 ms is 1,500 ms later, not over 2000, so
        // isLive runs. A press at 12,500 instead would show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            XToastUtil.showToast("再按一次退出" + getString(R.string.app_name));
            mExitTime = System.currentTimeMillis();
        } else {
            isLive();
        }
    }


    /**
     * Asks the server whether this account is live before exiting. A live state of 2 from source
     * "android" needs confirmation in a TipsDialog. Any other answer, or a request error, ends the
     * activity and the process at once.
     */
    private void isLive() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> response) {

                //2表示正在开课
                if (response.getData().isLive()==2&&response.getData().getSource().equals("android")){
                    TipsDialog tipsDialog=new TipsDialog(mContext);
                    tipsDialog.showListener("提示", "当前账号正在开课,确认退出app?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                            // Before exiting, the current live session is closed through
                            // LiveManager, using its stored live info and entrants entities.
                            LiveManager.getInstance().Type_Teacher_close(LiveManager.getInstance().getNow_liveinfo_entity(),LiveManager.getInstance().getNow_entrants_entity());
                            finish();
                            // System.exit(0) ends the whole process after finish(), not just this
                            // activity.
                            System.exit(0);
                        }
                    });
                }else {
                    finish();
                    System.exit(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                finish();
                System.exit(0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void finlishClass() {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).finishClass(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(CommonEntity<Object> entity) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void output(String message) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNext() {
        //权限已开启
        new MapLocationHelper(this, new MapLocationHelper.LocationCallBack() {
            @Override
            public void onCallLocationSuc(AMapLocation aMapLocation) {
                // Runs once location succeeds; only the city is stored, in the cached user info.
                UserInfoUtil.getUserInfo().setCity(aMapLocation.getCity());
            }
        }).startMapLocation();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainTabEnum mainTabEnum) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventout(webSocketOutEvent event) {
        // Logout posts this twice (settings, then the login page): unbind once only, as a second
        // unbindService would throw IllegalArgumentException.
        if (myServiceConn != null) {
            // Only onCreate binds, so once this runs the service stays unbound for the rest of
            // this activity's life; myBinder keeps its last value.
            unbindService(myServiceConn);
            myServiceConn = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to the XPermissionUtil built in docheck, which decides whether
        // onNext or onCancel follows.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to the foreground, so CircleCacheStatusUtils.now_day stays
        // current even when the screen stays open across days.
        CircleCacheStatusUtils.now_day=CircleCacheStatusUtils.getNowMdTime();
    }

    public void checkChange() throws IOException {
        // The "tab" entry is a JSON list of NavigationBottomEntity stored in the local database;
        // an empty or missing value leads to the default tabs in the final else branch.
        String tab = DbUtils.getInstance().loadInfoByTag("tab");
        if (!StringUtils.isEmpty(tab)) {
            List<NavigationBottomEntity> mList = new Gson().fromJson(tab,new TypeToken<List<NavigationBottomEntity>>(){}.getType());
            boolean status = true;
            // First pass: checks that both icons of every entry exist locally. Each file name is
            // the last "/" segment of its URL, so ".../nav/home_on.png" becomes home_on.png in the
            // public Pictures folder. A missing file is created empty and sets status false.
            // SaveImage is called for both URLs either way.
            for (int i=0;i<mList.size();i++){
                NavigationBottomEntity navigationBottomEntity = mList.get(i);
                String frontImg = navigationBottomEntity.getFrontImg();
                String queenImg = navigationBottomEntity.getQueenImg();
                File PicturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                PicturesDir = PicturesDir.getAbsoluteFile();
                String[] split1 = frontImg.split("/");
                String[] split2 = queenImg.split("/");
                String name1 = split1[split1.length-1];
                String name2 = split2[split2.length-1];
                File file1 = new File(PicturesDir,name1);
                File file2 = new File(PicturesDir,name2);
                if (!file1.exists()){
                    // createNewFile can throw IOException; it propagates to initView, which then
                    // builds the default tabs.
                    file1.createNewFile();
                    status = false;
                }
                if (!file2.exists()){
                    file2.createNewFile();
                    status = false;
                }
                ImageSaveUtils.SaveImage(frontImg);
                ImageSaveUtils.SaveImage(queenImg);
            }
            // Any missing icon on this start leads to the default tabs; the custom layout is used
            // only on a start where every icon file already exists.
            if (status == false){
                Log.i("lpk","触发图片未下载");
                iniBottomData();
                setBottomData(bottom_data_list);
                iniFragments();
            }else {
                Log.i("lpk","触发本地缓存路径");
                // Second pass: all lists are rebuilt in JSON order, one aligned entry per shown
                // tab. Slots whose serial number never appears keep the visibility set in the
                // layout.
                fragments = new ArrayList<Fragment>();
                bottom_data_list = new ArrayList<>();
                bottom_img_list = new ArrayList<>();
                bottom_ll_list = new ArrayList<>();
                bottom_tv_list = new ArrayList<>();
                for (int i=0;i<mList.size();i++){
                    NavigationBottomEntity navigationBottomEntity = mList.get(i);
                    String frontImg = navigationBottomEntity.getFrontImg();
                    String queenImg = navigationBottomEntity.getQueenImg();
                    File PicturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    PicturesDir = PicturesDir.getAbsoluteFile();
                    String[] split2 = queenImg.split("/");
                    String[] split1 = frontImg.split("/");
                    String name2 = split2[split2.length-1];
                    String name1 = split1[split1.length-1];
                    File file2 = new File(PicturesDir,name2);
                    File file1 = new File(PicturesDir,name1);
                    // queenImg supplies the selected icon and frontImg the unselected one.
                    // Drawable.createFromPath returns null when a file can't be decoded (for
                    // example, a still-empty placeholder), and setBottomData and changeShow then
                    // fall back to the resource icon.
                    Drawable sel_drawable = Drawable.createFromPath(file2.getPath());
                    Drawable unsel_drawable = Drawable.createFromPath(file1.getPath());
                    // Serial numbers 1 to 5 map to the fixed slots. Status 0 shows the slot and
                    // adds it to every list; any other status hides it (GONE) and leaves it out of
                    // the lists. Numbers outside 1 to 5 are skipped.
                    if (navigationBottomEntity.getSerialNumber() == 1){
                        if (navigationBottomEntity.getStatus() == 0){
                            bottom_home_ll.setVisibility(View.VISIBLE);
                            bottom_data_list.add( new HomeBottomEntity(R.drawable.tab_home_sel,R.drawable.tab_home_nor,sel_drawable,unsel_drawable,navigationBottomEntity.getIconName(),navigationBottomEntity.getSerialNumber()));
                            bottom_img_list.add(bottom_home_img);
                            bottom_ll_list.add(bottom_home_ll);
                            bottom_tv_list.add(bottom_home_tv);
                            fragments.add(new HomeFragment());
                        }else {
                            bottom_home_ll.setVisibility(View.GONE);
                        }
                    }else if (navigationBottomEntity.getSerialNumber() == 2){
                        if (navigationBottomEntity.getStatus() == 0){
                            bottom_chat_ll.setVisibility(View.VISIBLE);
                            bottom_data_list.add( new HomeBottomEntity(R.drawable.tab_message_sel,R.drawable.tab_message_nor,sel_drawable,unsel_drawable,navigationBottomEntity.getIconName(),navigationBottomEntity.getSerialNumber()));
                            bottom_img_list.add(bottom_chat_img);
                            bottom_ll_list.add(bottom_chat_ll);
                            bottom_tv_list.add(bottom_chat_tv);
                            fragments.add(new ChatModularFragment());
                        }else {
                            bottom_chat_ll.setVisibility(View.GONE);
                        }

                    }else if (navigationBottomEntity.getSerialNumber() == 3){
                        // The publish slot gets an empty label and no fragment, which is why
                        // changeShow subtracts one for tabs numbered above 3.
                        if (navigationBottomEntity.getStatus() == 0){
                            bottom_publish_ll.setVisibility(View.VISIBLE);
                            bottom_data_list.add( new HomeBottomEntity(R.drawable.tabbar_live,R.drawable.tabbar_live,sel_drawable,unsel_drawable,"",navigationBottomEntity.getSerialNumber()));
                            bottom_img_list.add(bottom_publish_img);
                            bottom_ll_list.add(bottom_publish_ll);
                            bottom_tv_list.add(bottom_publish_tv);
                        }else {
                            bottom_publish_ll.setVisibility(View.GONE);
                        }
                    }else if (navigationBottomEntity.getSerialNumber() == 4){
                        if (navigationBottomEntity.getStatus() == 0){
                            bottom_shop_ll.setVisibility(View.VISIBLE);
                            bottom_data_list.add( new HomeBottomEntity(R.drawable.tab_mall_sel,R.drawable.tab_mall_nor,sel_drawable,unsel_drawable,navigationBottomEntity.getIconName(),navigationBottomEntity.getSerialNumber()));
                            bottom_img_list.add(bottom_shop_img);
                            bottom_ll_list.add(bottom_shop_ll);
                            bottom_tv_list.add(bottom_shop_tv);
                            fragments.add(new OkShopMainFragment());
                        }else {
                            bottom_shop_ll.setVisibility(View.GONE);
                        }
                    }else if (navigationBottomEntity.getSerialNumber() == 5){
                        if (navigationBottomEntity.getStatus() == 0){
                            bottom_my_ll.setVisibility(View.VISIBLE);
                            bottom_data_list.add( new HomeBottomEntity(R.drawable.tab_centre_sel,R.drawable.tab_centre_nor,sel_drawable,unsel_drawable,navigationBottomEntity.getIconName(),navigationBottomEntity.getSerialNumber()));
                            bottom_img_list.add(bottom_my_img);
                            bottom_ll_list.add(bottom_my_ll);
                            bottom_tv_list.add(bottom_my_tv);
                            fragments.add(new MyFragment());
                        }else {
                            bottom_my_ll.setVisibility(View.GONE);
                        }
                    }
                }

                setBottomData(bottom_data_list);

                // Same pager setup as iniFragments, but with only the pages of the visible tabs,
                // in configuration order.
                mViewPager.setScrollble(false);
                XFragmentPagerAdapter adapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
                mViewPager.setAdapter(adapter);
                mViewPager.setOffscreenPageLimit(fragments.size());
            }
        }else {
            Log.i("lpk","触发数据未下载");
            iniBottomData();
            setBottomData(bottom_data_list);
            iniFragments();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so the soft keyboard stays hidden whenever this screen comes
        // back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @TargetApi(17)
    public static boolean hasSoftKeys(WindowManager windowManager){
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    private int getStatusBarHeight() {
        // Reads the internal status_bar_height resource id by reflection, then converts it to
        // pixels for this device. Any failure, such as the class or field being missing, is logged
        // and yields 0.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void initState() {
        // Both branches make the status bar translucent on KitKat (API 19) or later; only when
        // there are no soft keys is the navigation bar made translucent too. top_status_bar, if
        // the layout has it, is shown and sized to the status bar height to fill the space under
        // it.
        if(hasSoftKeys(getWindowManager())){
            // 设置状态栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow()
                        .addFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                LinearLayout top_status_bar = findViewById(R.id.top_status_bar);
                if (top_status_bar != null) {
                    top_status_bar.setVisibility(View.VISIBLE);
                    int statusBarHeight = getStatusBarHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_status_bar
                            .getLayoutParams();
                    params.height = statusBarHeight;
                    top_status_bar.setLayoutParams(params);
                }
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow()
                        .addFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                this.getWindow()
                        .addFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                LinearLayout top_status_bar = findViewById(R.id.top_status_bar);
                if (top_status_bar != null) {
                    top_status_bar.setVisibility(View.VISIBLE);
                    int statusBarHeight = getStatusBarHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_status_bar
                            .getLayoutParams();
                    params.height = statusBarHeight;
                    top_status_bar.setLayoutParams(params);
                }
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus2(WebSocketGroupEvent event) {
        selectMessage("");
    }


    public void selectMessage(String id){
        // Fetches the current chat user's stored messages from app/message/selectMessage under the
        // Mogo base URL.
        BaseApi.requestThird(BaseApi.createApi(Api.class).selectMessage(XUriUtil.getMogo_Url()+"app/message/selectMessage",null,null,null,null,
                null,null,null,YChatApp.getInstance_1().getUser().getYChatImId(),"",false), new Observer<CommonEntity<List<SelectMessageEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SelectMessageEntity>> entity) {
                Log.i("线程",Thread.currentThread().getName());

                List<SelectMessageEntity> mList = entity.getData();
                Set<String> ids = new HashSet<>();
                Set<String> groupIds = new HashSet<>();
                // Reverses the returned list in place, so messages are handled in the opposite
                // order to how the server sent them.
                Collections.reverse(mList);
                boolean status = false;
                for (int i=0;i<mList.size();i++){
                    String more = "";
                    // Every entry except the last gets more = "yes"; for three messages that is
                    // "yes", "yes", "".
                    if (i!=mList.size()-1){
                        more = "yes";
                    }else {
                        more = "";
                    }
                    String id = mList.get(i).getId();
                    // Each id is collected before parsing, so every fetched id goes into the
                    // delete request, including entries that fail to parse or are skipped below.
                    ids.add(id);
                    String json = mList.get(i).getMessageContent();
                    try {
                        MsgEntity  myGetMsgEntity = XJsonUtils.getObjectMapper().readValue(json, MsgEntity.class);
                        Object msgOb =myGetMsgEntity.getContentObj();
                        // Red-packet receipt messages are passed on only when the current user is
                        // the sender or the receiver, or the type is 2; all other receipts are
                        // dropped. The continue keeps them out of the general topic routing below.
                        if (msgOb instanceof MsgRedPacketReceiveEntity){
                            MsgRedPacketReceiveEntity msgRedPacketReceiveEntity = (MsgRedPacketReceiveEntity) msgOb;
                            //红包领取消息确认消息
                            if (msgRedPacketReceiveEntity.getSendNameId().equals(YChatApp.getInstance_1().getUser().getYChatImId())||
                                    msgRedPacketReceiveEntity.getReceiveId().equals(YChatApp.getInstance_1().getUser().getYChatImId())||
                                    msgRedPacketReceiveEntity.getType() == 2){
                                if (myGetMsgEntity.getTopic().indexOf("/m/s")!=-1){
                                    YChatApp.getInstance_1().getMessage().received("/m/s/"+YChatApp.getInstance_1().getUser().getYChatImId(),mList.get(i).getMessageContent(),more);
                                }else if (myGetMsgEntity.getTopic().indexOf("/m/g")!=-1){
                                    groupIds.add(myGetMsgEntity.getTopic().replace("/m/g/",""));
                                    status = true;
                                    YChatApp.getInstance_1().getMessage().received("/m/g/"+myGetMsgEntity.getTopic().replace("/m/g/",""),mList.get(i).getMessageContent(),more);
                                }
                            }
                            continue;
                        }

                        // Messages without a topic can't be routed and are skipped.
                        if (TextUtils.isEmpty(myGetMsgEntity.getTopic())) {
                            continue;
                        }

                        // A topic containing "/m/s" is a single chat, delivered under the user's
                        // own /m/s topic. A topic containing "/m/g" is a group chat: "/m/g/42"
                        // gives group id "42", which is recorded for the delete call and delivered
                        // under "/m/g/42".
                        if (myGetMsgEntity.getTopic().indexOf("/m/s")!=-1){
                            YChatApp.getInstance_1().getMessage().received("/m/s/"+YChatApp.getInstance_1().getUser().getYChatImId(),mList.get(i).getMessageContent(),more);
                        }else if (myGetMsgEntity.getTopic().indexOf("/m/g")!=-1){
                            groupIds.add(myGetMsgEntity.getTopic().replace("/m/g/",""));
                            status = true;
                            YChatApp.getInstance_1().getMessage().received("/m/g/"+myGetMsgEntity.getTopic().replace("/m/g/",""),mList.get(i).getMessageContent(),more);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // Only calls delete when something was fetched; status tells deleteMessage whether
                // any group message was among them.
                if (ids.size()!=0){
                    deleteMessage(status,ids,groupIds);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends a JSON body to app/message/message with the collected messageIds, this user's IM id as
     * receiver and groupType 1; groupIds is added only when a group message was delivered. The
     * response and any error are ignored.
     */
    private void deleteMessage(boolean status,Set<String> ids,Set<String> groupIds) {
        Map<String , Object> map=new HashMap<>();
        map.put("messageIds", ids);
        map.put("receiver", UserInfoUtil.getUserInfo().getImUserId());
        map.put("groupType", 1);
        if (status){
            map.put("groupIds", groupIds);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new JSONObject(map).toString());
        BaseApi.request(BaseApi.createApi(Api.class).deleteMessage(XUriUtil.getMogo_Url()+"app/message/message",requestBody), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resolves a share key into a target and opens it according to shareType: 1 enters a live
     * channel, 2 checks the channel password first, 3 opens goods details, 4 a user's shop window,
     * 5 a flash-sale item, 7 the membership check. Other values, and request errors, do nothing.
     */
    private void commandInfo(Context context, String key) {
        BaseApi.request(BaseApi.createApi(Api.class).commandInfo(key), new Observer<CommonEntity<CommandInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<CommandInfoEntity> entity) {
                if (entity.getData().getShareType()==1){
                    // The only difference between the two calls is the seventh argument, which is
                    // true when LiveManager reports NewLiveActivity as the current class.
                    if (!StringUtils.isEmpty(LiveManager.getInstance().getNow_class())&&LiveManager.getInstance().getNow_class().equals("NewLiveActivity")){//通知直播间切换
                        InToLiveUtils.V1IntoLive(context,entity.getData().getGuildId(),entity.getData().getChannelId(),"1","0","",true,false,false);
                    }else {
                        InToLiveUtils.V1IntoLive(context,entity.getData().getGuildId(),entity.getData().getChannelId(),"1","0","",false,false,false);
                    }
                }else if (entity.getData().getShareType()==2){
                    if (!StringUtils.isEmpty(LiveManager.getInstance().getNow_class())&&LiveManager.getInstance().getNow_class().equals("NewLiveActivity")){
                        checkChannelPwd(entity.getData().getGuildId(),entity.getData().getChannelId());
                    }else {
                        checkChannelPwd(entity.getData().getGuildId(),entity.getData().getChannelId());
                    }
                }else if (entity.getData().getShareType()==3){
                    Intent intent = new Intent(context, ShopGoodsDetailInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", ""+entity.getData().getGoodsId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if (entity.getData().getShareType()==4){
                    AllUserInfoEntity formUserInfo = new AllUserInfoEntity();
                    formUserInfo.setName(entity.getData().getShopsUserName());
                    formUserInfo.setImgPath(entity.getData().getShopsUserImage());
                    // shopsUserId must be a numeric string; it is parsed to an int for the user
                    // entity, which is passed as fastjson text in the "data" extra.
                    formUserInfo.setUserId(Integer.parseInt(entity.getData().getShopsUserId()));
                    Intent intent=new Intent(context, ShopwindowActivity.class);
                    intent.putExtra("data", JSON.toJSONString(formUserInfo));
                    context.startActivity(intent);
                }else if (entity.getData().getShareType()==5){
                    // A flash-sale share without a period id opens nothing.
                    if (!TextUtils.isEmpty(entity.getData().getSpikePeriodId())){
                        Intent intent = new Intent(context, ShopMsGoodsDetailInfoActivity.class);
                        intent.putExtra("spikeGoodsId", ""+entity.getData().getSpikeGoodsId());
                        intent.putExtra("periodId", entity.getData().getSpikePeriodId());
                        context.startActivity(intent);
                    }
                }else if (entity.getData().getShareType()==6){
                    //类型6不处理
                }else if (entity.getData().getShareType()==7){
                    isBuy();
                }
            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Looks up the user's purchase state: "0" opens UpEquityActivity, "1" opens NewTeamActivity,
     * and "2" shows a frozen-account toast. Unsuccessful responses and any other value do nothing.
     */
    private void isBuy() {
        BaseApi.request(this, BaseApi.createApi(Api.class).isBuy(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData().equals("0")) {
                        Intent intent = new Intent(mContext, UpEquityActivity.class);
                        mContext.startActivity(intent);
                    } else if (entity.getData().equals("1")) {
                        Intent intent = new Intent(mContext, NewTeamActivity.class);
                        mContext.startActivity(intent);
                    } else if (entity.getData().equals("2")) {
                        XToastUtil.showToast("账号被冻结，请联系管理员");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void checkChannelPwd(String guildId, String chanelId) {
        // A loading dialog is shown for the request. With null data the channel is entered with an
        // empty password. With data present the user is asked for one, and that entry is used to
        // join.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).checkChannelPwd(guildId, chanelId), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (entity==null||entity.getData()==null){
                    InToLiveUtils.V1IntoLive(mContext,guildId,chanelId,"1","0","",false,false,false);
                }else {
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String pwd) {
                            InToLiveUtils.V1IntoLive(mContext,guildId,chanelId,"1","0",pwd,false,false,false);
                        }
                    }).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * The what value of the only message mHandler acts on: registering the push alias.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Handler() with no Looper binds to the thread that constructs it; this field initializer runs
     * while the activity is constructed, so the alias messages are handled on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // A null tag set passes only the alias, the user id carried in msg.obj, and
                    // results go to mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };


    /**
     * The runtime permissions docheck requests together: precise and coarse location, storage read
     * and write, camera and microphone.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 needs nothing more. For 6002 the same alias is re-posted after 1000 * 60 =
            // 60,000 ms. Any other code is dropped without a retry.
            switch (code) {
                case 0:
                    break;
                case 6002://极光设置超时 一分钟后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };
    /**
     * Set in onCreate and nulled once unbound; the null check in onEventout relies on this to
     * avoid a second unbindService.
     */
    private MyServiceConn myServiceConn;
    /**
     * Filled by MyServiceConn when the service connects; the cast requires the service's binder to
     * be a WebSendMessage.
     */
    private WebSendMessage myBinder;
    private MyServiceConn myServiceConn2;
    /**
     * Fixed views of the five tab slots, looked up in initView and placed into the aligned lists
     * by iniBottomData or checkChange.
     */
    private LinearLayout bottom_home_ll;
    private TextView bottom_home_tv;
    private ImageView bottom_home_img;
    private LinearLayout bottom_chat_ll;
    private TextView bottom_chat_tv;
    private ImageView bottom_chat_img;
    private LinearLayout bottom_publish_ll;
    private ImageView bottom_publish_img;
    private TextView bottom_publish_tv;
    private LinearLayout bottom_shop_ll;
    private TextView bottom_shop_tv;
    private ImageView bottom_shop_img;
    private LinearLayout bottom_my_ll;
    private TextView bottom_my_tv;
    private ImageView bottom_my_img;
    private int now_check_vp;

    /**
     * An inner class, so it can store the binder in the activity's myBinder field. Disconnection
     * does nothing, so myBinder keeps its last value.
     */
    public class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (WebSendMessage) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
