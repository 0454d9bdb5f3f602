/*
 * Lets the user pick at most ten labels from a fixed list, either personality labels (type 1) or
 * interest labels (type 2), chosen by the intent's "type" extra. initView fills the list,
 * pre-selects names found in the incoming slash-separated string, binds the list to the recycler
 * view and shows the selected count. Tap events arrive through EventBus in event(), which toggles
 * the matching entry within the ten-label limit and refreshes the adapter and counter. The
 * right-hand button rebuilds the string from the selected entries and returns both strings to the
 * caller with result code 113. The shared list is the state that all three paths read and write.
 */
package com.garnevio.ui.my.personalitylabel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.PersonalityLabelEntity;
import com.garnevio.holder.PersonalitylabelHolder;
import com.garnevio.spacing.PersonalitylabelItemDecoration1;
import com.garnevio.utils.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_personality_label)
public class PersonalitylabelActivity extends BaseActivity<PersonalitylabelPresenter> implements PersonalitylabelView {
    private XRecyclerView recyclerView;
    /**
     * Single backing list for the adapter; initView fills it, event() flips selection flags on its
     * entries, and the done button reads the flags.
     */
    private List<PersonalityLabelEntity> list=new ArrayList<>();
    private TextView tvNum;
    /**
     * 1 selects the personality label set, 2 the interest label set; any other value leaves the
     * list empty.
     */
    private int type=0;
    private TextView btnRight;
    /**
     * Incoming and outgoing selections as names each followed by "/", e.g. "A/B/"; getStringExtra
     * can leave these null when the extra is absent.
     */
    private String personalitylabel="";
    private String interestTag="";
    @Override
    protected PersonalitylabelPresenter createPresenter() {
        return new PersonalitylabelPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event() only receives posts while the
        // activity exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recyclerView);
        tvNum=findViewById(R.id.tv_num);
        btnRight=findViewById(R.id.btn_right);
        // Turns the shared title-bar right button into the confirm action handled in initListener.
        btnRight.setText("完成");
        btnRight.setVisibility(View.VISIBLE);
        // Empties the list first so the label entries are never appended on top of earlier ones.
        list.clear();
        type=getIntent().getIntExtra("type",0);
        personalitylabel=getIntent().getStringExtra("personalitylabel");
        interestTag=getIntent().getStringExtra("interestTag");
        // Every entry starts unselected; selection is applied afterwards from the incoming string.
        if (type==1){
           //性格标签
            list.add(new PersonalityLabelEntity(false,"健谈"));
            list.add(new PersonalityLabelEntity(false,"随性"));
            list.add(new PersonalityLabelEntity(false,"叛逆"));
            list.add(new PersonalityLabelEntity(false,"热血"));
            list.add(new PersonalityLabelEntity(false,"理想主义"));
            list.add(new PersonalityLabelEntity(false,"靠谱"));
            list.add(new PersonalityLabelEntity(false,"局气"));
            list.add(new PersonalityLabelEntity(false,"厚道"));
            list.add(new PersonalityLabelEntity(false,"有面儿"));
            list.add(new PersonalityLabelEntity(false,"讲义气"));
            list.add(new PersonalityLabelEntity(false,"女友永远是对的"));
            list.add(new PersonalityLabelEntity(false,"大叔控"));
            list.add(new PersonalityLabelEntity(false,"马甲线"));
            list.add(new PersonalityLabelEntity(false,"长发及腰"));
            list.add(new PersonalityLabelEntity(false,"安静"));
            list.add(new PersonalityLabelEntity(false,"萌萌哒"));
            list.add(new PersonalityLabelEntity(false,"女汉子"));
            list.add(new PersonalityLabelEntity(false,"强迫症"));
            list.add(new PersonalityLabelEntity(false,"拖延症"));
            list.add(new PersonalityLabelEntity(false,"极品吃货"));
            list.add(new PersonalityLabelEntity(false,"叫我逗比"));
            list.add(new PersonalityLabelEntity(false,"双重人格"));
            list.add(new PersonalityLabelEntity(false,"喜欢简单"));
            list.add(new PersonalityLabelEntity(false,"敢爱敢恨"));
            list.add(new PersonalityLabelEntity(false,"选择恐惧症"));
            list.add(new PersonalityLabelEntity(false,"宅"));
            list.add(new PersonalityLabelEntity(false,"单身狗"));
            list.add(new PersonalityLabelEntity(false,"感性"));
            list.add(new PersonalityLabelEntity(false,"闷骚"));
            list.add(new PersonalityLabelEntity(false,"阳光"));
            list.add(new PersonalityLabelEntity(false,"逗逼"));
            list.add(new PersonalityLabelEntity(false,"专一"));
            list.add(new PersonalityLabelEntity(false,"理性"));
            list.add(new PersonalityLabelEntity(false,"文艺"));
            list.add(new PersonalityLabelEntity(false,"高冷"));
            list.add(new PersonalityLabelEntity(false,"内向"));
            list.add(new PersonalityLabelEntity(false,"中二"));
            list.add(new PersonalityLabelEntity(false,"小清新"));
            list.add(new PersonalityLabelEntity(false,"天然呆"));
            list.add(new PersonalityLabelEntity(false,"小仙女"));
            list.add(new PersonalityLabelEntity(false,"人美声甜"));
            list.add(new PersonalityLabelEntity(false,"御姐"));
            list.add(new PersonalityLabelEntity(false,"小公主"));
            list.add(new PersonalityLabelEntity(false,"萌娘"));
            list.add(new PersonalityLabelEntity(false,"森女"));
            list.add(new PersonalityLabelEntity(false,"幽默风趣"));
            list.add(new PersonalityLabelEntity(false,"霸道"));
            list.add(new PersonalityLabelEntity(false,"暖男"));
            list.add(new PersonalityLabelEntity(false,"大叔"));
            list.add(new PersonalityLabelEntity(false,"小鲜肉"));
            list.add(new PersonalityLabelEntity(false,"高富帅"));
        }else if (type==2){
            //兴趣标签
            list.add(new PersonalityLabelEntity(false,"看电影"));
            list.add(new PersonalityLabelEntity(false,"睡觉"));
            list.add(new PersonalityLabelEntity(false,"LOL"));
            list.add(new PersonalityLabelEntity(false,"买买买"));
            list.add(new PersonalityLabelEntity(false,"逛街"));
            list.add(new PersonalityLabelEntity(false,"星座"));
            list.add(new PersonalityLabelEntity(false,"ACG"));
            list.add(new PersonalityLabelEntity(false,"运动健身"));
            list.add(new PersonalityLabelEntity(false,"旅行"));
            list.add(new PersonalityLabelEntity(false,"吃鸡"));
            list.add(new PersonalityLabelEntity(false,"汽车"));
            list.add(new PersonalityLabelEntity(false,"王者荣耀"));
            list.add(new PersonalityLabelEntity(false,"爬山"));
            list.add(new PersonalityLabelEntity(false,"声控"));
            list.add(new PersonalityLabelEntity(false,"摄影"));
            list.add(new PersonalityLabelEntity(false,"追剧"));
            list.add(new PersonalityLabelEntity(false,"潮流"));
            list.add(new PersonalityLabelEntity(false,"手控"));
            list.add(new PersonalityLabelEntity(false,"单车"));
            list.add(new PersonalityLabelEntity(false,"画画"));
            list.add(new PersonalityLabelEntity(false,"嘻哈"));
            list.add(new PersonalityLabelEntity(false,"眼镜控"));
            list.add(new PersonalityLabelEntity(false,"烘焙"));
            list.add(new PersonalityLabelEntity(false,"街舞"));
            list.add(new PersonalityLabelEntity(false,"暴走"));
            list.add(new PersonalityLabelEntity(false,"酒"));
            list.add(new PersonalityLabelEntity(false,"玩游戏"));
            list.add(new PersonalityLabelEntity(false,"萌宠"));
            list.add(new PersonalityLabelEntity(false,"听歌"));
            list.add(new PersonalityLabelEntity(false,"读书"));
            list.add(new PersonalityLabelEntity(false,"AJ控"));
        }
        // A name counts as selected when it occurs anywhere in the incoming string, by substring
        // search: with "看电影/读书/" as interestTag, both of those entries are flagged. An empty or
        // null string leaves everything unselected.
        if (type==1) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(personalitylabel)) {
                    if (personalitylabel.indexOf(list.get(i).getName()) == -1) {
                    } else {
                        list.get(i).setSeleect(true);
                    }
                }
            }
        }else {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(interestTag)) {
                    if (interestTag.indexOf(list.get(i).getName()) == -1) {
                    } else {
                        list.get(i).setSeleect(true);
                    }
                }
            }
        }
        // Items are laid out by FlowLayoutManager, with PersonalitylabelHolder rendering each
        // entry and the decoration adding spacing.
        recyclerView.getRecyclerView().setLayoutManager(new FlowLayoutManager());
        recyclerView.getAdapter().bindHolder(new PersonalitylabelHolder());
        recyclerView.getRecyclerView().addItemDecoration(new PersonalitylabelItemDecoration1(this));
        recyclerView.getAdapter().setData(0, list);
        // Counts the pre-selected entries for the "(n/10)" label, e.g. two matches show "(2/10)".
        int num=0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSeleect()){
                num++;
            }
        }
        tvNum.setText("("+num+"/10)");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PersonalityLabelEntity event) {
        for (int i = 0; i < list.size(); i++) {
            if (event.getName().equals(list.get(i).getName())){
                if (list.get(i).isSeleect()){
                    list.get(i).setSeleect(!list.get(i).isSeleect());
                }else {
                    // The selected count is taken before the flip, so the check allows reaching
                    // exactly ten but not going past it.
                    int num=0;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).isSeleect()){
                            num++;
                        }
                    }
                    if (num>=10){
                        XToastUtil.showToast("最多选择10个标签");
                    }else {
                        list.get(i).setSeleect(!list.get(i).isSeleect());
                    }
                }
            }
        }
        // Rebinds the same list so the holders redraw the changed selection state.
        recyclerView.getAdapter().setData(0, list);
        // Recounts after the toggle so the counter matches the flags even when the toggle was
        // refused.
        int num=0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSeleect()){
                num++;
            }
        }
        tvNum.setText("("+num+"/10)");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the string for the current type is reset and rebuilt; the other string
                // keeps the value received from the intent.
                if (type==1) {
                    personalitylabel="";
                } else if (type==2){
                    interestTag="";
                }
                // Appends each selected name plus "/" in list order, so selecting A then B in any
                // order yields "A/B/" when A comes first in the list; with none selected the
                // result is an empty string.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSeleect()) {
                        if (type==1) {
                            personalitylabel += list.get(i).getName() + "/";
                        }else if (type==2){
                            interestTag += list.get(i).getName() + "/";
                        }
                    }
                }
                Intent intent=new Intent();
                // Both extras are always returned, so the caller can read either key regardless of
                // which type was edited.
                intent.putExtra("personalitylabel",personalitylabel);
                intent.putExtra("interestTag",interestTag);
                setResult(113,intent);
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Unregisters after the base teardown, matching the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
