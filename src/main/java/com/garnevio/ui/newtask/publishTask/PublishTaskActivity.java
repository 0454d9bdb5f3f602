/*
 * Form screen for publishing a task: text fields for name, headcount, times, reward and content, a
 * task type picker, an entry-condition toggle and a grid of up to nine images. The presenter loads
 * task types in initData and returns them through loadTaskTypeListSuccess, and the type popup
 * picks from that list. Taps on the image grid arrive as ImageStringList events on the main thread
 * and open the gallery, remove an image or open the full-size viewer; gallery results come back in
 * onActivityResult. The activity and ImagesListAdapter share imageList, and the activity stays
 * registered with EventBus from onCreate to onDestroy.
 */
package com.garnevio.ui.newtask.publishTask;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.event.ImageStringList;
import com.garnevio.ui.newtask.taskhall.data.TaskTypeBean;
import com.garnevio.utils.OnClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_publish_task_new)
public class PublishTaskActivity extends BaseActivity<PublishTaskPresenter> implements PublishTaskView {

    private EditText edit_task_name;            //任务名称Edit
    private LinearLayout line_task_type;        //选择任务类型
    private TextView tv_task_type;              //任务类型
    private LinearLayout line_task_principal;   //商家账号布局
    private EditText edit_task_principal;       //商家账号Edit
    private EditText edit_task_people_number;   //任务人数Edit
    private EditText edit_task_submit_time;     //任务提交时间Edit
    private EditText edit_task_duration;        //任务持续时间Edit
    private EditText edit_task_reward;          //任务奖励Edit
    private TextView tv_task_service_charge;    //平台服务费用TV
    private ImageView img_select;               //选中准入条件
    private EditText edit_content;              //任务内容
    private TextView tv_content_number;         //任务内容限制数字
    private RecyclerView recyclerView;          //任务选择图片
    private TextView tv_publish;                //发布

    //接单准入条件选中状态Key
    private boolean task_order_taking_sel = false;
    //任务类型选择Popup
    private TaskTypePopup taskTpeyPopup;
    //所选任务类型Id
    private String taskTpeyId = "";
    //任务图片数据集合
    private List<LocalMedia> imageList = new ArrayList<>();
    /**
     * Built in initView around imageList; setData is called after every change to that list.
     */
    private ImagesListAdapter myAdapter;
    //任务类型集合
    private List<TaskTypeBean> taskTpeyList = new ArrayList<>();
    //选择图片集合
    private PictureSelectionModel pictureSelectionModel;

    @Override
    protected PublishTaskPresenter createPresenter() {
        return new PublishTaskPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and matched by the unregister in onDestroy; without
        // that, the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        edit_task_name = findViewById(R.id.edit_task_name);
        line_task_type = findViewById(R.id.line_task_type);
        tv_task_type = findViewById(R.id.tv_task_type);
        line_task_principal = findViewById(R.id.line_task_principal);
        edit_task_principal = findViewById(R.id.edit_task_principal);
        edit_task_people_number = findViewById(R.id.edit_task_people_number);
        edit_task_submit_time = findViewById(R.id.edit_task_submit_time);
        edit_task_duration = findViewById(R.id.edit_task_duration);
        edit_task_reward = findViewById(R.id.edit_task_reward);
        tv_task_service_charge = findViewById(R.id.tv_task_service_charge);
        img_select = findViewById(R.id.img_select);
        edit_content = findViewById(R.id.edit_content);
        tv_content_number = findViewById(R.id.tv_content_number);
        recyclerView = findViewById(R.id.recyclerView);
        tv_publish = findViewById(R.id.tv_publish);

        //图片选着
        myAdapter = new ImagesListAdapter(imageList);
        // Five tiles per row, so nine images fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initListener() {
        // Both views share the activity's onClick, which dispatches on the view id.
        line_task_type.setOnClickListener(this);
        img_select.setOnClickListener(this);
        //计算价格
        edit_task_people_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price is recomputed whenever the headcount text changes; a type change
                // triggers it from the popup callback.
                calculatePrice();
            }
        });
        //文章字数显示
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, including spaces and line breaks.
                int total = s.toString().length();
                // Example: 42 characters show "42/150", with the count in blue and "/150" in dark
                // grey. Above 150 the label is left as it was.
                if (total <= 150) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    SpannableString add = new SpannableString(total + "");
                    add.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, add.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(add);
                    SpannableString tx = new SpannableString("/150");
                    tx.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, tx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(tx);
                    tv_content_number.setText(stringBuilder);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Results arrive asynchronously in loadTaskTypeListSuccess; until then taskTpeyList is the
        // empty list set at construction.
        mPresenter.getTaskType();
    }

    @Override
    public void loadTaskTypeListSuccess(List<TaskTypeBean> taskTypeList) {
        // Replaces the list reference; a popup opened earlier keeps the list it was given.
        this.taskTpeyList = taskTypeList;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Carries on only when OnClickUtils.isFastClick returns true.
        if (!OnClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            //接单准入
            case R.id.img_select:
                // Flips on each tap, and the icon mirrors the flag.
                task_order_taking_sel = !task_order_taking_sel;
                if (task_order_taking_sel) {
                    img_select.setImageResource(R.mipmap.group_radio_sel);
                } else {
                    img_select.setImageResource(R.mipmap.group_radio_nor);
                }
                break;
            //任务类型选择
            case R.id.line_task_type:
                // A new popup is built on every tap and is given the current type list and the
                // selected id.
                taskTpeyPopup = new TaskTypePopup(mContext, taskTpeyList, taskTpeyId);
                taskTpeyPopup.showAsDropDown(line_task_type, 0, 0, Gravity.BOTTOM);
                taskTpeyPopup.addOnClickListenner(new TaskTypePopup.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        TaskTypeBean taskBean = null;
                        // Picks the element at the tapped position.
                        for (int i = 0; i < taskTpeyList.size(); i++) {
                            if (i == position) {
                                taskBean = taskTpeyList.get(i);
                                break;
                            }
                        }
                        String rname = taskBean.getRname();
                        taskTpeyId = taskBean.getId();
                        // Only a type with exactly this name shows the merchant account row;
                        // picking any other type hides it again.
                        if (rname.equals("本金推广")) {
                            line_task_principal.setVisibility(View.VISIBLE);
                        } else {
                            line_task_principal.setVisibility(View.GONE);
                        }
                        tv_task_type.setText(rname);
                        // The type id is now set, so calculatePrice can pass its first check.
                        calculatePrice();
                    }
                });
                break;
        }
    }

    /**
     * 计算价格
     */
    private void calculatePrice() {
        // Goes on only when a task type has been picked and the headcount field holds non-blank
        // text; otherwise it returns silently.
        if (TextUtils.isEmpty(taskTpeyId))
            return;
        if (TextUtils.isEmpty(edit_task_people_number.getText().toString().trim()))
            return;
        XToastUtil.showToast("服务费计算");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgListEvent(ImageStringList imageString) {
        // The codes come from ImagesListAdapter: 1 for the add tile, 2 for the delete button, and
        // anything else for a thumbnail tap.
        int option = imageString.getType();
        if (option == 1) {
            // Multiple selection is capped at nine, matching the grid's limit. The current images
            // are passed in so they start selected, and the result replaces the whole list in
            // onActivityResult.
            pictureSelectionModel = PictureSelector.create(mContext).openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(9);
            pictureSelectionModel.selectionMedia(imageList).forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (option == 2) {
            //移除图片
            imageList.remove(imageString.getPosition());
            // The adapter holds this same list, so setData here mainly triggers the redraw.
            myAdapter.setData(imageList);
        } else {
            List<String> httpPics = new ArrayList<>();
            // 查看大图
            for (LocalMedia localMedia : this.imageList) {
                httpPics.add(localMedia.getPath());
            }
            // The array is sized to imageList, so it matches httpPics one for one; the viewer
            // opens at the tapped index.
            String images[] = httpPics.toArray(new String[imageList.size()]);
            ShowImageDetailsActivity.startActivity(mContext, images, imageString.getPosition());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // An empty result leaves the current images as they are.
            if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                //多选
                imageList = PictureSelector.obtainMultipleResult(data);
                myAdapter.setData(imageList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 图片选择间距
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        /**
         * Sets 10 px on every side, so neighbouring tiles sit 20 px apart and the grid keeps 10 px
         * at its edges.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(10, 10, 10, 10);//设置内部边距
        }
    }

}
