/*
 * Builds and shows the chat "more" panel. The constructor lets the subclass fill the entry list,
 * then gives every entry the activity, the app object and the current contact. The first show()
 * creates a four-column GridLayout of icon-and-label cells and adds it to parent; later show() and
 * dismiss() calls only change its visibility.
 */
package com.elvatra.yychat.chat.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.MoreUtilBase;
import com.elvatra.yychat.entity.db.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天"更多"面板: a grid of the entries a subclass lists in initMoreUtilList, shown inside
 * parent under the input bar. A tap runs the entry's onClick; results come back to the activity.
 */
public abstract class BaseMoreManage {
    /**
     * Column count used for the grid and also for splitting the screen width into cell widths.
     */
    private static final int COLUMNS = 4;

    protected Activity context;
    protected YChatApp yChatApp;
    protected ContactEntity sessionContact;
    protected ViewGroup parent;
    /**
     * Filled once in the constructor; the grid is built from it on the first show(), so entries
     * added after that are never drawn.
     */
    private final List<MoreUtilBase> moreUtilList = new ArrayList<>();
    private GridLayout panel;

    public BaseMoreManage(Activity context, YChatApp yChatApp, ContactEntity sessionContact, ViewGroup parent) {
        this.context = context;
        this.yChatApp = yChatApp;
        this.sessionContact = sessionContact;
        this.parent = parent;
        // Runs inside the superclass constructor, before any subclass field initializers, so an
        // override must not read fields of its own class.
        initMoreUtilList(moreUtilList);
        // Each entry gets the shared context, app and contact here, once the list is complete and
        // before any panel exists.
        for (MoreUtilBase util : moreUtilList) {
            util.setContext(context);
            util.setYChatApp(yChatApp);
            util.setSessionContact(sessionContact);
        }
    }

    public abstract void initMoreUtilList(List<MoreUtilBase> moreUtilList);

    private GridLayout createPanel() {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int pad = XScreenUtils.dip2px(context, 10);
        grid.setPadding(pad, pad, pad, pad);
        // Cells split the screen width, minus the padding on both sides, evenly: a 1080px screen
        // with 30px padding gives (1080 - 60) / 4 = 255px per cell, and integer division drops any
        // remainder.
        int cell = (XScreenUtils.getScreenWidth(context) - pad * 2) / COLUMNS;
        for (final MoreUtilBase util : moreUtilList) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(context);
            // Icons are a fixed 50dp square, converted to pixels for the current density.
            int size = XScreenUtils.dip2px(context, 50);
            icon.setImageResource(util.getIcon());
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setText(util.getName());
            name.setGravity(Gravity.CENTER);
            item.addView(name);
            // Each cell gets its own listener that captures that cell's util, which is why the
            // loop variable is final.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    util.onClick();
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            grid.addView(item, lp);
        }
        return grid;
    }

    public boolean isShowing() {
        // False until the panel has been built, and again after dismiss() sets it to GONE.
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public void show() {
        // The grid is built and attached only on the first call; later calls reuse it.
        if (panel == null) {
            panel = createPanel();
            parent.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // parent is made visible as well, because the panel cannot show inside a hidden container.
        parent.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (panel != null) {
            // Hides only the panel and leaves parent's visibility as it is; does nothing if show()
            // never ran.
            panel.setVisibility(View.GONE);
        }
    }
}
