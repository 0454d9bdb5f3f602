/*
 * Renders each row of the address list from a NewShopAddressBean and turns taps into actions. It
 * shows the consignee and phone in one styled line and the area plus the street address in a
 * second. Tapping the row posts an AddressUseEvent and closes the host list activity. Tapping
 * delete posts an AddressDeleteEvent carrying only the id; NewShopAddressManagerActivity receives
 * it and asks for confirmation. Tapping edit opens NewShopAddressInfoActivity with the bean under
 * the "address" extra. The host context must be a NewShopAddressManagerActivity, because initView
 * casts it.
 */
package com.garnevio.ui.okshop.addressmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.addressmanager.addressinfo.NewShopAddressInfoActivity;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteEvent;
import com.garnevio.ui.okshop.addressmanager.data.AddressUseEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

import org.greenrobot.eventbus.EventBus;

public class NewShopAddressHolder extends IViewHolder {

    @Override
    public int getLayout() {
        return R.layout.holder_newshopaddress_layout;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new addressHolder(view,adapter);
    }

    /**
     * Holder for one row, which is reused as rows scroll; onBindData sets its text and listeners
     * again each time it shows a different bean.
     */
    class addressHolder extends XViewHolder<NewShopAddressBean>{

        RelativeLayout address_delete_rl;
        RelativeLayout address_update_rl;
        RelativeLayout address_rl;
        TextView address_nameandphone_tv;
        TextView address_msgtv;

        /**
         * Cached host activity, used only to close the list after an address is picked.
         */
        NewShopAddressManagerActivity addressManagerActivity;
        public addressHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            address_delete_rl=findViewById(R.id.address_delete_rl);
            address_update_rl=findViewById(R.id.address_update_rl);
            address_rl=findViewById(R.id.address_rl);
            address_nameandphone_tv=findViewById(R.id.address_nameandphone_tv);
            address_msgtv=findViewById(R.id.address_msgtv);
            // The cast throws ClassCastException if this holder is bound inside any other
            // activity.
            addressManagerActivity=(NewShopAddressManagerActivity)mContext;

        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected void onBindData(NewShopAddressBean itemData) {
            // Builds one line from the consignee and phone, joined with no separator; for
            // consignee "Li" and tel "138…" the text reads "Li138…".
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
            SpannableString spannableString=new SpannableString(itemData.getConsignee());
            // A factor of 1.1 draws the name 10% larger than the TextView's base size; the phone
            // span at 1.0 keeps the base size.
            spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);

            SpannableString spannableString1=new SpannableString(itemData.getTel());
            spannableString1.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString1);
            address_nameandphone_tv.setText(spannableStringBuilder);
            // Area and street address are joined directly, so the area must already carry any
            // needed separator.
            address_msgtv.setText(itemData.getArea()+itemData.getAddress());

            // Picking an address hands it back to the caller and closes the list
            address_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole bean is posted so subscribers get every field without another
                    // lookup; the null check skips finish when no activity was cached.
                    EventBus.getDefault().post(new AddressUseEvent(itemData));
                    if(addressManagerActivity!=null){
                        addressManagerActivity.finish();
                    }
                }
            });
            address_delete_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is not done here; the manager activity shows the confirm dialog and
                    // calls the presenter.
                    EventBus.getDefault().post(new AddressDeleteEvent(itemData.getId()));
                }
            });
            address_update_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, NewShopAddressInfoActivity.class);
                    Bundle bundle=new Bundle();
                    // The bean is passed as a Serializable extra, which the edit screen reads
                    // under the key "address".
                    bundle.putSerializable("address",itemData);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
