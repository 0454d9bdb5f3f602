/*
 * Shows a person from a friend search with avatar, nickname, IM number, sex and age, and starts
 * the add-friend flow when the row is tapped. A tap first checks that the current user has passed
 * real-name verification. It then asks the server for the target user's friend-request setting and
 * routes by its type. Most types open the add-friend settings screen with the setting and the
 * search result serialized to JSON. A missing setting or type 5 only shows a toast that the user
 * cannot be added.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.utils.GoToRealNameAuthDialog;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.elvatra.yychat.entity.AddSetEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchFriendAndGroupHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public class ViewHolder extends XViewHolder<SearchFriendEntity> {
        private ImageView imgHead;
        private TextView tvName;
        private TextView tvRemarks;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgHead = findViewById(R.id.imgHead);
            tvName = findViewById(R.id.tvName);
            tvRemarks = findViewById(R.id.tvRemarks);
        }

        @Override
        protected void onBindData(SearchFriendEntity data) {
            X.image().loadCircleImage(mContext, data.getLogo(), imgHead);
            tvName.setText(data.getNickname() + "(" + data.getImNumber() + ")");
            // IM numbers shorter than six characters get a badge drawable to the right of the
            // name; 12345 has five characters and gets it, 123456 does not.
            if (data.getImNumber().length() < 6) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.cm_btn_liang);
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                // Clearing the drawable matters because rows are recycled, and a reused view could
                // still carry the badge from an earlier short number.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            String s;
            // Any value other than WOMAN, including an unset one, is shown as male; a 25-year-old
            // woman displays as 女 25岁.
            if (data.getSex() == SexEnum.WOMAN) {
                s = "女";
            } else {
                s = "男";
            }
            tvRemarks.setText(s + " " + data.getAge() + "岁");
        }

        @Override
        public void onClick(View v) {
            // Any verification flag other than 1 opens the real-name authentication dialog instead
            // of contacting the server.
            if (YChatApp.getInstance_1().getUser().getIsRz() != 1) {
                GoToRealNameAuthDialog gotoRealNameAutoDialog = new GoToRealNameAuthDialog(mContext);
                gotoRealNameAutoDialog.show();
            } else {
                getfridset(itemData, itemData.getId());
            }
        }
    }

    /**
     * Looks up the target user's friend-request setting by id, here the search result's own id,
     * without showing a loading dialog.
     */
    public void getfridset(SearchFriendEntity searchFriendEntity, String id) {
        BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class).selectProblemAllocationByUserId(id), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                if (entity.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                } else {
                    AddSetEntity addSetEntity = entity.getData();
                    // Copies the login account from the search result into the setting before it
                    // is serialized, so the next screen receives it with the setting.
                    addSetEntity.setLoginAccount(searchFriendEntity.getLoginAccount());
                    // Types "3", "4" and "2" are passed on unchanged as the type extra, "5" blocks
                    // the request, and every other type, such as "1" or "6", is sent as "1".
                    if (entity.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        // Both objects travel as fastjson JSON strings under the data and info
                        // extras, which the receiving screen has to parse back.
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("2")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                }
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
    public int getLayout() {
        return R.layout.item_search_friend_and_group;
    }
}
