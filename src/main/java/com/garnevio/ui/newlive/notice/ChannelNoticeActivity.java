/*
 * Screen that shows a guild's notice and intro text and lets users with a low enough level edit
 * them. initView reads the guild and channel ids and the level from the intent and decides whether
 * the edit button appears. initListener asks the presenter to load the current texts, which come
 * back through setLoadData. Tapping edit unlocks both fields and reveals the save button. Saving
 * sends both texts, and saveSuccess closes the screen.
 */
package com.garnevio.ui.newlive.notice;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.newlive.notice.bean.ChannelNoticeBean;

@YContentView(R.layout.activity_channelnotice_layout)
public class ChannelNoticeActivity extends BaseActivity<ChannelNoticePresenter> implements ChannelNoticeView {
    @Override
    protected ChannelNoticePresenter createPresenter() {
        return new ChannelNoticePresenter();
    }
    EditText notice_ed,jj_ed;
    private String guildId;
    private String notice;
    private String jj;
    private String level;
    private String channelId;
    RelativeLayout save_rl;
    Button save_btn;
    TextView btn_tv;
    /**
     * False until the first tap on the edit button. After that, the same button acts as cancel and
     * closes the screen.
     */
    boolean isUpdate;
    @Override
    protected void initView() {
        setTitle("公告");
        guildId=getIntent().getStringExtra("guildId");
        channelId=getIntent().getStringExtra("channelId");
        level=getIntent().getStringExtra("level");
        notice=getIntent().getStringExtra("notice");
        jj=getIntent().getStringExtra("jj");
        notice_ed=findViewById(R.id.notice_ed);
        jj_ed=findViewById(R.id.jj_ed);
        save_rl=findViewById(R.id.save_rl);
        save_btn=findViewById(R.id.save_btn);
        btn_tv=findViewById(R.id.tv_right);
        // The level string is parsed as an integer, so "3" shows the edit button while "5" or a
        // missing level hides it. The fields stay read-only either way until edit is tapped.
        if (!StringUtils.isEmpty(level)){
            if (Integer.parseInt(level)<5){
                showTools();
            }else{
                goneTools();
            }
        }else{
            goneTools();
        }
    }
    /**
     * Registers the activity as the button's click handler, which routes taps to onClick below.
     */
    public void showTools(){
        btn_tv.setVisibility(View.VISIBLE);
        btn_tv.setBackgroundResource(R.mipmap.notice_btn_edit);
        btn_tv.setOnClickListener(this);
        jj_ed.setEnabled(false);
        notice_ed.setEnabled(false);
        isUpdate=false;
    }
    public void goneTools(){
        btn_tv.setVisibility(View.GONE);
        jj_ed.setEnabled(false);
        notice_ed.setEnabled(false);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The load request starts here, after initView has looked up the fields it will fill.
        mPresenter.getGuildInfo(guildId,channelId);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_right:
                // The first tap enables both fields, relabels the button "取消" and replaces its
                // edit icon with a white background. It also shows the save row and attaches the
                // save listener only now, so saving cannot happen before editing starts. A second
                // tap closes the screen without saving.
                if (!isUpdate){
                    jj_ed.setEnabled(true);
                    notice_ed.setEnabled(true);
                    isUpdate=true;
                    btn_tv.setText("取消");
                    btn_tv.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    save_rl.setVisibility(View.VISIBLE);
                    save_btn.setOnClickListener(this);
                }else{
                    finish();
                }
                break;
            case R.id.save_btn:
                saveData();
                break;
        }
    }

    @Override
    public void saveSuccess() {
        finish();
    }

    @Override
    public void setLoadData(ChannelNoticeBean bean) {
        // A null bean or an empty text leaves the matching field as it was.
        if (bean!=null){
            if (!StringUtils.isEmpty(bean.getChannelNotice())){
                notice_ed.setText(bean.getChannelNotice());
            }
            if (!StringUtils.isEmpty(bean.getGuildContent())){
                jj_ed.setText(bean.getGuildContent());
            }
        }
    }
    /**
     * Sends the current contents of both fields, even if unchanged. The screen closes only once
     * the presenter reports success.
     */
    public void saveData(){
        mPresenter.saveNoticeAndContent(guildId,channelId,notice_ed.getText().toString(),jj_ed.getText().toString());
    }

}
