/*
 * Lets the user pick one of three friendship intentions, numbered 1 to 3, and returns the choice
 * to the calling screen. The starting value comes from the "makeFriendsIntention" extra. Each
 * row's click stores its number and calls setSelect, which shows only that row's check image. The
 * Done button returns the value with result code 112 under the same extra key and closes the
 * screen.
 */
package com.garnevio.ui.my.intentionSelect;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_intention_select)
public class IntentionSelectActivity extends BaseActivity<IntentionSelectPresenter> implements IntentionSelectView {

    private TextView btnRight;
    private RelativeLayout rl_1,rl_2,rl_3;

    private ImageView img_1,img_2,img_3;
    /**
     * The current choice, always 1, 2 or 3 once setSelect has run; it is what the Done button
     * returns.
     */
    private int makeFriendsIntention = 0;
    @Override
    protected IntentionSelectPresenter createPresenter() {
        return new IntentionSelectPresenter();
    }

    @Override
    protected void initView() {
        btnRight = findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("完成");
        btnRight.setTextColor(Color.parseColor("#1d1d1d"));
        rl_1 = findViewById(R.id.rl_1);
        img_1 = findViewById(R.id.img_1);
        rl_2 = findViewById(R.id.rl_2);
        img_2 = findViewById(R.id.img_2);
        rl_3 = findViewById(R.id.rl_3);
        img_3 = findViewById(R.id.img_3);
        // Defaults to 0 when the caller passes no extra; setSelect then turns that into 1.
        makeFriendsIntention = getIntent().getIntExtra("makeFriendsIntention",0);
        // Must run after the three image lookups above, because setSelect changes their
        // visibility.
        setSelect(makeFriendsIntention);
    }

    @Override
    protected void initListener() {
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the field and the check image change on every tap, so the returned value
                // matches what is shown.
                makeFriendsIntention = 1;
                setSelect(1);
            }
        });
        rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeFriendsIntention = 2;
                setSelect(2);
            }
        });
        rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeFriendsIntention = 3;
                setSelect(3);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("makeFriendsIntention",makeFriendsIntention);
                // The caller must look for result code 112 and the "makeFriendsIntention" extra to
                // read the choice.
                setResult(112,intent);
                finish();
            }
        });
    }

    /**
     * Exactly one of the three images ends up visible for any input.
     */
    private void setSelect(int type){
        switch (type){
            case 1:
                img_1.setVisibility(View.VISIBLE);
                img_2.setVisibility(View.GONE);
                img_3.setVisibility(View.GONE);
                break;
            case 2:
                img_1.setVisibility(View.GONE);
                img_2.setVisibility(View.VISIBLE);
                img_3.setVisibility(View.GONE);
                break;
            case 3:
                img_1.setVisibility(View.GONE);
                img_2.setVisibility(View.GONE);
                img_3.setVisibility(View.VISIBLE);
                break;
            // Any value outside 1 to 3 is treated as 1, and the field is reset to match. For
            // example, a missing extra gives 0, which shows the first check and returns 1 if Done
            // is pressed without a tap.
            default:
                makeFriendsIntention = 1;
                img_1.setVisibility(View.VISIBLE);
                img_2.setVisibility(View.GONE);
                img_3.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    protected void initData() {

    }
}
