/*
 * Renders each conversation row of a contact list from a ContactEntity and sends taps to the
 * matching screen. The adapter gets rows through create and getLayout. Each inner ViewHolder binds
 * an entity and gives the fixed ids FriendApplication, GroupApplication, SysMsg and GREET a
 * special look; any other id gets a normal chat row. The latest message is HTML that is parsed on
 * a worker thread, with its images downloaded there. The result is posted back to the row only if
 * the row still holds the same entity. A long press asks for confirmation, removes the
 * conversation and posts the entity on the default EventBus.
 */
package com.elvatra.yychat.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.sysmsg.SysMsgActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.uiold.newGroup.NewGroupActivity;
import com.elvatra.yychat.uiold.newfriends.NewFriendsActivity;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.InputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯人集合 适配器
 */
public class ContactsHolder extends IViewHolder {

    /**
     * Wraps each inflated row in the inner ViewHolder, which does all binding and click handling.
     */
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_friends;
    }

    /**
     * Holds the views of one row and the entity last bound to it.
     */
    public class ViewHolder extends XViewHolder<ContactEntity> {


        private RelativeLayout rl_contain;
        private LinearLayout ll_name;
        private LinearLayout ll_sys;
        private TextView tv_type;
        private ImageView mIvHead;
        private TextView mTvNikename;
        private TextView mTvNewTime;
        private TextView mTvNewMsg;
        private TextView mMagicRedDotView;
        /**
         * Replaced on every bind. The preview thread compares it by reference to drop stale
         * results, and the delete dialog reads it when the user confirms.
         */
        ContactEntity contactEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ll_sys = (LinearLayout) findViewById(R.id.ll_sys);
            tv_type = (TextView) findViewById(R.id.tv_type);
            ll_name = (LinearLayout) findViewById(R.id.ll_name);
            mIvHead = (ImageView) findViewById(R.id.iv_head);
            mTvNikename = (TextView) findViewById(R.id.tv_nikename);
            mTvNewTime = (TextView) findViewById(R.id.tv_newTime);
            mTvNewMsg = (TextView) findViewById(R.id.tv_newMsg);
            rl_contain = (RelativeLayout) findViewById(R.id.rl_contain);
            mMagicRedDotView = (TextView) findViewById(R.id.magicRedDotView);
            // The long press opens a confirm dialog. Only the SURE result deletes the conversation
            // through the app's contact store and then posts the same entity on EventBus for
            // subscribers.
            rl_contain.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    DialogUtils.delet_order(ContactsHolder.this.mContext, new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation result) {
                            if (result == DialogUtilsOld.Operation.SURE) {
                                YChatApp.getInstance_1().getContacts().delConversation(contactEntity);
                                EventBus.getDefault().post(contactEntity);

                            }
                        }
                    }).show();
                    // Returning false leaves the long press unconsumed by this listener.
                    return false;
                }
            });
        }

        @Override
        protected void onBindData(ContactEntity itemData) {
            // Stored first so the async preview check and the long-press handler both see this
            // item.
            this.contactEntity = itemData;
            // The fixed ids are matched exactly with TextUtils.equals. A null id matches none of
            // them and falls through to the normal chat branch.
            if (TextUtils.equals(itemData.getId(), "FriendApplication")) {
                ll_name.setVisibility(View.GONE);
                ll_sys.setVisibility(View.VISIBLE);
                tv_type.setText("验证消息");
                X.image().loadCircleImage(ContactsHolder.this.mContext, "", mIvHead, R.mipmap.ic_xitongxx);
            } else if (TextUtils.equals(itemData.getId(), "GroupApplication")) {
                mIvHead.setImageResource(R.mipmap.ic_xitongxx);
            } else if (TextUtils.equals(itemData.getId(), "SysMsg")) {
                //系统消息
                ll_name.setVisibility(View.GONE);
                ll_sys.setVisibility(View.VISIBLE);
                tv_type.setText("系统消息");
                X.image().loadCircleImage(ContactsHolder.this.mContext, "", mIvHead, R.mipmap.ic_xitongxx);
            } else if (TextUtils.equals(itemData.getId(), "GREET")) {
                ll_name.setVisibility(View.GONE);
                ll_sys.setVisibility(View.VISIBLE);
                mIvHead.setImageResource(R.mipmap.ic_hi);
            } else {
                ll_name.setVisibility(View.VISIBLE);
                ll_sys.setVisibility(View.GONE);
                X.image().loadCircleImage(ContactsHolder.this.mContext, itemData.getHeadImg(), mIvHead, R.mipmap.default_head);
            }

            mTvNikename.setText(itemData.getName());
            mTvNewTime.setText(ChatModelUtils.getLatelyMsgTime(itemData.getNewMsgTime()));

            // 创建图片加载类对象
            ImageLoader imageLoader = ImageLoader.getInstance();
            // 创建配置类
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(ContactsHolder.this.mContext);
            // 初始化imageLoader
            imageLoader.init(configuration);
            URLImageParser p = new URLImageParser(mTvNewMsg);
            // Cleared before the async parse so a recycled row never shows the previous entity's
            // preview while the new one loads.
            mTvNewMsg.setText("");

            if (itemData.getNewMsg() != null) {
                // Html.fromHtml runs on a new thread because its ImageGetter opens a network
                // stream for each img tag and reads it synchronously.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Spanned sp = Html.fromHtml(itemData.getNewMsg(), new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                Drawable drawable = null;
                                try {
                                    URL url = new URL(source);
                                    InputStream input = (InputStream) url.getContent();
                                    drawable = Drawable.createFromStream(input, "src");  //读取流数据
                                    int srcHeight = drawable.getIntrinsicHeight();
                                    int srcWidth = drawable.getIntrinsicWidth();
                                    // Images under 100 px wide become 40x40 icons. Wider ones are
                                    // scaled to the row width minus 40, keeping the aspect ratio.
                                    // Example: a 1080 px row and a 500x250 image give a scale of
                                    // 1040/500 = 2.08 and bounds of 1040x520.
                                    if (srcWidth < 100) {
                                        drawable.setBounds(0, 0, 40, 40);//重点设置图片的大小
                                    } else {
                                        double a = ((double) (itemView.getWidth() - 40));
                                        double b = srcWidth;
                                        double size = a / b;
                                        drawable.setBounds(0, 0, itemView.getWidth() - 40, (int) (size * srcHeight));//重点设置图片的大小
                                    }
                                    input.close();
                                } catch (Exception e) {
                                    return null;
                                }

                                return drawable;
                            }
                        }, null);
                        // The spans are applied on the UI thread through post. The reference check
                        // drops the result if the holder was rebound to another entity while
                        // parsing.
                        mTvNewMsg.post(new Runnable() {
                            @Override
                            public void run() {
                                if (contactEntity == itemData) {
                                    mTvNewMsg.setText(sp);
                                }
                            }
                        });
                    }
                }).start();

            }

            // Zero hides the badge with INVISIBLE, so the row keeps its layout. Above 99 the badge
            // shows 99+; otherwise it shows the exact count, the same for group and private rows.
            // Example: 150 shows 99+, 7 shows 7.
            if (itemData.getUnreadMsgNum() == 0) {
                mMagicRedDotView.setVisibility(View.INVISIBLE);
            } else {
                if (itemData.getUnreadMsgNum() > 99) {
                    mMagicRedDotView.setText("99+");
                } else {
                    if (itemData.isGroup()) {
                        mMagicRedDotView.setText(itemData.getUnreadMsgNum() + "");
                    } else {
                        mMagicRedDotView.setText(itemData.getUnreadMsgNum() + "");
                    }
                }
                mMagicRedDotView.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public void onClick(View itemView) {
            try {
                // Cancels notification ids 11, 10, 12 and 13 before navigating. Any exception from
                // the notification manager is ignored so navigation still happens.
                YChatApp.getInstance_1().getNotificationManage().cancel(11);
                YChatApp.getInstance_1().getNotificationManage().cancel(10);
                YChatApp.getInstance_1().getNotificationManage().cancel(12);
                YChatApp.getInstance_1().getNotificationManage().cancel(13);
            } catch (Exception e) {
            }
            // A row without an id does nothing on click.
            if (this.itemData.getId() == null) {
                return;
            }
            // The friend-application and system-message rows reset unread to zero, save the entity
            // and hide the badge. The group-application row opens its screen without touching the
            // count.
            if (TextUtils.equals(contactEntity.getId(), "FriendApplication")) {
                Intent intent = new Intent(ContactsHolder.this.mContext, NewFriendsActivity.class);
                ContactsHolder.this.mContext.startActivity(intent);
                itemData.setUnreadMsgNum(0);
                YDbManagerUtils.saveOrUpdate(YChatApp.getInstance_1(), itemData);
                mMagicRedDotView.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(contactEntity.getId(), "GroupApplication")) {
                Intent intent = new Intent(ContactsHolder.this.mContext, NewGroupActivity.class);
                ContactsHolder.this.mContext.startActivity(intent);
            } else if (TextUtils.equals(contactEntity.getId(), "SysMsg")) {
                Intent intent = new Intent(ContactsHolder.this.mContext, SysMsgActivity.class);
                ContactsHolder.this.mContext.startActivity(intent);
                itemData.setUnreadMsgNum(0);
                YDbManagerUtils.saveOrUpdate(YChatApp.getInstance_1(), itemData);
                mMagicRedDotView.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals(contactEntity.getId(), "GREET")) {
                // 打招呼条目点击不跳转
            } else {
                // Ids starting with @ open as group chats; all others open as one-to-one chats.
                if (this.itemData.getId().startsWith("@")) {
                    GroupChatActivity.startActivity(ContactsHolder.this.mContext, itemData);
                } else {
                    ChatWithFriendsActivity.startActivity(ContactsHolder.this.mContext, itemData);
                }
            }
        }
    }


    /**
     * 图片对象类
     */
    public class URLDrawable extends BitmapDrawable {
        /**
         * Null until the async load completes, so draw paints nothing before then.
         */
        protected Bitmap bitmap;  //定义一个Bitmap类的图形对象

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }

        }
    }

    /**
     * 图片解析类
     */
    public class URLImageParser implements Html.ImageGetter {
        /**
         * The TextView whose text is set again once an image arrives, so its spans are laid out
         * anew.
         */
        TextView mTextView;

        public URLImageParser(TextView textView) {
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returns an empty URLDrawable at once and fills it when ImageLoader finishes. This
            // relies on the ImageLoader init done in onBindData. The bounds start empty and are
            // set to the bitmap's own pixel size in the callback.
            final URLDrawable urlDrawable = new URLDrawable();
            // 获取网络图片
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    urlDrawable.bitmap = bitmap;
                    //设置图片的大小为图片的原始大小
                    urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    //刷新显示TextView的组件
                    mTextView.invalidate();
                    //重新调用下setText否则无法显示图片
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }
}
