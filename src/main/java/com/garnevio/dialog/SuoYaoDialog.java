/*
 * Bottom-styled dialog for asking another user for a gift. show(pUserId) fetches the gift list,
 * shows it in a four-column grid and preselects the first gift. Tapping a cell moves the single
 * check mark through subSpecies. The confirm button checks quantity, selection and message, then
 * getGift sends the request and closes the dialog on success. The static money value is shared by
 * every instance and reachable through getMoney and setMoney.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.SuoyaoGiftEntity;
import com.garnevio.holder.SuoyaoHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SuoYaoDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    BPageController bPageController;
    private ImageView btnClose;
    private XRecyclerView xRecyclerView;
    private TextView btnTopUp;
    private XRecyclerViewAdapter mAdaptr;
    private  EditText ed_content;
    private  EditText btn_top_up;
    /**
     * Id of the user being asked. show sets it before the gift list arrives, and getGift passes it
     * to askGift.
     */
    private String  pUserId;
    private  TextView tv_sure;
    private  TextView mTvKb;

    List<SuoyaoGiftEntity> list;

    private int type;
     private SuoyaoHolder giftHolder;

    /**
     * Static, so every SuoYaoDialog and any caller of getMoney or setMoney share one value.
     */
    private static float  money;

    public SuoYaoDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        this.type=type;
        init();
    }

  /**
   * Index into list of the checked gift, where -1 means none is selected. It starts at -1, show
   * sets it to 0 when the list arrives, and subSpecies overwrites it on each tap.
   */
  int  postion=-1;

    private void init() {
        setContentView(R.layout.dialog_suoyaogift);
       btnClose = findViewById(R.id.btn_close);
        xRecyclerView = findViewById(R.id.recyclerView);
        ed_content=findViewById(R.id.ed_content);
        btnClose.setOnClickListener(this);
        btn_top_up=findViewById(R.id.btn_top_up);
        tv_sure=findViewById(R.id.tv_sure);

        // Gifts are laid out four per row.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 4));

        mAdaptr = xRecyclerView.getAdapter();
         // The holder gets a reference to this dialog so its cells can reach back into it.
         giftHolder = new  SuoyaoHolder(this);
        mAdaptr.bindHolder(giftHolder);
        mAdaptr.setShowDefault(false);
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order quantity, selection, message, and only the first failure
                // is shown. Their toasts ask for a quantity, ask for a gift and say the message
                // can't be empty. Quantity is trimmed, so spaces alone count as empty. The message
                // is not trimmed, so a message of only spaces passes.
                if (btn_top_up.getText().toString().trim().isEmpty()){
                    XToastUtil.showToast("请输入数量！");
                }else if (postion==-1){
                    XToastUtil.showToast("请选择礼物！");
                }
                else if(TextUtils.isEmpty(ed_content.getText().toString())){
                    XToastUtil.showToast("留言不能为空");
                } else {
                    getGift();
                }
            }
        });

        // Runs on every dismissal, whether from the close button, the back key or a successful
        // request, so the next opening starts with blank inputs.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                btn_top_up.setText("");
                ed_content.setText("");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog window fills the screen and is centred.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Close button handler; the inputs are also cleared again by the dismiss listener.
        btn_top_up.setText("");
        ed_content.setText("");
        dismiss();
    }


    private void loadMyMoney() {
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).myMoney(UserInfoUtil.getUserInfo().getUid());
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                money = Float.parseFloat(commonEntity.getData());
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
   * Checks the entry at the given index, unchecks every other one and resets the adapter data to
   * redraw. For example, with five gifts and index 2, entries 0, 1, 3 and 4 are cleared and 2 is
   * checked. An index outside the list unchecks all entries but is still stored. Requires list to
   * have been loaded by show.
   */
  public  void  subSpecies(int  postion){
      this.postion=postion;
      for (int i=0;i<list.size();i++){
          if(postion==i){
              list.get(i).setCheck(true);
          }else{
              list.get(i).setCheck(false);
          }

      }
      mAdaptr.setData(0,list);
  }

    public static float getMoney() {
        return money;
    }

    public static void setMoney(float money) {
        SuoYaoDialog.money = money;
    }

    private void updateMoney() {
        mTvKb.setText(money + "K币");
    }



    /**
     * Sends the selected gift's id as a string, the quantity text exactly as typed (it is not
     * parsed), the target user, the current user and the message. On success it shows the server
     * message and dismisses, which clears the inputs. On error it shows the exception message and
     * keeps the dialog open with the input intact.
     */
    public  void  getGift(){
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).askGift(list.get(postion).getId()+"" ,btn_top_up.getText().toString(),pUserId,UserInfoUtil.getUserInfo().getUid(),ed_content.getText().toString());
        BaseApi.request(((XBaseActivity) mContext), observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
             XToastUtil.showToast(commonEntity.getMsg());
               SuoYaoDialog.this.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The dialog becomes visible before the list request starts. Until the response arrives, list
     * keeps its previous value (null on first use) and postion keeps its old index.
     */
    public void show(String  pUserId) {
        super.show();
        this.pUserId=pUserId;
        Observable<CommonEntity<List<SuoyaoGiftEntity>>> observable = BaseApi.createApi(Api.class).getLiveGiftList1(UserInfoUtil.getUserInfo().getUid());
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<List<SuoyaoGiftEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<SuoyaoGiftEntity>> commonEntity) {
                // The first gift becomes the default selection, so the server list must not be
                // empty. Other entries keep whatever check state they arrived with.
                list = commonEntity.getData();
                list.get(0).setCheck(true);
                postion=0;
               mAdaptr.setData(0, list);
                giftHolder.setData(list);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
