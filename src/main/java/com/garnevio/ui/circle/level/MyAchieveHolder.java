/*
 * Builds each grid cell of the level page from an AchieveMedalBean. The inner ShowHolder finds the
 * image and name views, binds the earned or unearned picture plus the name, and on tap posts the
 * cell's bean over EventBus for the level screen's onClickMedal to handle.
 */
package com.garnevio.ui.circle.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.circle.level.data.AchieveMedalBean;

import org.greenrobot.eventbus.EventBus;

public class MyAchieveHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ShowHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_myachieve_layout;
    }

    class ShowHolder extends XViewHolder<AchieveMedalBean> {

        ImageView item_myachieve_img;
        TextView item_myachieve_name_tv;

        public ShowHolder(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        protected void initView(View view) {
            item_myachieve_img = view.findViewById(R.id.item_myachieve_img);
            item_myachieve_name_tv = view.findViewById(R.id.item_myachieve_name_tv);
        }

        @Override
        protected void onBindData(AchieveMedalBean data) {
            // isGetOrNo is the earned flag set in loadSuccess: true loads img and false loads
            // imgNotHave, so unearned items show a different picture.
            if (data.isGetOrNo()) {
                X.image().loadCenterImage(item_myachieve_img, data.getImg());
            } else {
                X.image().loadCenterImage(item_myachieve_img, data.getImgNotHave());
            }
            item_myachieve_name_tv.setText(data.getMedalName());
        }

        @Override
        public void onClick(View view) {
            // itemData is the bean bound to this cell. Any registered AchieveMedalBean subscriber
            // receives it; the level screen handles it only between its onCreate and onDestroy.
            EventBus.getDefault().post(itemData);
        }
    }
}
