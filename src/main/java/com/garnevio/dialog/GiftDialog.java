/*
 * Shows a bottom-sheet gift picker with a 4-column grid of gifts, a balance label and a top-up
 * button. init() builds the views in the constructor, so the holder and page controller exist
 * before any show() call. Each show overload stores the type, feeds the holder, refreshes the list
 * through BPageController (which calls back onRequest) and reloads the balance. The balance lives
 * in a static field, so every GiftDialog instance reads and writes the same value.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.holder.GiftHolder;
import com.garnevio.ui.my.rechargeK.RechargeKActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GiftDialog extends Dialog implements View.OnClickListener, BPageController.OnRequest {
    private ImageView btnClose;
    private TextView btnTopUp;
    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    /**
     * Receives this dialog in its constructor, and is given the anchor and target id before each
     * refresh.
     */
    private GiftHolder giftHolder;
    BPageController bPageController;
    Context mContext;
    private TextView mTvKb;
    /**
     * Static and shared by all instances; it is set only from the server's response in
     * loadMyMoney.
     */
    private static float money;
    /**
     * 3 selects the channel gift list in onRequest; every other value loads the live gift list for
     * the current user.
     */
    private int type = 0;

    public GiftDialog(@NonNull Context context) {
        super(context,R.style.AppTheme_dialog_buttom);
        mContext = context;
        type = type;
        init();
    }


    public GiftDialog(@NonNull Context context, int type) {
        super(context,R.style.AppTheme_dialog_buttom);
        mContext = context;
        this.type = type;
        init();
    }

    public static float getMoney() {
        return money;
    }

    public static void setMoney(float money) {
        GiftDialog.money = money;
    }

    private void init() {
        setContentView(R.layout.dialog_gift);
        btnClose = findViewById(R.id.btn_close);
        btnTopUp = findViewById(R.id.btn_top_up);
        xRecyclerView = findViewById(R.id.recyclerView);
        mTvKb = findViewById(R.id.tv_kb);

        btnClose.setOnClickListener(this);
        btnTopUp.setOnClickListener(this);

        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdaptr = xRecyclerView.getAdapter();
        giftHolder = new GiftHolder(GiftDialog.this);
        mAdaptr.bindHolder(giftHolder);
        mAdaptr.setShowDefault(false);
        // Called by hand so the adapter is attached to the grid's RecyclerView before the first
        // page arrives.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        bPageController = new BPageController(xRecyclerView);
        bPageController.setRequest(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom gravity plus match-parent width makes the dialog span the screen's lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close has no action of its own; the shared dismiss below closes the dialog.
            case R.id.btn_close: {

            }
            break;
            case R.id.btn_top_up: {
                Intent intent = new Intent(mContext, RechargeKActivity.class);
                // The balance is passed as its float text, for example 12.5 becomes "12.5".
                intent.putExtra("money", getMoney() + "");
                mContext.startActivity(intent);
            }
            break;
        }
        dismiss();
    }

    @Override
    public void onRequest(int currentPage, Observer observer) {
        if (type != 3) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                    .getLiveGiftList(UserInfoUtil.getUserInfo().getUid()), observer);
        }else
        {
            BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                    .chanlGift(), observer);
        }
    }

    private void loadMyMoney() {
        BaseApi.request(BaseApi.<Api>createApi(Api.class).myMoney(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The data string must parse as a float; for example "12.5" sets the shared money
                // and the label then shows "12.5K币".
                setMoney(Float.parseFloat(stringCommonEntity.getData()));
                updateMoney();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

        });

    }

    /**
     * Refetches the balance from the server, so the label shows the server's figure rather than a
     * locally reduced amount.
     */
    public void subSpecies(float money) {
        loadMyMoney();
    }

    private void updateMoney() {
        mTvKb.setText(money + "K币");
    }

    public void show(LiveManageEntity entity, int type, String channelId, String anchorName) {
        super.show();
        // The type is stored before refresh so onRequest picks the matching gift endpoint.
        this.type = type;
        giftHolder.setAnchorId(entity.getAnchorId());
        giftHolder.setAnchorName(anchorName);
        bPageController.refresh();
        loadMyMoney();
        giftHolder.setData(type, channelId);

    }

    public void show(int type, String dynamicId, String anchorName) {
        super.show();
        this.type = type;
        bPageController.refresh();
        giftHolder.setAnchorName(anchorName);
        loadMyMoney();
        // The dynamic id goes to the holder in the same slot that the other overload uses for the
        // channel id.
        giftHolder.setData(type, dynamicId);
    }

}
