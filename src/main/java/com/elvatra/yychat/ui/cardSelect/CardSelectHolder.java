/*
 * Binds rows in the card picker and turns a tap into the picker's result. `create` builds a
 * `Holder` for `item_card_send_select`. Each `Holder` shows a round avatar, the nickname and "ID:"
 * plus the IM number. A tap opens a `CardDialog` for the recipient and the tapped friend.
 * Confirming returns that friend with the entered text to the caller, while cancelling just closes
 * the picker.
 */
package com.elvatra.yychat.ui.cardSelect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.api.FriendEntity;
import com.elvatra.yychat.utils.CardDialog;

import java.io.Serializable;

class CardSelectHolder extends IViewHolder {

    /**
     * Needed to build the dialog and to set the result on, and finish, the picker screen.
     */
    private final CardSelectActivity activity;
    /**
     * The chat recipient; every row shares it.
     */
    private final ContactEntity user;

    public CardSelectHolder(ContactEntity contactEntity, CardSelectActivity cardSelectActivity) {
        this.user = contactEntity;
        this.activity = cardSelectActivity;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_card_send_select;
    }

    public class Holder extends XViewHolder<FriendEntity.DetailsListBean> {

        private ImageView ivHead;
        private TextView tvName;
        private TextView tvId;

        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvId = itemView.findViewById(R.id.tv_id);
        }

        @Override
        protected void onBindData(FriendEntity.DetailsListBean data) {
            X.image().loadCircleImage(ivHead, data.getUserLogo());
            tvName.setText(data.getNickName());
            tvId.setText("ID:" + data.getImNumber());
        }

        @Override
        public void onClick(View view) {

            CardDialog cardDialog = new CardDialog(activity);
            // `itemData` is the friend bound to the tapped row.
            cardDialog.showListener(user,itemData, new CardDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    cardDialog.dismiss();
                    // Closes the whole picker, not just the dialog; since no result is set, the
                    // caller receives `RESULT_CANCELED`.
                    activity.finish();
                }

                @Override
                public void sureClick(String content) {
                    cardDialog.dismiss();
                    Intent intent = new Intent();
                    // The typed message is stored on the friend bean before it is serialized, so
                    // the caller receives both in one extra.
                    itemData.setContent(content);
                    // Selects the `Serializable` `putExtra` overload; the cast throws if the bean
                    // type does not implement `Serializable`.
                    intent.putExtra("data", (Serializable) itemData);
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                }
            });

        }
    }
}
