/*
 * Shows and edits one channel's settings. initView takes the channel id from the intent and binds
 * the controls, and initData asks the presenter to load the settings for that id. setData copies a
 * ChanlSetEntity into string fields and into the checkboxes, the role spinner and the two text
 * fields. Tapping tv_save makes getData read every control back into "1"/"0" flags and raw text.
 * It then passes them to the presenter together with the channel id and the entity's own id.
 */
package com.garnevio.ui.channel.authSetting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ChanlSetEntity;

@YContentView(R.layout.activity_auth_setting)
public class AuthSettingActivity extends BaseActivity<AuthSettingPresenter>implements AuthSettingView {


    protected TextView btnRight;
    protected CheckBox checkboxSubChannelOpen;
    protected CheckBox checkboxVestChangeNotice;
    protected Spinner spinnerXzPeople;
    protected CheckBox checkboxForbidUrl;
    protected Spinner spinnerXzPeople2;
    protected CheckBox checkboxMemberRestriction;
    protected CheckBox checkbox;
    protected EditText edMaxLenth;
    protected EditText edTime;
    protected CheckBox checkboxForbidWheat;
    protected CheckBox checkboxForbidVoice;
    protected CheckBox checkboxForbidUpper;

    /**
     * Channel id from the launching intent, used both to load and to save the settings.
     */
    private String id;
    /**
     * Id of the loaded settings record, copied from the entity in setData; it stays null if saving
     * happens before any data arrives.
     */
    private String sid;
    /**
     * Settings kept as strings because they are sent as strings. The first five start at "0", and
     * the rest stay null until setData or the controls fill them.
     */
    private String subChannelOpen="0",vestChangeNotice="0",forbidUrl="0",font="0",memberRestriction="0",forbidRole,textLength,waitSend,forbidWheat,forbidVoice,forbidUpper;
    protected TextView tvSure;
    ArrayAdapter<String> adapter;
    /**
     * Spinner choices: position 0 maps to forbidRole "1" and position 1 to "2", so only those two
     * role values round-trip through the spinner.
     */
    String[] arr ={"所有人","皇马及以下"};
    @Override
    protected AuthSettingPresenter createPresenter() {
        return new AuthSettingPresenter();
    }

    @Override
    public void setData(ChanlSetEntity data) {
        // A null entity leaves every control at its layout default.
        if (data!=null) {
            // Values are converted by string concatenation so they can be compared against "0" and
            // sent back in the same form.
            sid = data.getId() + "";
            subChannelOpen = data.getSubChannelOpen() + "";
            vestChangeNotice = data.getVestChangeNotice() + "";
            forbidUrl = data.getForbidUrl() + "";
            memberRestriction = data.getMemberRestriction() + "";
            forbidRole = data.getForbidRole() + "";
            textLength = data.getTextLength() + "";
            waitSend = data.getWaitSend() + "";
            forbidWheat = data.getForbidWheat() + "";
            forbidVoice = data.getForbidVoice() + "";
            forbidUpper = data.getForbidUpper() + "";

            // A checkbox is checked for any value other than "0", so a stored flag of "2" also
            // shows as checked and is saved back as "1".
            if (subChannelOpen.equals("0")){
                checkboxSubChannelOpen.setChecked(false);
            }else {
                checkboxSubChannelOpen.setChecked(true);
            }

            if (vestChangeNotice.equals("0")){
                checkboxVestChangeNotice.setChecked(false);
            }else {
                checkboxVestChangeNotice.setChecked(true);
            }
            if (forbidUrl.equals("0")){
                checkboxForbidUrl.setChecked(false);
            }else {
                checkboxForbidUrl.setChecked(true);
            }
            checkboxMemberRestriction.setChecked(!memberRestriction.equals("0"));

            // forbidRole is 1-based and the spinner is 0-based, so a stored "2" selects position
            // 1. The value must be 1 or 2 to fit the two entries of arr.
            spinnerXzPeople2.setSelection(Integer.parseInt(forbidRole)-1);
            // Text fields show the stored numbers as they are; getData later sends back whatever
            // text they hold.
            edMaxLenth.setText(textLength);
            edTime.setText(waitSend);

            if (forbidWheat.equals("0")){
                checkboxForbidWheat.setChecked(false);
            }else {
                checkboxForbidWheat.setChecked(true);
            }
            if (forbidVoice.equals("0")){
                checkboxForbidVoice.setChecked(false);
            }else {
                checkboxForbidVoice.setChecked(true);
            }

            if (forbidUpper.equals("0")){
                checkboxForbidUpper.setChecked(false);
            }else {
                checkboxForbidUpper.setChecked(true);
            }
        }

    }

    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        checkboxSubChannelOpen = (CheckBox) findViewById(R.id.checkbox_subChannelOpen);
        checkboxVestChangeNotice = (CheckBox) findViewById(R.id.checkbox_vestChangeNotice);
        spinnerXzPeople = (Spinner) findViewById(R.id.spinner_xz_people);
        checkboxForbidUrl = (CheckBox) findViewById(R.id.checkbox_forbidUrl);
        spinnerXzPeople2 = (Spinner) findViewById(R.id.spinner_xz_people2);
        checkboxMemberRestriction = (CheckBox) findViewById(R.id.checkbox_memberRestriction);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        edMaxLenth = (EditText) findViewById(R.id.ed_max_lenth);
        edTime = (EditText) findViewById(R.id.ed_time);
        checkboxForbidWheat = (CheckBox) findViewById(R.id.checkbox_forbidWheat);
        checkboxForbidVoice = (CheckBox) findViewById(R.id.checkbox_forbidVoice);
        checkboxForbidUpper = (CheckBox) findViewById(R.id.checkbox_forbidUpper);
        tvSure = (TextView) findViewById(R.id.tv_save);
        // Only spinnerXzPeople2 gets this adapter, so the role choice comes from that spinner
        // alone.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arr);
        spinnerXzPeople2.setAdapter(adapter);

    }

    /**
     * Reads the controls back into the fields in the same "1"/"0" form that setData accepts, then
     * submits everything. forbidRole is not re-read here; it comes from the last spinner
     * selection.
     */
    private void getData() {
        if (checkboxSubChannelOpen.isChecked()){
            subChannelOpen="1";
        }else {
            subChannelOpen="0";
        }
        if (checkboxVestChangeNotice.isChecked()){
            vestChangeNotice="1";
        }else {
            vestChangeNotice="0";
        }
        // This one checkbox sets both forbidUrl and font.
        if (checkboxForbidUrl.isChecked()){
            forbidUrl="1";
            font="1";
        }else {
            forbidUrl="0";
            font="0";
        }
        if (checkboxMemberRestriction.isChecked()){
            memberRestriction="1";
        }else {
            memberRestriction="0";
        }
        if (checkboxForbidWheat.isChecked()){
            forbidWheat="1";
        }else {
            forbidWheat="0";
        }
        if (checkboxForbidVoice.isChecked()){
            forbidVoice="1";
        }else {
            forbidVoice="0";
        }
        if (checkboxForbidUpper.isChecked()){
            forbidUpper="1";
        }else {
            forbidUpper="0";
        }
        // Text is taken verbatim with no number check, so an empty field is sent as an empty
        // string.
        textLength=edMaxLenth.getText().toString();
        waitSend=edTime.getText().toString();
        // Argument order must match the presenter's getchanlist: id, then the flags and texts,
        // then forbidRole, then sid, the loaded record's id.
        mPresenter.getchanlist(id,subChannelOpen,vestChangeNotice,forbidUrl,memberRestriction,textLength,waitSend,forbidWheat,forbidVoice,forbidUpper,forbidRole,sid);
    }

    @Override
    protected void initListener() {
        tvSure.setOnClickListener(this);
        spinnerXzPeople2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the 0-based position back to the 1-based role code that setData reads:
                // position 0 gives "1".
                forbidRole=(position+1)+"";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initData() {
        // Requests the saved settings for the channel id read in initView, so id must already be
        // set by then.
        mPresenter.getchanlsetting(id);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the save button submits; super.onClick has already run for every click.
        if (v.getId()==R.id.tv_save){
            getData();
        }
    }
}
