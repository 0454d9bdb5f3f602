/*
 * Shows a list of AllFriendsList entries as circular avatar images in a RecyclerView. A caller
 * hands a list to setData, which stores it and calls notifyDataSetChanged. onBindViewHolder then
 * fetches each entry through getItem and passes it to the holder's updata, which loads the entry's
 * image path into img_head. Every row inflates the same layout whatever the view type.
 */
package com.elvatra.yychat.okui.addpeople;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.AllFriendsList;

import java.util.ArrayList;
import java.util.List;

public class NewAddPeopleSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    public NewAddPeopleSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    List<AllFriendsList> data = new ArrayList<>();



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        // attachToRoot is false because the RecyclerView attaches the row itself when it lays it
        // out.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_group_add_people_select,parent,false);

        return new ContactViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContactViewHolder) holder).updata(getItem(position),position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img_head;

        public ContactViewHolder(View itemView) {
            super(itemView);
            img_head = (ImageView) itemView.findViewById(R.id.img_head);
        }

        public void updata(AllFriendsList contactEntity, int position) {
            X.image().loadCircleImage(img_head,contactEntity.getImgPath());
        }


        @Override
        public void onClick(View v) {
        }
    }

    public AllFriendsList getItem(int position) {
        if (data == null) {
            return null;
        }
        return data.get(position);
    }

    public List<AllFriendsList> getData() {
        return data;
    }

    public void setData(List<AllFriendsList> data) {
        // The list is kept by reference, not copied, so later edits by the caller show up on the
        // next notify.
        this.data = data;
        notifyDataSetChanged();
    }
}
