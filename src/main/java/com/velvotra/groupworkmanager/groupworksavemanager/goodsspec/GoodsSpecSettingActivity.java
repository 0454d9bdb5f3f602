/*
 * Screen that assigns a stock number to chosen spec combinations of one goods item and hands the
 * result back to the caller. The goods item and any earlier selection arrive as intent extras.
 * initData asks GoodsSpecSettingPresenter for the spec tree, which comes back through
 * loadGoodsSpecSuccess and is kept in mGoodsSpecBean. Picking specs in
 * GroupWorkSaveGoodsSpecDialog replaces selectSpecBeanList, the add button copies the typed number
 * into every selected entry and shows them, and rows can then be edited or deleted one at a time.
 * Confirm is disabled whenever the selection is empty or has just been replaced by the dialog;
 * when pressed, it returns the list and goods id with result code 203.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.adapter.GroupWorkSaveGoodsSpecAdapter;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.SelectSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog.GoodsNumberEditDialog;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.dialog.GroupWorkSaveGoodsSpecDialog;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecSettingActivity extends BaseMvpActivity<GoodsSpecSettingPresenter>
        implements GoodsSpecSettingView, View.OnClickListener {


    private ImageView goods_img;
    private TextView goods_name_tv, selected_spec_tv;
    private EditText spec_num_tv;
    private TextView add_num_tv;
    private RecyclerView recyclerView;
    private TextView confirm_tv;

    /**
     * Read from the "goods" extra; its id drives the spec-tree request and is sent back on
     * confirm.
     */
    private GoodsGroupSaveBean goods;
    /**
     * The current spec selection, shared by the dialog, the add button, the adapter and the
     * result. Several paths reassign this field rather than change the list in place.
     */
    private ArrayList<SelectSpecBean> selectSpecBeanList=new ArrayList<>();
    /**
     * Stays null until loadGoodsSpecSuccess runs, and the spec picker will not open while it is
     * null.
     */
    private GoodsSpecBean mGoodsSpecBean;

    private GroupWorkSaveGoodsSpecAdapter groupWorkSaveGoodsSpecAdapter;

    @Override
    protected GoodsSpecSettingPresenter buildPresenter() {
        return new GoodsSpecSettingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_spec_setting_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // The goods extra is used without a null check for the logo, name and id, while a missing
        // spec list falls back to an empty one below.
        goods=(GoodsGroupSaveBean) bundle.getSerializable("goods");
        selectSpecBeanList=(ArrayList<SelectSpecBean> )bundle.getSerializable("goodsSpecList");
        if(selectSpecBeanList==null){
            selectSpecBeanList=new ArrayList<>();
        }
        goods_img=findViewById(R.id.goods_img);
        goods_name_tv=findViewById(R.id.goods_name_tv);
        selected_spec_tv=findViewById(R.id.selected_spec_tv);
        spec_num_tv=findViewById(R.id.spec_num_tv);
        add_num_tv=findViewById(R.id.add_num_tv);
        recyclerView=findViewById(R.id.recyclerView);
        confirm_tv=findViewById(R.id.confirm_tv);
        GarneVioManager.image().loadRoundImage(getContext(),goods.getGoodsLogo(),goods_img,R.mipmap.goods_icon_default_small,getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        goods_name_tv.setText(goods.getGoodsName());
        //商品规格设置适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and only gets rows from setList calls in initView, the add
        // button, the delete handler and the edit handler.
        groupWorkSaveGoodsSpecAdapter=new GroupWorkSaveGoodsSpecAdapter(R.layout.holder_group_work_save_goods_spec_layout,new ArrayList<>());
        recyclerView.setAdapter(groupWorkSaveGoodsSpecAdapter);
        // A list passed in from an earlier visit is shown at once with confirm enabled. Otherwise
        // confirm is disabled and gets the alternate background used for that state.
        if(selectSpecBeanList.size()!=0){
            confirm_tv.setEnabled(true);
            confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20);
            selected_spec_tv.setText("已选择");
            groupWorkSaveGoodsSpecAdapter.setList(selectSpecBeanList);
        }else{
            confirm_tv.setEnabled(false);
            confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20_alpha_60);
        }

    }

    @Override
    protected void initListener() {
        selected_spec_tv.setOnClickListener(this);
        add_num_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        // Row buttons: delete asks for confirmation, and edit opens a number dialog. Both act on
        // the adapter's data at the clicked position, and like onClick they proceed only when
        // ClickFastUtils.isFastClick() returns true.
        groupWorkSaveGoodsSpecAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               if(ClickFastUtils.isFastClick()){
                   int viewId=view.getId();
                   if(viewId==R.id.del_img){
                           TipsDialog tipsDialog = new TipsDialog(getContext());
                           tipsDialog.showListener("提示", "确定删除该库存设置吗?", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                               @Override
                               public void cancelClick() {
                                   tipsDialog.dismiss();
                               }

                               @Override
                               public void sureClick() {
                                   tipsDialog.dismiss();
                                   // The loop removes the element whose index equals the clicked
                                   // position, which is the same as dataList.remove(position) when
                                   // in range. For example, deleting row 1 of [A,B,C] leaves
                                   // [A,C].
                                   ArrayList<SelectSpecBean> dataList=(ArrayList<SelectSpecBean>)groupWorkSaveGoodsSpecAdapter.getData();
                                   for(int i=0;i<dataList.size();i++){
                                      if(i==position){
                                          dataList.remove(i);
                                          break;
                                      }
                                   }
                                   // The trimmed adapter list becomes the selection, so a later
                                   // add or confirm uses only the remaining rows. The label and
                                   // the confirm state then follow whether any row is left.
                                   selectSpecBeanList=dataList;
                                   groupWorkSaveGoodsSpecAdapter.setList(dataList);

                                   if(dataList.size()!=0){
                                       selected_spec_tv.setText("已选择");
                                       confirm_tv.setEnabled(true);
                                       confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20);
                                   }else{
                                       confirm_tv.setEnabled(false);
                                       confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20_alpha_60);
                                       selected_spec_tv.setText("");
                                   }
                               }
                           });
                   }else if(viewId==R.id.edit_img){
                          // dataList is captured when the dialog opens. onSure writes the new
                          // number into the entry at the clicked position and passes that same
                          // list to the adapter again.
                          List<SelectSpecBean>  dataList=groupWorkSaveGoodsSpecAdapter.getData();
                          String number=dataList.get(position).getNumber();
                           GoodsNumberEditDialog goodsNumberEditDialog=new GoodsNumberEditDialog(getContext(),number);
                           goodsNumberEditDialog.show(new GoodsNumberEditDialog.GoodsNumberLister() {
                               @Override
                               public void onCancel(EditText editText) {
                                   // On both cancel and sure, the keyboard is hidden through the
                                   // dialog's EditText before the dialog is dismissed.
                                   closeKeybord(editText,goodsNumberEditDialog.getContext());
                                   goodsNumberEditDialog.dismiss();
                               }

                               @Override
                               public void onSure(EditText editText,String number) {
                                   for(int i=0;i<dataList.size();i++){
                                       if(i==position){
                                           dataList.get(i).setNumber(number);
                                       }
                                   }
                                   closeKeybord(editText,goodsNumberEditDialog.getContext());
                                   groupWorkSaveGoodsSpecAdapter.setList(dataList);
                                   goodsNumberEditDialog.dismiss();
                               }
                           });
                   }
               }
            }
        });
        spec_num_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filters the stock field: a lone 0 becomes 1, a leading 0 is dropped, and values
            // above 999 are capped. For example, "05" becomes "5" and "1500" becomes "999". Each
            // setText runs this watcher again with the new text, and the cursor is moved to the
            // end after every rewrite.
            @Override
            public void afterTextChanged(Editable s) {
                String inputStr=spec_num_tv.getText().toString();
                // An empty field is left alone, so the user can clear it before typing.
                if(StrUtils.isEmpty(inputStr)){
                    return;
                }
                if(inputStr.startsWith("0")){
                    if(inputStr.length()==1){
                        spec_num_tv.setText("1");
                    }else {
                        spec_num_tv.setText(inputStr.substring(1,inputStr.length()));
                    }
                    spec_num_tv.setSelection(spec_num_tv.length());
                }
                if(Integer.parseInt(inputStr)>999){
                    spec_num_tv.setText("999");
                    spec_num_tv.setSelection(spec_num_tv.length());
                }
            }
        });

    }

    /**
     * Hides the soft keyboard for whichever view has focus; called after the add button applies a
     * number.
     */
    public void closeTypewriting() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Static helper that hides the keyboard for a given EditText's window; the number-edit dialog
     * callbacks call it with the dialog's context.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }

    }

    @Override
    public void onClick(View v) {
        // None of the three buttons act unless ClickFastUtils.isFastClick() returns true.
        if(!ClickFastUtils.isFastClick()){
            return;
        }
        int viewId=v.getId();
        if(viewId==R.id.selected_spec_tv){
                // The spec picker needs the fetched tree. If the tree has not arrived, the user is
                // told and the fetch is retried through initData instead of the dialog opening.
                if(mGoodsSpecBean!=null){
                    GroupWorkSaveGoodsSpecDialog groupWorkSaveGoodsSpecDialog=new GroupWorkSaveGoodsSpecDialog(getContext(), mGoodsSpecBean, selectSpecBeanList);
                    groupWorkSaveGoodsSpecDialog.setLister(new GroupWorkSaveGoodsSpecDialog.GroupWorkSaveGoodsSpecLister() {
                        @Override
                        public void confirm(ArrayList<SelectSpecBean> tempList) {
                            // The dialog's selection replaces the whole list. The adapter is not
                            // refreshed here; the rows appear once add_num_tv applies a number,
                            // and confirm stays disabled until then.
                            selectSpecBeanList=tempList;
                            confirm_tv.setEnabled(false);
                            confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20_alpha_60);
                            if(selectSpecBeanList.size()!=0){
                                selected_spec_tv.setText("已选择");
                            }else{
                                selected_spec_tv.setText("");
                            }
                        }
                    });
                    groupWorkSaveGoodsSpecDialog.show();
                }else{
                    ToastUtils.show("规格获取失败,请重新再试");
                    initData();
                }
        }else if(viewId==R.id.add_num_tv){
                // Adding a number needs non-empty input, at least one selected spec, and input
                // other than exactly "1". The text watcher has already capped the typed value at
                // 999.
                String inputNum=spec_num_tv.getText().toString().trim();
                if(StrUtils.isEmpty(inputNum)){
                    ToastUtils.show("请输入库存数量");
                    return;
                }
                if(selectSpecBeanList.size()==0){
                    ToastUtils.show("请选择规格");
                    return;
                }
                if(inputNum.equals("1")){
                    ToastUtils.show("库存数量必须大于1");
                    return;
                }
                // The same number goes to every selected spec: typing 20 with three specs chosen
                // gives each of them 20. The whole list is then shown and confirm is enabled.
                for(SelectSpecBean selectSpecBean:selectSpecBeanList){
                   selectSpecBean.setNumber(inputNum);
                }
                selected_spec_tv.setText("已选择");
                groupWorkSaveGoodsSpecAdapter.setList(selectSpecBeanList);
                confirm_tv.setEnabled(true);
                confirm_tv.setBackgroundResource(R.drawable.bg_fe7c52toff4a6b_radius_20);
                closeTypewriting();
        }else if(viewId==R.id.confirm_tv){
                //保存
                Intent intent = getIntent();
                // The launching intent is reused, so its original extras travel back along with
                // the updated spec list and the goods id under result code 203.
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsSpecList", selectSpecBeanList);
                bundle.putString("goodsId", goods.getGoodsId());
                intent.putExtras(bundle);
                setResult(203, intent);
                finish();
        }
    }

    @Override
    protected void initData() {
       // Reads goods, so it depends on initView having loaded that extra first. onClick also calls
       // it again when the tree is still missing.
       getPresenter().goodsSpecTree(goods.getGoodsId());
    }

    @Override
    public void loadGoodsSpecSuccess(GoodsSpecBean goodsSpecBean) {
        // Only stores the tree; the dialog reads it the next time the selected-spec label is
        // tapped.
        this.mGoodsSpecBean=goodsSpecBean;
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar titleBar = new DeftTitleBar(getContext());
        titleBar.setTitleText("活动库存");
        return titleBar;
    }
}
