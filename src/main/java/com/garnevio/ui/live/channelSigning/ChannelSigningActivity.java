/*
 * Lets an anchor find a guild by its number and send a request to sign with it. The full guild
 * list is fetched once through the presenter and kept in memory, and every keystroke in the search
 * box filters it locally by guild number into a second list shown in the recycler view. Picking a
 * result hides the list and shows a detail panel with the match highlighted, and remembers the
 * guild ID. The apply button sends that ID to the presenter, and a success callback shows a dialog
 * whose button closes the screen.
 */
package com.garnevio.ui.live.channelSigning;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ContractGuildListEntity;
import com.garnevio.entity.GuildOwEntity;
import com.garnevio.entity.SignGuildEntity;
import com.garnevio.holder.ContractGuildHolder;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_channel_signing)
public class ChannelSigningActivity extends BaseActivity<ChannelSigningPresenter> implements ChannelSigningView {

    private XRecyclerView recyclerView;
    private EditText search_ed;
    private ContractGuildHolder guildHolder;
    /**
     * Unfiltered guild list as delivered by the presenter; searches read from it and never change
     * its size.
     */
    private List<ContractGuildListEntity> all_guildList = new ArrayList<>();
    /**
     * Filtered results handed to the adapter; rebuilt from scratch on every search.
     */
    private List<ContractGuildListEntity> now_guildList = new ArrayList<>();
    private RelativeLayout result_rl;
    private ImageView head_img;
    private TextView name_tv,id_tv,ow_tv;
    /**
     * Guild ID of the last selected result, sent when apply is tapped; it stays 0 until a result
     * is picked.
     */
    private int now_check_guildId;
    private Button apply_btn;
    private ImageView delete_img;

    @Override
    protected ChannelSigningPresenter createPresenter() {
        return new ChannelSigningPresenter();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.sign_recyclerView);
        search_ed = findViewById(R.id.sign_search_ed);
        result_rl = findViewById(R.id.sign_search_check_rl);
        head_img = findViewById(R.id.check_img);
        name_tv = findViewById(R.id.name_tv);
        id_tv = findViewById(R.id.id_tv);
        ow_tv = findViewById(R.id.ow_msg_tv);
        apply_btn = findViewById(R.id.check_apply_btn);
        delete_img = findViewById(R.id.check_delete_img);
        guildHolder = new ContractGuildHolder();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initListener() {
        guildHolder.setCheckClickInterface(new ContractGuildHolder.checkClickInterface() {
            @Override
            public void check(ContractGuildListEntity contractGuildListEntity) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // peekDecorView returns null if the window's decor view has not been created yet,
                // so the keyboard is only hidden when a window token exists.
                View v = getWindow().peekDecorView();
                if (null != v) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                now_check_guildId = contractGuildListEntity.getGuildId();
                recyclerView.setVisibility(View.GONE);
                result_rl.setVisibility(View.VISIBLE);
                ow_tv.setText("OW:" + contractGuildListEntity.getOWName() + "(" + contractGuildListEntity.getOWNumber() + ")");
                name_tv.setText(contractGuildListEntity.getGuildName());
                // Highlights the searched digits inside the bracketed number; for guild number
                // "10234" searched with "23", number is "(10234)", start is 3 and end is 5, so
                // only "23" is coloured.
                String number = "(" + contractGuildListEntity.getGuildNumber() + ")";
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(number);
                // getNow_check_number was set by getSearch when this entity matched, which is how
                // the search term reaches the panel.
                int start = number.indexOf(contractGuildListEntity.getNow_check_number());
                int end = start + contractGuildListEntity.getNow_check_number().length();
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#0B69FF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                id_tv.setText(style);
                // The close icon switches back to the result list without clearing
                // now_check_guildId, so apply would still use the previous pick.
                delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.setVisibility(View.VISIBLE);
                        result_rl.setVisibility(View.GONE);
                    }
                });
                X.image().loadCircleImage(head_img, contractGuildListEntity.getGuildImg());
            }
        });
        // The holder is bound to the adapter before any data arrives, so results render through it
        // as soon as getSearch supplies them.
        recyclerView.getAdapter().setShowDefault(false);
        recyclerView.getAdapter().bindHolder(guildHolder);
        mPresenter.contractGuildList();

        search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search_txt = s.toString();
                // The search text is bold while it holds anything and normal when empty.
                if (StringUtils.isEmpty(search_txt)) {
                    search_ed.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    search_ed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Filtering runs on every change, including deletions down to empty, which clears
                // the list.
                getSearch(search_txt);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the remembered guild ID; the success path ends in applySuccess.
                mPresenter.anchorContractGuild(now_check_guildId);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.contractGuildList();
    }

    @Override
    public void setGuild(List<ContractGuildListEntity> guildList) {
        // clear empties the previous list object, then the field is pointed at the list the
        // presenter delivered; until this runs, searches find nothing.
        all_guildList.clear();
        all_guildList = guildList;
    }

    @Override
    public void setGuildOW(GuildOwEntity entity) {

    }

    @Override
    public void setData(SignGuildEntity entity) {

    }
    /**
     * Converts dp to pixels rounded to nearest for positive values: density 2.75 and 10 dp give
     * 27.5 + 0.5 = 28.0, cast to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
    @Override
    public void applySuccess() {
        // Confirmation dialog for a sent signing request; its button dismisses the dialog and also
        // finishes this activity.
        Dialog tip_dialog = new Dialog(ChannelSigningActivity.this, R.style.DialogThemeNoTitle);
        LayoutInflater lf = LayoutInflater.from(ChannelSigningActivity.this);
        View view = lf.inflate(R.layout.dialog_sendgift_sure, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_agree = view.findViewById(R.id.tv_agree);
        tv_content.setText("已成功发送签约申请,请等待OW通过申请。");

        tv_agree.setTextColor(Color.parseColor("#0B69FF"));
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip_dialog.dismiss();
                finish();
            }
        });

        /**将属性设置给窗体*/
        Window dialogWindow = null;
        dialogWindow = tip_dialog.getWindow();
        // The content view is set on the dialog's window, then the window attributes are changed
        // and written back with setAttributes.
        dialogWindow.setContentView(view);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is full width with height fitted to its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        /**设置动画*/
        dialogWindow.setWindowAnimations(R.style.pop_bottom_anima);
        /**显示dialogTip*/
        tip_dialog.show();
    }

    /**
     * Substring match on guild number: with numbers "1001", "2100" and an empty one, searching
     * "10" keeps both "1001" and "2100" and skips the entry with no number. Each match is tagged
     * with the search text so the detail panel can highlight it. Empty input leaves the result
     * list empty.
     */
    public void getSearch(String search_txt) {
        now_guildList.clear();
        if (!StringUtils.isEmpty(search_txt)) {
            for (int i = 0; i < all_guildList.size(); i++) {
                ContractGuildListEntity entity = all_guildList.get(i);
                if (!StringUtils.isEmpty(entity.getGuildNumber())) {
                    if (entity.getGuildNumber().contains(search_txt)) {
                        entity.setNow_check_number(search_txt);
                        now_guildList.add(entity);
                    }
                }

            }
        }
        // The adapter is given the new list and told to redraw, since the list object it shows has
        // been cleared and refilled.
        recyclerView.getAdapter().setData(0, now_guildList);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
