/*
 * Text view that draws its text in a font loaded from the receive_kf.ttf asset, read through
 * MyApp.getInstance() rather than the view's context; the typeface is created once and kept in a
 * static field for all instances.
 */
package com.garnevio.widget.expandTextView;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.garnevio.MyApp;

public class ReceiveKfTextView  extends AppCompatTextView {

    private static Typeface typeface;

    public ReceiveKfTextView(Context context) {
        this(context, null);
    }

    public ReceiveKfTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveKfTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTtf();
    }

    private void initTtf() {
        if (typeface == null) {
            synchronized (ReceiveKfTextView.class) {
                if (typeface == null) {
                    // 获取字体
                    typeface = Typeface.createFromAsset(MyApp.getInstance().getAssets(), "receive_kf.ttf");
                }
            }

        }
        // Runs on every construction, so each instance gets the shared typeface even when an
        // earlier instance loaded it.
        setTypeface(typeface);
    }
}
