/*
 * Shows an image message as a rounded thumbnail without the usual bubble. addContentView builds an
 * image view capped at half the screen width, plus a hidden centered progress bar. onBindData
 * sizes the view from the image's stored dimensions and loads the URL with Glide. A tap opens the
 * full-screen viewer, and a long press opens a menu whose options depend on the side. As a
 * CompletedCallback, onSuccess marks the bound message read and hides the progress bar.
 */
package com.elvatra.yychat.holder;

import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgImageEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.elvatra.yychat.utils.ZoomRangeUtils;

/**
 * 图片
 */
public class MsgImageViewHolder extends MsgBaseViewHolder implements View.OnClickListener, CompletedCallback {

    private ImageView mImageView;
    /**
     * Half the screen width in pixels, computed once per holder, e.g. 540 on a 1080-pixel-wide
     * screen; both the initial view size and the Glide decode size use it.
     */
    private int maxSize;
    private MsgImageEntity msgImage;
    private ProgressBar progressBar;

    public MsgImageViewHolder(MsgListAdapter adapter, @NonNull ViewGroup viewGroup, boolean sender, MsgTypeEnum msgTypeEnum) {
        super(adapter, viewGroup, sender, msgTypeEnum);
    }

    @Override
    protected void addView() {
        super.addView();
        mMsgContentView.setBackgroundResource(0);// 消除原来的泡泡
    }

    @Override
    public void addContentView(FrameLayout flContent) {
        mImageView = new ImageView(mContext);
        maxSize = XScreenUtils.getScreenWidth(mContext) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = maxSize;
        layoutParams.height = maxSize;
        int padding = XScreenUtils.dip2px(mContext, 10);
        if (isSender) {
            flContent.setPadding(padding, 0, padding, 0);
            layoutParams.gravity = Gravity.RIGHT;
        } else {
            flContent.setPadding(padding, 0, padding, 0);
            layoutParams.gravity = Gravity.LEFT;
        }
        mImageView.setMaxHeight(maxSize);
        mImageView.setMaxWidth(maxSize);
        mImageView.setLayoutParams(layoutParams);
        flContent.addView(mImageView);
        // The progress bar starts invisible and is centered over the image by FrameLayout gravity.
        progressBar = new ProgressBar(mContext);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams1);
        progressBar.setVisibility(View.INVISIBLE);
        flContent.addView(progressBar);
        flContent.setOnClickListener(this);
        flContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Sender menus offer forward, retract and collection; received images get only
                // forward and collection.
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).
                            enableForward().
                            enableRetract().
                            enableCollection().
                            showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).
                            enableForward().
                            enableCollection().
                            showSelect(v);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public void onBindData(MsgEntity msgEntity) {
        if (msgEntity == null)
            return;
        MsgImageEntity imageEntity = (MsgImageEntity) msgEntity.getContentObj();
        this.msgImage = imageEntity;
        if (imageEntity == null)
            return;
        // Reuses the existing layout params when present; the cast below relies on them being
        // FrameLayout params, which addContentView set.
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
        if (isSender) {
            lp.gravity = Gravity.RIGHT;
        } else {
            lp.gravity = Gravity.LEFT;
        }
        // zoomMin receives the image's stored width and height and a half-screen square bound;
        // index 0 of the result becomes the view width and index 1 the height, truncated to int.
        double[] maxWH = ZoomRangeUtils.zoomMin(imageEntity.getWidth(), imageEntity.getHeight(),
                XScreenUtils.getScreenWidth(mContext) / 2,
                XScreenUtils.getScreenWidth(mContext) / 2);
        lp.width = (int) maxWH[0];
        lp.height = (int) maxWH[1];
        mImageView.setLayoutParams(lp);
        // The decode size stays at the maxSize square while the view itself uses the scaled size;
        // the grey placeholder shows while loading and pic_error on failure, with corners rounded
        // by 5 dp.
        RequestOptions options = new RequestOptions()
                .override(maxSize, maxSize)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.color_99)
                .error(R.mipmap.pic_error)
                .transforms(new RoundedCorners(XScreenUtils.dip2px(mContext, 5)));

        Glide.with(mContext).load(msgImage.getUrl()).apply(options).into(mImageView);
        // Hides the progress bar on each bind so a recycled holder does not carry a spinner over
        // from an earlier message.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (msgImage == null)
            return;
        // Opens the viewer with a one-element URL array, starting at index 0.
        ShowImageDetailsActivity.startActivity(mContext, new String[]{msgImage.getUrl()}, 0);
    }

    @Override
    public void onSuccess(CloudFileTask task) {
        // Marks the bound item read when a cloud-file task reports success.
        itemData.setRead(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(CloudFileTask task, Exception e) {

    }
}
