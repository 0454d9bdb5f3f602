/*
 * Binds one collection row whose data is a map holding a JSON string under "content". onBindData
 * hides all three layouts, parses the JSON into MyCollectionEntity and picks one layout: type 0 or
 * no image URLs gives the text layout, one URL the single-image layout, two or more the
 * multi-image layout. If parsing fails the raw string is shown in the text layout, and a row with
 * empty content is hidden. Each layout fills the shared name line from the logged-in user's
 * nickname, or their uid, plus the collection time. Tapping a row opens the details screen with
 * that row's map.
 */
package com.elvatra.yychat.ui.collectionList.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.elvatra.yychat.entity.MyCollectionEntity;
import com.elvatra.yychat.ui.collectionDetails.CollectionDetailsActivity;
import com.elvatra.yychat.utils.ChatModelUtils;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;

import java.util.HashMap;

public class CollectionListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_collection_list;
    }

    /**
     * Inner, not static, so it can reach the outer holder's mContext for image loading and
     * navigation.
     */
    private class ViewHolder extends XViewHolder<HashMap<String, Object>> {
        protected TextView tvMsg1;//文字
        protected LinearLayout llType1;//(纯文字)
        protected ImageView ivLogo1;//logo
        protected ImageView ivLogo2;//logo
        protected ImageView ivLogo3;//logo
        protected TextView tvName;//名称
        protected TextView tvImgNum;//图片个数
        protected LinearLayout llType2;//(多图)
        protected ImageView ivLogo;//logo
        protected TextView tvMsg2;//文字（多图）
        protected LinearLayout llType3;//(单图)
        protected TextView tvMsg3;//文字（单图）

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View view) {
            // The whole row map, raw content string included, is handed to the details screen.
            CollectionDetailsActivity.startActivity(CollectionListHolder.this.mContext, itemData);
        }

        @Override
        protected void initView(View itemView) {
            tvMsg1 = (TextView) itemView.findViewById(R.id.tv_msg_1);
            llType1 = (LinearLayout) itemView.findViewById(R.id.ll_type_1);
            ivLogo1 = (ImageView) itemView.findViewById(R.id.iv_logo_1);
            ivLogo2 = (ImageView) itemView.findViewById(R.id.iv_logo_2);
            ivLogo3 = (ImageView) itemView.findViewById(R.id.iv_logo_3);
            tvImgNum = (TextView) itemView.findViewById(R.id.tv_img_num);
            llType2 = (LinearLayout) itemView.findViewById(R.id.ll_type_2);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvMsg2 = (TextView) itemView.findViewById(R.id.tv_msg_2);
            llType3 = (LinearLayout) itemView.findViewById(R.id.ll_type_3);
            tvMsg3 = (TextView) itemView.findViewById(R.id.tv_msg_3);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(final HashMap<String, Object> itemData) {
            if (itemData != null) {
                // Rows are recycled, so any layout shown for an earlier item must be hidden before
                // one is chosen.
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
                //未解析的内容
                String content = HashMapUtils.getString(itemData, "content");
                // Null and "" are both treated as empty here.
                if (!TextUtils.isEmpty(content)) {
                    // 复用的条目可能之前被隐藏
                    itemView.setVisibility(View.VISIBLE);
                    try {
                        // Malformed JSON throws here and lands in the catch block below.
                        MyCollectionEntity entity = XJsonUtils.getObjectMapper().readValue(content, MyCollectionEntity.class);
                        if (entity.getType() == 0) {
                            //文字
                            initType1(entity);
                        } else {
                            //图片文字
                            String[] img = MyString.SplitByStringBuilder(entity.getImgs(), ",");
                            // A type other than 0 but with no usable URLs still falls back to the
                            // plain text layout.
                            if (EmptyUtils.isEmpty(img)) {
                                initType1(entity);
                            } else if (img.length == 1) {
                                // For example, imgs "a.jpg" splits into one element and shows the
                                // single-image layout.
                                initType3(entity, img[0]);
                            } else {
                                // Two or more URLs, for example "a.jpg,b.jpg", give the
                                // multi-image layout.
                                initType2(entity, img);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Any exception from parsing or from the init methods ends here, so the
                        // row still shows the raw JSON rather than staying blank.
                        initTypeErr(content);
                    }
                } else {
                    // Hiding the item view rather than returning keeps a recycled row from showing
                    // stale content.
                    itemView.setVisibility(View.GONE);
                }
            }
        }

        private void initTypeErr(String content) {
            llType1.setVisibility(View.VISIBLE);
            tvMsg1.setText(content);

            IYChatUserInfo user = YChatApp.getInstance_1().getUser();
            // No entity is available on this path, so the name line has no collection time.
            tvName.setText(YStringUtils.getReplaceNullStr(user.getNickName(), user.getUid()));
        }

        private void initType1(MyCollectionEntity entity) {
            llType1.setVisibility(View.VISIBLE);
            tvMsg1.setText(entity.getContent());

            IYChatUserInfo user = YChatApp.getInstance_1().getUser();
            String nickName = YStringUtils.getReplaceNullStr(user.getNickName(), user.getUid());
            // The entity's add time is formatted for display and appended after a space.
            String collectionTime = ChatModelUtils.getCollectionTime(entity.getAddTime());
            tvName.setText(nickName + " " + collectionTime);
        }

        private void initType2(MyCollectionEntity entity, String[] img) {
            llType2.setVisibility(View.VISIBLE);
            tvMsg2.setText(entity.getContent());
            // Callers pass at least two URLs, so img[0] and img[1] always exist. The mipmap is the
            // placeholder shown while loading.
            X.image().loadCenterImage(CollectionListHolder.this.mContext, img[0], ivLogo1, R.mipmap.ic_jiazaizhong);
            X.image().loadCenterImage(CollectionListHolder.this.mContext, img[1], ivLogo2, R.mipmap.ic_jiazaizhong);
            // Only the first three URLs get thumbnails; any further ones are not shown in the row.
            if (img.length > 2) {
                X.image().loadCenterImage(CollectionListHolder.this.mContext, img[2], ivLogo3, R.mipmap.ic_jiazaizhong);
            } else {
                // With exactly two URLs the third slot repeats the first: "a,b" shows a, b, a.
                X.image().loadCenterImage(CollectionListHolder.this.mContext, img[0], ivLogo3, R.mipmap.ic_jiazaizhong);
            }

            IYChatUserInfo user = YChatApp.getInstance_1().getUser();
            String nickName = YStringUtils.getReplaceNullStr(user.getNickName(), user.getUid());
            String collectionTime = ChatModelUtils.getCollectionTime(entity.getAddTime());
            tvName.setText(nickName + " " + collectionTime);
        }

        private void initType3(MyCollectionEntity entity, String img) {
            llType3.setVisibility(View.VISIBLE);
            tvMsg3.setText(entity.getContent());
            // The single thumbnail goes into ivLogo, which is separate from the three multi-image
            // views.
            X.image().loadCenterImage(CollectionListHolder.this.mContext, img, ivLogo, R.mipmap.ic_jiazaizhong);

            IYChatUserInfo user = YChatApp.getInstance_1().getUser();
            String nickName = YStringUtils.getReplaceNullStr(user.getNickName(), user.getUid());
            String collectionTime = ChatModelUtils.getCollectionTime(entity.getAddTime());
            tvName.setText(nickName + " " + collectionTime);
        }

    }

}
