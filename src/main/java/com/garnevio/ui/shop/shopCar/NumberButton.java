package com.garnevio.ui.shop.shopCar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cart row's count widget: the quantity button with its minus/plus steps.
 */
public class NumberButton extends ren.qinc.numberbutton.NumberButton {

    public NumberButton(Context context) {
        super(context);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
