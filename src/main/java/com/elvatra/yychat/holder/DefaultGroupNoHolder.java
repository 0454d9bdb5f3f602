/*
 * Shows a placeholder row for an empty or failed list. With no error it shows a configured image
 * and text; with an error it shows a no-network or server-error message and a reload button. The
 * Throwable bound to the row chooses the case, and the reload button asks the adapter to refresh.
 * The layout and view ids come from the mvpframework resources.
 */
package com.elvatra.yychat.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.utils.XNetworkUtil;
import com.elvatra.mvpframework.view.recyclerView.BaseDefaultHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

/**
 * Describe: 默认提示
 */

public class DefaultGroupNoHolder extends BaseDefaultHolder {
    /**
     * The image resource and text shown in the no-error case, fixed for each holder instance.
     */
    private final String content;
    private final int imgPath;

    public DefaultGroupNoHolder(int imgPath, String content) {
        this.imgPath = imgPath;
        this.content = content;
    }

    @Override
    protected BaseDefaultHolder.ViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new DefaultGroupNoHolder.ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_default_info;
    }

    public class ViewHolder extends BaseDefaultHolder.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvContent;
        private Button mBtnReload;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mBtnReload = (Button) itemView.findViewById(R.id.btn_reload);
            mBtnReload.setOnClickListener(this);
            // Transparent, so the list's own background shows through the placeholder.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        private boolean isNetwork;
        @Override
        protected void onBindData(Throwable data) {
            isNetwork = XNetworkUtil.isNetworkConnected(DefaultGroupNoHolder.this.mContext);
            String isFirst = "isFirst";
           // A null Throwable, or one whose message is exactly isFirst, counts as no error. The
           // configured image and text are shown and reload is hidden.
           if (data == null || TextUtils.equals(data.getMessage(), isFirst)) {
                mIvIcon.setImageResource(imgPath);
                mTvContent.setText(content);
                mBtnReload.setVisibility(View.GONE);
            } else {
                // For a real error the connectivity check picks the message: check_network when
                // offline, server_error when online. Both cases use the pic_wuwangluo image and
                // show reload.
                if (!XNetworkUtil.isNetworkConnected(DefaultGroupNoHolder.this.mContext)) {
                    mIvIcon.setImageResource(R.mipmap.pic_wuwangluo);
                    mTvContent.setText(DefaultGroupNoHolder.this.mContext.getString(R.string.check_network));
                    mBtnReload.setVisibility(View.VISIBLE);
                }else {
                    mIvIcon.setImageResource(R.mipmap.pic_wuwangluo);
                    mTvContent.setText(DefaultGroupNoHolder.this.mContext.getString(R.string.server_error));
                    mBtnReload.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Only the reload button calls adapter.onRefresh. This holder is the button's listener
            // because of setOnClickListener in initView.
            if (view.getId() == R.id.btn_reload) {
                adapter.onRefresh();
            }
        }
    }

}
