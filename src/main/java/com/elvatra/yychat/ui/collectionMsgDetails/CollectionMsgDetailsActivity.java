/*
 * Shows the details of one saved message: the sender's avatar and name, an optional note, and the
 * saved content, which arrives as a JSON string in the launching Intent. startActivity packs
 * content, note, name and avatar into extras, and initListener reads them back, parses the JSON
 * and fills the views. If parsing fails it shows the raw text instead. Tapping an image opens the
 * image viewer at that index. The screen also subscribes to the default EventBus and closes itself
 * when a forward-finish event is posted.
 */
package com.elvatra.yychat.ui.collectionMsgDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.MyCollectionEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.collectionDetails.adapter.ImageGridViewAdapter;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.renvaren.base.utils.MyString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionMsgDetailsActivity extends BaseActivity<CollectionMsgDetailsPresenter> implements CollectionMsgDetailsView {

    protected ImageView ivLogo;
    protected TextView tvName;
    protected GridViewForScrollView imgGridView;
    protected TextView tvMsg;
    protected TextView tvContent;

    private Menu menu;

    private String content;
    private String msg;
    private String name;
    private String head;

    /**
     * The extra keys used here must match the ones read in initListener. A null content or msg
     * simply leaves that part of the screen hidden.
     */
    public static void startActivity(Context context, String content, String msg, String name, String head) {
        Intent intent = new Intent(context, CollectionMsgDetailsActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("msg", msg);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        context.startActivity(intent);
    }

    @Override
    protected CollectionMsgDetailsPresenter createPresenter() {
        // 必写，创建自己的Presenter
        return new CollectionMsgDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_msg_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        imgGridView = (GridViewForScrollView) findViewById(R.id.imgGridView);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initListener() {
        content = getIntent().getStringExtra("content");
        msg = getIntent().getStringExtra("msg");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");


        X.image().loadRoundImage(mContext,head,ivLogo,R.mipmap.ic_bianjitx);
        tvName.setText(name);

        // Both text views are cleared and the content view hidden first, so content only becomes
        // visible when a parse yields non-empty text or the fallback in the catch block runs.
        tvContent.setText("");
        tvMsg.setText("");
        tvContent.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(content)) {
            try {
                final MyCollectionEntity myCollectionEntity = XJsonUtils.getObjectMapper().readValue(content, MyCollectionEntity.class);
                // Images are shown only for a non-zero type with a non-empty imgs string, so type
                // 0 never shows the grid even if imgs is set.
                if (myCollectionEntity.getType() != 0 && !TextUtils.isEmpty(myCollectionEntity.getImgs())) {
                    imgGridView.setVisibility(View.VISIBLE);
                    imgGridView.setNumColumns(4);//列数不变
                    ImageGridViewAdapter adapter = new ImageGridViewAdapter(mContext, myCollectionEntity.getImgs());
                    imgGridView.setAdapter(adapter);
                    imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // On each tap, the same imgs string that was given to the adapter is
                            // turned into an array with "," as the separator. The tapped position
                            // is passed as the index into that array, so a tap on the second cell
                            // passes 1.
                            String[] split = MyString.SplitByStringBuilder(myCollectionEntity.getImgs(), ",");
                            ShowImageDetailsActivity.startActivity(mContext, split, position);
                        }
                    });
                }

                if (!TextUtils.isEmpty(myCollectionEntity.getContent())) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(myCollectionEntity.getContent());
                }
            } catch (Exception e) {
                // Any parse failure, including malformed JSON, shows the unparsed content string
                // as plain text so the user still sees something.
                e.printStackTrace();
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
        }
        // An empty or absent note hides its row entirely. Otherwise the note is shown after a
        // fixed label prefix.
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText("留言:" + msg);
        }

    }
    @Override
    protected void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Runs on the main thread, so finish() always happens on the UI thread whichever thread posted
     * the event. All other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        if (event.getType() == YChatMyEventType.CALL_FINISH_By_Forward) {
            finish();
        }
    }
}
