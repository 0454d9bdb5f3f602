/*
 * Shows one guild member in a list and, depending on roles, lets the viewer open a promote dialog.
 * setRoleTye stores the viewer's and the member's role numbers on the outer holder, where every
 * ViewHolder reads them. initView hides the more button once, and its click handler checks again
 * at click time. onBindData stores the member, starts a user-info request and fills the name,
 * avatar and join date.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.dialog.PromoteDialog;
import com.garnevio.entity.AdmintorEntity;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdmintorHolder extends IViewHolder implements View.OnClickListener {

        protected View rootView;

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }
    int my_type;
    int user_Type;
    /**
     * Both arguments go through Integer.parseInt, so a non-numeric string throws
     * NumberFormatException. Set the values before rows are created, because initView reads them
     * once per holder.
     */
    public void setRoleTye(String my_type,String user_type){
        this.my_type = Integer.parseInt(my_type);
        user_Type = Integer.parseInt(user_type);
    }


    private void initView(View view){
    }

    @Override
    public int getLayout() {
        return R.layout.holder_admintor;
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends XViewHolder<AdmintorEntity> {

        AdmintorEntity admintorEntity;
        protected ImageView imgLogo;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvNum;
        private ImageView img_more;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            imgLogo = (ImageView) view.findViewById(R.id.img_logo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            img_more = (ImageView) view.findViewById(R.id.img_more);
            // A larger my_type hides the button. With my_type 3 and user_Type 2 it is gone; with 1
            // and 2 it stays.
            if(my_type>user_Type){
                img_more.setVisibility(View.GONE);
            }
            img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same test is repeated at click time, so a later change of the role
                    // values takes effect. When allowed, PromoteDialog gets the guild id, the
                    // member id as text and the member's role.
                    if(my_type>user_Type){
                        img_more.setVisibility(View.GONE);
                    }else {
                        img_more.setVisibility(View.VISIBLE);
                        new PromoteDialog(mContext).show(admintorEntity.getGuildId(),"" + admintorEntity.getUserId(), user_Type);
                    }

                }
            });
            imgLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyInfoActivity.class);
                    // Reads itemData when tapped, so the profile opened is the one bound to the
                    // row at that moment.
                    intent.putExtra("imUserId", itemData.getImUserId());
                    mContext.startActivity(intent);
                }
            });

        }
        MyInfoEntity myInfoEntity;

        /**
         * Fetches the profile for uid and keeps it in myInfoEntity when it arrives; errors are
         * shown as a toast.
         */
        public void getInfo(String uid) {

            BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).userinfo(uid), new Observer<CommonEntity<MyInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MyInfoEntity> myInfoEntityCommonEntity) {
                    myInfoEntity = myInfoEntityCommonEntity.getData();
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
        @Override
        protected void onBindData(AdmintorEntity data) {
            admintorEntity = data;
            getInfo(admintorEntity.getUserId()+"");
           X.image().loadCircleImage(mContext,data.getImgPath(),imgLogo);
           tvName.setText(data.getName());
           // Keeps only the first ten characters of the creation time, so the value must be at
           // least that long or substring throws.
           tvTime.setText(data.getCreateTime().substring(0,10));
           tvNum.setText("贡献值0");
           tvNum.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {

        }
    }
  }
