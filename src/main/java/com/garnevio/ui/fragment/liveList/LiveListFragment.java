/*
 * Shows a two-column grid holding a banner slot and paged rows, and also carries a request stress
 * harness. The list loads through a BPageController that calls into LiveListPresenter for each
 * page, and the presenter pushes banner data back through setBanner. Separately, apiTest fires 800
 * requests, each sent to an endpoint helper picked at random. Every helper records its loop index
 * in listSuccess on onNext, or the index plus the error message in listerr on onError. Eight
 * seconds after dispatch, a Timer logs both lists and their sizes, and tapping the apiTest label
 * empties them.
 */
package com.garnevio.ui.fragment.liveList;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AddressEntity;
import com.garnevio.entity.BananerEntity;
import com.garnevio.entity.BannerEntity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.ShopCarEntity;
import com.garnevio.entity.UpDateEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.entity.channel.ChannelEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.NobleTypeEntity;
import com.garnevio.entity.event.TabletopSetEntity;
import com.garnevio.holder.BannerHolder;
import com.garnevio.holder.LiveListHolder;
import com.garnevio.spacing.SpacingDownItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频列表
 */
public class LiveListFragment extends BaseFragment<LiveListPresenter> implements LiveListView {

    /**
     * Recycler wrapper found in initView; its inner RecyclerView gets the grid layout and spacing
     * decoration, and the wrapper itself is handed to the page controller.
     */
    private XRecyclerView xRecyclerView;
    /**
     * Adapter taken from xRecyclerView rather than created here; setBanner writes into it, so
     * initView must have run before the presenter delivers banners.
     */
    private XRecyclerViewAdapter mAdaptr;
    /**
     * Created in initData, after initView, because it needs the xRecyclerView that initView found.
     */
    private BPageController pageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


    /**
     * The returned presenter is what initData hands to the page controller as mPresenter, so it
     * must implement BPageController.OnRequest.
     */
    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        // Registers the two holder types the adapter can draw, one of them for the BannerEntity
        // list that setBanner supplies.
        mAdaptr.bindHolder(new BannerHolder());
        mAdaptr.bindHolder(new LiveListHolder());
        // Two cells per row.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(),2));
        // Called only after the grid layout manager is set, so the adapter is given a RecyclerView
        // that already has its GridLayoutManager.
        mAdaptr.onAttachedToRecyclerView((xRecyclerView.getRecyclerView()));
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingDownItemDecoration(getActivity()));

        apiTest = (TextView) findViewById(R.id.apiTest);
        // Tapping the label only empties both result lists and starts nothing itself, so the next
        // apiTest run counts from zero.
        apiTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                listSuccess.clear();
                listerr.clear();

            }
        });
    }

    /**
     * Label whose click resets the test tallies.
     */
    private TextView apiTest;

    /**
     * Loop indices of requests whose onNext ran. Collections.synchronizedList serializes single
     * add and clear calls across the threads that deliver callbacks, the click handler and the
     * Timer thread.
     */
    private List<Integer> listSuccess = (Collections.synchronizedList(new ArrayList<Integer>()));
    /**
     * Failure records built as the index followed directly by the exception message; index 37 with
     * message "timeout" gives "37timeout", and a null message gives "37null".
     */
    private List<String> listerr = (Collections.synchronizedList(new ArrayList<String>()));

    /**
     * Fires 800 requests without waiting between them; each call is asynchronous, so the loop
     * finishes long before responses arrive, and results are only summarized by the delayed timer.
     */
    public void apiTest(){
        int i = 0;
        for(i=0;i<800;i++){


            Random random = new Random(); //生成随机数
            // nextInt(19) returns 0 to 18 inclusive, and each value selects one endpoint helper
            // below; for example, k = 12 sends the version check with "1.61".
            int k = random.nextInt(19);
            // Log markers only at i = 0 and i = 799, bracketing the dispatch phase.
            if(i==0){Log.e("------>>>>","开始");}
            if(i==799){Log.e("------>>>>","结束");}
            if(k==0){
                getCode("13000000000","0",i);
            }else if(k==1){
                getagreement(i);
            }else if(k==2){
                getLogo(i);
            }else if(k==3){
                getClssifiy(i);
            }else if(k==4){
                getMemberScale(i);
            }else if(k==5){
                getGoodsInfo(i);
            }else if(k==6){
                getOrder(i);
            }else if(k==7){
                getInfo(i);
            }else if(k==8){
                getSet(i);
            }else if(k==9){
                getChanl(i);
            }else if(k==10){
                getGift(i);
            }else if(k==11){
                myMoney(i);
            }else if(k==12){
                getNewVersion("1.61",i);
            }else if(k==13){
                getMemberPrice(i);
            }else if(k==14){
                onRequest(i);
            }else if(k==15){
                getNobleType(i);
            }else if(k==16){
                load(i);
            }else if(k==17){
                getSensitive(i);
            }else if(k==18){
                getDisabled(i);
            }else if(k==19){
                getZhuanJi(i);
            }

        }
        // The loop leaves i at 800, so the summary is scheduled once per call, after all requests
        // have been dispatched.
        if(i==800){
            //结束计算成功和失败
            Timer timer = new Timer();
            // Runs on the Timer's own thread 8000 ms later; a response arriving after that is
            // still recorded but is not in this summary.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Logs each succeeded index, then the total count.
                    for (int k : listSuccess) {
                        Log.e("------>>>>"+"成功",""+k);
                    }
                    Log.e("------>>>>"+"+成功",listSuccess.size()+"条");

                    // Logs each failure record, then the failure count.
                    for (String p : listerr){
                        Log.e("------>>>>"+"失败",""+p);
                    }
                    Log.e("------>>>>"+"+失败",listerr.size()+"条");
                }
            }, 8000);
        }
    }

    @Override
    protected void initData() {
        // Built here rather than in initView because it wraps the recycler view found there.
        pageController=new BPageController(xRecyclerView);
        pageController.setType(1);
        // The presenter implements BPageController.OnRequest, so each page the controller asks for
        // goes to LiveListPresenter.onRequest together with an observer.
        pageController.setRequest(mPresenter);
        // Starts loading; when page 1 is requested, the presenter also fetches banners, which come
        // back through setBanner.
        pageController.refresh();
    }


    @Override
    protected boolean getStatusBar() {
        return false;
    }

    @Override
    public int getContentView() {
        // The layout must contain R.id.mRecyclerView and R.id.apiTest, which initView looks up.
        return R.layout.fragment_recycler;
    }


    /**
     * Called by the presenter when the banner request succeeds; the whole banner list is wrapped
     * in one BannerEntity, so the list given to the adapter has exactly one element.
     */
    @Override
    public void setBanner(List<BannerEntity.Banner> banner) {

        BannerEntity bannerEntity=new BannerEntity();
        bannerEntity.setList(banner);
        List<BannerEntity> bannerEntityList=new ArrayList<>();
        bannerEntityList.add(bannerEntity);
        // Index 0 is passed to setData with that one-element list; the paged rows are loaded
        // separately by pageController.
        mAdaptr.setData(0,bannerEntityList);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }




    //根据手机号码获取验证码
    public void getCode(String phone,String types,final int i) {
        // Requests a code for the given phone and type. Like the other test helpers that pass an
        // activity, it casts mContext to XBaseActivity, so a host of another type throws
        // ClassCastException before any request. onNext records i; onError shows a toast and
        // records i with the message.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCode(phone,types), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //协议:注册，充值，登录协议
    public void getagreement(final int i) {
        // Requests document "2"; records the index on success, or the index plus message on
        // failure, without a toast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doc("2"), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获得题目banner图
    public void getLogo(final int i) {
        // Banner-image request; the response content is ignored and only the outcome is recorded
        // under i.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).bannner(), new Observer<CommonEntity<List<BananerEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<BananerEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取全部分类
    public void getClssifiy(final int i) {
        // Category request with an empty-string argument; the observer receives ClassifiyEntity
        // directly rather than wrapped in CommonEntity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getcategory(""), new Observer<ClassifiyEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ClassifiyEntity entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取提成
    public void getMemberScale(final int i) {
        // Member-scale request with no arguments; only the outcome is tallied.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberScale(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取购物车
    public void getGoodsInfo(final int i) {
        // Reads the uid from UserInfoUtil.getUserInfo() while building the call, so a null user
        // object throws NullPointerException inside apiTest's loop, ending the run before this and
        // any later requests are sent.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).shopcarList(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<ShopCarEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ShopCarEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取收获地址
    public void getOrder(final int i) {
        // Requests the address list for the current uid; same non-null user precondition as
        // getGoodsInfo.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAddress(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<AddressEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<AddressEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取用户信息
    public void getInfo(final int i) {
        // User-info request for the current uid; same non-null user precondition.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userinfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<MyInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyInfoEntity> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取桌面设置
    public void getSet(final int i) {
        // Tabletop-settings request for the current uid; same non-null user precondition.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSet(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<TabletopSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<TabletopSetEntity> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取我创建的直播间
     */
    private void getChanl(final int i) {
        // Takes the uid from YChatApp's user instead of UserInfoUtil and passes 1 as the first
        // argument; a null user there also throws inside the apiTest loop.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyChanleLis3(1, YChatApp.getInstance_1().getUser().getUid()), new Observer<CommonEntity<List<MyChalEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChalEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取礼物列表
    public void getGift(final int i) {
        // Gift-list request; failures also show a toast with the message.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).chanlGift(), new Observer<CommonEntity<List<GiftEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GiftEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取余额
    public void myMoney(final int i) {
        // Balance request for the current uid; failures show a toast as well.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myMoney(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //更新
    public void getNewVersion(String version,final int i) {
        Log.i("测试数据","test");
        // Double.parseDouble turns "1.61" into 1.61; a non-numeric version would throw
        // NumberFormatException here, before the request is made, and out of apiTest's loop.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewVersion(1, Double.parseDouble(version)), new Observer<CommonEntity<UpDateEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UpDateEntity> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取会员价格
     */
    private void getMemberPrice(final int i) {
        // Uses the BaseApi.request overload without an activity argument, so this is the only test
        // helper that does not cast mContext.
        BaseApi.request(BaseApi.createApi(Api.class).getMemberPrice(), new Observer<CommonEntity<MemberPriceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MemberPriceEntity> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onRequest(final int i) {
        // Separate from the presenter's paging onRequest: asks the channel API for page 1 with
        // size 50 and a null third argument, and only tallies the outcome.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).channelList(1, 50, null), new Observer<CommonEntity<PageEntity<ChannelEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<ChannelEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //获取贵族等级
    public void getNobleType(final int i) {
        // Noble-type request whose result is typed as ArrayList rather than List; only the outcome
        // is tallied.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getNobleType(), new Observer<CommonEntity<ArrayList<NobleTypeEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ArrayList<NobleTypeEntity>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void load(final int i) {
        // Hits the same banner endpoint as LiveListPresenter.load but only tallies; it never calls
        // setBanner, so test runs leave the grid unchanged.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getBannerList(), new Observer<CommonEntity<List<BannerEntity.Banner>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<BannerEntity.Banner>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);

            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //敏感词接口
    public void getSensitive(final int i) {
        // Receives a list of strings; only the outcome is tallied.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取禁言列表
    public void getDisabled(final int i) {
        // Needs the current uid, with the same non-null user precondition as getGoodsInfo.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getDisabled(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {
                listerr.add(i + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //专辑列表
    private void getZhuanJi(final int i) {
        // Album request for page 1, size 50 and the current uid; as with the others, only i and
        // the outcome are stored.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getAlbumList(1, 50, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<PageEntity<AlbumEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {//接入
            }

            @Override
            public void onNext(CommonEntity<PageEntity<AlbumEntity>> commonEntity) {//成功
                listSuccess.add(i);
                Log.e("------>>>>",""+i);
            }

            @Override
            public void onError(Throwable e) {//失败

                listerr.add(i + e.getMessage());

            }

            @Override
            public void onComplete() {//结束

            }
        });
    }
}
