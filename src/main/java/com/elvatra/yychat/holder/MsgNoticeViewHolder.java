/*
 * Renders a notice row whose content is HTML that may embed remote images. addView replaces the
 * base layout with the time-row layout at full width and leaves addContentView empty. onBindData
 * parses the HTML on a new thread, downloads each image through URL.getContent, and posts the
 * result back to the text view.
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

public class MsgNoticeViewHolder extends MsgBaseViewHolder {

    private LinearLayout ll_root;
    private TextView tv_name;

    public MsgNoticeViewHolder(MsgListAdapter adapter, @NonNull ViewGroup viewGroup, boolean sender, MsgTypeEnum msgTypeEnum) {
        super(adapter, viewGroup, sender, msgTypeEnum);
    }

    @Override
    public void addContentView(FrameLayout flContent) {

    }

    @Override
    protected void addView() {
        // Skips super.addView, so the base bubble layout is not built for this row.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_time_holder, null);
        ll_root = contentView.findViewById(R.id.ll_root);
        tv_name = contentView.findViewById(R.id.tv_name);
        itemView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindData(final MsgEntity msgEntity) {
        // The tag records which message this row was last bound to; the posted update below
        // compares against it so a recycled row does not show text parsed for an older message.
        tv_name.setTag(msgEntity);
        // Parsing runs off the main thread because the image getter does blocking network reads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Spanned sp = Html.fromHtml(msgEntity.getContent(), new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        try {
                            URL url = new URL(source);
                            InputStream is = (InputStream) url.getContent();
                            Drawable d = Drawable.createFromStream(is, "src");
                            int height = d.getIntrinsicHeight();
                            int width = d.getIntrinsicWidth();
                            int wi = 40;
                            // Images under 100 px wide become a 40 x 40 square; wider ones fill
                            // the row width minus 40 and keep their aspect ratio, e.g. a 200 x 100
                            // image in a 1080 px row gets s = 1040 / 200 = 5.2 and bounds 1040 x
                            // 520.
                            if (width < 100) {
                                d.setBounds(0, 0, wi, wi);
                            } else {
                                double aa = itemView.getWidth() - wi;
                                double bb = width;
                                double s = aa / bb;
                                d.setBounds(0, 0, itemView.getWidth() - wi, (int) (s * height));
                            }
                            is.close();
                            return d;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }, null);

                tv_name.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_name.getTag() == msgEntity) {
                            tv_name.setText(sp);
                        }
                    }
                });
            }
        }).start();

    }
}
