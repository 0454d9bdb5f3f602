/*
 * Renders one cell of an image-picking list for SelectImageEntity items. The outer holder supplies
 * the item_select_image layout, and create() wraps each inflated view in the inner ViewHolder.
 * That ViewHolder finds the logo and delete views once in initView and styles them per item in
 * onBindData. A type "1" item acts as an add tile that opens a source dialog. A path picked from
 * the album or camera is written into itemData as its logo, and that entity is posted on the
 * default EventBus for a subscriber to handle, while a type "2" item shows its image with a delete
 * button.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.entity.SelectImageEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectImagHolder extends IViewHolder implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.item_select_image;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends XViewHolder<SelectImageEntity> {

        protected ImageView imgLogo;
        protected ImageView img_delet;

        public ViewHolder(View item, XRecyclerViewAdapter adapter) {
            super(item, adapter);
        }

        @Override
        protected void initView(View view) {
            imgLogo = (ImageView) view.findViewById(R.id.img_logo);
            img_delet = (ImageView) view.findViewById(R.id.img_delet);
        }

        @Override
        public void onClick(View view) {
            setlecImage();
        }

        @Override
        protected void onBindData(SelectImageEntity data) {
            // getType() must not be null, because equals is called on it; a type other than "1" or
            // "2" matches neither branch and keeps whatever image and delete visibility the
            // recycled view already had.
            if (data.getType().equals("1")) {
                imgLogo.setBackgroundResource(R.mipmap.ic_pingj1ia);
                img_delet.setVisibility(View.GONE);
                imgLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setlecImage();
                    }
                });
            } else if (data.getType().equals("2")) {
                X.image().loadCenterImage(mContext, data.getUrl() , imgLogo);
                img_delet.setVisibility(View.VISIBLE);
            }
            // This listener is attached for every type, including "1" where the button is hidden,
            // and a tap calls the inherited remove().
            img_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remove();
                }
            });
        }

        /**
         * Opens the upload dialog and starts album selection or the camera, depending on the
         * chosen operation; mContext must be an Activity for either cast to succeed, and any other
         * operation does nothing.
         */
        private void setlecImage() {
            DialogUtilsOld.upload(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.ALBUM) {
                        X.rx().selectRadio((Activity) mContext, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> list) {
                                // Only the first returned path is used, so the callback list must
                                // hold at least one entry; the mutated itemData itself is the
                                // event that is posted.
                                itemData.setLogo(list.get(0));
                                EventBus.getDefault().post(itemData);
                            }
                        });
                    } else if (operation == DialogUtilsOld.Operation.CAMERA) {
                        X.rx().openCamera((Activity) mContext, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> list) {
                                itemData.setLogo(list.get(0));
                                EventBus.getDefault().post(itemData);
                            }
                        });

                    }
                }
            }).show();
        }

    }

}
