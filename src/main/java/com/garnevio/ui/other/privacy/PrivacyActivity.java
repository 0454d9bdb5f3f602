/*
 * Lets the user pick who may recommend them from five choices, each marked by its own check image,
 * and toggle a private-chat setting. initData asks the presenter for the saved choice and for the
 * chat setting. setData and setSet copy the replies into the type, questions, answer, privateChat
 * and setData fields and into the check images. The two question-based choices open
 * SetupProblemActivity, whose result fills questions and answer. Save checks those fields for
 * types 3 and 4, then sends the choice through fridset and the chat flag, with the saved setting's
 * id, through set.
 */
package com.garnevio.ui.other.privacy;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.event.TabletopSetEntity;
import com.garnevio.ui.other.setupProblem.SetupProblemActivity;

@YContentView(R.layout.activity_privacy)
public class PrivacyActivity extends BaseActivity<PrivacyPresenter> implements PrivacyView, View.OnClickListener {

    protected TextView btnRight;
    private ImageView imgAll, imgCertification, imgRight, imgMe, imgNo, imgPriveateChat;
    private LinearLayout lineAll, lineCertification, lineRight, lineMe, lineNo, linePriveateChat;
    /**
     * Question and answer for types 3 and 4, filled from the server in setData or from
     * SetupProblemActivity; a result without those extras leaves them null.
     */
    private String questions = "";
    private String answer = "";
    /**
     * Current choice as a string from "1" to "5"; every save sends it as the likeType.
     */
    private String type = "5";
    /**
     * 1 when the private-chat check is shown and 0 when it is hidden; it is sent as sysTemp on
     * save.
     */
    private int privateChat = 0;
    /**
     * Settings returned by getSet; the field stays null if that reply carries no data, and save
     * then sends a null id.
     */
    private TabletopSetEntity setData;

    @Override
    protected PrivacyPresenter createPresenter() {
        return new PrivacyPresenter();
    }

    @Override
    protected void initView() {
        // The toolbar's right button is turned into the save button.
        toolbar = findViewById(R.id.toolbar);
        btnRight = findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        btnRight.setText("保存");
        lineAll = findViewById(R.id.line_all);
        lineAll.setOnClickListener(this);
        imgAll = findViewById(R.id.img_all);
        lineCertification = findViewById(R.id.line_certification);
        lineCertification.setOnClickListener(this);
        imgCertification = findViewById(R.id.img_certification);

        lineRight = findViewById(R.id.line_right);
        lineRight.setOnClickListener(this);
        imgRight = findViewById(R.id.img_right);

        lineMe = findViewById(R.id.line_me);
        lineMe.setOnClickListener(this);
        imgMe = findViewById(R.id.img_me);

        lineNo = findViewById(R.id.line_no);
        lineNo.setOnClickListener(this);
        imgNo = findViewById(R.id.img_no);

        linePriveateChat = findViewById(R.id.line_private_chat);
        linePriveateChat.setOnClickListener(this);
        imgPriveateChat = findViewById(R.id.img_private_chat);
    }

    @Override
    protected void initListener() {
        type = "1";
        type = "2";
        type = "3";
        type = "4";
        type = "5";
        privateChat = 1;
        privateChat = 0;
        // Save fires both requests, and each accepted reply finishes the screen through the
        // presenter.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 needs both a question and an answer; TextUtils.isEmpty also catches null
                // values left by the result Intent.
                if (type.equals("3")) {
                    if (!TextUtils.isEmpty(questions) && !TextUtils.isEmpty(answer) && questions.length() > 0 && answer.length() > 0) {
                        mPresenter.fridset(type, answer, questions);
                        if (setData == null) {
                            mPresenter.set(privateChat, null);
                        } else {
                            mPresenter.set(privateChat, setData.getId()+"");
                        }


                    } else {
                        XToastUtil.showToast("问题或答案未输入");
                    }
                } else if (type.equals("4")) {
                    // Type 4 needs only the question; the answer is sent as it stands.
                    if (!TextUtils.isEmpty(questions) && questions.length() > 0) {
                        mPresenter.fridset(type, answer, questions);
                        if (setData == null) {
                            mPresenter.set(privateChat, null);
                        } else {
                            mPresenter.set(privateChat, setData.getId()+"");
                        }
                    } else {
                        XToastUtil.showToast("问题未输入");
                    }
                } else {
                    // The other types carry no question, so empty strings replace any stored ones;
                    // for example, type "2" sends fridset("2", "", "").
                    mPresenter.fridset(type, "", "");
                    if (setData == null) {
                        mPresenter.set(privateChat, null);
                    } else {
                        mPresenter.set(privateChat, setData.getId()+"");
                    }
                }


            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently, and their replies may arrive in either order.
        // setData only touches the type, question and answer fields and the five choice checks,
        // while setSet only touches privateChat and the chat check, so neither overwrites the
        // other.
        mPresenter.getfridset();
        mPresenter.getSet();
    }

    //type 1：所有人都可推荐我，2：认证用户，3：被填写答案用户可推荐我，4：自己才能推荐自己，5：谁都不能推荐我
    @Override
    public void setSet(TabletopSetEntity data) {
        // Kept so that save can pass its id to set.
        setData=data;
        // The check mark and privateChat both follow the server value.
        if (data.getSysTemp() == 1) {
            imgPriveateChat.setVisibility(View.VISIBLE);
            privateChat = 1;
        } else {
            imgPriveateChat.setVisibility(View.GONE);
            privateChat = 0;
        }

    }

    @Override
    public void setData(AddSetEntity body) {
        if (body != null) {

            // A type outside "1" to "5" leaves the field as it was, and setType then shows the
            // check for that earlier value.
            if (body.getType().equals("1")) {
                type = "1";
            } else if (body.getType().equals("2")) {
                type = "2";
            } else if (body.getType().equals("3")) {
                type = "3";
            } else if (body.getType().equals("4")) {
                type = "4";
            } else if (body.getType().equals("5")) {
                type = "5";
            }


            // Question and answer are taken even for types that don't use them, so a later switch
            // to type 3 or 4 opens SetupProblemActivity already filled in.
            questions = body.getProblemName();
            answer = body.getAnswer();

            setType(type);

        } else {

            // With no saved allocation, saving sends type 1 unless the user changes it. privateChat
            // keeps the server value from setSet.
            type = "1";
        }
    }

    /**
     * Shows only the check image matching the given value and hides the other four; a value
     * outside "1" to "5" changes nothing. The private-chat check is never touched here.
     */
    private void setType(String type) {

        if (type.equals("1")) {
            imgAll.setVisibility(View.VISIBLE);
            imgCertification.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
            imgMe.setVisibility(View.GONE);
            imgNo.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            imgAll.setVisibility(View.GONE);
            imgCertification.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.GONE);
            imgMe.setVisibility(View.GONE);
            imgNo.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            imgAll.setVisibility(View.GONE);
            imgCertification.setVisibility(View.GONE);
            imgRight.setVisibility(View.VISIBLE);
            imgMe.setVisibility(View.GONE);
            imgNo.setVisibility(View.GONE);
        }
        if (type.equals("4")) {
            imgAll.setVisibility(View.GONE);
            imgCertification.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
            imgMe.setVisibility(View.VISIBLE);
            imgNo.setVisibility(View.GONE);
        }
        if (type.equals("5")) {
            imgAll.setVisibility(View.GONE);
            imgCertification.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
            imgMe.setVisibility(View.GONE);
            imgNo.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each choice shows its own check and hides the rest, the same way setType does, and
        // records the type.
        switch (view.getId()) {
            case R.id.line_all:
                imgAll.setVisibility(View.VISIBLE);
                imgCertification.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                imgMe.setVisibility(View.GONE);
                imgNo.setVisibility(View.GONE);
                type = "1";
                break;
            case R.id.line_certification:
                imgAll.setVisibility(View.GONE);
                imgCertification.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.GONE);
                imgMe.setVisibility(View.GONE);
                imgNo.setVisibility(View.GONE);
                type = "2";
                break;
            case R.id.line_right:
                // Type 3 opens SetupProblemActivity in mode 1 with the stored question and answer;
                // the check moves at once, before any result arrives.
                type = "3";
                Intent intent = new Intent(this, SetupProblemActivity.class);
                intent.putExtra("problem", questions);
                intent.putExtra("answer", answer);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);

                imgAll.setVisibility(View.GONE);
                imgCertification.setVisibility(View.GONE);
                imgRight.setVisibility(View.VISIBLE);
                imgMe.setVisibility(View.GONE);
                imgNo.setVisibility(View.GONE);
                break;
            case R.id.line_no:
                imgAll.setVisibility(View.GONE);
                imgCertification.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                imgMe.setVisibility(View.GONE);
                imgNo.setVisibility(View.VISIBLE);
                type = "5";
                break;
            case R.id.line_me:
                // Type 4 uses mode 2 and passes a blank answer, matching save, which only checks
                // the question for this type.
                type = "4";
                Intent intent2 = new Intent(this, SetupProblemActivity.class);
                intent2.putExtra("problem", questions);
                intent2.putExtra("answer", "");
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, 0);

                imgAll.setVisibility(View.GONE);
                imgCertification.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                imgMe.setVisibility(View.VISIBLE);
                imgNo.setVisibility(View.GONE);
                break;
            case R.id.line_private_chat:
                // Toggles the chat check and keeps privateChat equal to it: visible means 1 and
                // gone means 0.
                if (imgPriveateChat.getVisibility() == View.VISIBLE) {
                    imgPriveateChat.setVisibility(View.GONE);
                    privateChat = 0;

                } else if (imgPriveateChat.getVisibility() == View.GONE) {
                    imgPriveateChat.setVisibility(View.VISIBLE);
                    privateChat = 1;

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result for request 0 replaces the question and answer. On cancel the
        // type stays 3 or 4 with the old values, so save may then show the missing-input prompt.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            questions = data.getStringExtra("problem");
            answer = data.getStringExtra("answer");
        }
    }
}
