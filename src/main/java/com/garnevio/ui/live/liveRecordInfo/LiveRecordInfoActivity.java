/*
 * Shows one record's details: initData reads the record id from the launching Intent and asks the
 * presenter to load it, and the presenter hands the loaded entity back through setData, which
 * fills the views that initView bound. The view fields are shared state between initView and
 * setData, so setData must not run before initView.
 */
package com.garnevio.ui.live.liveRecordInfo;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.LiveDetailsEntity;

/**
 * ================================================
 * 类描述：直播记录详情
 * <p>
 */
@YContentView(R.layout.activity_live_record_info)
public class LiveRecordInfoActivity extends BaseActivity<LiveRecordInfoPresenter> implements LiveRecordInfoView {
    private ImageView imgHead;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvNumber;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private TextView tvTime;
    private TextView tvChannelName;
    private TextView tvOWName;

    /**
     * Replaced in initData by the Intent's "id" extra, which is null when that extra is absent;
     * the empty default holds only before then.
     */
    private String id = "";

    @Override
    protected LiveRecordInfoPresenter createPresenter() {
        return new LiveRecordInfoPresenter();
    }

    @Override
    protected void initView() {
        imgHead = (ImageView) findViewById(R.id.imgHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvTimeStart = (TextView) findViewById(R.id.tvTimeStart);
        tvTimeEnd = (TextView) findViewById(R.id.tvTimeEnd);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvChannelName = (TextView) findViewById(R.id.tvChannelName);
        tvOWName = (TextView) findViewById(R.id.tvOWName);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");

        mPresenter.details(id);
    }

    @Override
    public void setData(LiveDetailsEntity entity) {
        X.image().loadCircleImage(mContext, entity.getImgPath(), imgHead, R.mipmap.default_head);
        tvName.setText(entity.getName());
        tvContent.setText(entity.getSelfDescription());
        tvNumber.setText(entity.getNumber());
        tvTimeStart.setText(entity.getCreateTime());
        tvTimeEnd.setText(entity.getUpdateTime());
        tvChannelName.setText(entity.getGuildName());
        // The second line pairs a name with a number in parentheses, e.g. a name and 1024 give
        // "name(1024)".
        tvOWName.setText(entity.getOWName() + "(" + entity.getOWImNumber() + ")");
        // The duration arrives as a decimal string of seconds; a value that isn't a whole number
        // makes parseInt throw NumberFormatException before tvTime is set.
        int duration = Integer.parseInt(entity.getDuration()); //时长/秒
        int hour = duration / 3600; // 时
        int minute = duration % 3600 / 60; // 分
        int second = duration % 3600 % 60; // 秒
        // Leading zero units are dropped. For 3725 s: 3725 / 3600 = 1 hour, 3725 % 3600 = 125, 125
        // / 60 = 2 minutes, 125 % 60 = 5 seconds, shown as "1小时2分5秒"; 125 s shows "2分5秒" and 45 s
        // only "45秒".
        if (hour > 0) {
            tvTime.setText(hour + "小时" + minute + "分" + second + "秒");
        } else if (minute > 0) {
            tvTime.setText(minute + "分" + second + "秒");
        } else {
            tvTime.setText(second + "秒");
        }
    }
}
