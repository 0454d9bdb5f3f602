/*
 * Binds group-buy member rows in a RecyclerView. Each User item becomes an avatar cell that can
 * carry a leader ring, a crown and a label, a "我" label for the current user, and a refund icon.
 * setGroupStatus supplies the shared state that convert and the click handler read: the
 * remaining-count string, the member count and whether the list is expanded. It must therefore be
 * called before rows are bound. When the list is collapsed, one fixed cell can carry a "more"
 * overlay, and tapping that cell posts an OpenPeopleEvent on the default EventBus.
 */
package com.velvotra.groupworksave.groupworksavedetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.data.MyGroupWorkSaveDetailsBean;
import com.velvotra.groupworksave.groupworksavedetails.event.OpenPeopleEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGroupWorkSaveDetailsAdapter extends BaseQuickAdapter<MyGroupWorkSaveDetailsBean.User, BaseViewHolder> {
    /**
     * Parsed with Integer.parseInt on every bind and every click. A value above zero puts the
     * "more" cell at position 4 instead of position 5.
     */
    private String surplusNum;
    private String groupStatus;
    /**
     * Member count, compared against 5 or 6 to decide whether the "more" overlay appears at all.
     */
    private int number;
    /**
     * True draws every member plainly. False caps the view with the "more" cell and enables the
     * tap-to-expand event.
     */
    private boolean isOpen = false;

    public MyGroupWorkSaveDetailsAdapter(int layoutResId, @Nullable List<MyGroupWorkSaveDetailsBean.User> data) {
        super(layoutResId, data);
    }

    /**
     * Every branch sets each image and visibility, clearing with resource 0 or GONE. RecyclerView
     * reuses holders, so any view left untouched would keep the previous row's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, MyGroupWorkSaveDetailsBean.User item) {
        ImageView headImg = holder.getView(R.id.head_img);
        ImageView outerRingImg = holder.getView(R.id.outer_ring_img);
        ImageView refundImg = holder.getView(R.id.refund_img);
        ImageView chiefMoreImg = holder.getView(R.id.chief_more_img);
        ImageView crownImg = holder.getView(R.id.img_crown);
        TextView typeTv = holder.getView(R.id.type_tv);
        // Expanded mode clears the overlay and draws each item as a real member, with no
        // empty-seat handling.
        if (isOpen) {
            chiefMoreImg.setImageResource(0);
            GarneVioManager.image().loadCircleImage(headImg, item.getImgPath());
            // Leader rows get the yellow ring, the crown and the "团主" label. The refund icon
            // follows getRefundFlag being "1".
            if (item.getGroupLeaderFlag().equals("1")) {
                outerRingImg.setImageResource(R.mipmap.ptls_tx_bg_yellow);
                crownImg.setVisibility(View.VISIBLE);
                typeTv.setVisibility(View.VISIBLE);
                holder.setText(R.id.type_tv, "团主");
                holder.setBackgroundResource(R.id.type_tv, R.drawable.bg_ffbf08_ffa310_radius_12);
                if (item.getRefundFlag().equals("1")) {
                    refundImg.setImageResource(R.mipmap.refund_icon_nor);
                } else {
                    refundImg.setImageResource(0);
                }
            } else {
                outerRingImg.setImageResource(0);
                refundImg.setImageResource(0);
                crownImg.setVisibility(View.GONE);
                if (item.getSelfFlag().equals("1")) {
                    typeTv.setVisibility(View.VISIBLE);
                    holder.setText(R.id.type_tv, "我");
                    holder.setBackgroundResource(R.id.type_tv, R.drawable.bg_fb5d62_stroke_ff464b_radius_11);
                } else {
                    typeTv.setVisibility(View.GONE);
                }

                if (item.getRefundFlag().equals("1")) {
                    refundImg.setImageResource(R.mipmap.refund_icon_nor);
                } else {
                    refundImg.setImageResource(0);
                }

            }
        } else {
            // An item with an empty id is an empty seat and falls through to the placeholder
            // branch below.
            if (!StrUtils.isEmpty(item.getId())) {
                GarneVioManager.image().loadCircleImage(headImg, item.getImgPath());
                if (item.getGroupLeaderFlag().equals("1")) {
                    outerRingImg.setImageResource(R.mipmap.ptls_tx_bg_yellow);
                    crownImg.setVisibility(View.VISIBLE);
                    typeTv.setVisibility(View.VISIBLE);
                    holder.setText(R.id.type_tv, "团主");
                    holder.setBackgroundResource(R.id.type_tv, R.drawable.bg_ffbf08_ffa310_radius_12);

                    if (item.getRefundFlag().equals("1")) {
                        refundImg.setImageResource(R.mipmap.refund_icon_nor);
                    } else {
                        refundImg.setImageResource(0);
                    }

                    // Example: surplusNum "2" with number 8 puts the overlay on position 4, while
                    // surplusNum "0" with number 7 puts it on position 5. For a leader in that
                    // cell, the overlay goes on chiefMoreImg, so the leader ring stays.
                    if (Integer.parseInt(surplusNum) > 0) {
                        if (holder.getAdapterPosition() == 4) {
                            if (number > 5) {
                                chiefMoreImg.setImageResource(R.mipmap.ptls_tx_bg_more);
                            } else {
                                chiefMoreImg.setImageResource(0);
                            }
                        } else {
                            chiefMoreImg.setImageResource(0);
                        }
                    } else {
                        if (number > 6) {
                            if (holder.getAdapterPosition() == 5) {
                                chiefMoreImg.setImageResource(R.mipmap.ptls_tx_bg_more);
                            } else {
                                chiefMoreImg.setImageResource(0);
                            }
                        } else {
                            chiefMoreImg.setImageResource(0);
                        }
                    }
                } else {
                    chiefMoreImg.setImageResource(0);
                    outerRingImg.setImageResource(0);
                    refundImg.setImageResource(0);
                    crownImg.setVisibility(View.GONE);
                    if (item.getSelfFlag().equals("1")) {
                        typeTv.setVisibility(View.VISIBLE);
                        holder.setText(R.id.type_tv, "我");
                        holder.setBackgroundResource(R.id.type_tv, R.drawable.bg_fb5d62_stroke_ff464b_radius_11);
                    } else {
                        typeTv.setVisibility(View.GONE);
                    }


                    // For a non-leader, the overlay replaces the outer ring instead. In that case
                    // the refund icon stays cleared from the reset above.
                    if (Integer.parseInt(surplusNum) > 0) {
                        if (holder.getAdapterPosition() == 4) {
                            if (number > 5) {
                                outerRingImg.setImageResource(R.mipmap.ptls_tx_bg_more);
                            } else {
                                outerRingImg.setImageResource(0);
                                if (item.getRefundFlag().equals("1")) {
                                    refundImg.setImageResource(R.mipmap.refund_icon_nor);
                                } else {
                                    refundImg.setImageResource(0);
                                }
                            }
                        } else {
                            outerRingImg.setImageResource(0);
                            if (item.getRefundFlag().equals("1")) {
                                refundImg.setImageResource(R.mipmap.refund_icon_nor);
                            } else {
                                refundImg.setImageResource(0);
                            }
                        }
                    } else {
                        if (number > 6) {
                            if (holder.getAdapterPosition() == 5) {
                                outerRingImg.setImageResource(R.mipmap.ptls_tx_bg_more);
                            } else {
                                outerRingImg.setImageResource(0);
                                if (item.getRefundFlag().equals("1")) {
                                    refundImg.setImageResource(R.mipmap.refund_icon_nor);
                                } else {
                                    refundImg.setImageResource(0);
                                }
                            }
                        } else {
                            outerRingImg.setImageResource(0);
                            if (item.getRefundFlag().equals("1")) {
                                refundImg.setImageResource(R.mipmap.refund_icon_nor);
                            } else {
                                refundImg.setImageResource(0);
                            }
                        }
                    }
                }

            } else {
                // Placeholder seat: only the ring is shown, and the avatar and all marks are
                // cleared.
                outerRingImg.setImageResource(R.mipmap.ptls_tx_bg_nobady);
                headImg.setImageResource(0);
                refundImg.setImageResource(0);
                chiefMoreImg.setImageResource(0);
                crownImg.setVisibility(View.GONE);
                typeTv.setVisibility(View.GONE);
            }
        }


        // The position and count tests mirror those in the collapsed bind, so the event fires only
        // from the cell that shows the overlay. They run at click time, so the current adapter
        // position and the latest setGroupStatus values decide.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues only when ClickFastUtils.isFastClick() returns true.
                if (!ClickFastUtils.isFastClick()) return;
                // Tapping the "more" slot asks to expand the full member list
                if (!isOpen) {
                    if (Integer.parseInt(surplusNum) > 0) {
                        if (holder.getAdapterPosition() == 4) {
                            if (number > 5) {
                                EventBus.getDefault().post(new OpenPeopleEvent());
                            }
                        }
                    } else {
                        if (number > 6) {
                            if (holder.getAdapterPosition() == 5) {
                                EventBus.getDefault().post(new OpenPeopleEvent());
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Stores the state that convert and the click listener read. It triggers no rebind itself, so
     * rows already on screen keep their old look until the adapter is notified.
     */
    public void setGroupStatus(String status, String surplusNum, int groupNumbers, boolean isOpen) {
        this.groupStatus = status;
        this.surplusNum = surplusNum;
        number = groupNumbers;
        this.isOpen = isOpen;
    }
}
