/*
 * Builds and sends a channel broadcast from a form: a tab picks immediate or automatic mode, a
 * grid picks receiver types, and two pickers return the receive and jump channels. On load the
 * presenter is asked whether a broadcast already exists, and checkSuccess stores the answer so the
 * automatic tab can turn the button into a close action. Publishing runs validation in onClick,
 * then checkBroadcast, then the no-argument publish, then the full publish overload, and finally
 * successPublish, which closes the screen. When the content holds ticket addresses, setTicket,
 * selectGuildNumber and setSend first confirm each ticket with the server, sharing guildList.
 */
package com.garnevio.ui.channel.chanlBroadcast;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.BroadcastEntity;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.holder.BoradcastHolder;
import com.elvatra.yychat.entity.GuildEntity;
import com.garnevio.ui.channel.nobleList.NobleListActivity;
import com.garnevio.ui.live.publishTask.PublishChanlActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.widget.NoScrollGridView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@YContentView(R.layout.activity_chanl_broadcast)
public class ChanlBroadcastActivity extends BaseActivity<ChanlBroadcastPresenter> implements View.OnClickListener, ChanlBroadcastView {


    /**
     * Receiver-type entries shown in gvType; initData fills it and the grid's click handler
     * toggles entries in place, so the adapter and this list must stay the same instance.
     */
    private ArrayList<BroadcastEntity> list = new ArrayList<>();
    private BoradcastHolder boradcastHolder;
    private NoScrollGridView gvType;

    private TextView tvReceive;
    private TextView tvJump;

    private TextView tvPublish;
    private String guildId;
    private CommonTabLayout commonTabLayout;
    private LinearLayout lineFrequency;
    private LinearLayout lineDuration;
    private EditText edDuration;
    private EditText edFrequency;
    private EditText edContent;
    /**
     * Sent as the broadcast "type": 0 for immediate, 1 for automatic, 2 for the third tab branch;
     * setTab overwrites this initial 1 with 0.
     */
    private int broadcastType = 1;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private LinearLayout lineImmediate;
    private TextView tvImmediate;
    private ImageView imgImmediate;
    private LinearLayout lineAutomatic;
    private TextView tvAutomatic;
    private ImageView imgAutomatic;

    /**
     * Filled only by checkSuccess from the presenter; checkData reads the flag and the close
     * action sends broadCastId.
     */
    private boolean iShaveBroadCast;
    private String broadCastId;
    /**
     * Comma-joined receiver types built in onClick and read later by the no-argument publish, so
     * it must be set before that call.
     */
    private String levels;

    /**
     * Ids returned by PublishChanlActivity through onActivityResult; they stay 0 until a channel
     * is picked.
     */
    private int receiveId;
    private int jumpId;

    /**
     * Tab to fall back to when the third branch is refused, so the tab layout can be put back on
     * the previous selection.
     */
    private int last_check_position;


    @Override
    protected ChanlBroadcastPresenter createPresenter() {
        return new ChanlBroadcastPresenter();
    }

    @Override
    protected void initView() {
        // The channel id is read under the key "guidlId", so a starting Intent must use that exact
        // key.
        guildId = getIntent().getStringExtra("guidlId");

        commonTabLayout = findViewById(R.id.mCommonTabLayout);
        tvReceive = findViewById(R.id.tv_receive);
        tvJump = findViewById(R.id.tv_jump);

        edDuration = findViewById(R.id.ed_duration);
        edFrequency = findViewById(R.id.edit_frequency);
        edContent = findViewById(R.id.ed_content);

        tvPublish = findViewById(R.id.tv_publish);

        lineFrequency = findViewById(R.id.line_frequency);
        lineDuration = findViewById(R.id.line_duration);
        gvType = findViewById(R.id.gv_type);


        iShaveBroadCast = false;

        lineImmediate = findViewById(R.id.line_immediate);
        tvImmediate = findViewById(R.id.tv_immediate);
        imgImmediate = findViewById(R.id.img_immediate);
        lineAutomatic = findViewById(R.id.line_automatic);
        tvAutomatic = findViewById(R.id.tv_automatic);
        imgAutomatic = findViewById(R.id.img_automatic);

        setTab();
    }

    /**
     * Only position 1 with an existing broadcast shows the close label; onClick compares the
     * button text with that label to decide between closing and publishing, so the two strings
     * must match.
     */
    public void checkData(int position) {
        if (position == 1) {
            if (iShaveBroadCast) {
                //已经开启广播
                tvPublish.setText("关闭广播");
            }else {
                tvPublish.setText("发布广播");
            }

        }else {
            tvPublish.setText("发布广播");
        }
    }

    @Override
    protected void initListener() {
        lineImmediate.setOnClickListener(this);
        lineAutomatic.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        tvReceive.setOnClickListener(this);
        tvJump.setOnClickListener(this);
    }






    /**
     * Registers two tab entries, attaches the selection listener, then forces tab 0 and resets the
     * mode fields so the form starts in immediate mode whether or not the listener fired.
     */
    public void setTab() {
        mTabEntities.add(new com.garnevio.entity.TabEntity("即时", 0, 0));
        mTabEntities.add(new com.garnevio.entity.TabEntity("自动", 0, 0));


        commonTabLayout.setTabData(mTabEntities);


        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The button label is refreshed only here, so a checkSuccess result that arrives
                // later shows up the next time a tab is selected.
                checkData(position);
                switch (position) {
                    case 0:
                        last_check_position = 0;
                        broadcastType = 0;
                        lineDuration.setVisibility(View.GONE);
                        lineFrequency.setVisibility(View.GONE);

                        break;
                    case 1:
                        last_check_position = 1;
                        broadcastType = 1;
                        // Automatic mode pre-fills the duration and clears the frequency, which
                        // onClick then requires.
                        edDuration.setText("43200");
                        edFrequency.setText("");
                        lineDuration.setVisibility(View.VISIBLE);
                        lineFrequency.setVisibility(View.VISIBLE);
                        break;
                    case 2:

                        // The cached noble level decides directly; only a level of 0 triggers a
                        // server lookup to refresh it before refusing.
                        if(UserInfoUtil.getUserInfo().getNobleLevel()!=0){
                            broadcastType = 2;
                            last_check_position = 2;
                            edDuration.setText("43200");
                            edFrequency.setText("");
                            lineDuration.setVisibility(View.VISIBLE);
                            lineFrequency.setVisibility(View.VISIBLE);
                        }else{
                            BaseApi.request((XBaseActivity)(mContext), BaseApi.createApi(Api.class).userinfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<MyInfoEntity>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CommonEntity<MyInfoEntity> entity) {
                                    if(entity!=null){
                                        MyInfoEntity myInfoEntity=entity.getData();
                                        if(myInfoEntity!=null){
                                            // The fresh level is written back to the shared user
                                            // info so later selections skip the lookup.
                                            UserInfoUtil.getUserInfo().setNobleLevel(myInfoEntity.getNobleLevel());
                                            if(myInfoEntity.getNobleLevel()==0){
                                                // A refused selection moves the tab back to the last
                                                // accepted position, and any dialog still showing is
                                                // dismissed before a new one is created.
                                                commonTabLayout.setCurrentTab(last_check_position);
                                                if (to_opennoble_dialog != null && to_opennoble_dialog.isShowing()) {
                                                    to_opennoble_dialog.dismiss();
                                                }
                                                to_opennoble_dialog = new TipsDialog(ChanlBroadcastActivity.this);
                                                to_opennoble_dialog.showListener("提示", "发送离线广播需要先购买平台贵族才可以使用", "好的", "去购买", 2, new TipsDialog.TipsDialogListener() {
                                                    @Override
                                                    public void cancelClick() {
                                                        to_opennoble_dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void sureClick() {
                                                        to_opennoble_dialog.dismiss();
                                                        startActivity(new Intent(ChanlBroadcastActivity.this,NobleListActivity.class));
                                                    }
                                                });
                                            }else{//已经开通过贵族
                                                // Unlike the cached path, this one leaves the
                                                // duration empty.
                                                broadcastType = 2;
                                                last_check_position = 2;
                                                edDuration.setText("");
                                                edFrequency.setText("");
                                                lineDuration.setVisibility(View.VISIBLE);
                                                lineFrequency.setVisibility(View.VISIBLE);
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
                            }, CustomDialogUtil.showLoadDialog(ChanlBroadcastActivity.this, ""));
                        }

                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        commonTabLayout.setCurrentTab(0);
        last_check_position = 0;
        broadcastType = 0;
    }

    @Override
    public void onClick(View v) {
        // The two picker buttons use request codes 1 and 2, which onActivityResult relies on to
        // tell the results apart.
        switch (v.getId()) {


            case R.id.tv_receive:

                Intent intent = new Intent(this, PublishChanlActivity.class);
                intent.putExtra("INTENT_KEY_CHANNEL_ID", guildId);
                intent.putExtra("type", 1);
                this.startActivityForResult(intent, 1);
                break;
            case R.id.tv_jump:
                Intent intent1 = new Intent(this, PublishChanlActivity.class);
                intent1.putExtra("INTENT_KEY_CHANNEL_ID", guildId);
                intent1.putExtra("type", 2);
                this.startActivityForResult(intent1, 2);
                break;
            case R.id.tv_publish:
                // When the button shows the close label, the existing broadcast is closed instead,
                // and closeSuccess finishes the screen.
                if (tvPublish.getText().toString().equals("关闭广播")) {
                    mPresenter.closeBroadCast(broadCastId);
                    return;
                }

                if (tvReceive.getText().toString().length() == 0) {
                    XToastUtil.showToast("请选择接收频道");
                    return;
                }

                // Duration and frequency are checked only for non-immediate modes; immediate mode
                // later gets default values in the no-argument publish.
                if (broadcastType != 0) {
                    String duration = edDuration.getText().toString().trim();
                    String frequency = edFrequency.getText().toString().trim();

                    if (duration.isEmpty()) {
                        XToastUtil.showToast("请输入广播持续时间");
                        return;
                    }

                    if (frequency.isEmpty()) {
                        XToastUtil.showToast("请输入广播发送频率");
                        return;
                    }

                    // The minimum frequency comes from the "broadcast" Intent extra, default 0;
                    // with 30 passed in, a frequency of "20" is rejected and "30" is accepted.
                    int broadcast = getIntent().getIntExtra("broadcast", 0);

                    if (broadcast > Integer.parseInt(frequency)) {
                        XToastUtil.showToast("频率时间不能低于" + broadcast + "秒");
                        return;
                    }

                }

                // Joins the types of checked entries in list order; if entries with types 2, 3 and
                // 5 are checked, levels becomes "2,3,5".
                levels = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        levels += (levels.isEmpty() ? "" : ",") + list.get(i).getIsType();
                    }
                }

                if (levels.isEmpty()) {
                    XToastUtil.showToast("请选择接收人员");
                    return;
                }
                if (edContent.getText().toString().trim().length() == 0) {
                    XToastUtil.showToast("请输入广播内容");
                    return;
                }

                // The click guard returning false means the last publish was too recent, so this
                // attempt is dropped with a toast.
                if (!OnClickUtils.isGBFastClick()) {
                    XToastUtil.showToast("10秒钟以内只能发布一条广播");
                    return;
                }

                // Cleared before parsing so tickets from an earlier attempt cannot take part in
                // this one.
                guildList.clear();

                // Content containing the ticket address goes through ticket validation, which
                // calls checkBroadcast itself only after every ticket is confirmed.
                if (edContent.getText().toString().trim().indexOf("http://api.voicechat.example/biz/ticket.html") !=-1){
                    setTicket(edContent.getText().toString().trim(),edContent.getText().toString().trim());
                }else {
                    checkBroadcast(1,""+ LiveManager.getInstance().getHolderEntity().getGuildId());
                }

                break;
        }
    }




    /**
     * Asks the server whether a new broadcast may start; only a successful reply goes on to
     * publish, and both a refusal and a request error show the same already-sending message.
     */
    private void checkBroadcast(int type,String guildNumber){

        BaseApi.request(BaseApi.createApi(ApiChannel.class).checkBroadcast(type,guildNumber), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if(entity.isSuccess()){
                    publish();
                }else{
                    // Records that the server refused because another broadcast is in progress.
                    isSendCancle=true;
                    XToastUtil.showToast("您已有广播在发送中,当前无法发送新的广播");
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("您已有广播在发送中,当前无法发送新的广播");
            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Collects the form values and hands them to the full publish overload with a fixed color and
     * a mode of "15".
     */
    private void publish(){


        String duration = edDuration.getText().toString().trim();
        String frequency = edFrequency.getText().toString().trim();
        String receiveName = tvReceive.getText().toString();

        // Empty duration or frequency, which only immediate mode can reach here, fall back to
        // "10".
        duration = duration.isEmpty() ? "10" : duration;
        frequency = frequency.isEmpty() ? "10" : frequency;

        if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.MAN)){
            Log.i("当前性别","男的");
        }else if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.WOMAN)){
            Log.i("当前性别","女的");
        }



        publish("#333333", edContent.getText().toString().trim(),
                "15", guildId, UserInfoUtil.getUserInfo().getImNumber(), LiveManager.getInstance().getHolderEntity().getUser_level(),
                levels, UserInfoUtil.getUserInfo().getName(), jumpId, receiveId, tvJump.getText().toString().trim(),
                frequency, duration, "" + broadcastType,receiveName);
    }

    /**
     * The result code is not checked; any returned Intent updates the matching picker's label and
     * id, and a missing id becomes 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                tvReceive.setText(data.getStringExtra("name"));
                receiveId = data.getIntExtra("id", 0);
            } else if (requestCode == 2) {
                tvJump.setText(data.getStringExtra("name"));
                jumpId = data.getIntExtra("id", 0);
            }
        }

    }

    /**
     * Creates ten receiver entries for types 2 through 11, each built with true, then binds them
     * to the grid and asks the presenter whether a broadcast already exists.
     */
    @Override
    protected void initData() {

        for (int i = 2; i <= 11; i++) {
            list.add(new BroadcastEntity(true, i));
        }


        boradcastHolder = new BoradcastHolder(mContext, list);
        gvType.setAdapter(boradcastHolder);
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked entry flips its checked state; the adapter is then told to
                // redraw.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChecked(!list.get(i).isChecked());
                    }
                }
                boradcastHolder.notifyDataSetChanged();
            }
        });


        mPresenter.checkIsHaveBroadCast(guildId);

    }


    /**
     * 发送广播
     */
    public void publish(String color, String content, String mode, String guildId,
                        String imNumber, String userLevel, String levels, String userName,
                        int jumpId, int receiveId, String jumpName, String frequency,
                        String duration, String type,String receiveName) {

        // The level comes from the live holder entity; an empty level ends the method silently,
        // with no toast.
        String user_level = LiveManager.getInstance().getHolderEntity().getUser_level();

        if (TextUtils.isEmpty(user_level)){
            return;
        }

        // Only levels up to 4, or exactly 11, send; for example "3" and "11" send while "5" does
        // nothing.
        if (Integer.parseInt(user_level) <= 4 || Integer.parseInt(user_level) == 11) {
            String broadcastId = null;
            // A receive id of 0 means no receive channel was picked, and is sent as a null id
            // rather than "0".
            if (receiveId != 0) {
                broadcastId = receiveId + "";
            }
            BaseApi.request(BaseApi.createApi(Api.class).broadcast(
                    color, content, mode, guildId,
                    imNumber, userLevel, levels, userName,
                    "" + jumpId, broadcastId, jumpName, UserInfoUtil.getUserInfo().getUid(),
                    UserInfoUtil.getUserInfo().getImUserId(), frequency, duration, type, receiveName,UserInfoUtil.getUserInfo().getSex()==SexEnum.MAN?"0":"1"

            ), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    // On success the screen closes through successPublish; an unsuccessful reply
                    // shows nothing, while a request error shows the exception message.
                    if (entity.isSuccess()) {
                        XToastUtil.showToast("发布成功");
                        successPublish();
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

    }


    /**
     * Kept as a field so a dialog still showing can be dismissed before a new one replaces it.
     */
    TipsDialog to_opennoble_dialog;
    boolean isSendCancle=false;



    /**
     * Works recursively: each call matches the first ticket, adds its numbers to guildList,
     * removes the text up to the end of the match and calls itself on the rest. Once no ticket
     * address is left, each collected ticket is checked with the server.
     */
    public void setTicket(String str,String content) {
        String key = "http://api.voicechat.example/biz/ticket.html";
        if (str.indexOf(key) != -1) {
            // HTML-escaped content is accepted: both "&" and "&amp;" separators match, the okchild
            // part is optional, and a trailing "&nbsp;" is consumed. Group 1 is the guild number,
            // group 3 the channel number and group 5 the child; each may be an empty string
            // because they use \d*.
            Matcher m = Pattern.compile(key + "\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?").matcher(str);
            if(m.find()){
                String guildNumber =m.group(1);
                String channelNumber=m.group(3);
                String child=m.group(5);
                // For "key?okchannel=12&amp;channelNumber=34&nbsp; hi" the groups are "12", "34"
                // and "", and the recursive call gets " hi", which holds no address and so starts
                // the server checks.
                int sub=str.indexOf(m.group(0));
                str.substring(0, sub);
                guildList.add(new GuildEntity(child,guildNumber,channelNumber));
                str=new StringBuffer(str).replace(0,sub+m.group(0).length(),"").toString();
                setTicket(str,content);
            }else{
                // A ticket address whose query cannot be read is an invalid ticket; nothing is sent.
                XToastUtil.showToast("频道id错误，飞机票无效");
            }
        } else {
            // An empty list sends nothing.
            if (guildList.size() == 0) {

            } else {
                for (int i = 0; i < guildList.size(); i++) {
                    GuildEntity guildEntity = guildList.get(i);
                    selectGuildNumber(guildEntity.getGuildId(),guildEntity.getChannelId(),i);
                }
            }
        }
    }

    /**
     * The index ties the server reply back to its guildList entry; an empty guild id stops with a
     * toast, and an empty channel id is sent as null.
     */
    private void selectGuildNumber(String guildId,String channelId,int i) {
        if (TextUtils.isEmpty(guildId)) {
            XToastUtil.showToast("频道id错误，飞机票无效");
            return;
        }
        Long channelNumber=TextUtils.isEmpty(channelId)?null:Long.parseLong(channelId);
        BaseApi.request(BaseApi.createApi(ApiChannel.class).selectGuildNumber(Long.parseLong(guildId), channelNumber), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // An empty reply means the ticket's channel is unknown, so the flow stops for this
                // ticket and setSend is not called.
                if(TextUtils.isEmpty(entity.getData())){
                    XToastUtil.showToast("频道id错误，飞机票无效");
                    return;
                }
                guildList.get(i).setNenUnmber(entity.getData());
                setSend();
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
     * Called after each reply, it returns until every ticket has a server number, so only the call
     * after the last reply goes on to compare.
     */
    private void setSend(){
        boolean isSend=false;
        for (int i = 0; i < guildList.size(); i++) {
            if (guildList.get(i).getNenUnmber() == null) {
                return;
            }
        }
        // Every ticket's own number must equal the number the server returned; the first mismatch
        // stops publishing, so checkBroadcast runs only when all match.
        for (int i = 0; i < guildList.size(); i++) {
            if(!guildList.get(i).getUnmber().equals(guildList.get(i).getNenUnmber())){
                XToastUtil.showToast("频道号错误，飞机票无效");
                return;
            }else{
                isSend=true;
            }
        }
        if(isSend){
            checkBroadcast(1,""+ LiveManager.getInstance().getHolderEntity().getGuildId());
        }
    }



    /**
     * Hides the soft keyboard from whichever view holds focus before finishing, and skips hiding
     * when no focused window exists.
     */
    public void successPublish() {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        finish();
    }


    /**
     * Tickets parsed from the content; setTicket adds to it, and selectGuildNumber and setSend
     * read it by index.
     */
    private List<GuildEntity> guildList = new ArrayList<>();

    /**
     * Stores the presenter's answer without touching the button; checkData applies it on the next
     * tab selection.
     */
    @Override
    public void checkSuccess(boolean isSend,String broadCastId) {
        iShaveBroadCast = isSend;
        this.broadCastId = broadCastId;
    }

    @Override
    public void closeSuccess() {
        finish();
    }

}
