/*
 * Finds child views of a RecyclerView row by id and sets their text, visibility or background in
 * one call each. Every setter looks the view up again through getViewById, so no child view is
 * cached between calls.
 */
package com.garnevio.ui.okshop.allevalutereply;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHoder extends RecyclerView.ViewHolder {

    public BaseViewHoder(View itemView) {
        super(itemView);
    }
    public void setText(@IdRes int id, String name){
        ((TextView)getViewById(id)).setText(name);
    }
    /**
     * False uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    public void setVisibility(@IdRes int id, boolean state){
        if(state) {
            getViewById(id).setVisibility(View.VISIBLE);
        }else{
            getViewById(id).setVisibility(View.GONE);
        }
    }
    public void setBackgroundColor(@IdRes int id, @ColorInt int color){
        getViewById(id).setBackgroundColor(color);
    }
    public void setBackgroundResource(@IdRes int id, @DrawableRes int color){
        getViewById(id).setBackgroundResource(color);
    }
    /**
     * The cast to E is unchecked, so a wrong type fails at the caller's use of the result, and an
     * id not inside itemView gives null.
     */
    public <E extends View> E getViewById(@IdRes int id) {
        return (E) itemView.findViewById(id);
    }
}
