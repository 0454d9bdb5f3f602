/*
 * Shows circle tasks in a RecyclerView, one row per CircleTaskBean, with a status button whose
 * look, text and enabled state follow the task's status code. Each CircleViewHolder remembers the
 * item it last bound, so button clicks and running countdowns can tell which task they belong to.
 * Rows in status "1" start a CountDownTimer, which is also stored by task type in
 * CircleCacheStatusUtils.circle_task_timer, and each finished countdown posts a CountDownEvent on
 * the default EventBus.
 */
package com.garnevio.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.newcircle.main.CircleTaskBean;
import com.garnevio.ui.newcircle.main.CountDownEvent;
import com.garnevio.utils.CircleCacheStatusUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleViewHolder> {
    /**
     * The adapter's own list; setData refills it instead of replacing it, so getData hands out
     * this same live object.
     */
    private ArrayList<CircleTaskBean> data = new ArrayList<>();
    /**
     * Read on every click rather than captured when a holder is built, so a listener set after
     * rows exist still gets clicks; when it is null, clicks are ignored.
     */
    OnItemClickListener onItemClickListener;


    @NonNull
    @Override
    public CircleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_task, viewGroup, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleViewHolder itemHolder, int p) {
        itemHolder.bindData(data.get(p), p);
        // Holders are reused, so both branches restyle the row. The last row gets the
        // rounded-bottom background and no divider, and every other row is reset to plain white
        // with a visible divider. With 3 items, position 2 is styled as the end, and that holder
        // gets its divider back if it is later bound to position 0.
        if (p == data.size() - 1) {
            itemHolder.itemView.setBackgroundResource(R.drawable.shape_white_bottom_radius16);
            itemHolder.divider.setVisibility(View.GONE);
        } else {
            itemHolder.itemView.setBackgroundColor(Color.WHITE);
            itemHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIv;
        private TextView mTitleTv;
        private TextView mFfTimeTv;
        private TextView mContentTv;
        private TextView status_tv;
        private CircleTaskBean item;
        private int position;
        private View divider;
        private View itemView;

        public CircleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            initView(itemView);

            // Passes whatever item is bound at click time, so a recycled holder reports its
            // current task; nothing happens before the first bind.
            status_tv.setOnClickListener(v -> {
                if (item == null) {
                    return;
                }
                if (getCircleAdapter().onItemClickListener != null)
                    getCircleAdapter().onItemClickListener.onItemClick(item);
            });
        }

        private void initView(View itemView) {
            mIconIv = itemView.findViewById(R.id.icon_iv);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mFfTimeTv = itemView.findViewById(R.id.kf_time_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            divider = itemView.findViewById(R.id.divider);
        }

        public void bindData(CircleTaskBean item, int position) {
            this.position = position;
            this.item = item;
             mIconIv.setImageResource(item.getImageResource());
            mTitleTv.setText(item.getTitle());
            // Task types "12" and "8" show no reward text; every other type shows its
            // per-completion reward from getKfinishReward.
            if (item.getTaskType().equals("12")) {
                mFfTimeTv.setText("");
            } else if (item.getTaskType().equals("8")) {
                mFfTimeTv.setText("");
            } else {
                mFfTimeTv.setText("+" + item.getKfinishReward() + "K分/次");
            }
            mContentTv.setText(item.getDescribes());
            String taskStatus = item.getTaskStatus();
            // Only the codes "0" to "4" restyle the button; any other status leaves what an
            // earlier bind set.
            switch (taskStatus) {
                case "0":
                    status_tv.setEnabled(true);
                    status_tv.setBackgroundResource(R.drawable.bg_2ec263_radius_16);
                    status_tv.setText("立即领取");
                    status_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "1":
                    status_tv.setEnabled(false);
                    status_tv.setBackgroundResource(R.drawable.bg_cccccc_radius_16);
                    status_tv.setText("立即领取");
                    status_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    // The shared map keeps one timer per task type. Cancelling the old timer first
                    // stops two countdowns for the same task from ticking, and from both posting
                    // events, when a row is bound again.
                    CountDownTimer circle_timer = CircleCacheStatusUtils.circle_task_timer.get(item.getTaskType());
                    if (circle_timer != null)
                        circle_timer.cancel();
                    // getCollingTime is read as seconds: "90" gives 90000 ms, ticking once per
                    // second.
                    long second = Long.parseLong(item.getCollingTime()) * 1000;
                    circle_timer = new CountDownTimer(second, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Formatting in GMT makes the remaining milliseconds read as a
                            // duration, whatever the device time zone: 89000 ms shows as 00:01:29.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                            String time = simpleDateFormat.format(millisUntilFinished);
                            // The timer outlives this bind, so it writes to the button only while
                            // this holder still shows the same item and that item is still in
                            // status "1".
                            if (CircleViewHolder.this.item != item || !"1".equals(item.getTaskStatus()))
                                return;
                            status_tv.setText("立即领取" + "\n" + time);
                        }

                        @Override
                        public void onFinish() {
                            // The adapter does not change the row itself when the countdown ends;
                            // it only posts a CountDownEvent.
                            EventBus.getDefault().post(new CountDownEvent());
                        }
                    }.start();
                    CircleCacheStatusUtils.circle_task_timer.put(item.getTaskType(),circle_timer);
                    break;
                case "2":
                    status_tv.setEnabled(true);
                    status_tv.setBackgroundResource(R.drawable.bg_2ec263_radius_16);
                    // Status "2" shows the completion count against the daily limit, for example
                    // 1/3, on a line below the label.
                    status_tv.setText("立即领取" + "\n" + "(" + item.getFinishNums() + "/" + item.getDayFinishToplimit() + ")");
                    status_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case "3":
                    status_tv.setEnabled(true);
                    status_tv.setBackgroundResource(R.drawable.bg_stroke_2fc263_radius_16);
                    status_tv.setText("领取奖励");
                    status_tv.setTextColor(Color.parseColor("#2FC263"));
                    break;
                case "4":
                    status_tv.setEnabled(false);
                    status_tv.setBackgroundResource(R.drawable.bg_f0faf4_radius_16);
                    status_tv.setText("任务完成");
                    status_tv.setTextColor(Color.parseColor("#1CB255"));
                    break;
                default:
                    break;
            }
        }

        private CircleAdapter getCircleAdapter() {
            return CircleAdapter.this;
        }
    }

    public ArrayList<CircleTaskBean> getData() {
        return data;
    }

    /**
     * Null input is ignored and the current rows stay. Otherwise the caller's entries are copied
     * in, so later changes to the caller's list do not reach the adapter.
     */
    synchronized public void setData(ArrayList<CircleTaskBean> data) {
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(CircleTaskBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
