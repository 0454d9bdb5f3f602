/*
 * Shows a message built around the name passed to the constructor, with part of that message
 * coloured, and a button that closes the dialog. All text is set once, in the constructor.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;

public class commandSucceededDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private TextView tv_tips,tv_content,tv_end;

    public commandSucceededDialog(Context context,String name) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init(name);
    }

    private void init(String name) {
        setContentView(R.layout.dialog_commandsuccess_layout);
        tv_tips = findViewById(R.id.tv_tips);
        tv_content = findViewById(R.id.tv_content);
        tv_end = findViewById(R.id.tv_end);
        tv_end.setOnClickListener(this);
        tv_tips.setText(name+"口令复制成功!");
        String content="已帮你复制"+name+"口令,可直接粘贴";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#0b69ff"));
        // The prefix before name is five characters long, so the span starts at 5 and ends after
        // name plus the two characters that follow it. For a name of length 3 it covers indices 5
        // to 10, exclusive.
        builder.setSpan(redSpan, 5, 5+name.length()+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_content.setText(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_end){
            this.dismiss();
        }
    }
}
