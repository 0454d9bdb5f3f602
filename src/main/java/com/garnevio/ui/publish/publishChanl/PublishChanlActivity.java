/*
 * Composes an album post with a description, optional images and an unlock setting. Two
 * checkboxes, open and closed, act as a pair: checking one unchecks the other. Open shows the gift
 * grid and count fields and requires a selected gift when publishing. On start, the screen loads
 * the gift list through PublishChanlPresenter and fetches a document text. That text is later
 * shown in the anchor-application dialog. Sending either uploads images first and publishes from
 * onSuccess with their URLs, or publishes at once with an empty image string. uncertified reacts
 * to the user's auth state by offering an anchor application, opening AuditActivity or showing
 * UncertifiedDialog.
 */
package com.garnevio.ui.publish.publishChanl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.GiftAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.CommonlyDialog;
import com.garnevio.dialog.UncertifiedDialog;
import com.garnevio.entity.AuthStateEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.enumerate.AuthStateEnum;
import com.garnevio.ui.channel.audit.AuditActivity;
import com.garnevio.widget.AddImagesView;

import com.luck.picture.lib.config.PictureConfig;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Album publish screen: it gathers the form fields, picks the gift id from the adapter's checked
 * item and passes everything to publishChanl.
 */
@YContentView(R.layout.activity_publish_chanl)
public class PublishChanlActivity extends BaseActivity<PublishChanlPresenter> implements PublishChanlView, View.OnClickListener, AddImagesView.OnUploadListener {
    protected ClearEditText edRemark;
    protected GridViewForScrollView gridviewGift;
    GiftAdapter giftAdapter;
    protected AddImagesView addImagesView;
    protected TextView tvCancle;
    protected TextView tvSend;
    /**
     * Image URLs returned by the last upload; they are sent as the image argument of publishChanl.
     */
    private String img_path;
    /**
     * Loading dialog shown during an image upload; onClick creates it and onSuccess or onError
     * dismisses it.
     */
    Dialog dialog;
    private EditText ed_gitfnumber;
    protected CheckBox checkboxOpen;
    protected CheckBox checkboxClose;
    protected LinearLayout llGift;
    protected EditText edNum;
    protected LinearLayout llNum;
    private  String number="0";

    /**
     * Text of the document fetched by getagreement; it is null until that request returns and is
     * used as the body of the anchor dialog in uncertified.
     */
    String doc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards picture-selector results so AddImagesView adds the chosen images to its list.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            addImagesView.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected PublishChanlPresenter createPresenter() {
        return new PublishChanlPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edRemark = (ClearEditText) findViewById(R.id.ed_remark);
        gridviewGift = (GridViewForScrollView) findViewById(R.id.gridview_gift);
        addImagesView = (AddImagesView) findViewById(R.id.addImagesView);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        ed_gitfnumber = (EditText) findViewById(R.id.ed_gitfnumber);
        checkboxOpen = (CheckBox) findViewById(R.id.checkbox_open);
        // Open is the default, so the gift and count sections start visible.
        checkboxOpen.setChecked(true);
        checkboxClose = (CheckBox) findViewById(R.id.checkbox_close);
        llGift = (LinearLayout) findViewById(R.id.ll_gift);
        edNum = (EditText) findViewById(R.id.ed_num);
        llNum = (LinearLayout) findViewById(R.id.ll_num);
    }

    @Override
    protected void initListener() {

        gridviewGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps one checked item: the tapped gift's id goes to the adapter, the check flag
                // is set only at index i, and the grid is redrawn.
                giftAdapter.setSelectId(giftAdapter.getData().get(i).getId());
                for (int j = 0; j < giftAdapter.getData().size(); j++) {
                    giftAdapter.getData().get(j).setCheck(false);
                    if (j == i) {
                        giftAdapter.getData().get(j).setCheck(true);
                    }
                }
                giftAdapter.notifyDataSetChanged();
            }
        });

        // Only a change to checked does anything. Unchecking a box by itself leaves the other box
        // alone, so both can end up unchecked, and sending then takes the no-gift branch.
        checkboxOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxClose.setChecked(false);
                    llGift.setVisibility(View.VISIBLE);
                    llNum.setVisibility(View.VISIBLE);
                }
            }
        });
        checkboxClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxOpen.setChecked(false);
                    llGift.setVisibility(View.GONE);
                    llNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the gift request (answered in setData), connects upload callbacks and fetches the
        // dialog document, all at start.
        mPresenter.getGift();
        addImagesView.setOnUploadListener(this);
        getagreement();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            this.finish();
        } else if (v.getId() == R.id.tv_send) {
            if (TextUtils.isEmpty(edRemark.getText().toString())) {
                XToastUtil.showToast("请输入专辑描述");
                return;
            }
            // With images picked, publishing moves to onSuccess; onSuccess or onError dismisses the
            // dialog stored here.
            if (addImagesView.getList() != null && addImagesView.getList().size() > 0) {
                dialog = CustomDialogUtil.showLoadDialog(PublishChanlActivity.this, "图片上传中");
                dialog.show();
                addImagesView.upload();
            } else {
                // Finds the checked gift index, or -1 if none; when several were checked the last
                // one wins. giftAdapter is null until setData runs, and then the loop is skipped.
                int pos = -1;
                for (int i = 0; giftAdapter != null && i < giftAdapter.getData().size(); i++) {
                    if (giftAdapter.getData().get(i).isCheck()) {
                        pos = i;
                    }
                }
                if (checkboxOpen.isChecked()) {
                    if (pos > -1) {
                        // Arguments in order: description, image URLs (empty here), the count from
                        // ed_num, the selected gift id as text and the gift number from
                        // ed_gitfnumber.
                        mPresenter.publishChanl(edRemark.getText().toString(), "",
                                edNum.getText().toString(), giftAdapter.getData().get(pos).getId() + "", ed_gitfnumber.getText().toString());
                    } else {
                        XToastUtil.showToast("请选择解锁礼物");
                    }
                }else {
                    mPresenter.publishChanl(edRemark.getText().toString(), "",
                            edNum.getText().toString(), "", ed_gitfnumber.getText().toString());

                }
            }
        }
    }

    @Override
    public boolean onError(int errorCode, Exception e) {
        // dialog was created in onClick before upload() started, so it exists whenever this
        // callback follows that upload.
        dialog.dismiss();
        XToastUtil.showToast("图片上传失败");
        return false;
    }

    public  void getagreement(){
        // Fetches document "4"; only a response stores its text in doc, and errors leave doc as it
        // was.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doc("4"),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {

                        doc=entity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void setData(List<GiftEntity> list) {
        // Preselects the first gift, so the open branch has a gift to send by default; an empty
        // list leaves nothing checked.
        if (list.size() > 0) {
            list.get(0).setCheck(true);
        }
        giftAdapter = new GiftAdapter(mContext, list);
        gridviewGift.setAdapter(giftAdapter);
    }

    @Override
    public void uncertified(AuthStateEntity entity) {
        // An auth status of SUCCEED offers the anchor application; any other non-null status opens
        // AuditActivity, and null shows UncertifiedDialog.
        if (entity != null && entity.getStatus() == AuthStateEnum.SUCCEED) {


            CommonlyDialog.twoButton(this,"是否申请开通主播","否","是",doc,
                    new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {

                    // This toast appears for both buttons, before the choice is checked.
                    XToastUtil.showToast("暂未开通主播认证！");
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        // Sends the anchor application for the current user's uid; a failed
                        // request shows the error and closes the screen, while a success only
                        // shows the message.
                        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).anchorAuth("1",UserInfoUtil.getUserInfo().getUid()),
                                new Observer<CommonEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CommonEntity entity) {
                                        XToastUtil.showSuccess(entity.getMessage());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        XToastUtil.showError(e.getMessage());
                                        finish();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }, CustomDialogUtil.showLoadDialog(mContext, "申请中..."));
                    }else {
                        finish();
                    }
                }
            }).show();
        } else if (entity != null) {
            // AuditActivity is started before this screen finishes, so the user lands there.
            startActivity(new Intent(mContext, AuditActivity.class));
            finish();
        } else {
            // Closing this dialog closes the screen too, through the dismiss listener.
            UncertifiedDialog dialog = new UncertifiedDialog(mContext);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.setData(entity);
            dialog.show();
        }
    }


    @Override
    public void onSuccess(String imgUrls) {
        // The URLs are stored first; only the dialog dismissal is posted to the UI thread, and the
        // rest of this method runs on the thread that delivered the result.
        img_path = imgUrls;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
        // An empty URL string counts as no upload, and nothing is published; otherwise the same
        // gift selection and branching as in onClick are applied, with img_path as the image
        // argument.
        if (!TextUtils.isEmpty(img_path)) {
            int pos = -1;
            for (int i = 0; giftAdapter != null && i < giftAdapter.getData().size(); i++) {
                if (giftAdapter.getData().get(i).isCheck()) {
                    pos = i;
                }
            }
            if (checkboxOpen.isChecked()) {
                if (pos > -1) {
                    mPresenter.publishChanl(edRemark.getText().toString(), img_path,
                            edNum.getText().toString(), giftAdapter.getData().get(pos).getId() + "", ed_gitfnumber.getText().toString());
                } else {
                    XToastUtil.showToast("请选择解锁礼物");
                }
            }else {
                mPresenter.publishChanl(edRemark.getText().toString(), img_path,
                        edNum.getText().toString(), "", ed_gitfnumber.getText().toString());

            }

        } else {
            XToastUtil.showToast("请上传图片");
        }
    }


}
