/*
 * Lets the user pick one of three group-creation types and confirm the choice in a full-width
 * dialog. Choosing a type records it in type as "1", "2" or "3" and restyles the three buttons.
 * Confirming opens the activity for that type and dismisses the dialog. The user's channel list is
 * requested as soon as the dialog is constructed, and the channel type can only proceed once that
 * response has filled list. The context must be an XBaseActivity, since both server requests cast
 * it to one.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MyChalEntity;
import com.elvatra.yychat.okui.addpeople.NewAddPeopleActivity;
import com.elvatra.yychat.uiold.creatGroup.CreatGroupChanlActivity;
import com.elvatra.yychat.uiold.creatGroup.CreatGroupWhiteActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.garnevio.R;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CreatGroupDialog extends Dialog implements View.OnClickListener{

    Context mContext;
    private TextView tv_sure;
    protected TextView creatFriend,creatChanl,creatWhite;
    BPageController bPageController;
    private String groupid;
    /**
     * groupid is later passed to NewAddPeopleActivity and to the channel import request; init runs
     * here, so the layout and listeners exist before onCreate.
     */
    public CreatGroupDialog(@NonNull Context context,String groupid) {
        super(context,R.style.AppTheme_dialog_buttom);

        mContext=context;
        this.groupid=groupid;
        init();
    }

    private String anchorId;
    List<MyChalEntity> list;
    private TextView mTvKb;
    private TextView btnTopUp;
    private ImageView btnClose;
    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    protected View rootView;
    private String chanlId;
    /**
     * Empty means no type has been chosen yet; the confirm button refuses to proceed until a type
     * button sets it.
     */
    private String type="";
    /**
     * Index of the last channel tapped in the picker; it starts at 0, so confirming without
     * tapping a row uses the first channel.
     */
    private int pos;
    private void init() {
        setContentView(R.layout.dialog_creay_group);
        creatFriend=findViewById(R.id.creat_friend);
        creatFriend.setOnClickListener(this);
        creatChanl=findViewById(R.id.creat_chanl);
        creatChanl.setOnClickListener(this);
        creatWhite=findViewById(R.id.creat_white);
        creatWhite.setOnClickListener(this);
        tv_sure=findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        getChanl();
    }

    /**
     * Requests page 1 of the current user's channels. Only onNext stores a result, so after an
     * error, or before the reply arrives, list stays null and the channel type shows the
     * no-channel toast.
     */
    private void getChanl() {

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyChanleLis3(1, YChatApp.getInstance_1().getUser().getUid()), new Observer<CommonEntity<List<MyChalEntity>>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChalEntity>> entity) {
                list=entity.getData();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height= WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width and content height; unlike CloseDialog, no gravity is set here.
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
       // Each type button gives itself bg_channel_tag_yellow with white text and resets the other
       // two to bg_bt_yellow with the indicator colour; only the last tap sets type.
       if (v.getId()==R.id.creat_friend){
          type="1";
           creatFriend.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
           creatFriend.setTextColor(mContext.getResources().getColor(R.color.white));
           creatChanl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
           creatChanl.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
           creatWhite.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
           creatWhite.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
       }else if (v.getId()==R.id.creat_chanl){
           type="2";
           creatFriend.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
           creatFriend.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
           creatChanl.setTextColor(mContext.getResources().getColor(R.color.white));
           creatChanl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
           creatWhite.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
           creatWhite.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
       }else if (v.getId()==R.id.creat_white){
           type="3";
           creatFriend.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
           creatFriend.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
           creatChanl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bt_yellow));
           creatChanl.setTextColor(mContext.getResources().getColor(R.color.color_tab_layout_indicator));
           creatWhite.setBackground(mContext.getResources().getDrawable(R.drawable.bg_channel_tag_yellow));
           creatWhite.setTextColor(mContext.getResources().getColor(R.color.white));
       }else if (v.getId()==R.id.tv_sure){
           // Returning here keeps the dialog open so the user can still pick a type.
           if (type.isEmpty()){
            XToastUtil.showToast("请选择类型");
            return;
           }else if (type.equals("1")){
               //朋友
               Intent intent = new Intent(mContext, NewAddPeopleActivity.class);
               intent.putExtra("groupid", groupid);
               intent.putExtra("type", "1");
               mContext.startActivity(intent);
               // The grouping sync is started right after the activity launch, without waiting for
               // that activity.
               YChatApp.getInstance_1().getContacts().syncGrouping();
           }else if (type.equals("2")){
               if (list!=null&&list.size()>0){
                   // The picker calls back with a row index on each tap and with -1 on confirm.
                   // For example, tapping row 2 and then confirming sets pos to 2, then opens
                   // CreatGroupChanlActivity with list.get(2)'s id as the chanl extra.
                   DialogUtils.select_chanl(mContext, list, new DialogUtils.OnDialogChanlOperationListener() {
                       @Override
                       public void onDialogOperation(String itName, int position) {
                           if (position==-1){
                               //选定
                               chanlId = list.get(pos).getId() + "";
                               Intent intent = new Intent(mContext, CreatGroupChanlActivity.class);
                               intent.putExtra("chanl", chanlId);
                               mContext.startActivity(intent);
                           }else {
                               pos=position;
                           }
                       }
                   }).show();
               }else {
                   XToastUtil.showToast("当前暂没有管理频道，无法创建");
               }
           } else{
               //白名单
               Intent intent = new Intent(mContext, CreatGroupWhiteActivity.class);
               mContext.startActivity(intent);
           }
           // Runs for every chosen type, so for type "2" this dialog closes while the channel
           // picker is being shown.
           dismiss();
       }
    }
    /**
     * Asks the server to import channel chanelid into groupid and toasts the message it returns;
     * the error callback does nothing.
     */
    private void chanl(String chanelid) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.elvatra.yychat.common.Api.class).groupChannelImport(groupid,chanelid), new Observer<CommonEntity<String>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                XToastUtil.showToast(entity.getMsg());
            }
        });
    }
}
