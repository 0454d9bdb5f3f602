/*
 * Lists contacts in a RecyclerView with sticky section headers, grouped by the first character of
 * each contact's getCommon text, and lets each row be ticked through a checkbox. When isShowHead
 * is true, adapter position 0 is a leading row outside the data. Every lookup then shifts
 * positions down by one, and the header provider, item count and section lookup all apply the same
 * shift. Selection is written back into the ContactEntity objects of the list passed to setData.
 */
package com.elvatra.yychat.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.widget.expandRecyclerviewadapter.StickyRecyclerHeadersAdapter;

import java.util.List;

public class AddPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private static final int HOT_CITY_TYPE = 1;

    List<ContactEntity> data;

    private List<ContactEntity> hotCityList;
    /**
     * Defaults to true, so position 0 stays reserved until setShowHead(false) is called.
     */
    boolean isShowHead = true;

    public String getLoadCity() {
        return loadCity;
    }

    public void setLoadCity(String loadCity) {
        this.loadCity = loadCity;
    }

    private String loadCity;

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    public AddPeopleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the contact row layout; the reserved row at position 0 is simply
        // left unbound.
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_people_group, parent, false);
        return new ContactViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowHead && position == 0) {
            return;
        }
        ContactViewHolder vh = (ContactViewHolder) holder;
        ContactEntity d = getItem(position);
        vh.updata(d, position);
    }

    @Override
    public long getHeaderId(int position) {
        if (isShowHead && position == 0) {
            return -1;
        }
        // The first character's code becomes the header id, so neighbouring contacts starting with
        // B share id 66 and a single header; the reserved row returns -1.
        return getItem(position).getCommon().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        TextView view = (TextView) viewholder.itemView;
        if (isShowHead && position == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Shows the full getCommon value of the item at that position, not only its first
            // character.
            view.setText(getItem(position).getCommon());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowHead && position == 0) {
            return HOT_CITY_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With the reserved row, 4 contacts give 5 positions; null data gives 0 either way, so the
        // reserved row never appears alone.
        if (isShowHead) {
            return data != null ? data.size() + 1 : 0;
        } else {
            return data != null ? data.size() : 0;
        }
    }

    public ContactEntity getItem(int position) {
        if (data == null) return null;
        // Maps an adapter position to a list index: with the reserved row, position 3 reads index
        // 2.
        return data.get(isShowHead ? position - 1 : position);
    }

    public List<ContactEntity> getData(){
        return data;
    }

    /**
     * Returns the adapter position of the first contact whose upper-cased getCommon starts with
     * section, or -1 when none does. For contacts Amy and bob with the reserved row, section B
     * matches index 1 and returns 2. The data list must already be set.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < data.size(); i++) {
            ContactEntity  item = data.get(i);
            char firstLetter = item.getCommon().toUpperCase().charAt(0);
            if (firstLetter == section) {
                if (isShowHead) {
                    return i + 1;
                }
                return i;
            }
        }
        return -1;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mName;
        private ImageView img_head;
        private View viewLine;
        private CheckBox check_select;
        private ContactEntity itemData;

        public ContactViewHolder(View itemView) {
            super(itemView);
            mName =  itemView.findViewById(R.id.tv_name);
            img_head = itemView.findViewById(R.id.img_head);
            viewLine =  itemView.findViewById(R.id.view_line);
            check_select =  itemView.findViewById(R.id.check_select);
            itemView.setOnClickListener(this);
            // The bound entity takes the checkbox state.
            check_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                //单选框选择监听

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes into whichever entity is currently bound, so itemData must be set
                    // before the checkbox state is changed.
                    if(isChecked){
                        itemData.setCheck(true);
                    }else{
                        itemData.setCheck(false);
                    }
                }
            });
        }

        public void updata(ContactEntity data, int position) {
            // itemData is assigned before setChecked because setChecked fires the listener on a
            // recycled view. The listener then writes the new entity's own value back to it,
            // instead of changing the previous row's contact.
            itemData = data;
            mName.setText(itemData.getName());
            check_select.setChecked(itemData.isCheck());
            X.image().loadCircleImage(context, itemData.getHeadImg(), img_head);
            // The divider is hidden only at adapter position 0, which is bound only when the
            // reserved row is off.
            if (position == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }




    Context context;
    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Unlike the String overload below, this overload refreshes the list.
     */
    public void setHotCityList(List<ContactEntity> hotCityList) {
        this.hotCityList = hotCityList;
        notifyDataSetChanged();
    }

    public void setHotCityList(String loadCity) {
        this.loadCity = loadCity;
    }

    public void setData(List<ContactEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //热门城市holder
    public class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        List<ContactEntity> hotCityEntityList;
        TextView city_locate_state;
        String city;

        public HotViewHolder(View itemView) {
            super(itemView);
        }

        public void onBindData(List<ContactEntity> beanList, String city) {
            this.hotCityEntityList = beanList;
            city_locate_state.setText(city);
            this.city = city;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
