/*
 * Shows which phone contacts have accounts, grouped under sticky first-letter headers with a
 * letter side bar. startActivity launches the screen only when READ_CONTACTS is granted. Each
 * onResume reads every phone number from the contacts provider, joins them with commas and hands
 * them to the presenter. The presenter calls back setListData with the matched users. setListData
 * groups them by the first pinyin letter, sorts the groups with "#" last, and installs a new
 * adapter. The side bar and sticky layout keep each other in step: touching a letter scrolls the
 * list, and scrolling into a group highlights its letter.
 */
package com.elvatra.yychat.ui.phoneMailList;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.ui.phoneMailList.adapter.PhoneMailListAdapter;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.elvatra.yychat.widget.SideBar;
import com.elvatra.yychat.widget.stickyheaderlayout.MyStickyHeaderLayout;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.ChildEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.entity.GroupEntity;
import com.elvatra.yychat.widget.stickyheaderlayout.utils.ABCUtils;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.CharacterParser;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请手机通讯录好友
 */

public class PhoneMailListActivity extends BaseActivity<PhoneMailListPresenter> implements PhoneMailListView {

    protected RecyclerView rvList;
    protected MyStickyHeaderLayout stickyLayout;
    protected TextView contactDialog;
    protected SideBar contactSidebar;

    private PhoneMailListAdapter adapter;

    /**
     * Without the permission on Android M and later, this only requests it with code 30 and shows
     * a toast. The caller must invoke this again after the grant to actually open the screen.
     */
    public static void startActivity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = activity.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (check != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 30);
                XToastUtil.showToast("请开启读取通讯录权限");
                return;
            }
        }
        activity.startActivity(new Intent(activity, PhoneMailListActivity.class));
    }

    @Override
    protected PhoneMailListPresenter createPresenter() {
        return new PhoneMailListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_mail_list;
    }

    @Override
    protected void initView() {
        // toolbar is not declared here, so it is a field inherited from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        stickyLayout = (MyStickyHeaderLayout) findViewById(R.id.sticky_layout);
        contactDialog = (TextView) findViewById(R.id.contact_dialog);
        contactSidebar = (SideBar) findViewById(R.id.contact_sidebar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The layout manager must be set before setListData attaches an adapter.
        rvList.setLayoutManager(new LinearLayoutManager(this));

        //layout层级展示
        stickyLayout.setSticky(true);
        stickyLayout.setListener(new MyStickyHeaderLayout.Listener() {
            @Override
            public void onChangedGroup(int groupPosition) {
                GroupEntity groupEntity = adapter.getGroupEntity(groupPosition);
                if (groupEntity != null) {
                    // Maps the group's header letter to its side-bar row, so the bar follows the
                    // list while scrolling.
                    int position = ABCUtils.getIndex(groupEntity.getHeader());
                    contactSidebar.setChoose(position);
                }
            }

            @Override
            public void onChangedHeader(BaseViewHolder holder) {
                holder.setTextColor(R.id.tv_header, getResources().getColor(R.color.text_blue));
            }
        });

        //右边字母表点击
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // adapter stays null until the first non-empty server reply arrives, so early
                // touches are ignored.
                if (adapter == null) {
                    return;
                }
                // Returns -1 when no group starts with that letter; the list then stays where it
                // is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rvList.getLayoutManager().scrollToPosition(position);
                }
            }

            @Override
            public void onTouchingEndUp() {
                // 抬起时也刷新一次当前分组
                stickyLayout.refreshOnChangedGroup();
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than in initData re-reads contacts and re-queries the server each
        // time the screen returns to the foreground.
        readPhone();
    }

    private void readPhone() {
        List<BaseItemData> dataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 查询联系人数据
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // 获取联系人姓名
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // 获取联系人手机号
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    BaseItemData data = new BaseItemData();
                    data.setBaseName(displayName);
                    data.setBaseData(number);
                    dataList.add(data);
                }
            }
        } catch (Exception e) {
            // Rows read before the exception are still in dataList and are sent below.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        // Numbers are joined as stored with commas. For example, 123 and 456 give "123,456" once
        // the trailing comma is removed.
        if (!EmptyUtils.isEmpty(dataList)) {
            StringBuilder builder = new StringBuilder();
            for (BaseItemData data : dataList) {
                builder.append(data.getBaseData());
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            // mPresenter is the instance returned by createPresenter.
            mPresenter.getList(builder.toString());
        } else {
            XToastUtil.showToast("没有读取到手机联系人信息");
        }
    }

    @Override
    public void setListData(List<HashMap<String, Object>> datas) {
        if (!EmptyUtils.isEmpty(datas)) {
            CharacterParser parser = new CharacterParser(mContext);
            HashMap<String, GroupEntity> groupMap = new HashMap<>();
            for (HashMap<String, Object> data : datas) {
                String nickName = HashMapUtils.getString(data, "nickname");
                String userName = HashMapUtils.getString(data, "memberId");
                String phone = HashMapUtils.getString(data, "phone");

                // The display label takes the phone in parentheses when present, e.g. nickname Tom
                // with phone 123 gives "Tom(123)". This label is used both for display and for
                // grouping.
                String user = YStringUtils.getReplaceNullStr(nickName, userName);
                if (!TextUtils.isEmpty(phone)) {
                    user += "(" + phone + ")";
                }

                //获取第一个字
                String name = parser.getSimpleSellingPolyphone(user);
                String firstCode;
                if (TextUtils.isEmpty(name)) {
                    firstCode = "#";
                } else {
                    firstCode = name.substring(0, 1);
                    if (ABCUtils.getIndex(firstCode) == -1) {
                        firstCode = "#";
                    }
                }

                // Groups are keyed by their first code, so each letter gets exactly one
                // GroupEntity that accumulates its children.
                GroupEntity groupEntity = groupMap.get(firstCode);
                if (groupEntity == null) {
                    groupEntity = new GroupEntity(firstCode, firstCode, new ArrayList<>());
                }
                ChildEntity childEntity = new ChildEntity(user);
                childEntity.setItemData(data);
                groupEntity.getChildren().add(childEntity);
                groupMap.put(firstCode, groupEntity);
            }

            //对分组后的联系人重新排序
            ArrayList<GroupEntity> groupEntityList = new ArrayList<>();
            for (Map.Entry<String, GroupEntity> entry : groupMap.entrySet()) {
                groupEntityList.add(entry.getValue());
            }
            // Puts "#" after every letter group and sorts the rest alphabetically. Only one "#"
            // group can exist, so two "#" headers are never compared.
            Collections.sort(groupEntityList, new Comparator<GroupEntity>() {
                @Override
                public int compare(GroupEntity o1, GroupEntity o2) {
                    if (o1.getHeader().startsWith("#")) {
                        return 1;
                    } else if (o2.getHeader().startsWith("#")) {
                        return -1;
                    } else {
                        return o1.getHeader().compareTo(o2.getHeader());
                    }
                }
            });

            // Each reply builds a fresh adapter that replaces the one from the previous resume.
            adapter = new PhoneMailListAdapter(this, groupEntityList);
            rvList.setAdapter(adapter);
        } else {
            // On an empty reply the toast appears, and any adapter from an earlier resume remains
            // on screen.
            XToastUtil.showToast("暂无可添加的好友");
        }
    }
}
