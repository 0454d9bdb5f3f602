/*
 * Renders one blacklist entry, showing the avatar, nickname and a remove button, and handles its
 * removal. Remove opens a TipsDialog, and confirming closes it and calls delet, which sends a
 * delete request keyed by the entry's id. On success a BlackList event is posted to the default
 * EventBus and the server's message is shown as a toast. On error, the exception message is shown
 * as a toast. The row itself is not removed here, so refreshing the list is left to the event's
 * subscribers.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.BlackListEntity;
import com.garnevio.entity.event.BlackList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BlackListHolder extends IViewHolder implements View.OnClickListener {

    protected View rootView;

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter myBaseRecyclerViewAdapter) {
        return new ViewHolder(view, myBaseRecyclerViewAdapter);
    }


    private void initView(View view) {}

    @Override
    public int getLayout() {
        return R.layout.holder_black_list;
    }

    public class ViewHolder extends XViewHolder<BlackListEntity> {
        private ImageView img;
        private TextView tvDelet;
        protected TextView tvName;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = view.findViewById(R.id.tv_name);
            img=view.findViewById(R.id.img);
            tvDelet=view.findViewById(R.id.tv_delet);
        }

        @Override
        protected void onBindData(BlackListEntity entity) {
            // The remove listener is replaced on every bind, so confirming acts on the entry that
            // is bound at that time.
            X.image().loadCircleImage(mContext, entity.getLogo(), img, R.mipmap.default_head);
            tvName.setText(entity.getNickname());
            tvDelet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipsDialog tipsDialog=new TipsDialog(mContext);
                    // The dialog warns that removing an entry from the blacklist also ends the
                    // friend relation, and asks for confirmation. Cancel only closes the dialog.
                    tipsDialog.showListener("提示", "从黑名单移除后，您将解除和TA的 好友关系，是否删除？", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            // The dialog is closed first; the request's result arrives later
                            // through the observer.
                            tipsDialog.dismiss();
                            delet();
                        }
                    });


                }
            });
        }

        private void delet() {
            // itemData is read when delet runs, which is after the user confirms.
            BaseApi.request(BaseApi.createApi(Api.class).delet(itemData.getId()),new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }
                @Override
                public void onNext(CommonEntity<Object> baseEntity) {
                    // The event carries no data; this holder keeps no list of its own to update.
                    EventBus.getDefault().post(new BlackList());
                    XToastUtil.showToast(baseEntity.getMessage());

                }
                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage()); }
                @Override
                public void onComplete() {
                }
            });

        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public void onClick(View v) {

    }


}
