/*
 * Dialog that lets the user type a custom group size. The constructor inflates the views, and the
 * three-argument show() then stores the current value, the minimum and the callback before
 * displaying. A text watcher fixes leading zeros and caps the value at 999 while the user types.
 * Confirm checks that the field is not empty and that the value is strictly above the minimum,
 * then hands the string to the callback without dismissing the dialog.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;

public class GroupWorkSaveEditPeopleNumDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private EditText peopleNumTv;
    private TextView tvCancel;
    private View line;
    private TextView tvSure;
    /**
     * Starts as an empty string, so the prefill check in init() sees no preset when the
     * constructor runs.
     */
    private String num = "";
    private GroupWorkSaveEditPeopleNumLister groupWorkSaveEditPeopleNumLister;
    /**
     * Set only by the three-argument show(). onClick parses it, so the dialog must be opened that
     * way with an integer string.
     */
    private String minNum;

    public GroupWorkSaveEditPeopleNumDialog(Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window is stretched to full width while keeping its
        // wrapped height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(String num, String minNum, GroupWorkSaveEditPeopleNumLister groupWorkSaveEditPeopleNumLister) {
        this.groupWorkSaveEditPeopleNumLister = groupWorkSaveEditPeopleNumLister;
        this.num = num;
        this.minNum = minNum;
        // An empty value or the "自定义" label means there is no numeric preset, so the field is
        // cleared instead.
        if (!StrUtils.isEmpty(num) && !num.equals("自定义")) {
            peopleNumTv.setText(num);
        } else {
            peopleNumTv.setText("");
        }
        show();
    }

    public void init() {
        setContentView(R.layout.dialog_group_work_save_edit_people_num_layout);
        tvTitle = findViewById(R.id.tvTitle);
        peopleNumTv = findViewById(R.id.people_num_tv);
        tvCancel = findViewById(R.id.tvCancel);
        line = findViewById(R.id.line);
        tvSure = findViewById(R.id.tvSure);
        // At construction num is still empty, so this branch leaves the field blank. The actual
        // prefill happens in show().
        if (!StrUtils.isEmpty(num) && !num.equals("自定义")) {
            peopleNumTv.setText(num);
        } else {
            peopleNumTv.setText("");
        }
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        peopleNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText call below fires this watcher again, so every correction is checked
                // by a nested pass. This local variable keeps the text as it was before any
                // change.
                String num = peopleNumTv.getText().toString();
                if (StrUtils.isEmpty(num)) {
                    return;
                }
                // A lone "0" becomes "1", and "05" becomes "5". "005" becomes "05" first, and the
                // nested pass then strips it to "5".
                if (num.startsWith("0")) {
                    if (num.length() == 1) {
                        peopleNumTv.setText("1");
                    } else {
                        String peopleNum = num.substring(1, num.length());
                        peopleNumTv.setText(peopleNum);
                    }
                    peopleNumTv.setSelection(peopleNumTv.length());
                }
                // This parses the text from before any zero-stripping, so "05" checks as 5. Typing
                // "1000" replaces the field with "999".
                if (Integer.parseInt(num) > 999) {
                    peopleNumTv.setText("999");
                    peopleNumTv.setSelection(peopleNumTv.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is handled only when ClickFastUtils.isFastClick() returns true.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvSure) {
            String num = peopleNumTv.getText().toString();
            if (StrUtils.isEmpty(num)) {
                ToastUtils.show("请输入拼团人数");
                return;
            }
            int numA = Integer.parseInt(num);
            int minAA = Integer.parseInt(minNum);

            // The count must exceed the minimum: with minNum "2", entering "2" shows a toast and
            // "3" passes.
            if (numA <= minAA) {
                ToastUtils.show("拼团人数必须大于" + minNum + "人");
                return;
            }
            // The dialog stays open, so closing it is up to the callback.
            groupWorkSaveEditPeopleNumLister.onSure(num);
        }
    }

    /**
     * Receives the validated count as the digit string the user typed.
     */
    public interface GroupWorkSaveEditPeopleNumLister {
        void onSure(String num);

    }
}
