/*
 * Bottom-styled dialog for editing a stock count, prefilled with the number passed to the
 * constructor. A text watcher strips a leading 0 and caps the value at 999 as the user types. The
 * caller opens it with show(GoodsNumberLister), which stores the listener that both buttons report
 * to. The sure button checks the text before handing it over.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;

public class GoodsNumberEditDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private EditText peopleNumTv;
    private TextView tvCancel;
    private View line;
    private TextView tvSure;

    private GoodsNumberLister goodsNumberLister;
    private String number;

    public GoodsNumberEditDialog(Context context,String number) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.number = number;
        // init() puts number into the field, so it runs only after the field is assigned.
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_group_work_save_edit_goods_num_layout);
        tvTitle = findViewById(R.id.tvTitle);
        peopleNumTv = findViewById(R.id.people_num_tv);
        tvCancel = findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);
        tvSure = findViewById(R.id.tvSure);

        peopleNumTv.setText(number);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        peopleNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String number = peopleNumTv.getText().toString();
                if (StrUtils.isEmpty(number)) {
                    return;
                }
                // Each setText here fires this watcher again with the new text; for example "0"
                // becomes "1" and "05" becomes "5".
                if (number.startsWith("0")) {//判断是否以0开头
                    if (number.length() == 1) {
                        peopleNumTv.setText("1");
                    } else {
                        peopleNumTv.setText(number.substring(1, number.length()));
                    }
                    peopleNumTv.setSelection(peopleNumTv.length());//让光标保持在字符串尾部
                }
                // This parses the text as it was before any leading-zero change, which gives the
                // same value; for example "1500" is replaced with "999".
                if (Integer.parseInt(number) > 999) {
                    peopleNumTv.setText("999");
                    peopleNumTv.setSelection(peopleNumTv.length());//让光标保持在字符串尾部
                }
            }
        });
    }

    /**
     * Stores the listener before showing, because both buttons call it.
     */
    public void show(GoodsNumberLister goodsNumberLister) {
        this.goodsNumberLister = goodsNumberLister;
        show();
    }

    @Override
    public void onClick(View view) {
        // A click is ignored whenever ClickFastUtils.isFastClick() returns false.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tvCancel) {
            // Neither branch dismisses the dialog; the listener receives the EditText and decides.
            goodsNumberLister.onCancel(peopleNumTv);
        } else if (i == R.id.tvSure) {
            String number = peopleNumTv.getText().toString().trim();
            if (StrUtils.isEmpty(number)){
                ToastUtils.show("请输入库存数量");
                return;
            }
            // Empty text and exactly "1" get a toast and keep the dialog open; any other text is
            // passed on trimmed.
            if (number.equals("1")){
                ToastUtils.show("库存数量必须大于1");
                return;
            }
            goodsNumberLister.onSure(peopleNumTv, number);
        }
    }

    public interface GoodsNumberLister {
        void onCancel(EditText et);

        void onSure(EditText et, String number);
    }
}
