/*
 * Shows HTML-formatted text with a single button that closes the dialog. The layout is bound in
 * the constructor, and showRole fills it and shows it with back presses and outside touches
 * disabled.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;

public class ShowRoleDialog  extends Dialog implements View.OnClickListener {

    TextView content_tv,ok_tv;

    public ShowRoleDialog(Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void init() {
        setContentView(R.layout.dialog_showrole_layout);
        content_tv = findViewById(R.id.content_tv);
        // Lets content longer than the view's height scroll inside the TextView.
        content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        ok_tv = findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(this);
    }

    public void showRole(String content,String okTv,String okColor) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        content_tv.setText(Html.fromHtml(content));
        ok_tv.setText(Html.fromHtml(okTv));

        // okColor must be a string that Color.parseColor accepts, such as "#0b69ff". There is no
        // fallback as in the other dialogs, so a null or malformed value throws before show is
        // reached.
        ok_tv.setTextColor(Color.parseColor(okColor));

        show();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
