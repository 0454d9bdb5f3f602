/*
 * Displays one album as a swipeable image pager with the owner's avatar, name, description, follow
 * button and like button, filled in whenever the presenter calls setData. The presenter also
 * pushes the owner's profile, follow status and like result back through the AlbumDetailView
 * callbacks. Clicks are routed by view id either to the presenter or to other screens. Hidden
 * images are tied to an unlock flow: a right-side swipe opens UnlockDialog while img differs from
 * allimg, and a GiftEntity arriving over EventBus switches the pager to every image.
 */
package com.garnevio.ui.album.albumDetail;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.garnevio.R;
import com.garnevio.adapter.ImagePreviewAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.UnlockDialog;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.enumerate.FollowStatusEnum;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.widget.SideViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_album_detail)
public class AlbumDetailActivity extends BaseActivity<AlbumDetailPresenter> implements AlbumDetailView, ViewPager.OnPageChangeListener, SideViewPager.onSideListener {

    private SideViewPager mViewPager;
    private ImagePreviewAdapter imagePreviewAdapter;
    private RelativeLayout mRlInfo;
    private ImageView mIvHead;
    private TextView mTvTitle;
    private TextView mBtnFollow;
    private ImageView mBtnClose;
    private TextView mTvDescribe;
    private TextView mBtnPrivateChat;
    private TextView mBtnGive;
    private TextView mTvProgress;
    /**
     * Whether the current user has liked the album, mirroring the like button's selected state.
     * setData sets it and setGive flips it.
     */
    private boolean isDz;
    /**
     * Null until the first non-null setData. onPageSelected, onRightSide, onEvent and the chat
     * branch all read it.
     */
    AlbumEntity albumEntity;
    /**
     * Last known follow status, which decides whether the follow button asks to follow or to
     * unfollow.
     */
    private FollowStatusEnum follow = FollowStatusEnum.FOCUS_OFF;
    /**
     * Owner profile from setUserInfo, serialized to JSON when the info row opens MyInfoActivity.
     */
    MyInfoEntity myInfoEntity;

    UnlockDialog unlockDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so GiftEntity events reach
        // only a live screen.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusIconDark(this,false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEntity giftEntity) {
        // Showing getAllimg and copying it into img makes img equal allimg, which is the condition
        // onRightSide uses to stop offering the unlock dialog.
        imagePreviewAdapter.setImages(XUriUtil.parseCommaLinksTolist(albumEntity.getAllimg()));
        albumEntity.setImg(albumEntity.getAllimg());
    }

    @Override
    protected AlbumDetailPresenter createPresenter() {
        return new AlbumDetailPresenter();
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.viewPager);
        mRlInfo = findViewById(R.id.rl_info);
        mIvHead = findViewById(R.id.iv_head);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnFollow = findViewById(R.id.btn_follow);
        mBtnClose = findViewById(R.id.btn_close);
        mTvDescribe = findViewById(R.id.tv_describe);
        mBtnPrivateChat = findViewById(R.id.btn_privateChat);
        mBtnGive = findViewById(R.id.btn_give);
        mTvProgress = findViewById(R.id.tv_progress);

        imagePreviewAdapter = new ImagePreviewAdapter();
        mViewPager.setAdapter(imagePreviewAdapter);
        unlockDialog=new UnlockDialog(this);
        // The pager reports side swipes through onLeftSide and onRightSide below.
        mViewPager.setOnSideListener(this);
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        // Asks the presenter for gift details. The album details themselves arrive separately
        // through setData.
        mPresenter.getalbum();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // rl_info needs myInfoEntity from setUserInfo, while the chat branch needs albumEntity
        // from setData.
        switch (v.getId()) {

            case R.id.rl_info:
                Intent intent=new Intent(this, MyInfoActivity.class);
                intent.putExtra("data",JSON.toJSONString(myInfoEntity));
                startActivity(intent);
                break;
            case R.id.btn_follow:
                // Requests the opposite of the last known status. The label changes only when the
                // presenter calls setFollow with the server's answer.
                if (follow == FollowStatusEnum.FOCUS_ON) {
                    mPresenter.follow(FollowStatusEnum.FOCUS_OFF);
                } else {
                    mPresenter.follow(FollowStatusEnum.FOCUS_ON);
                }
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_privateChat:
                // The chat partner is built from the album owner's user id, name and avatar.
                final ContactEntity contactEntity=new ContactEntity();
                contactEntity.setId(""+albumEntity.getUserId());
                contactEntity.setName(albumEntity.getName());
                contactEntity.setHeadImg(albumEntity.getImghead());
                ChatWithFriendsActivity.startActivity(this, contactEntity);
                break;
            case R.id.btn_give:
                mPresenter.give();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so with getNumber 5, position 0 reads 1/5 and position 2 reads
        // 3/5.
        mTvProgress.setText((position+1)+"/"+albumEntity.getNumber());
    }

    @Override
    public void setData(AlbumEntity albumEntity) {
        // A null album, such as a missing sticky AlbumEntity, leaves the screen untouched.
        if(albumEntity==null){
            return;
        }
        // On the user's own album, chat and follow are hidden. Nothing here makes them visible
        // again for other albums.
        if(UserInfoUtil.getUserInfo().getUid().equals(""+albumEntity.getUserId())){
            mBtnPrivateChat.setVisibility(View.GONE);
            mBtnFollow.setVisibility(View.GONE);
        }
        this.albumEntity = albumEntity;
        // Only the images in getImg are shown, parsed as comma-separated links. The full set in
        // getAllimg is shown after a GiftEntity event.
        imagePreviewAdapter.setImages(XUriUtil.parseCommaLinksTolist(albumEntity.getImg()));
        mTvProgress.setText("1/"+this.albumEntity.getNumber());
        X.image().loadCircleImage(mIvHead,albumEntity.getImghead(),R.mipmap.default_head);
        mTvTitle.setText(albumEntity.getName());
        mTvDescribe.setText(albumEntity.getContent());
        // The like button is made visible only when getFollowNum is non-null; otherwise it keeps
        // the layout's visibility, though its text is still set.
        if(albumEntity.getFollowNum()!=null) {
            mBtnGive.setVisibility(View.VISIBLE);
        }
        mBtnGive.setText(albumEntity.getGood());
        mBtnFollow.setSelected(albumEntity.getFollow() == FollowStatusEnum.FOCUS_ON);
        setFollow(albumEntity.getFollow());
        // Liked only when isgood is exactly the string 1. Any other value, including null, means
        // not liked.
        if("1".equals(albumEntity.getIsgood())){
            mBtnGive.setSelected(true);
            isDz = true;
        }else{
            mBtnGive.setSelected(false);
            isDz = false;
        }
    }

    @Override
    public void setFollow(FollowStatusEnum follow) {
        this.follow = follow;
        if (follow == FollowStatusEnum.FOCUS_ON) {
            mBtnFollow.setText("取消关注");
        } else {
            mBtnFollow.setText("关注");
        }
    }

    @Override
    public void setGive(String good) {
        // Each successful like call flips the local liked state and shows the text the server
        // returned.
        if(isDz==true){
            isDz = false;
            mBtnGive.setSelected(false);
        }else{
            isDz = true;
            mBtnGive.setSelected(true);
        }
        mBtnGive.setText(good);
    }

    @Override
    public void setUserInfo(MyInfoEntity myInfoEntity) {
        this.myInfoEntity = myInfoEntity;
    }

    @Override
    public void setGift(GiftEntity giftEntity) {

    }

    @Override
    public void onLeftSide() {

    }

    @Override
    public void onRightSide() {
        // On a right-side swipe, offers the unlock dialog only while some images are still hidden
        // (img differs from allimg) and only if it is not already open.
        if (!unlockDialog.isShowing()&&!albumEntity.getImg().equals(albumEntity.getAllimg())) {
            unlockDialog.show(""+albumEntity.getId(),""+albumEntity.getTypeId());
        }
    }
}
