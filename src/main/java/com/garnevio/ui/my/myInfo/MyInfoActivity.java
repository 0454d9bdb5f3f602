/*
 * Shows a user's profile page, either the signed-in user's own or someone else's, keyed by an IM
 * user id taken from the launching intent. initView binds the views and sets isOwner, initListener
 * wires the clicks, and initData asks the presenter for the homepage; getAllUserInfo consumes a
 * homepage entity, builds the three pager fragments and fills the header. Clicks branch out to
 * follow or unfollow, reward, chat, friend request, shop, share and channel entry. A chain of
 * channel-entry requests (password lookup, permission, role check, own live state, channel check)
 * ends in launching LiveActivity with extras built from their results. For the owner, tapping the
 * avatar picks an image, uploads it through the presenter and shows the outcome in a result
 * dialog. The fields allUserInfoEntity and channelName are shared state read by later click
 * handlers and request callbacks.
 */
package com.garnevio.ui.my.myInfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ShareDialog;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.fragment.InfoFragment.InfoFragment;
import com.garnevio.ui.fragment.mychannel.MyChannelFragment;
import com.garnevio.ui.fragment.personalDynamicList.PersonalDynamicListFragment;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.shop.UserShopwindow.ShopwindowActivity;
import com.garnevio.ui.publish.publishChanl.PublishChanlActivity;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen's layout is bound through the framework's content-view annotation; the shown code
 * never calls setContentView.
 */
@YContentView(R.layout.activity_my_info)
public class MyInfoActivity extends BaseActivity<MyInfoPresenter> implements MyInfoView, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {
    /**
     * IM id of the profile on screen. initView reads it from the intent and compares it with the
     * signed-in user's IM id to set isOwner; initListener and initData also read it.
     */
    private String imUserId;

    private TextView btnRight;

    //主页面Tab
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The tab strip and the pager are kept in step both ways: onTabSelect moves the pager and
     * onPageSelected moves the tab.
     */
    protected CommonTabLayout mCommonTabLayout;
    protected ViewPager mViewPager;
    protected LinearLayout llLike;
    protected LinearLayout llGive;
    protected LinearLayout llChat;
    /**
     * Rebuilt on every getAllUserInfo call in the order info, channel list, dynamic list, so page
     * index i matches the i-th tab title added in initView.
     */
    private ArrayList<Fragment> fragments;
    /**
     * 用户ID
     */
    private TextView tvId;
    /**
     * 用户名称
     */
    private TextView tvUserName;
    /**
     * Shows the guild name and, on click, enters the user's guild or sub-channel; it is hidden
     * when the profile has no guild id.
     */
    private TextView tvChannel;
    /**
     * 粉丝数
     */
    private TextView tvFansNumber;
    /**
     * 关注数
     */
    private TextView tvFollowNumber;
    /**
     * 商铺
     */
    private TextView tvShop;
    /**
     * Hidden each time a homepage result is applied in getAllUserInfo.
     */
    private TextView tvLive;
    /**
     * Label and action both depend on isFriend: add friend when 0, open a chat otherwise. It is
     * hidden when the profile's numeric user id equals the signed-in uid.
     */
    private TextView tvFriend;
    /**
     * Follow toggle whose text and click action follow allUserInfoEntity.getIsFollow(); it is
     * hidden on the owner's own page.
     */
    private TextView tvIsFollow;

    /**
     * Avatar view. Only the owner keeps a click listener on it, and that click starts the camera
     * or album upload flow.
     */
    protected ImageView imgHead;

    /**
     * 发布
     */
    protected TextView tv_send;

    /**
     * True only when the viewed IM id equals the signed-in user's. It starts false and is only
     * ever set to true, and the tab and page callbacks touch the publish button only when it is
     * set.
     */
    private boolean isOwner;
    private LinearLayout ll_contain;

    /**
     * Null until the first homepage result arrives. The follow, chat, friend and channel click
     * handlers return early while it is null.
     */
    AllUserInfoEntity allUserInfoEntity;

    /**
     * Starts empty and is set only in findset, when the channel restricts members and forbids
     * going on mic. check() passes it as the live title.
     */
    private String channelName = "";

    /**
     * Supplies the presenter that the base activity exposes as mPresenter.
     */
    @Override
    protected MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    /**
     * 关注粉丝容器
     */

    private LinearLayout follow_ll;
    /**
     * follow_ll and fans_ll get click listeners only on the owner's page; they open
     * FoucsFansActivity with type "1" for follows and "2" for fans.
     */
    private LinearLayout fans_ll;

    /**
     * Reads the target id, binds the views, sets the three tab titles and decides ownership.
     * initListener and initData both read imUserId, so they depend on this having run first.
     */
    @Override
    protected void initView() {
        imUserId = getIntent().getStringExtra("imUserId");
        // Falls back to the data extra only when there is no imUserId extra; that extra is parsed
        // as JSON and its imUserId key is read.
        if (imUserId == null && getIntent().getStringExtra("data") != null) {
            // 相册详情传的是用户 JSON
            imUserId = JSON.parseObject(getIntent().getStringExtra("data")).getString("imUserId");
        }
        fans_ll = findViewById(R.id.fans_ll);
        follow_ll = findViewById(R.id.follow_ll);
        toolbar = findViewById(R.id.toolbar);
        imgHead = findViewById(R.id.img_head);
        imgHead.setOnClickListener(this);
        tv_send = findViewById(R.id.tv_send);
        ll_contain = findViewById(R.id.ll_contain);
        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        mCommonTabLayout = findViewById(R.id.mCommonTabLayout);
        mViewPager = findViewById(R.id.mViewPager);

        tvUserName = findViewById(R.id.tv_user_name);
        tvId = findViewById(R.id.tv_id);
        tvChannel = findViewById(R.id.tv_channel);
        tvFansNumber = findViewById(R.id.tv_fans_number);
        tvFollowNumber = findViewById(R.id.tv_follow_number);
        tvShop = findViewById(R.id.tv_shop);
        tvLive = findViewById(R.id.tv_live);
        tvFriend = findViewById(R.id.tv_friend);
        tvIsFollow = findViewById(R.id.tv_is_follow);
        // The tab titles are added in the same order as the fragments in getAllUserInfo. The
        // callbacks below rely on index 2 being the dynamic list.
        mTabEntities.add(new TabEntity(getString(R.string.info), 0, 0));
        mTabEntities.add(new TabEntity("公会", 0, 0));
        mTabEntities.add(new TabEntity(getString(R.string.activity), 0, 0));
        mCommonTabLayout.setTabData(mTabEntities);

        llLike = findViewById(R.id.ll_like);
        llLike.setOnClickListener(this);
        llGive = findViewById(R.id.ll_give);
        llGive.setOnClickListener(this);
        llChat = findViewById(R.id.ll_chat);
        llChat.setOnClickListener(this);

        // On the owner's page the follow toggle is hidden and the avatar keeps its listener; for
        // any other user the avatar listener set above is removed.
        if (imUserId.equals(UserInfoUtil.getUserInfo().getImUserId())) {
            //是本人
            isOwner = true;
            tvIsFollow.setVisibility(View.GONE);
            imgHead.setOnClickListener(this);
        } else {
            //不是本人
            imgHead.setOnClickListener(null);
        }
    }

    @Override
    protected void initListener() {
        // Registers the tab and pager listeners and the click targets handled in onClick.
        mCommonTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        tv_send.setOnClickListener(this);
        tvIsFollow.setOnClickListener(this);
        tvFriend.setOnClickListener(this);
        tvChannel.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        if (imUserId.equals(UserInfoUtil.getUserInfo().getImUserId())) {
            fans_ll.setOnClickListener(this);
            follow_ll.setOnClickListener(this);
        } else {
            // For other users only the number TextViews get null listeners; follow_ll and fans_ll
            // are left without any listener.
            tvFollowNumber.setOnClickListener(null);
            tvFansNumber.setOnClickListener(null);
        }
    }

    @Override
    protected void initData() {
        // Starts the profile load by IM id through the presenter. getAllUserInfo is the view
        // callback that consumes the resulting homepage entity.
        mPresenter.findPersonalHomepage(imUserId);
    }

    /**
     * Dispatches each registered click by view id. Handlers that need profile data return early
     * while allUserInfoEntity is null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_head) {
            // Avatar click: the dialog offers camera or album. In both cases only the first path
            // in the returned list is uploaded.
            DialogUtilsOld.upload(this, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.CAMERA) {
                        X.rx().openCamera(MyInfoActivity.this, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> list) {
                                Log.e("---->>", list.toString());
                                upLoad(list.get(0));
                            }
                        });
                    } else if (operation == DialogUtilsOld.Operation.ALBUM) {
                        X.rx().selectRadio(MyInfoActivity.this, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> list) {
                                upLoad(list.get(0));
                            }
                        });
                    }
                }
            }).show();
        } else if (v.getId() == R.id.tv_send) {
            startActivity(new Intent(this, PublishChanlActivity.class));
        } else if (v.getId() == R.id.tv_is_follow) {
            if (allUserInfoEntity == null) {
                return;
            }
            // isFollow 0 means not yet followed, so the tap follows; any other value unfollows.
            // Both calls refetch the homepage on success, which updates the button text and the
            // counts.
            if (allUserInfoEntity.getIsFollow() == 0) {
                //关注
                like();
            } else {
                //取消关注
                canclefoucus();
            }
        } else if (v.getId() == R.id.ll_give) {
            Intent intent = new Intent(this, GiveReWardActivity.class);
            // The reward screen takes its id from allUserEntity, which is set by setInfo, not from
            // allUserInfoEntity.
            intent.putExtra("id", allUserEntity.getId() + "");
            startActivity(intent);
        } else if (v.getId() == R.id.ll_chat) {
            if (allUserInfoEntity == null) {
                return;
            }
            // Chat opens directly whatever the friendship state, using the loaded profile's IM id
            // and name.
            ContactEntity contactEntity = new ContactEntity();
            contactEntity.setId(allUserInfoEntity.getImUserId() + "");
            contactEntity.setName(allUserInfoEntity.getName());
            ChatWithFriendsActivity.startActivity(this, contactEntity);
        } else if (v.getId() == R.id.follow_ll) {
            Intent intent = new Intent(this, FoucsFansActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (v.getId() == R.id.fans_ll) {
            Intent intent = new Intent(this, FoucsFansActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_friend) {
            if (allUserInfoEntity == null) {
                return;
            }
            // A non-friend (isFriend 0) goes through the target's add-friend settings in
            // getfridset. Otherwise the same private chat as ll_chat opens.
            if (allUserInfoEntity.getIsFriend() == 0) {
                //不是好友
                getfridset();
            } else {
                //是好友，进入私聊
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setId(allUserInfoEntity.getImUserId() + "");
                contactEntity.setName(allUserInfoEntity.getName());
                ChatWithFriendsActivity.startActivity(this, contactEntity);
            }
        } else if (v.getId() == R.id.tv_channel) {
            //进入频道
            if (allUserInfoEntity == null) {
                return;
            }
            // A non-empty channel id that differs from the guild id marks a sub-channel, which
            // checks for a password first; every other case enters through the guild. Example:
            // guild 12 with channel 34 calls checkChannelPwd(12, 34), while guild 12 with channel
            // 12, or with an empty channel id, takes the main path.
            if (!StringUtils.isEmpty(allUserInfoEntity.getChannelId()) && !TextUtils.equals(allUserInfoEntity.getChannelId(), allUserInfoEntity.getGuildId())) {
                //子频道
                checkChannelPwd(allUserInfoEntity.getGuildId(), allUserInfoEntity.getChannelId());
            } else {
                //主频道
                InToLiveUtils.V1IntoLive(mContext, allUserInfoEntity.getGuildId(), allUserInfoEntity.getChannelId(), "1", "0", "", false, false, false);
            }
        } else if (v.getId() == R.id.tv_shop) {
            //店铺
            Intent intent = new Intent(mContext, ShopwindowActivity.class);
            // The whole loaded profile is serialized to JSON and passed to the shop window screen
            // under data.
            intent.putExtra("data", JSON.toJSONString(allUserInfoEntity));
            startActivity(intent);
        } else if (v.getId() == R.id.btn_right) {
            // Opens the share dialog with a fixed image address and a fixed title.
            new ShareDialog(mContext).show("http://assets.example/image/icon-start.png", "SampleChat");
        }
    }

    /**
     * 关注该用户
     */
    private void like() {
        // Follows the loaded user's numeric id as the signed-in uid, with a loading dialog shown
        // while the request runs. On success the server message is toasted and the homepage is
        // refetched by IM id so the toggle and counts refresh; on error the exception message is
        // toasted.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).follow(allUserInfoEntity.getUserId() + "", UserInfoUtil.getUserInfo().getUid(), ""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast(entity.getMsg());
                mPresenter.findPersonalHomepage(allUserInfoEntity.getImUserId() + "");
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * 取消关注该用户
     */
    private void canclefoucus() {
        // Same flow as like() but calls cancelFollow, with the same toast and homepage refresh on
        // success and the same error toast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).cancelFollow(allUserInfoEntity.getUserId() + "", UserInfoUtil.getUserInfo().getUid(), ""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast(entity.getMsg());
                mPresenter.findPersonalHomepage(allUserInfoEntity.getImUserId() + "");
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Keeps the upload-progress dialog in the shared dialog field, then hands the path to the
     * presenter. uploadError dismisses the dialog directly, and a successful upload dismisses it
     * through getImgPath and change().
     */
    private void upLoad(String path) {
        dialog = CustomDialogUtil.showLoadDialog(this, "上传中");
        dialog.show();
        mPresenter.UpLoad(path, 0);
    }

    /**
     * Path of the last successful avatar upload, written by getImgPath and read by change().
     */
    private String imgPath;

    /**
     * Upload success: caches the new path in the stored user info, shows the success dialog, then
     * runs change() to update the view and save the path to the profile.
     */
    @Override
    public void getImgPath(String path) {
        imgPath = path;

        UserInfoUtil.getUserInfo().setImgPath(imgPath);
        showReslt("Success");
        change();

    }

    @Override
    public void uploadError() {
        // dialog is only assigned in upLoad, hence the null check before dismissing.
        if (dialog != null) {
            dialog.dismiss();
        }
        showReslt("Error");
    }


    /**
     * Runs its view work through runOnUiThread, whatever thread getImgPath was called on. It shows
     * the new avatar, dismisses the dialog that upLoad created and asks the presenter to save the
     * path to the profile.
     */
    private void change() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X.image().loadCircleImage(MyInfoActivity.this, imgPath, imgHead);
                dialog.dismiss();
                mPresenter.changeinfo(imgPath);
            }
        });
    }

    /**
     * Moves the pager to the chosen tab. For the owner, the publish button shows only on tab 2,
     * the dynamic list.
     */
    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);

        if (isOwner) {
            if (position == 2) {
                tv_send.setVisibility(View.VISIBLE);
            } else {
                tv_send.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * i is the leftmost page in view while the pager scrolls, so the tab-2 publish-button rule is
     * applied continuously during drags.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (isOwner) {
            if (i == 2) {
                tv_send.setVisibility(View.VISIBLE);
            } else {
                tv_send.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Updates the tab only when it differs, so a page change that started from onTabSelect is
        // not set a second time.
        if (mCommonTabLayout.getCurrentTab() != i) {
            mCommonTabLayout.setCurrentTab(i);
        }

        if (isOwner) {
            if (i == 2) {
                tv_send.setVisibility(View.VISIBLE);
            } else {
                tv_send.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Runs for each homepage result, including the refreshes after follow and unfollow. Each run
     * rebuilds all three pages and a new adapter, then refills every header field.
     */
    @Override
    public void getAllUserInfo(AllUserInfoEntity entity) {
        allUserInfoEntity = entity;
        fragments = new ArrayList<>();
        InfoFragment infoFragment = new InfoFragment();
        Bundle bundle = new Bundle();
        // The info page is keyed by the numeric user id. The dynamic list is keyed by IM id with
        // type 2, and the channel page gets the user id through its constructor.
        bundle.putString("id", allUserInfoEntity.getUserId() + "");
        infoFragment.setArguments(bundle);
        PersonalDynamicListFragment fragment = new PersonalDynamicListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("imUserId", allUserInfoEntity.getImUserId() + "");
        bundle1.putInt("type", 2);
        fragment.setArguments(bundle1);

        fragments.add(infoFragment);
        fragments.add(new MyChannelFragment(allUserInfoEntity.getUserId() + ""));
        fragments.add(fragment);
        XFragmentPagerAdapter pagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages in memory. The jump to page 2 also goes through
        // onPageSelected, which selects tab 2 and, for the owner, shows the publish button.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(2);

        tvUserName.setText(allUserInfoEntity.getName());
        // The guild name is shown only when a guild id exists; otherwise the channel label is
        // hidden.
        if (!TextUtils.isEmpty(allUserInfoEntity.getGuildId())) {
            tvChannel.setText(allUserInfoEntity.getGuildName());
        } else {
            tvChannel.setVisibility(View.GONE);
        }
        String head_url = allUserInfoEntity.getImgPath();
        if (!StringUtils.isEmpty(head_url)) {
            // 去掉 OSS 图片处理参数
            String[] head_split = head_url.split("x-oss-process=image");
            // Removes the OSS processing suffix by keeping the part before the marker and dropping
            // its last character. Example: "a.jpg?x-oss-process=image/resize" splits into "a.jpg?"
            // and "/resize", and trimming one char leaves "a.jpg".
            if (head_split.length > 1) {
                head_url = head_split[0].substring(0, head_split[0].length() - 1);
                Log.i("MyFragment", head_url + "");
            }
        }
        X.image().loadCircleImage(this, head_url, imgHead, R.mipmap.default_head);
        tvLive.setVisibility(View.GONE);
        // isMerchant 0 hides the shop entry; any other value shows it.
        if (allUserInfoEntity.getIsMerchant() == 0) {
            tvShop.setVisibility(View.GONE);
        } else {
            tvShop.setVisibility(View.VISIBLE);
        }
        // IM numbers shorter than 6 characters get the icon_liang drawable to the right of the ID.
        // For example "8888" (length 4) gets it, while "123456" (length 6) has all drawables
        // cleared.
        if (allUserInfoEntity.getImNumber().length() < 6) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_liang);
            tvId.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tvId.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvId.setText("ID：" + allUserInfoEntity.getImNumber());
        if (allUserInfoEntity.getIsFriend() == 0) {
            tvFriend.setText("+好友");
        } else {
            tvFriend.setText("联系TA");
        }
        // The friend button is hidden when the profile's numeric user id, as a string, equals the
        // signed-in uid.
        if (TextUtils.equals(allUserInfoEntity.getUserId() + "", UserInfoUtil.getUserInfo().getUid())) {
            tvFriend.setVisibility(View.GONE);
        }
        if (allUserInfoEntity.getIsFollow() == 0) {
            tvIsFollow.setText("关注");
        } else {
            tvIsFollow.setText("取消关注");
        }
        tvFollowNumber.setText(allUserInfoEntity.getFollow() + "");
        tvFansNumber.setText(allUserInfoEntity.getFans() + "");
    }

    /**
     * Upload-progress dialog shared by upLoad, change and uploadError.
     */
    Dialog dialog;

    /**
     * Result dialog from showReslt. It also serves as a guard so that only one result dialog is
     * open at a time.
     */
    Dialog success_update_dialog;

    /**
     * Set only through setInfo and read by the reward click.
     */
    AllUserEntity allUserEntity;

    @Override
    public void setInfo(AllUserEntity entity) {
        allUserEntity = entity;
    }

    AllUserInfoEntity myInfoEntity;

    //获取好友添加设置
    public void getfridset() {

        // Loads the target's add-friend setting by IM id and tags it with the target's numeric
        // user id before passing it on. Types "2", "3" and "4" each open AddFriendSetActivity with
        // that type; "5" or null data shows a refusal toast; any other type opens it with type
        // "1".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.elvatra.yychat.common.Api.class).selectProblemAllocationByUserId(allUserInfoEntity.getImUserId() + ""), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                if (entity.getData() != null) {
                    AddSetEntity addSetEntity = entity.getData();
                    addSetEntity.setLoginAccount(allUserInfoEntity.getUserId() + "");
                    if (entity.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(allUserInfoEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(allUserInfoEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("2")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(allUserInfoEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(allUserInfoEntity));
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                } else {
                    XToastUtil.showToast("该用户不允许任何人添加");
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
     * child goes through Long.parseLong, so a non-numeric id throws before any request is made.
     * Null or empty password data goes straight to getSonJurisdiction; otherwise roleValidation
     * type 2 decides whether the password dialog appears. Nothing happens when isSuccess is false.
     */
    private void selectChannelPwd(String okchannel, String child) {
        //获取频道密码
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).selectChannelPwd(Long.parseLong(child)), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData() == null || entity.getData().equals("")) {
                        //无密码
                        getSonJurisdiction(okchannel, child);
                    } else {
                        //判断身份
                        roleValidation(okchannel, child, 2, entity.getData());
                    }
                }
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

    /**
     * 判断权限
     */
    public void getSonJurisdiction(String okchannel, String child) {
        // Asks whether the signed-in uid may enter this guild and sub-channel. Data "0" means
        // denied and shows a toast; any other value goes on to getInChannerl.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("4", "", okchannel, UserInfoUtil.getUserInfo().getUid(), child), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.getData().equals("0")) {
                    XToastUtil.showToast("没有权限进入该频道");
                    return;
                }
                //有权限
                getInChannerl(okchannel, child);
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

    /**
     * 进入频道需要判断这个频道的禁止上麦的权限
     */
    public void findset(String okchannel, String child) {
        // Reads the guild's channel settings. The name is stored and roleValidation type 1 runs
        // only when memberRestriction and forbidUpper are both 1; every other case, including a
        // null entity or null data, enters directly.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(okchannel, null), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                if (entity != null && entity.getData() != null) {
                    if (entity.getData().getMemberRestriction() == 1) {

                        if (entity.getData().getForbidUpper() == 1) {
                            channelName = entity.getData().getName();
                            //判断身份
                            roleValidation(okchannel, child, 1, null);

                        } else {
                            getInChannerl(okchannel, child);
                        }
                    } else {
                        getInChannerl(okchannel, child);
                    }
                } else {
                    //如果这个频道没有禁止上麦的权限，那么就进入这个频道
                    getInChannerl(okchannel, child);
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
     * 判断该用户是否有进入这个频道的权限
     */
    public void roleValidation(String okchannel, String child, int type, String pwd) {
        // type picks the rule. Type 1 refuses roles 8, 9 and 10 with a toast and admits the rest.
        // Type 2 admits roles below 4 and asks everyone else for pwd, entering only on SURE. Any
        // other type does nothing. Example: type 2 with role 3 enters, while role 5 sees the
        // password dialog.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation(UserInfoUtil.getUserInfo().getUid(), okchannel, child), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> entity) {
                if (type == 1) {
                    if (entity.getData() == 10 || entity.getData() == 9 || entity.getData() == 8) {
                        XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    } else {
                        getInChannerl(okchannel, child);
                    }
                } else if (type == 2) {
                    if (entity.getData() < 4) {
                        getInChannerl(okchannel, child);
                    } else {
                        //有密码,需要输入密码
                        DialogUtils.psd(mContext, pwd, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    getInChannerl(okchannel, child);
                                }
                            }
                        }).show();
                    }
                }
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

    /**
     * Posts the leave-channel string event on the default EventBus first; subscribers receive it
     * by matching that exact string. Then it checks the account's own live state.
     */
    public void getInChannerl(String okchannel, String child) {
        EventBus.getDefault().post("完全离开频道");
        isLive(okchannel, child);
    }

    /**
     * Checks what the signed-in account is broadcasting. 0 goes to check. 1 goes to check only
     * when the live guild and channel equal the requested ones, otherwise it shows an error toast.
     * 2 goes to check when the source is not android, otherwise it offers to resume the class.
     * Other values do nothing.
     */
    public void isLive(String okchannel, String child) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> entity) {

                if (entity.getData().isLive() == 0) {
                    check(okchannel, child);
                } else if (entity.getData().isLive() == 1) {
                    if (entity.getData().getGuildId().equals(okchannel) && entity.getData().getChannelId().equals(child)) {
                        check(okchannel, child);
                    } else {
                        XToastUtil.showError("当前账号正在直播,无法进入其他频道");
                    }
                } else if (entity.getData().isLive() == 2) {
                    if (!entity.getData().getSource().equals("android")) {
                        check(okchannel, child);
                    } else {
                        new AlertDialog.Builder(mContext).setTitle("当前账号正在开课,无法进入其他频道,是否进入课堂?").setCancelable(true).
                                setPositiveButton("上课", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Resuming the class opens LiveActivity in CHANNEL mode
                                        // with isAttend 1 and the guild id of the class in
                                        // progress, not the one the user tapped.
                                        LiveTypeEnum setLiveType = LiveTypeEnum.CHANNEL;
                                        Intent intent = new Intent(mContext, LiveActivity.class);
                                        intent.putExtra("isAttend", 1);
                                        intent.putExtra("INTENT_KEY_LIVE_TYPE", setLiveType);
                                        intent.putExtra("GUILD_ID", entity.getData().getGuildId());
                                        // isSon is added only when that ongoing session has a
                                        // non-empty channel id.
                                        if (!TextUtils.isEmpty(entity.getData().getChannelId())) {
                                            intent.putExtra("isSon", entity.getData().getChannelId());
                                        }
                                        intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
                                        mContext.startActivity(intent);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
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

    /**
     * Asks the server for the channel's state and opens LiveActivity in one of three modes. A live
     * anchor means LIVE_GUEST, a running course means ATTEND_LECTURES, and anything else means
     * plain CHANNEL; live is tested before course.
     */
    private void check(String okchannel, String child) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).check(okchannel, child), new Observer<CommonEntity<ChannelORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelORLiveEntity> entity) {

                if (entity.getData().isLive()) {
                    //主播在播
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                    intent.putExtra("INTENT_KEY_ID", child + "");
                    intent.putExtra("LIVE_ROOM_ID", entity.getData().getRoomId());
                    intent.putExtra("INTENT_KEY_ANCHOR_ID", entity.getData().getAnchorId());
                    intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                    // The channel id extra comes from LiveRoomManage's current live info, not from
                    // okchannel or child.
                    intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                    intent.putExtra("INTENT_KEY_CHANNEL_TYPE", LiveTypeEnum.LIVE_GUEST);
                    intent.putExtra("isSon", child + "");
                    intent.putExtra("GUILD_ID", okchannel + "");

                    mContext.startActivity(intent);


                } else if (entity.getData().getIsCourse()) {
                    //主播在上课
                    LiveTypeEnum setLiveType = LiveTypeEnum.ATTEND_LECTURES;
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", setLiveType);
                    intent.putExtra("ATTEND_ID", entity.getData().getAttendId());
                    intent.putExtra("LIVE_ROOM_ID", okchannel);
                    intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                    intent.putExtra("GUILD_ID", okchannel);
                    // Without a sub-channel, isSon is empty and the guild id doubles as
                    // INTENT_KEY_ID; the CHANNEL branch below applies the same rule.
                    if (child != null) {

                        intent.putExtra("isSon", child + "");
                        intent.putExtra("INTENT_KEY_ID", child + "");
                    } else {
                        intent.putExtra("isSon", "");
                        intent.putExtra("INTENT_KEY_ID", okchannel);
                    }
                    // A MsgEntity is posted on EventBus before the live screen starts, both here
                    // and in the plain-channel branch.
                    EventBus.getDefault().post(new MsgEntity());
                    mContext.startActivity(intent);
                } else {
                    //主播没有开播也没有开课
                    LiveTypeEnum setLiveType = LiveTypeEnum.CHANNEL;
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", setLiveType);
                    intent.putExtra("LIVE_ROOM_ID", okchannel);
                    intent.putExtra("INTENT_KEY_LIVE_TITLE", channelName);
                    intent.putExtra("GUILD_ID", okchannel);
                    if (child != null) {

                        intent.putExtra("isSon", child + "");
                        intent.putExtra("INTENT_KEY_ID", child + "");
                    } else {
                        intent.putExtra("isSon", "");
                        intent.putExtra("INTENT_KEY_ID", okchannel);
                    }
                    EventBus.getDefault().post(new MsgEntity());
                    mContext.startActivity(intent);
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
     * 进入频道需要判断这个频道是否已开启密码权限
     */
    public void checkChannelPwd(String okChannel, String child) {
        // This is the path the tv_channel click uses for sub-channels. Any non-null data means a
        // password is set, so a dialog collects it and passes it on to entry; null data enters
        // with an empty password.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).checkChannelPwd(okChannel, child), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (entity != null && entity.getData() != null) {
                    DialogUtils.psd(mContext, new DialogUtilsOld.onPwdCheck() {
                        @Override
                        public void onCheckPwd(String psd) {
                            InToLiveUtils.V1IntoLive(mContext, okChannel, child, "1", "0", psd, false, false, false);
                        }
                    }).show();
                } else {
                    InToLiveUtils.V1IntoLive(mContext, okChannel, child, "1", "0", "", false, false, false);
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
     * Builds a centered result dialog for the avatar upload and returns early if one is already
     * showing, so they don't stack. Only "Success" and "Error" set the icon, texts and button; any
     * other state shows the bare layout.
     */
    public void showReslt(final String state) {
        if (success_update_dialog != null && success_update_dialog.isShowing())
            return;

        success_update_dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        success_update_dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_headchange_layout, null);
        ImageView close_img = (ImageView) view.findViewById(R.id.head_change_close_img);
        ImageView head_img = (ImageView) view.findViewById(R.id.head_show_img);
        TextView msg_tv = (TextView) view.findViewById(R.id.head_msg_tv);
        TextView hint_tv = (TextView) view.findViewById(R.id.head_hint_tv);
        final Button btn = (Button) view.findViewById(R.id.sure_btn);

        switch (state) {
            case "Success":
                head_img.setBackgroundResource(R.mipmap.head_icon_success);
                msg_tv.setText("头像修改成功!");
                hint_tv.setText("恭喜您，你已成功修改头像");
                btn.setBackgroundResource(R.drawable.bg_29b650_radius_3);
                btn.setText("我知道了");
                break;

            case "Error":
                head_img.setBackgroundResource(R.mipmap.head_icon_fail);
                msg_tv.setText("头像修改失败!");
                hint_tv.setText("很遗憾，请重新上传头像");
                btn.setBackgroundResource(R.drawable.bg_4e87ff_radius_3);
                btn.setText("重新上传");
                break;
        }

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                success_update_dialog.dismiss();
            }
        });
        // The close icon and the button both only dismiss the dialog.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                success_update_dialog.dismiss();
            }
        });

        // The content view and the WRAP_CONTENT size with CENTER gravity are applied to the window
        // before show(), so the dialog takes the size of its inflated layout.
        Window window = success_update_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        success_update_dialog.show();
    }

}
