/*
 * Shows the profile and actions for a user who is not yet a friend, driven by intent extras such
 * as imid, groupid, imNumber, isFriends, privateChat and type. initView reads the extras, binds
 * the views and starts a search by imNumber whose matching result is kept in searchFriendEntity.
 * initData asks the presenter to load the user by imid, and the results come back through the
 * FriendSettingView callbacks at the end, which fill the views and store IUserInfo1. Click
 * handlers check the extras before adding or messaging, confirm deletes and blacklisting in
 * dialogs, and call the API directly for add-friend settings and group removal.
 */
package com.elvatra.yychat.uiold.friendSetting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.FriendMemoNameAndGroupingEntity;
import com.elvatra.yychat.entity.GuildRegisterEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.widget.dialog.ReportDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NoFriendSettingActivity extends BaseActivity<FriendSettingPresenter> implements View.OnClickListener, FriendSettingView {
    protected TextView tvLocation;
    protected TextView tvName;
    protected TextView tvSex;
    protected TextView tvSexAndAge;
    protected ImageView imgHead;
    protected TextView tvRz;
    protected RelativeLayout rlDelet;
    protected RelativeLayout rlBlack;
    protected RelativeLayout rlReport;
    protected TextView btnRight;
    protected RelativeLayout rlAddFriend;
    protected TextView tvSendMsg;
    protected TextView tv_goblack;
    protected RelativeLayout rlClear;
    protected TextView tvRemove;
    protected RelativeLayout rlGoBlack;
    /**
     * Value of the "imid" extra; used as the target user id for loading, delete, blacklist,
     * report, the add-friend query, the chat contact and group removal.
     */
    private String id_3;
    private ImageView img1;
    private TextView tvTeamInfo;
    private LinearLayout lin_1;
    private String groupid;
    /**
     * These int extras default to 0 when absent, and only the value 1 enables the add and message
     * paths below.
     */
    private int isFriends;
    private int privateChat;
    private String imNumber;
    private int type;
    /**
     * Filled asynchronously by getInfo(); it stays null until the search returns an entry with a
     * matching imNumber.
     */
    SearchFriendEntity searchFriendEntity;
    /**
     * Set by the getInfo(AllUserEntity) callback; the send-message click does nothing while this
     * is still null.
     */
    AllUserEntity IUserInfo1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_set_nofriend;
    }

    @Override
    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    protected void initView() {
        // Extras are read before the views so that imNumber is ready for the getInfo() call at the
        // end of this method.
        id_3 = getIntent().getStringExtra("imid");
        groupid = getIntent().getStringExtra("groupid");
        imNumber = getIntent().getStringExtra("imNumber");
        isFriends = getIntent().getIntExtra("isFriends",0);
        privateChat= getIntent().getIntExtra("privateChat",0);
        type= getIntent().getIntExtra("type",0);
        imgHead=findViewById(R.id.img_head);
        tvName=findViewById(R.id.tv_name);
        tvSex=findViewById(R.id.tv_sex);
        tvRz=findViewById(R.id.tv_rz);
        tvRz.setOnClickListener(this);
        rlDelet=findViewById(R.id.rl_delet);
        rlDelet.setOnClickListener(this);
        rlBlack=findViewById(R.id.rl_black);
        rlBlack.setOnClickListener(this);
        rlReport=findViewById(R.id.rl_report);
        rlReport.setOnClickListener(this);
        btnRight=findViewById(R.id.btn_right);
        toolbar=findViewById(R.id.toolbar);
        rlAddFriend=findViewById(R.id.rl_add_friend);
        rlAddFriend.setOnClickListener(this);
        tvSendMsg=findViewById(R.id.tv_send_msg);
        tvSendMsg.setOnClickListener(this);
        tvRemove = findViewById(R.id.tv_remove);
        tvRemove.setOnClickListener(this);
        // The remove action is shown only when the stored "admin" preference equals "1"; otherwise
        // it is hidden.
        if (!X.prefer().getString("admin").equals("1")){
            tvRemove.setVisibility(View.GONE);
        }
        img1 =(ImageView) findViewById(R.id.img1);
        tvTeamInfo=findViewById(R.id.tv_team_info);
        lin_1=findViewById(R.id.lin_1);
        // This search runs independently of the presenter load started in initData, so the two
        // results can arrive in either order.
        getInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Loads the user by id_3; the presenter reports back through the view callbacks
        // implemented below.
        mPresenter.refresh(id_3);
    }

    @Override
    public void setMemoNameAndGrouping(FriendMemoNameAndGroupingEntity entity) {

    }

    @Override
    public void onClick(View v) {

            if (v.getId()==R.id.tv_rz){

            }else if (v.getId()==R.id.rl_delet){
                // The delete request is sent only when the dialog reports SURE; any other
                // operation just closes the dialog.
                DialogUtils.delet_friend(this, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            mPresenter.deletFriend(id_3);
                        }
                    }
                }).show();
            }else if (v.getId()==R.id.rl_black){
                // Same confirm pattern as delete: only SURE forwards id_3 to the presenter's
                // blacklist call.
                DialogUtils.go_black(this,"拉黑好友","确定拉黑好友吗", new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            mPresenter.goblack(id_3);
                        }
                    }
                }).show();
            }else if (v.getId()==R.id.rl_report){
                // The report dialog is told which user id is being reported before it is shown.
                ReportDialog dialog=new ReportDialog(this);
                dialog.setpUserId(id_3);
                dialog.show();
            }else if (v.getId()==R.id.rl_add_friend){
                // Existing friends always reach the settings query; for others only type 1 does.
                // For example, isFriends 0 with type 0 shows the "no adding in this group" toast.
                if (isFriends==1){
                    getfridset();
                }else {
                    if (type == 1 && type != 0) {
                        getfridset();
                    } else {
                        XToastUtil.showToast("该群当前不允许添加好友");
                    }
                }
            }else if (v.getId()==R.id.tv_send_msg){
                // A sysTemp extra of 1 blocks messaging before any other check, even when
                // privateChat is 1.
                if (getIntent().getIntExtra("sysTemp",0)==1){
                    XToastUtil.showToast("该用户不接受临时会话");
                    return;
                }
                // If the presenter has not yet delivered the user, the tap is silently ignored.
                if (IUserInfo1!=null){
                    // privateChat 1 opens the chat whatever type is; otherwise type must be 1, or
                    // a toast refuses private messages.
                    if (privateChat==1){
                        // The chat contact is built from id_3 plus the loaded user's name and
                        // avatar path.
                        ContactEntity userEntity = new ContactEntity();
                        userEntity.setId(id_3);
                        userEntity.setName(IUserInfo1.getName());
                        userEntity.setHeadImg(IUserInfo1.getImgPath());
                        ChatWithFriendsActivity.startActivity(mContext,userEntity);
                    }else {
                        if (type == 1 && type != 0) {
                            ContactEntity userEntity = new ContactEntity();
                            userEntity.setId(id_3);
                            userEntity.setName(IUserInfo1.getName());
                            userEntity.setHeadImg(IUserInfo1.getImgPath());
                            ChatWithFriendsActivity.startActivity(mContext,userEntity);
                        } else {
                            XToastUtil.showToast("该群当前不允许私信");
                        }
                    }
                }
            }else if (v.getId()==R.id.tv_remove){
                removeUser();
            }

    }
    /**
     * Searches by imNumber and keeps the first entry whose imNumber equals it exactly; with no
     * match, searchFriendEntity keeps its old value. Errors and completion are ignored.
     */
    private void getInfo() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(imNumber), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                // Null or empty data skips the loop, leaving searchFriendEntity unchanged.
                if (entity.getData()!=null&&entity.getData().size()>0){
                    List<SearchFriendEntity> data = entity.getData();
                    for (int i = 0; i < data.size(); i++) {
                        SearchFriendEntity searchFriendEntity1 = data.get(i);
                        if (searchFriendEntity1.getImNumber().equals(imNumber)){
                            searchFriendEntity =entity.getData().get(i);
                            break;
                        }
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
     * Queries the target's add-friend settings. Null data means nobody may add this user.
     * Otherwise types "2", "3" and "4" are passed on as-is, "5" refuses with a toast, and any
     * other value opens the settings screen with type "1"; for example, "7" becomes "1".
     */
    public void getfridset() {
        //查询申请问题是否存在
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectProblemAllocationByUserId(id_3), new Observer<CommonEntity<AddSetEntity>>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                if (entity.getData()==null){
                    XToastUtil.showToast("该用户不允许任何人添加");
                }else {
                    AddSetEntity data = entity.getData();
                    // The "userId" extra is written into the settings object before it is
                    // serialized, so the next screen receives it in the "data" JSON.
                    data.setLoginAccount(getIntent().getStringExtra("userId"));
                if (entity.getData().getType().equals("3")){
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(data));
                    // searchFriendEntity comes from the separate search in getInfo() and is
                    // serialized in whatever state it has when this response arrives.
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "3");
                    mContext.startActivity(intent);
                } else if (entity.getData().getType().equals("4")){
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(data));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "4");
                    mContext.startActivity(intent);
                } else if (entity.getData().getType().equals("2")){
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(data));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "2");
                    mContext.startActivity(intent);
                } else if (entity.getData().getType().equals("5")){
                    XToastUtil.showToast("该用户不允许任何人添加");
                }else {
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(data));
                    intent.putExtra("info",JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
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
     * Requests removal of id_3 from group groupid. The success toast appears for any response
     * delivered to onNext, with no check of its content, and failures show nothing.
     */
    private void removeUser() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userRetreatGroup(groupid, id_3), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast("移除成功");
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
     * Presenter callback: stores the user for the send-message action, then fills the sex badge,
     * name, verification text and round avatar.
     */
    @Override
    public void getInfo(AllUserEntity entity) {
        IUserInfo1 = entity;
        // Written as "0".equals so a null sex falls to the second branch instead of throwing; any
        // value other than "0" gets that background.
        if ("0".equals(entity.getSex())){
            tvSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sex_nan));
        }else {
            tvSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sex_nv));
        }
        // When the name is null or empty, the phone number is shown instead.
        if (TextUtils.isEmpty(entity.getName())) {
            tvName.setText(entity.getPhone());
        } else {
            tvName.setText(entity.getName());
        }
        // Only isRz equal to 1 shows the verified label; every other value shows unverified.
        if (entity.getIsRz()==1){
            tvRz.setText("已实名");
        }else {
            tvRz.setText("未实名");
        }
        X.image().loadCircleImage(this, entity.getImgPath(), imgHead);
    }

    /**
     * Both branches make the channel row visible and load the same icon; they differ only in label
     * text and border colour, chosen by whether the entity's name is non-null.
     */
    @Override
    public void setTaemInfo(GuildRegisterEntity entity) {
        if (entity.getName() != null) {
            tvTeamInfo.setText("频道已认证");
            tvTeamInfo.setVisibility(View.VISIBLE);
            lin_1.setVisibility(View.VISIBLE);
            tvTeamInfo.setCompoundDrawablePadding(10);
            // The drawable resource id is boxed as an Integer so Glide loads it as a resource,
            // center-cropped and cached on disk.
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_td)).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transforms(new CenterCrop())).into(img1);
            tvTeamInfo.setBackgroundResource(R.drawable.bg_border_fillet_5dp_orange);
        } else {
            tvTeamInfo.setText("频道未认证");
            tvTeamInfo.setVisibility(View.VISIBLE);
            lin_1.setVisibility(View.VISIBLE);
            tvTeamInfo.setCompoundDrawablePadding(10);
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_td)).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transforms(new CenterCrop())).into(img1);
            tvTeamInfo.setBackgroundResource(R.drawable.bg_border_fillet_5dp_hui);
        }
    }
}
