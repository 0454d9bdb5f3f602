/*
 * Lets the user edit a name and hands it back to the calling screen as an activity result.
 * initView fills the field from the "name" extra and turns a missing or empty value into an empty
 * string. The finish button trims the input and rejects an empty result with a toast. Otherwise it
 * returns the name under the same "name" key with result code 444 and closes.
 */
package com.pelretix.editPersonalData.updatename;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;

public class UpdateNameActivity extends BaseActivity {

    String name;
    ClearEditText name_ed;
    RelativeLayout back_rl;
    TextView finish_tv;


    @Override
    protected int getLayout() {
        return R.layout.activity_updatename_layout;
    }

    @Override
    protected void initView() {
        name_ed = (ClearEditText) findViewById(R.id.name_ed);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        finish_tv = (TextView) findViewById(R.id.finish_tv);
        name = getIntent().getStringExtra("name");
        if(StrUtils.isEmpty(name)){
            name = "";
        }
        name_ed.setText(name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
       back_rl.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Both buttons act only when ClickFastUtils.isFastClick() returns true; otherwise
               // the tap is ignored.
               if(!ClickFastUtils.isFastClick()){return;}
               finish();
           }
       });
       finish_tv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(!ClickFastUtils.isFastClick()){return;}
               // This local name shadows the field, so the field keeps the value that came in with
               // the intent.
               String name = name_ed.getText().toString().trim();
               if(StrUtils.isEmpty(name)){
                   ToastUtils.show("昵称不能为空");
                   return;
               }
               Intent intent  = new Intent();
               intent.putExtra("name",name);
               setResult(444,intent);
               finish();
           }
       });
    }
}
