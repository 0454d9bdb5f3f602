/*
 * Shows one saved delivery address in a list hosted by AddressAdminActivity and offers edit,
 * delete and pick actions. onBindData stores the entity in addressEntity, which every click
 * handler and request callback reads later. Edit opens AddAddressActivity with the fields as
 * extras, and delete asks for confirmation before calling the delete API. The holder's onClick
 * posts the entity and closes the host activity. Results go out on the default EventBus with the
 * entity's type changed: "2" after a delete and "1" after a pick.
 */
package com.garnevio.holder;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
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
import com.garnevio.entity.AddressEntity;
import com.garnevio.ui.my.shop.addAddress.AddAddressActivity;
import com.garnevio.ui.my.shop.addressAdmin.AddressAdminActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AddressHolder extends IViewHolder implements View.OnClickListener {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private void initView(View view){
    }

    @Override
    public int getLayout() {
        return R.layout.holder_address;
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends XViewHolder<AddressEntity> {

        /**
         * Item from the latest onBindData; it must be set before any button is tapped.
         */
        AddressEntity addressEntity;
        protected View rootView;
        protected TextView tvName;
        protected TextView tvPhone;
        protected TextView tvAddress;
        protected TextView tvDelect;
        protected TextView tvEdit;

        AddressAdminActivity addressAdminActivity;
        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvDelect = (TextView) view.findViewById(R.id.tv_delect);
            // Both listeners set here to the outer holder are replaced a few lines below by the
            // anonymous listeners, so those are the ones that run.
            tvDelect.setOnClickListener(AddressHolder.this);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvEdit.setOnClickListener(AddressHolder.this);
            // The cast ties this holder to AddressAdminActivity; any other host context throws
            // ClassCastException when the view is set up.
            addressAdminActivity = (AddressAdminActivity)mContext;
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each field is passed as an extra so the form can be prefilled. The id is
                    // sent as a String, and the type goes under the ischeck key.
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("name",addressEntity.getConsignee());
                    intent.putExtra("id",addressEntity.getId()+"");
                    intent.putExtra("phone",addressEntity.getTel());
                    intent.putExtra("area",addressEntity.getArea());
                    intent.putExtra("add",addressEntity.getAddress());
                    intent.putExtra("ischeck",addressEntity.getType());
                    mContext.startActivity(intent);
                }
            });

            tvDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons dismiss the dialog first, and only the positive button then
                    // calls delect().
                    new AlertDialog.Builder(mContext).setMessage("确定要删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delect();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }
            });
        }
           //删除地址
        private void delect() {
            // The request needs an XBaseActivity, so the context is cast again; the address id is
            // sent as text.
            BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).delect(addressEntity.getId()+""), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> stringCommonEntity) {
                    // A success response toasts the message and marks the entity with type 2
                    // before posting it. A non-success response does nothing, and a transport
                    // error toasts the exception message.
                    if(stringCommonEntity.isSuccess()){
                        XToastUtil.showToast(stringCommonEntity.getMessage());
                        addressEntity.setType("2");
                        EventBus.getDefault().post(addressEntity);
                    }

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
        //设置默认地址
        private void setMorne() {
            // Same flow as delect(), but it sends the address id together with the current user's
            // uid to setMoren.
            BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).setMoren(addressEntity.getId()+"",UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> stringCommonEntity) {
                    if(stringCommonEntity.isSuccess()){
                        XToastUtil.showToast(stringCommonEntity.getMessage());
                        addressEntity.setType("2");
                        EventBus.getDefault().post(addressEntity);
                    }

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
        protected void onBindData(AddressEntity data) {
           addressEntity = data;
           tvName.setText(data.getConsignee());
           tvPhone.setText(data.getTel());
           // Area and street are joined with no separator into one line.
           tvAddress.setText(data.getArea()+data.getAddress());
        }

        @Override
        public void onClick(View v) {
            // Marks the entity with type 1, posts it, then finishes the host activity, so the
            // selection leaves by event rather than by a result Intent.
            addressEntity.setType("1");
            EventBus.getDefault().post(addressEntity);
            addressAdminActivity.finish();
        }
    }
  }
