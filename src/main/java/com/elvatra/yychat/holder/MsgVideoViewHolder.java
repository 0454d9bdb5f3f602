/*
 * Shows a video message as a thumbnail, with a loading spinner and a play icon stacked on it in
 * the bubble's FrameLayout. onBindData sizes the thumbnail from the video's width and height
 * within a box half the screen wide, works out where the thumbnail comes from, and loads it with
 * Glide. It then shows either the spinner or the play icon, depending on direction and the
 * message's read flag. As a CompletedCallback, onSuccess sets the message read and switches back
 * to the play icon on the UI thread. A tap opens the video details screen, and a long press opens
 * the message menu.
 */
package com.elvatra.yychat.holder;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.cloudFile.CloudFileTask;
import com.elvatra.mvpframework.cloudFile.CompletedCallback;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgVideoEntity;
import com.elvatra.yychat.holder.popup.MsgBaseMenuPopup;
import com.elvatra.yychat.ui.showVideoDetails.ShowVideoDetailsActivity;
import com.elvatra.yychat.utils.ZoomRangeUtils;
import com.renvaren.base.utils.ActivityUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;
import com.renvaren.base.view.SelectImageView;

import java.io.File;

public class MsgVideoViewHolder extends MsgBaseViewHolder implements OnClickListener, CompletedCallback {
    private MsgVideoEntity msgVideo;
    private ImageView mImageView;
    private ImageView playImageView;
    private ProgressBar progressBar;
    /**
     * Half the screen width in pixels, set in addContentView and reused as Glide's target size.
     */
    private int maxSize;

    public MsgVideoViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum msgType) {
        super(adapter, parent, isSender, msgType);
    }

    @Override
    protected void addView() {
        // The base view is built first, then the bubble background is removed so only the rounded
        // thumbnail shows.
        super.addView();
        mMsgContentView.setBackgroundResource(0);
    }

    @Override
    public void addContentView(FrameLayout contentView) {
        mImageView = new ImageView(mContext);
        maxSize = XScreenUtils.getScreenWidth(mContext) / 2;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Starts as a square, for example 540x540 on a 1080 px wide screen, until onBindData sets
        // the real size.
        params.height = params.width = maxSize;

        int padding = XScreenUtils.dip2px(mContext, 10);
        // Both directions use the same 10dp horizontal padding; only the gravity differs.
        if (isSender) {
            contentView.setPadding(padding, 0, padding, 0);
            params.gravity = Gravity.RIGHT;
        } else {
            contentView.setPadding(padding, 0, padding, 0);
            params.gravity = Gravity.LEFT;
        }
        mImageView.setMaxHeight(maxSize);
        mImageView.setMaxWidth(maxSize);
        mImageView.setLayoutParams(params);
        contentView.addView(mImageView);

        progressBar = new ProgressBar(mContext);
        FrameLayout.LayoutParams progressLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressLayoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressLayoutParams);
        // The spinner starts hidden and the play icon visible; onBindData sets the real state on
        // each bind.
        progressBar.setVisibility(View.INVISIBLE);
        contentView.addView(progressBar);

        playImageView = new ImageView(mContext);
        FrameLayout.LayoutParams playImageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        playImageLayoutParams.gravity = Gravity.CENTER;
        playImageView.setLayoutParams(playImageLayoutParams);
        playImageView.setVisibility(View.VISIBLE);
        playImageView.setImageResource(R.mipmap.ic_player);
        contentView.addView(playImageView);

        contentView.setOnClickListener(this);

        // Returns true so the long press is consumed. Only the sender's menu has retract enabled.
        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isSender) {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).enableRetract().showSelect(v);
                } else {
                    new MsgBaseMenuPopup(mContext, itemData, adapter.getContactEntity()).showSelect(v);
                }
                return true;
            }
        });
    }

    @Override
    public void onBindData(MsgEntity data) {
        // A null message or null content object leaves the views as the recycled holder last
        // showed them.
        if (data == null) {
            return;
        }
        msgVideo = (MsgVideoEntity) data.getContentObj();
        if (msgVideo == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The cast relies on addContentView having given mImageView FrameLayout params. The null
        // branch covers a view with no params yet.
        LayoutParams params = (LayoutParams) layoutParams;
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        if (isSender) {
            params.gravity = Gravity.RIGHT;
        } else {
            params.gravity = Gravity.LEFT;
        }
        // The first element of the result is used as the width and the second as the height. Both
        // limits are half the screen width, the same value as maxSize.
        double[] doubles = ZoomRangeUtils.zoomMin(msgVideo.getWidth(), msgVideo.getHeight(), XScreenUtils.getScreenWidth(mContext) / 2, XScreenUtils.getScreenWidth(mContext) / 2);
        params.width = (int) doubles[0];
        params.height = (int) doubles[1];
        mImageView.setLayoutParams(params);

        // If the stored thumbnail path is not an existing local file, the video URL is used
        // instead. For a local video, X.rx() supplies a thumbnail path; that path is used if the
        // file exists, and otherwise a thumbnail is generated from the video. An http URL is
        // passed to Glide directly. A null imageUrl skips all of this.
        String imageUrl = msgVideo.getImageUrl();
        if (imageUrl != null) {
            File localFile = new File(imageUrl);
            if (!localFile.isFile()) {
                String value = msgVideo.getUrl();
                if (!FileDownUtils.isHttp(value)) {
                    value = X.rx().getVideoThumbnails(value);
                    localFile = new File(value);
                    if (localFile.isFile()) {
                        imageUrl = value;
                    } else {
                        imageUrl = SelectImageView.createVideoThumbnail(mContext, value);
                    }
                } else {
                    imageUrl = value;
                }
            }
        }

        // Requests a maxSize square, cached on disk, with 5dp rounded corners, a grey placeholder
        // and an error image.
        Glide.with(mContext)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .override(maxSize, maxSize)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.color_99)
                        .error(R.mipmap.pic_error)
                        .transforms(new RoundedCorners(XScreenUtils.dip2px(mContext, 5))))
                .into(mImageView);


        // A sender's message not yet marked read shows the spinner instead of the play icon;
        // onSuccess clears this later.
        if (isSender && !data.isRead()) {
            progressBar.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            playImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the thumbnail path and the video URL, in that order, taken from the most recently
        // bound content.
        ShowVideoDetailsActivity.startActivityThis(mContext, new String[]{msgVideo.getImageUrl(), msgVideo.getUrl()});
    }

    @Override
    public void onSuccess(CloudFileTask task) {
        // The callback is marshalled onto the UI thread. If the context does not resolve to an
        // Activity, nothing changes, including the read flag.
        Activity activity = ActivityUtils.asActivity(mContext);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setting read on the message itself makes later rebinds show the play icon
                    // rather than the spinner.
                    itemData.setRead(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                    itemView.invalidate();
                }
            });
        }
    }

    @Override
    public void onFailure(CloudFileTask task, Exception e) {

    }
}
