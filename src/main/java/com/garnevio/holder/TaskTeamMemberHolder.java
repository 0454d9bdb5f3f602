/*
 * Lists team members with a role icon and a selection highlight. A tap posts the member's user id
 * as a String on the default EventBus. A long press opens a bottom dialog whose action calls
 * deleteDumpInfo for that member with the logged-in user's uid, and toasts the server message or
 * the error text. setDump sends a dump-status request with the given values and ignores the
 * response.
 */
package com.garnevio.holder;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.DumpUserListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class TaskTeamMemberHolder extends IViewHolder {


    @Override
    protected ViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_task_team_member;
    }

    private class ViewHolder extends XViewHolder<DumpUserListEntity> {
        private TextView tvName;
        private ImageView img;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View root) {
            tvName = root.findViewById(R.id.tv_name);
            img = findViewById(R.id.img);
        }

        @Override
        protected void onBindData(DumpUserListEntity item) {
            // Assigns the inherited itemData field so onClick and the dialog's delete action read
            // this row's entry. The local declared next shadows the field for the rest of the
            // method only.
            itemData = item;
            DumpUserListEntity itemData = item;
            tvName.setText(itemData.getUserName());

            // adminStatus 1 and 2 each select their own icon, and any other value, including 0,
            // falls through to the third.
            if (itemData.getAdminStatus() == 1) {
                img.setBackgroundResource(R.mipmap.q_qz);
            } else if (itemData.getAdminStatus() == 2) {
                img.setBackgroundResource(R.mipmap.q_vp);
            } else {
                img.setBackgroundResource(R.mipmap.q_hy);
            }
            // Both branches set a colour so a recycled row never keeps another row's highlight.
            if (itemData.isIscliced()) {
                this.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                this.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            this.itemView.setOnClickListener(this);
            // Returning true consumes the long press, so the plain click handler does not also
            // fire and post an EventBus event.
            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBottomDialog();
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            EventBus.getDefault().post("" + itemData.getUserId());
        }

        private void showBottomDialog() {
            // Built on every long press. The window is pinned to the bottom, given the menu
            // animation and stretched to full width after setContentView, because getWindow's
            // layout applies to the content already set.
            final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
            View view = View.inflate(mContext, R.layout.dialog_custom_layout, null);
            dialog.setContentView(view);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);  //显示在底部
            window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);  //设置宽度铺满全屏

            TextView textView = dialog.findViewById(R.id.tv_take_prohibit);
            dialog.show();
            dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dismisses first, then sends the current user's uid with the entry's user and
                    // dump ids, read from itemData at tap time.
                    deleteDumpInfo(UserInfoUtil.getUserInfo().getUid(), itemData.getUserId(), itemData.getDumpId());
                }
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        private void setDump(int dumpStatus, String reason, int uid, int userId, int gId) {
            // The response is discarded and errors are not shown, so callers get no feedback from
            // this request.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).setDump(dumpStatus, reason, uid, userId, gId), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> objectCommonEntity) {


                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        private void deleteDumpInfo(String uid, int userId, int dumpId) {
            // The int ids are sent as decimal strings; for example, userId 15 becomes "15".
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).deleteDumpInfo(uid, userId + "", dumpId + ""), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> objectCommonEntity) {
                    // Success and failure both end in a toast: the server's message or the
                    // exception message. The list is not refreshed here.
                    XToastUtil.showToast(objectCommonEntity.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
