/*
 * Renders one row per FriendKfBean in item_friend_kf, showing a round avatar, the value from
 * getKfraction, the registration time, and the nickname with the getImCoolNumber value in
 * parentheses. The outer class supplies the layout and creates the static inner ViewHolder, which
 * holds no reference back to it. Row taps have no handler here, so the list is display-only.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.newcircle.friend.FriendKfBean;

public class FriendKfHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_friend_kf;
    }

    /**
     * Static, so each row holder carries no hidden reference to the outer IViewHolder instance.
     */
    static
    class ViewHolder extends XViewHolder<FriendKfBean> {

        private ImageView mHeadIv;
        private TextView mNickNameTv;
        private TextView mDateTv;
        private TextView mA;
        private TextView mKfTv;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mHeadIv = (ImageView) view.findViewById(R.id.head_iv);
            mNickNameTv = (TextView) view.findViewById(R.id.nick_name_tv);
            mDateTv = (TextView) view.findViewById(R.id.date_tv);
            mA = (TextView) view.findViewById(R.id.a);
            mKfTv = (TextView) view.findViewById(R.id.kf_tv);
        }

        @Override
        protected void onBindData(FriendKfBean friendKfBean) {
            // Here the view comes before the path, while other holders in this package call the
            // overload that takes the path first.
            X.image().loadCircleImage(mHeadIv, friendKfBean.getImgPath());
            mKfTv.setText(friendKfBean.getKfraction());
            mDateTv.setText(friendKfBean.getRegistrationTime());
            // Concatenates the name and number, for example name "abc" and number "123" produce
            // "abc(123)".
            mNickNameTv.setText(friendKfBean.getName() + "(" + friendKfBean.getImCoolNumber() + ")");
        }

        /**
         * Left empty, so tapping a row does nothing.
         */
        @Override
        public void onClick(View v) {

        }
    }

}
