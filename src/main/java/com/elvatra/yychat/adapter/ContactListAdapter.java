/*
 * RecyclerView adapter for a contact list of ContactEntity rows, supplied through setData. While
 * isShowHead is true, adapter position 0 is a header slot with view type 1, and every contact is
 * shifted down by one. onBindViewHolder, getItemViewType, getItemCount and getPositionForSection
 * all apply that same offset, so a change to it must be made in all four. Tapping a bound row
 * opens ChatWithFriendsActivity for that contact, and a contact with a noble level shows a red
 * name with a badge.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContactEntity> hotCityList;
    /**
     * setShowHead does not notify the adapter, so the row count and the offset change only on the
     * next refresh.
     */
    boolean isShowHead = true;
    View.OnClickListener onClickListener;
    List<ContactEntity> data;
    private String loadCity;
    Context context;

    public ContactListAdapter(Context context) {
        this.context = context;
    }

    public String getLoadCity() {
        return loadCity;
    }

    public void setLoadCity(String loadCity) {
        this.loadCity = loadCity;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate item_group into a ContactViewHolder; the header row is left
        // unbound.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            return new ContactViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            return new ContactViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder mHolder = (ContactViewHolder) holder;
        // With the header shown, position 0 returns and stays unbound, and position 3 binds data
        // index 2.
        if (isShowHead) {
            if (position == 0) {
                return;
            }
            position = position - 1;
        }
        mHolder.updata(getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowHead) {
            if (position == 0) {
                return 1;
            } else {
                // The default type is 0, so type 1 marks only the header slot.
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (isShowHead) {
            // A null list gives zero rows even with the header on, so the header appears only
            // after setData. For example, 5 contacts give 6 rows.
            return data != null ? data.size() + 1 : 0;
        } else {
            return data != null ? data.size() : 0;
        }
    }

    /**
     * Takes a data index, not an adapter position. It returns null while no list is set, and an
     * index outside the list throws.
     */
    public ContactEntity getItem(int position) {
        if (null == data) {
            return null;
        }
        return data.get(position);

    }

    public List<ContactEntity> getData() {
        return data;
    }

    /**
     * Finds the first contact whose getCommon text, upper-cased, starts with c. The comparison is
     * exact, so c must already be upper-case. It returns the adapter position: a match at data
     * index 4 gives 5 with the header on and 4 without it. It returns -1 when nothing matches, and
     * data must be set before the call.
     */
    public int getPositionForSection(char c) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCommon().toUpperCase().charAt(0) == c) {
                if (isShowHead) {
                    return i + 1;//偏移1个Titile
                } else {
                    return i;
                }
            }

        }
        return -1;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setHotCityList(List<ContactEntity> hotCityList) {
        this.hotCityList = hotCityList;
        notifyDataSetChanged();
    }

    public void setHotCityList(String code) {
        this.loadCity = code;
    }

    /**
     * Keeps the caller's list and rebinds every row.
     */
    public void setData(List<ContactEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        List<ContactEntity> hotCityEntityList;
        String city;
        TextView city_locate_state;

        public HotViewHolder(View itemView) {
            super(itemView);
        }

        public void onBindData(List<ContactEntity> hotCityEntityList, String city) {
            this.hotCityEntityList = hotCityEntityList;
            city_locate_state.setText(city);//显示那个城市
            this.city = city;
        }

        @Override
        public void onClick(View v) {


        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ContactEntity itemData;
        private TextView mName;
        private final TextView tvContent;
        private View viewLine;
        private final TextView tv1;
        private ImageView img_head;


        public ContactViewHolder(View view) {
            super(view);

            mName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_coentent);
            tv1 = (TextView) view.findViewById(R.id.tv_1);
            img_head = (ImageView) view.findViewById(R.id.img_head);
            viewLine = view.findViewById(R.id.view_line);
            // The whole row is the click target and is handled by this holder.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // itemData stays null until updata runs, so a tap on the unbound header slot does
            // nothing.
            if (itemData != null) {
                ChatWithFriendsActivity.startActivity(context, itemData);
            }
        }

        public void updata(ContactEntity itemData, int pos) {
            this.itemData = itemData;

            mName.setText(this.itemData.getName());
            // A nonzero noble level gives a red name with friend_vip_up on the right. Its bounds
            // are set by hand because setCompoundDrawables draws nothing without them. The else
            // branch resets both the drawable and the colour, because holders are reused across
            // rows.
            if (this.itemData.getNobleLevel() != 0) {
                mName.setTextColor(Color.RED);
                Drawable rightDrawable = context.getResources().getDrawable(R.drawable.friend_vip_up);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mName.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                mName.setCompoundDrawables(null, null, null, null);
                mName.setTextColor(Color.BLACK);

            }
            mName.setText(this.itemData.getName());
            // default_head is the placeholder used until the avatar loads.
            X.image().loadCircleImage(context, this.itemData.getHeadImg(), img_head,R.mipmap.default_head);
        }
    }
}
