// Replacement for Fresco's SimpleDraweeView (Fresco is left out: its pipeline needs native code): an ImageView that
// loads the address it is given with Glide; "res:///<id>" addresses show that drawable resource.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends AppCompatImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uri) {
        if (uri != null && uri.startsWith("res:///")) {
            setImageResource(Integer.parseInt(uri.substring("res:///".length())));
        } else {
            Glide.with(this).load(uri).into(this);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri == null ? null : uri.toString());
    }
}
