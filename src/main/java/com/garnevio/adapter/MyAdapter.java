/*
 * Lists saved phone accounts, each row showing a phone number and an icon. Tapping the icon posts
 * to the default EventBus a new UserPhone holding that row's phone and password, so subscribers
 * receive a separate object rather than the list entry. Count and items come from the list field
 * kept here, which is also handed to the ArrayAdapter constructor.
 */
package com.garnevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.event.UserPhone;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAdapter extends ArrayAdapter<UserPhone> {
    private int resoureId;
    private List<UserPhone> objects;
    private Context context;

    public MyAdapter(Context context, int resource, List<UserPhone> objects) {
        super(context, resource,objects);
        this.objects = objects;
        this.context = context;
    }
    @Override
    public int getCount() {
        return objects.size();
    }
    @Override
    public UserPhone getItem(int position) {
        return objects.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;
        // New rows are inflated from item_user_phone with a holder stored in the tag, and any
        // recycled view is treated as carrying that tag.
        if (rowView == null) {
            holder = new ViewHolder();
            // 获取自定义布局文件item_user_phone.xml的视图
            rowView = LayoutInflater.from(context).inflate(R.layout.item_user_phone, null);
            holder.imageView = rowView.findViewById(R.id.img);


            holder.tvPhone = rowView.findViewById(R.id.tv_phone);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserPhone userPhone=objects.get(position);

        // For a null entry the text is not set, so the row keeps whatever number its view already
        // shows.
        if (userPhone!=null)
        {
            holder.tvPhone.setText(userPhone.getPhone());
        }
        // The listener is replaced on every bind, so a recycled row reports the position it is
        // currently showing.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPhone userPhone1 = new UserPhone();
                userPhone1.setPhone(objects.get(position).getPhone());
                userPhone1.setPwd(objects.get(position).getPwd());
                EventBus.getDefault().post(userPhone1);
            }
        });
        return rowView;
    }
    private static class ViewHolder {
        TextView tvPhone;
        ImageView imageView;
    }

}
