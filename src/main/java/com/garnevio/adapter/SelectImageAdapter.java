/*
 * Feeds a grid of image tiles where entries whose type is "1" show an add button and all other
 * entries show a loaded image with a delete badge. Tapping the add tile opens an upload dialog
 * offering album or camera, and PictureSelector then delivers the chosen picture to the hosting
 * Activity's result callback rather than to this adapter. Deleting removes the entry from the held
 * list in place and rebinds the grid, and setData and getData hand that same list reference back
 * and forth with callers.
 */
package com.garnevio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.testData.TestDataUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.garnevio.R;
import com.garnevio.entity.SelectImageEntity;

import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    /**
     * Shown and mutated in place, so whoever passed this list in sees every deletion made here.
     */
    List<SelectImageEntity> hotCarEntities;
    private Context context;

    public SelectImageAdapter(Context context, List<SelectImageEntity> hotCarEntities) {
        this.context = context;
        this.hotCarEntities = hotCarEntities;
    }

    @Override
    public int getCount() {
        return hotCarEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCarEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The cached holder is reused only when the recycled view carries one; otherwise a fresh
        // row is inflated and tagged with its holder.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final SelectImageEntity userListBean = hotCarEntities.get(position);
        // getType() must not return null, because equals is called on it directly.
        if (userListBean.getType().equals("1")) {
            holder.img_delet.setVisibility(View.GONE);
            holder.img_logo.setImageResource(R.mipmap.ic_pingj1ia);
            holder.img_logo.setClickable(true);
            holder.img_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped add tile is itself in the list, so a size below four means at
                    // most three entries counting the tile: the tile plus two images gives size 3
                    // and opens the picker, while the tile plus three images gives size 4 and
                    // shows the three-image limit toast.
                    if (hotCarEntities.size() < 4) {
                        setlecImage(userListBean);
                    } else {
                        XToastUtil.showToast("最多选择3张图片");
                    }
                }
            });
        } else {
            // The picture comes from TestDataUtils.getImgUrl() rather than from the entity being
            // bound.
            X.image().loadCenterImage(context, TestDataUtils.getImgUrl(), holder.img_logo);
            holder.img_delet.setVisibility(View.VISIBLE);
            // Clearing clickability stops a recycled row that once held the add tile's listener
            // from reacting to taps.
            holder.img_logo.setClickable(false);
            holder.img_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time; notifyDataSetChanged then
                    // rebinds every row, so the remaining tiles get fresh positions for their own
                    // delete listeners.
                    hotCarEntities.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }


    /**
     * The context must be an Activity, since both branches cast it for PictureSelector and any
     * other Context throws ClassCastException. Album picks are limited to one image, and both
     * requests use CHOOSE_REQUEST, so the Activity cannot tell album from camera by request code.
     */
    private void setlecImage(SelectImageEntity selectImageEntity) {
        DialogUtilsOld.upload(context, new DialogUtilsOld.OnDialogOperationListener() {
            @Override
            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                if (operation == DialogUtilsOld.Operation.ALBUM) {
                    PictureSelector.create((Activity) context)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (operation == DialogUtilsOld.Operation.CAMERA) {
                    PictureSelector
                            .create((Activity) context)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }).show();

    }

    static class ViewHolder {
        protected ImageView img_logo;
        protected ImageView img_delet;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            img_logo = (ImageView) view.findViewById(R.id.img_logo);
            img_delet = (ImageView) view.findViewById(R.id.img_delet);
        }

    }

    /**
     * Replaces the reference without copying, so later deletions through this adapter change the
     * caller's list too.
     */
    public void setData(List<SelectImageEntity> tList) {
        this.hotCarEntities = tList;
        notifyDataSetChanged();
    }

    public List<SelectImageEntity> getData() {
        return hotCarEntities;
    }
}
