/*
 * Renders the message's content as HTML in one text view, downloading any inline images.
 * onBindData tags tv_name with the message and parses the HTML on a new background thread. The
 * parser's ImageGetter fetches and sizes each image, and the result is posted back to the view's
 * thread. The tag check in the posted callback lets only the most recent binding's text appear if
 * the holder is rebound before an earlier parse finishes.
 */
package com.elvatra.yychat.holder;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;

import java.io.InputStream;
import java.net.URL;

public class MsgTimeViewHolder extends MsgBaseViewHolder {
    private TextView tv_name;
    private LinearLayout ll_root;


    public MsgTimeViewHolder(MsgListAdapter adapter, @NonNull ViewGroup parent, boolean isSender, MsgTypeEnum type) {
        super(adapter, parent, isSender, type);
    }

    @Override
    public void addContentView(FrameLayout contentView) {
    }

    @Override
    protected void addView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_time_holder, null);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        itemView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public void onBindData(final MsgEntity msgEntity) {
        // The tag marks which message the view currently belongs to; the posted callback compares
        // against it by reference.
        tv_name.setTag(msgEntity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Spanned sp = Html.fromHtml(msgEntity.getContent(), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        InputStream is = null;
                        // Called on the background thread for each image source the parser finds.
                        // Any failure, such as a malformed URL or a stream that cannot be decoded,
                        // makes it return null for that image.
                        try {
                            is = (InputStream) new URL(source).getContent();
                            Drawable d = Drawable.createFromStream(is, "src");
                            int height = d.getIntrinsicHeight();
                            int width = d.getIntrinsicWidth();
                            // Images narrower than 100 px get fixed 40 by 40 bounds. Wider ones
                            // are scaled to itemView width minus 40, keeping their aspect ratio:
                            // e.g. 600 by 300 in a 1080-wide row gives scale 1040/600 and bounds
                            // 1040 by 520.
                            if (width < 100) {
                                d.setBounds(0, 0, 40, 40);
                            } else {
                                float scale = (float)(itemView.getWidth() - 40)/(float)width;
                                d.setBounds(0, 0, itemView.getWidth() - 40, (int) (scale * height));
                            }
                            is.close();
                            return d;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }, null);
                // setText must run on the view's UI thread, so the parsed text is handed over with
                // post instead of being set from the worker thread.
                tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the holder was rebound meanwhile, the tag now holds another entity
                        // and this stale result is dropped.
                        if (tv_name.getTag() == msgEntity) {
                            tv_name.setText(sp);
                        }
                    }
                });
            }
        }).start();
    }
}
