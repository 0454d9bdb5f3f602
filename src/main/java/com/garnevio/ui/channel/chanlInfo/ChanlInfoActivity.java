/*
 * Shows a channel's details and lets the user edit them, depending on their level, then saves
 * them. The channel id and user level come from the intent, and setData keeps the loaded entity
 * for later saving. Tapping the cover lets the user take a photo or pick one, which is uploaded
 * through the presenter; the returned address is stored by setImage. Confirm checks the name and
 * mic time, sends the edited fields plus the rest copied from the entity, then posts an EventBus
 * event and closes on success.
 */
package com.garnevio.ui.channel.chanlInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ChanlInfoEntity;
import com.garnevio.ui.channel.chanlInfo.data.ChannelInfoChangeEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_chanl_info)
public class ChanlInfoActivity extends BaseActivity<ChanlInfoPresenter> implements ChanlInfoView {

    /**
     * Channel id used both to load the info and as the guild id on save.
     */
    private String id;
    /**
     * Compared with "2", "3" and "4" to decide which fields are editable and whether the cover can
     * change.
     */
    private String user_level;
    /**
     * Cover address sent on save: first the loaded one, then any upload result.
     */
    private String imghead;
    /**
     * Channel type as a 1-based string derived from the spinner position; it stays null until the
     * spinner reports a selection.
     */
    private String type;
    /**
     * Loaded info. It stays null until setData runs, and saving is refused while it is null.
     */
    ChanlInfoEntity inFoEntity;
    /**
     * Type labels; position i stands for type i + 1.
     */
    String[] arr = new String[]{"游戏", "娱乐", "任务", "培训", "其他"};
    ArrayAdapter<String> adapter;

    protected ImageView imgHead;
    protected View view1;
    protected ClearEditText edName;
    protected ClearEditText edMaix;
    protected ClearEditText edRemark;
    protected ClearEditText edJdMsg;
    protected Spinner spinnerType;
    protected ClearEditText edType;
    protected TextView btnRight;
    protected TextView tvId;
    protected TextView tvExp;
    protected TextView tvNumber;
    protected TextView tvCancle;
    protected TextView tvSure;

    @Override
    protected ChanlInfoPresenter createPresenter() {
        return new ChanlInfoPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        user_level = getIntent().getStringExtra("user_level");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        view1 = findViewById(R.id.view1);
        edName = (ClearEditText) findViewById(R.id.ed_name);
        edMaix = (ClearEditText) findViewById(R.id.ed_maix);
        edRemark = (ClearEditText) findViewById(R.id.ed_remark);
        edJdMsg = (ClearEditText) findViewById(R.id.ed_jd_msg);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        spinnerType = (Spinner) findViewById(R.id.spinner_type);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arr);

        btnRight = (TextView) findViewById(R.id.btn_right);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvExp = (TextView) findViewById(R.id.tv_exp);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        // Levels "2" and "3" may edit the name, description and reception message but not the mic
        // time. Level "4" may edit only the description and reception message. Other levels keep
        // the layout's own enabled states.
        if (user_level.equals("2") || user_level.equals("3")) {
            edName.setEnabled(true);
            edMaix.setEnabled(false);
            edRemark.setEnabled(true);
            edJdMsg.setEnabled(true);
        }
        if (user_level.equals("4")) {
            edRemark.setEnabled(true);
            edJdMsg.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        imgHead.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to "1" and position 4 to "5", the reverse of the mapping in
                // setData.
                type = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached before the info request so that setData has rows to select.
        spinnerType.setAdapter(adapter);
        mPresenter.getchanlInfot(id);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_head) {
            // Level "4" gets a refusal toast; every other level can take a photo or pick one.
            if (!user_level.equals("4")) {
                DialogUtilsOld.upload(this, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        selecPhoto(operation);
                    }
                }).show();
            } else {
                XToastUtil.showToast("您无权修改频道封面");
            }

        } else if (v.getId() == R.id.tv_sure) {
            // Only the name and mic time are required; the description and reception message may
            // be blank.
            String name = edName.getText().toString();
            String max = edMaix.getText().toString();
            if (StringUtils.isEmpty(name)) {
                XToastUtil.showToast("频道名称不能为空");
                return;
            }
            if (StringUtils.isEmpty(max)) {
                XToastUtil.showToast("麦序时间不能为空");
                return;
            }
            // Every field except the cover, name, type, mic time, description and reception message goes
            // back unchanged from the loaded entity. Saving therefore needs the info to have
            // loaded first.
            if (inFoEntity != null) {
                mPresenter.saveMsg(id, imghead, inFoEntity.getImg(), name, type, inFoEntity.getMaximum(), max, edRemark.getText().toString(), edJdMsg.getText().toString(),
                        inFoEntity.getNotice(), inFoEntity.getBroadcast(), inFoEntity.getFont(), inFoEntity.getColor(), inFoEntity.getFontWeight(), inFoEntity.getHint());
            } else {
                XToastUtil.showToast("该公会缺失基本配置，请在PC端操作");
            }


        } else if (v.getId() == R.id.tv_cancle) {
            finish();
        }
    }


    private void selecPhoto(DialogUtilsOld.Operation operation) {
        if (operation == DialogUtilsOld.Operation.CAMERA) {
            X.rx().openCamera(this, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> paths) {
                    // Only the first path returned is uploaded.
                    upload(paths.get(0));
                }
            });
        } else {
            X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {
                @Override
                public void selectImage(List<String> paths) {
                    upload(paths.get(0));
                }
            });
        }
    }

    private void upload(String path) {
        mPresenter.upLoad(path);
    }


    @Override
    public void setImage(String images) {
        // The field write and image load are wrapped in runOnUiThread so they happen on the main
        // thread, whatever thread delivers the upload result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChanlInfoActivity.this.imghead = images;
                X.image().loadCircleImage(ChanlInfoActivity.this, images, imgHead);
            }
        });
    }

    @Override
    public void saveSuccess() {
        // Subscribers to ChannelInfoChangeEntity learn of the change before this screen closes.
        EventBus.getDefault().post(new ChannelInfoChangeEntity());
        finish();
    }

    @Override
    public void setData(ChanlInfoEntity entity) {
        inFoEntity = entity;
        imghead = entity.getImghead();
        X.image().loadCircleImage(this, imghead, imgHead);
        edName.setText(entity.getName());
        tvId.setText("频道ID:" + entity.getNumber());
        tvExp.setText("频道贡献值：" + entity.getExp());
        tvNumber.setText("当前频道人数：" + entity.getNum());
        // Server types are 1-based, so type "3" selects position 2.
        int item = Integer.parseInt(entity.getType()) - 1;
        spinnerType.setSelection(item);
        // An empty mic time is shown as "999", which a save then sends unless the user edits it.
        if (!TextUtils.isEmpty(entity.getMx())) {
            edMaix.setText(entity.getMx());
        } else {
            edMaix.setText("999");
        }
        edRemark.setText(entity.getContent());
        edJdMsg.setText(entity.getReception());
    }



}
