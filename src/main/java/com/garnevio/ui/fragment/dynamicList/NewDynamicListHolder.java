/*
 * Looks up every child view of one dynamic-list row once, when the holder is created, and keeps
 * the views in package-visible fields so code that binds the row can fill them directly.
 */
package com.garnevio.ui.fragment.dynamicList;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.widget.expandTextView.ExpandTextView;
import com.garnevio.widget.nineGrid.NineGridlayout;

/**
 * 动态cell的holder
 */
class NewDynamicListHolder extends RecyclerView.ViewHolder{

    /**
     * Each field is looked up by id in the constructor, and a field is null when the inflated row
     * layout has no view with that id.
     */
    ImageView imgHead;
    TextView tvName;
    TextView tvTime;
    ExpandTextView expandTextView;
    NineGridlayout nineGrid;
    ImageView imgOne;
    ImageView imgVideo;
    ImageView imgShare;
    ImageView imgPraise;
    TextView tvPraise;
    TextView tvComment;
    TextView tvChannel;
    RelativeLayout relVideo;

    /**
     * The odd field names are the layout ids themselves, so a field can be traced back to its view
     * through its R.id.
     */
    ImageView shop_img;ImageView gui_img;ImageView liang_img;
    TextView air_tv,shop_tv,live_tv,chat_tv;
    ImageView realname_img;
    ImageView safe_img;

    /**
     * Every lookup searches itemView's subtree, so the row layout passed in must be the one that
     * defines these ids. A cast on a missing id still succeeds because null passes any reference
     * cast, so the failure surfaces later as a NullPointerException at the first use of that
     * field.
     */
    public NewDynamicListHolder(@NonNull View itemView) {
        super(itemView);
        imgHead = (ImageView)itemView.findViewById(R.id.imgHead);
        tvName = (TextView)itemView.findViewById(R.id.tv_name);
        tvTime = (TextView)itemView.findViewById(R.id.tv_time);
        expandTextView = (ExpandTextView)itemView.findViewById(R.id.expandTextView);
        nineGrid = (NineGridlayout)itemView.findViewById(R.id.nine_grid);
        imgOne = (ImageView)itemView.findViewById(R.id.img_one);
        imgVideo = (ImageView)itemView.findViewById(R.id.img_video);
        imgShare = (ImageView)itemView.findViewById(R.id.img_share);
        imgPraise = (ImageView)itemView.findViewById(R.id.img_praise);
        tvPraise = (TextView)itemView.findViewById(R.id.tv_praise);
        tvComment = (TextView)itemView.findViewById(R.id.tv_comment);
        // tvChannel is bound to the tv_tips view and not to an id named after the field.
        tvChannel = (TextView)itemView.findViewById(R.id.tv_tips);
        relVideo = (RelativeLayout)itemView.findViewById(R.id.rel_video);

        shop_img = (ImageView)itemView.findViewById(R.id.shop_img);
        gui_img = (ImageView)itemView.findViewById(R.id.gui_img);
        liang_img = (ImageView)itemView.findViewById(R.id.liang_img);

        air_tv = (TextView)itemView.findViewById(R.id.air_tv);
        shop_tv = (TextView)itemView.findViewById(R.id.shop_tv);
        live_tv = (TextView)itemView.findViewById(R.id.live_tv);
        chat_tv = (TextView)itemView.findViewById(R.id.chat_tv);
        realname_img = (ImageView)itemView.findViewById(R.id.realname_img);
        safe_img = (ImageView)itemView.findViewById(R.id.safe_img);
    }
}
