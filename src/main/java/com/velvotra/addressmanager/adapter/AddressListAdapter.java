/*
 * Binds each saved shop address to a list row and turns taps into actions. A row shows consignee
 * and phone on one line and area plus street on another. Its delete control posts an
 * AddressDeleteEvent with the id over EventBus, and its edit control opens
 * NewShopAddressInfoActivity with the whole bean. What a tap on the row itself does depends on
 * type, which setType should fix before rows are tapped.
 */
package com.velvotra.addressmanager.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.velvotra.R;
import com.velvotra.addressmanager.NewShopAddressManagerActivity;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteEvent;
import com.velvotra.addressmanager.data.AddressUseEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.velvotra.addressmanager.info.NewShopAddressInfoActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends BaseQuickAdapter<NewShopAddressBean, BaseViewHolder> {

    /**
     * Mode for row taps: "1" ignores the tap, "2" posts the address as an AddressUseEvent and
     * closes the screen, and "3" returns it as an activity result; any other value, including the
     * default empty string, does nothing.
     */
    private String type = "";


    public void setType(String type) {
        // Null is stored as an empty string so the equals checks in the click listener never run
        // on null.
        this.type = type == null ? "" : type;
    }

    public AddressListAdapter(int layoutResId, List<NewShopAddressBean> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewShopAddressBean itemData) {

        RelativeLayout delete_rl = helper.getView(R.id.address_delete_rl);
        RelativeLayout update_rl = helper.getView(R.id.address_update_rl);
        RelativeLayout item_rl = helper.getView(R.id.address_rl);

        TextView tv_nameandphone = helper.getView(R.id.address_nameandphone_tv);
        TextView address_msgtv = helper.getView(R.id.address_msgtv);


        // The name is drawn at 1.1 times the text size and the phone at normal size; the two are
        // appended with no separator between them.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        SpannableString nameStr = new SpannableString(itemData.getConsignee());
        nameStr.setSpan(new RelativeSizeSpan(1.1f), 0, nameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(nameStr);

        SpannableString phoneStr = new SpannableString(itemData.getTel());
        phoneStr.setSpan(new RelativeSizeSpan(1f), 0, phoneStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(phoneStr);

        tv_nameandphone.setText(stringBuilder);


        // Area and street are joined directly, so any spacing between them must come from the
        // stored strings.
        address_msgtv.setText(itemData.getArea()+itemData.getAddress());



        // The listener reads type when the tap happens, not when the row is bound, so a later
        // setType changes what rows already on screen do.
        item_rl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                if(type.equals("1"))
                {
                   return;
                }
                else if(type.equals("2"))
                {
                    AddressUseEvent addressUseEvent = new AddressUseEvent(itemData);
                    EventBus.getDefault().post(addressUseEvent);

                    // Assumes the adapter's context is a NewShopAddressManagerActivity; the event
                    // is posted before finish so subscribers receive the chosen address.
                    NewShopAddressManagerActivity activity = (NewShopAddressManagerActivity) getContext();
                    if(activity!=null)
                    {
                        activity.finish();
                    }
                }
                else if(type.equals("3"))
                {
                    // Copies the fields into extras under name, tel, area, address and id, so the
                    // caller can read them from the result delivered with code 202.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name",itemData.getConsignee());
                    bundle.putString("tel",itemData.getTel());
                    bundle.putString("area",itemData.getArea());
                    bundle.putString("address",itemData.getAddress());
                    bundle.putString("id",itemData.getId());
                    intent.putExtras(bundle);

                    NewShopAddressManagerActivity activity = (NewShopAddressManagerActivity)getContext();
                    if(activity!=null)
                    {
                        activity.setResult(202, intent);
                        activity.finish();
                    }
                }

            }
        });


        delete_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is posted; removing the row is left to whichever subscriber handles
                // AddressDeleteEvent.
                AddressDeleteEvent addressDeleteEvent = new AddressDeleteEvent(itemData.getId());
                EventBus.getDefault().post(addressDeleteEvent);
            }
        });


        update_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key "address" matches the extra that NewShopAddressInfoActivity reads in
                // initView, which puts that screen into edit mode.
                bundle.putSerializable("address",itemData);
                ActivityStartUtils.startActivityWithBundle(getContext(), NewShopAddressInfoActivity.class,bundle);
            }
        });



    }

}
