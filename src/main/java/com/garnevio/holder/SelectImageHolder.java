/*
 * Renders an image-picking cell for SelectImageEntity items: the outer holder supplies
 * item_select_image, and create() wraps each view in the inner ViewHolder. onBindData stores the
 * item in the outer selectImageEntity field and shows a type "1" item as an add tile that opens
 * the album-or-camera dialog. Any other type loads the URL returned by TestDataUtils.getImgUrl()
 * rather than a URL taken from the item. The picker callbacks read selectImageEntity at the moment
 * a picture comes back, not at the moment the dialog opened.
 */
package com.garnevio.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.testData.TestDataUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.entity.SelectImageEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Image picker cell. Once a picture comes back, its first path becomes the bound entity's logo
 * and the entity is posted.
 */
public class SelectImageHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_select_image;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<SelectImageEntity> {

        protected ImageView imgLogo;
        private BannerView bannerView;

        public ViewHolder(View item, XRecyclerViewAdapter adapter) {
            super(item, adapter);
        }

        @Override
        protected void initView(View view) {
            imgLogo = (ImageView) view.findViewById(R.id.img_logo);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        protected void onBindData(SelectImageEntity data) {
            // The field belongs to the outer holder, so all ViewHolders created by this holder
            // share it, and a picker callback updates the entity most recently bound through any
            // of them.
            selectImageEntity = data;
            // TextUtils.equals accepts null, so an item with a null type falls into the else
            // branch and shows the loaded image.
            if (TextUtils.equals("1", data.getType())) {
                imgLogo.setBackgroundResource(R.mipmap.ictianjia);
                imgLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setlecImage();
                    }
                });
            } else {
                X.image().loadCenterImage(mContext, TestDataUtils.getImgUrl(), imgLogo);
            }
        }

        /**
         * mContext must be an Activity for the casts; only ALBUM and CAMERA start a picker, and
         * any other operation does nothing.
         */
        private void setlecImage() {
            DialogUtilsOld.upload(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.ALBUM) {
                        X.rx().selectRadio((Activity) mContext, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> list) {
                                // Only list.get(0) is read, so the returned list must not be
                                // empty.
                                selectImageEntity.setLogo(list.get(0));
                                EventBus.getDefault().post(selectImageEntity);
                            }
                        });
                    } else if (operation == DialogUtilsOld.Operation.CAMERA) {
                        X.rx().openCamera((Activity) mContext, new RxUtils.RxCallbackMultiple() {
                            @Override
                            public void selectImage(List<String> list) {
                                selectImageEntity.setLogo(list.get(0));
                                EventBus.getDefault().post(selectImageEntity);
                            }
                        });

                    }
                }
            }).show();
        }

    }

    protected View rootView;
    /**
     * This field is shared with the picker callbacks and stays null until the first onBindData
     * call through this holder.
     */
    SelectImageEntity selectImageEntity;

    private void initView(View view) {

    }
}
