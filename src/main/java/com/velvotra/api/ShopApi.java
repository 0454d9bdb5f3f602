/*
 * Declares the mall client's HTTP endpoints as one Retrofit service interface, covering goods,
 * cart, addresses, orders, payments, flash sales, group buying, shop opening and team commission
 * calls. Each method maps to exactly one request, and each returns an RxJava Observable. Results
 * come back wrapped in CommonEntity, with PageEntity nested inside for paged lists. The one
 * exception is getNewShopTypeTree, which returns ClassifiyEntity directly. No state is shared
 * between methods, and no call order is enforced here; any sequencing, such as creating an order
 * before paying it, is left to callers.
 */
package com.velvotra.api;

import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteToNetWork;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.ui.okshop.addressmanager.addressinfo.data.AddressInfoBean;
import com.garnevio.ui.okshop.allevalutereply.CommentReply;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.alltab.data.ClassifiyEntity;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.velvotra.buycar.data.DeleteBuyCarToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarNumToNetWork;
import com.velvotra.buycar.data.UpdateBuyCarSpecToNetWork;
import com.velvotra.cashier.data.BlanceBean;
import com.velvotra.data.BulletChatBean;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.data.GroupWorkSaveGoodsDetailsBean;
import com.velvotra.data.GroupWorkSaveGoodsPriceBean;
import com.velvotra.data.GroupWorkSaveJoinBean;
import com.velvotra.data.GroupWorkSaveRuleBean;
import com.velvotra.data.MyGroupWorkSaveBean;
import com.velvotra.data.MyGroupWorkSaveDetailsBean;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.EvaluteReplyBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.velvotra.goodsinfo.data.NewShopGoodsInfoBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.data.AddGoodsNetWorkBean;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.data.ActivityExplainBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.CloseGoodsNetWorkBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.GroupSaveActivityGoodsBean;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.garnevio.ui.okshop.home.data.LastEquityBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;
import com.velvotra.msgoods.data.ShopMsGoodsDetailBean;
import com.garnevio.ui.okshop.mycollect.data.CollectUpdateToNetWork;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;
import com.garnevio.entity.TeamMoneyEntity;
import com.velvotra.newteam.data.ExtensionCommissionEntity;
import com.garnevio.ui.my.team.OpenShopInfoBean;
import com.garnevio.entity.SelectUserEntity;
import com.garnevio.entity.SelectCommissionEntity;
import com.garnevio.ui.okshop.fillinfo.SaveOpenShopInfoToNetWork;
import com.velvotra.newteam.gift.data.equityOrderDetailEntity;
import com.garnevio.entity.TracesInfoEntity;
import com.garnevio.entity.TeamUsersEntity;
import com.garnevio.ui.my.team.profitrecord.data.ProfitRecordBean;
import com.garnevio.entity.TeamOrderEntity;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderToNetWork;
import com.velvotra.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;
import com.garnevio.ui.okshop.order.tools.applybackmoney.data.ApplyBackMoneyToNetWork;
import com.garnevio.ui.okshop.order.tools.comment.data.NewShopGoodsEvaluteToNetWork;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;
import com.velvotra.piecegroup.goodsinfodetail.data.GroupBuyGoodsDetailShowBean;
import com.velvotra.piecegroup.groupworkmain.data.DanmuShowBean;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.piecegroup.groupworkmain.data.RichListSettingBean;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.garnevio.ui.okshop.search.data.HotSearchBean;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;
import com.velvotra.sureorder.data.BuySkecillGoodsToNetWork;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;
import com.garnevio.entity.EquityIdListEntity;
import com.garnevio.entity.GifGoodsEntity;
import com.garnevio.entity.EquityOrderEntity;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;
import com.garnevio.entity.SuperiorUser;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {
    /**
     * 获取商城分类数据
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/category/tree")
    Observable<ClassifiyEntity> getNewShopTypeTree();

    /**
     * 新获取商城首页轮播图
     *
     * @param type
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/banner/find")
    Observable<CommonEntity<List<ShopBannerEntity>>> getNewShopBanner(
            @Query("type") String type);

    /**
     * 获取商城六个不同类型的商品
     *
     * @param categoryId
     * @param likeName
     * @param sortName
     * @param sortMethod
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/mall/goods")
    Observable<CommonEntity<PageEntity<NewShopListBean>>> getNewShopAllGoodsByType(
            @Query("categoryId") String categoryId,
            @Query("likeName") String likeName,
            @Query("sortName") String sortName,
            @Query("sortMethod") String sortMethod,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取商城团购商品列表
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/goods")
    Observable<CommonEntity<PageEntity<GroupWorkGoodsListBean>>> getGroupWorkList(@Query("pageNum") int pageNum,
                                                                                  @Query("pageSize") int pageSize
    );

    /**
     * 获取团购规则
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/activity/describe")
    Observable<CommonEntity<String>> getGroupWorkRole();

    /**
     * 获取最新会员订单
     *
     * @param size
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/user/findLatest")
    Observable<CommonEntity<List<LastEquityBean>>> getNewShopLastEquityList(@Query("size") int size);

    /**
     * 获取商品评论列表
     *
     * @param goodsId    商品id
     * @param pageNumber 第几页
     * @param pageSize   页面数量
     * @return 商品评论实体
     */
    @GET("https://gateway.example/shop/biz/app/comment/page")
    Observable<CommonEntity<PageEntity<NewShopGoodsCommentBean>>> getNewShopGoodsCommentList(@Query("goodsId") String goodsId,
                                                                                             @Query("page") int pageNumber,
                                                                                             @Query("size") int pageSize);

    /**
     * 获取商品详情
     *
     * @param goodsId 商品id
     * @return 商品详情Bean
     */
    @GET("https://gateway.example/shop/biz/app/mall/goods/details")
    Observable<CommonEntity<NewShopGoodsInfoBean>> getNewShopGoodsDetailInfo(@Query("goodsId") String goodsId);

    /**
     * 新获取商品filter列表
     *
     * @param goodsId 商品id
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/sku/list")
    Observable<CommonEntity<NewShopGoodsSpecBean>> getNewShopGoodsSpecList(@Query("goodsId") String goodsId);
    /**
     * 新获取商品filter列表(活动商品)
     * @param goodsId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/group/save/sku/list/v2")
    Observable<CommonEntity<NewShopGoodsSpecBean>> getNewShopGroupWorkSaveGoodsSpecList(@Query("goodsId") String goodsId,
                                                                                        @Query("activityId") String activityId,
                                                                                        @Query("cooperateId") String cooperateId);

    /**
     * 添加购物车
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/car/add")
    Observable<CommonEntity<Object>> NewShopaddShopToCar(@Body AddGoodsToCarToNetWork uploadData);

    /**
     * 获取购物车商品数量
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/car/count")
    Observable<CommonEntity<BuyCarNumberBean>> getBuyCarNumber();

    // ----------------------------------------我的收藏-----------------------------------------------

    /**
     * 获取我的商城收藏列表
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/collect")
    Observable<CommonEntity<PageEntity<MyCollectShopBean>>> getNewShopMyCollectList(@Query("pageNum") int pageNum,
                                                                                    @Query("pageSize") int pageSize);


    // ----------------------------商城地址管理-------------------------

    /**
     * 获取地址列表
     *
     * @return 地址列表
     */
    @GET("https://gateway.example/shop/biz/app/user-address/list")
    Observable<CommonEntity<List<NewShopAddressBean>>> getNewShopAddressList();

    /**
     * 新增地址
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/user-address/create")
    Observable<CommonEntity<Object>> addNewShopAddress(@Body AddressInfoBean uploadData);

    /**
     * 更新地址
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/user-address/update")
    Observable<CommonEntity<Object>> updateNewShopAddress(@Body AddressInfoBean uploadData);

    /**
     * 删除地址
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/user-address/delete")
    Observable<CommonEntity<Object>> deleteNewShopAddress(@Body AddressDeleteToNetWork uploadData);

    /**
     * 获取默认地址
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/user-address/default")
    Observable<CommonEntity<NewShopAddressBean>> getNewShopNormalAddress();


    // -----------------------------订单相关接口-------------------

    /**
     * 获取物流预计费用
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/order/express")
    Observable<CommonEntity<List<ExpressMoneyBean>>> getNewShopExpressMoneyList(@Query("address") String address,
                                                                                @Query("goodsIds") String goodsIds,
                                                                                @Query("goodsNums") String goodsNums
    );


    /**
     * 获取订单列表
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/order")
    Observable<CommonEntity<PageEntity<NewShopOrderListBean>>> getNewShopOrderListData(@Query("likeName") String likeName,
                                                                                       @Query("type") String type,
                                                                                       @Query("pageNum") int pageNum,
                                                                                       @Query("pageSize") int pageSize
    );

    /**
     * 获取订单详情
     *
     * @param orderNo
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/order/details")
    Observable<CommonEntity<NewShopOrderDetailBean>> getNewShopOrderDetailInfo(@Query("orderNo") String orderNo);

    /**
     * 取消订单
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/cancel")
    Observable<CommonEntity<Object>> NewShopOrderCancle(@Body CancleOrderToNetWork uploadData);

    /**
     * 删除订单
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/delOrder")
    Observable<CommonEntity<Object>> NewShopOrderDelete(@Body OrderDeleteToNetWork uploadData);

    /**
     * 获取物流详情
     *
     * @param orderNo
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/order/tracesInfo")
    Observable<CommonEntity<OrderExpressDetailBean>> getNewShopExpressDetailInfo(@Query("orderNo") String orderNo);

    /**
     * 用户确认收货
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/confirm")
    Observable<CommonEntity<Object>> NewShopOrderSureGet(@Body SureGetToNetWork uploadData);

/**
 * 申请退款(不退货)
 * @param uploadData
 * @return
 */
@POST("https://gateway.example/shop/biz/app/shop/order/refund")
Observable<CommonEntity<Object>> NewShopOrderBackMoneyWithOutGoods(@Body ApplyBackMoneyToNetWork uploadData);

    /**
     * 用户申请退货退款
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/order/refundAndGoods")
    Observable<CommonEntity<Object>> NewShopOrderBackMoneyWithGoods(@Body ApplyBackMoneyToNetWork uploadData);

    /**
     * 评价商品
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/comment/create")
    Observable<CommonEntity<Object>> NewShopOrderEvalute(@Body NewShopGoodsEvaluteToNetWork uploadData);

    /**
     * 点赞
     * @param commentId
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/fabulous/approve")
    Observable<CommonEntity<String>> getNewShopFabulousApprove(@Query("commentId") String commentId);

    /**
     * 取消点赞
     * @param commentId
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/fabulous/cancel")
    Observable<CommonEntity<String>> getNewShopFabulousCancel (@Query("commentId") String commentId);
    /**
     * 发表评论
     * @param bean
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/comment/reply")
    Observable<CommonEntity<String>> getNewShopCommentReply(@Body CommentReply bean);
    /**
     * 评论回复列表
     * @param commentId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/comment/reply")
    Observable<CommonEntity<PageEntity<EvaluteReplyBean>>> getNewShopCommentReplyList(@Query("commentId") String commentId,
                                                                                      @Query("pageNumber") int pageNum,
                                                                                      @Query("pageSize") int pageSize
    );

    /**
     * 订单支付
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/pay/new")
    Observable<CommonEntity<NewPayOrderBean>> NewShopPayOrder(@Body OrderPayToNetWork uploadData);

    /**
     * 查询账单支付状态
     *
     * @param transactionNo
     * @return
     */
    @GET("https://gateway.example/okvoice-payment-prov/payment/result")
    Observable<CommonEntity<Boolean>> checkPayStatus(@Query("transactionNo") String transactionNo);

    /**
     * 创建订单
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/order")
    Observable<CommonEntity<List<OrderCreatSuccessBean>>> NewShopCreateOrder(@Body CreateOrderBean uploadData);

    // ----------------------------------购物车-------------

    /**
     * 获取购物车列表
     *
     * @return 购物车列表
     */
    @POST("https://gateway.example/shop/biz/app/car/carList")
    Observable<CommonEntity<List<BuyCarAllBean>>> getNewShopBuyCarList();

    /**
     * 修改购物车数量
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/car/changeCarNum")
    Observable<CommonEntity<Object>> NewShopBuyCarNumChange(@Body UpdateBuyCarNumToNetWork uploadData);

    /**
     * 修改购物车规格
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/car/changeCarSpec")
    Observable<CommonEntity<Object>> NewShopBuyCarSpecChange(@Body UpdateBuyCarSpecToNetWork uploadData);

    /**
     * 删除购物车商品
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/car/deleteCars")
    Observable<CommonEntity<Object>> NewShopBuyCarDeleteGoods(@Body DeleteBuyCarToNetWork uploadData);

    /**
     * 用户收藏商品
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/collect/add")
    Observable<CommonEntity<Object>> doNewShopGoodsCollect(@Body CollectUpdateToNetWork uploadData);

    /**
     * 用户取消商品收藏
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/shop/collect/delete")
    Observable<CommonEntity<Object>> doNewShopGoodsCancleCollect(@Body CollectUpdateToNetWork uploadData);


    // --------------------------------------秒杀-----------------

    /**
     * 获取秒杀活动时间顶栏
     *
     * @return 秒杀时间顶栏
     */
    @GET("https://gateway.example/shop/biz/app/spike/periods")
    Observable<CommonEntity<List<OkShopSeckillTitleBean>>> getSeckillTimeList();

    /**
     * 获取秒杀时间段活动
     *
     * @param periodId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/spike/goods")
    Observable<CommonEntity<List<OkShopSeckillListBean>>> getSeckillDataList(@Query("periodId") String periodId);

    /**
     * 选择秒杀商品详情
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/spike/goods/details")
    Observable<CommonEntity<ShopMsGoodsDetailBean>> getNewShopSeckillDetailInfo(@Query("periodId") String periodId,
                                                                                 @Query("spikeGoodsId") String spikeGoodsId,
                                                                                 @Query("nobleLevel") String nobleLevel,
                                                                                 @Query("equityLevel") String equityLevel
    );


    /**
     * 秒杀商品购买
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/spike/spike")
    Observable<CommonEntity<Object>> NewShopMsGoods(@Body BuySkecillGoodsToNetWork uploadData);


    // -------------------------搜索-------------------------

    /**
     * 获取商城热搜
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/hotWords/findLatest")
    Observable<CommonEntity<List<HotSearchBean>>> getNewShopGoodsHotSearchList(@Query("size") int size);

    // ---------------------店铺-----------------------------

    /**
     * 获取主页面分类
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/category/list")
    Observable<CommonEntity<List<OkShopMainTypeBean>>> getNewShopMainTypeList(@Query("parentId") String parentId,
                                                                               @Query("categoryType") String categoryType
    );


    /**
     * 根据id获取店铺信息
     *
     * @param shopId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/business/getBusiness")
    Observable<CommonEntity<ShopInfoBean>> getNewShopShopInfo(@Query("businessManagementId") String shopId);

    /**
     * 获取店铺商品
     *
     * @param shopId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/goods/getBusinessGoodsForApp")
    Observable<CommonEntity<PageEntity<NewShopListBean>>> getNewShopShopGoodsList(@Query("businessManagementId") String shopId,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize
    );

    /**
     * 拓展
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/purchase/goods/page")
    Observable<CommonEntity<PageEntity<ShopExtensionListBean>>> getNewShopExtensionList(@Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize);


    // ------------------------团购——-----------------------------

    /**
     * 获取弹幕数据
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/cooperate/detail/getList")
    Observable<CommonEntity<List<BulletChatBean>>> getBulletChatList();

    /**
     * 获取团购列表
     *
     * @param pageNum
     * @param pageSize
     * @param goodsId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/cooperate/getPage")
    Observable<CommonEntity<PageEntity<GroupWorkSaveJoinBean>>> getGroupWorkSaveJoinList(@Query("pageNum") int pageNum,
                                                                                         @Query("pageSize") int pageSize,
                                                                                         @Query("goodsId") String goodsId
    );

    /**
     * 开启团购页面能否进入
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/check/create")
    Observable<CommonEntity<Object>> getGroupWorkSaveCreateCheck(@Query("activityId") String activityId,
                                                                  @Query("goodsId") String goodsId
    );

    /**
     * 团购商品详情
     *
     * @param goodsId
     * @param activeId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/mall/goods/group/save/details/v2")
    Observable<CommonEntity<GroupWorkSaveGoodsDetailsBean>> getGroupWorkSaveGoodsDetails(@Query("goodsId") String goodsId,
                                                                                          @Query("activityId") String activeId
    );

    /**
     * 获取富豪榜配置信息
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/billboard/getConfigDetail")
    Observable<CommonEntity<RichListSettingBean>> getRichListSetting();

    /**
     * 是否可以参加团购
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/join/verification")
    Observable<CommonEntity<String>> checkCanJoinGroupWokr(@Query("cooperateId") String cooperateId);

    /**
     * 开团费用
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/price/v2")
    Observable<CommonEntity<GroupWorkSaveGoodsPriceBean>> getGroupWorkSaveGoodsPrice(@Query("goodsId") String goodsId,
                                                                                      @Query("goodsNum") String goodsNum,
                                                                                      @Query("specKey") String specKey,
                                                                                      @Query("activityConfigDetailId") String activityConfigDetailId,
                                                                                      @Query("cooperateId") String cooperateId
    );

    /**
     * 获取我参加或开启的团购
     *
     * @param cooperateSign
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/cooperate/getMyCooperate")
    Observable<CommonEntity<PageEntity<MyGroupWorkSaveBean>>> getMyGroupWorkSaveList(@Query("cooperateSign") int cooperateSign,
                                                                                     @Query("pageNum") int pageNum,
                                                                                     @Query("pageSize") int pageSize,
                                                                                     @Query("createTime") String createTime,
                                                                                     @Query("groupStatus") int groupStatus
    );

    /**
     * 团购商品分享
     *
     * @param goodsId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/share")
    Observable<CommonEntity<String>> getGroupWorkSaveGoodsShare(@Query("cooperateId") String goodsId);

    /**
     * 开团弹幕展示
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/cooperateDetail/getBarrageList")
    Observable<CommonEntity<List<DanmuShowBean>>> getDmList();

    /**
     * 可参加团购活动
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/getPage")
    Observable<CommonEntity<PageEntity<GroupWorkSaveGoods>>> getGroupSaveGoodsList(@Query("pageNum") int pageNum,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("activityStatus") int activityStatus,
                                                                                   @Query("snapshotGoodsFlag") int snapshotGoodsFlag
    );

    /**
     * 参团分享
     *
     * @param cooperateId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/cooperate/share/info")
    Observable<CommonEntity<CooperateShareInfoBean>> cooperateShareInfo(@Query("cooperateId") String cooperateId);

    /**
     * 我的开团活动
     *
     * @param pageNum
     * @param pageSize
     * @param launch
     * @param cooperateStatus
     * @param launchGroupDate
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/cooperateDetail/selectPageMyGroup")
    Observable<CommonEntity<PageEntity<MyGroupBuyingListBean>>> getGroupBuyingList(@Query("pageNum") int pageNum,
                                                                                    @Query("pageSize") int pageSize,
                                                                                    @Query("launch") int launch,
                                                                                    @Query("cooperateStatus") int cooperateStatus,
                                                                                    @Query("launchGroupDate") String launchGroupDate
    );

    /**
     * 开启团购能否开启
     *
     * @param goodsId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/launch/verification")
    Observable<CommonEntity<String>> checkCanStartGroupWork(@Query("goodsId") String goodsId);

    /**
     * 获取指令码
     *
     * @param userName
     * @param userImage
     * @param goodsId
     * @param type
     * @return
     */
    @POST("https://gateway.example/biz/app/command/generator")
    Observable<CommonEntity<String>> getGroupWorkGenerator(@Query("cooperateId") String userName,
                                                           @Query("type") int userImage,
                                                           @Query("userImage") String goodsId,
                                                           @Query("userId") String type,
                                                           @Query("userName") String userId,
                                                           @Query("goodsId") String groupName,
                                                           @Query("groupId") String groupId);


    // -------------------------我的团购-----------------------
    @GET("https://gateway.example/shop/biz/app/group/save/activity/config/getPage")
    Observable<CommonEntity<PageEntity<GroupWorkSaveRuleBean>>> getGroupWorkSaveRuleList(@Query("pageNum") int pageNum,
                                                                                         @Query("pageSize") int pageSize,
                                                                                         @Query("shopFlag") int shopFlag
    );

    /**
     * 获取团购规则
     *
     * @param activityConfigDetailId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/activity/config/getById")
    Observable<CommonEntity<GroupWorkSaveRuleBean>> getGroupWorkSaveRuleInfo(@Query("id") String activityConfigDetailId);

    /**
     * Looks up one group-buy record by cooperateId and returns a MyGroupWorkSaveDetailsBean. It
     * takes the same int cooperateSign query key as getMyGroupWorkSaveList, so the caller supplies
     * that value alongside the id. Because it is a GET with only query parameters, repeated
     * subscriptions just re-read the record.
     */
    @GET("https://gateway.example/shop/biz/app/group/save/cooperate/getDetailByCooperateId")
    Observable<CommonEntity<MyGroupWorkSaveDetailsBean>> getMyGroupWorkSaveDetails(@Query("cooperateId") String cooperateId,
                                                                                    @Query("cooperateSign") int cooperateSign
    );

    /**
     * 我的团购商品列表
     *
     * @param pageNum
     * @param pageSize
     * @param state
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/getShopGroupSaveGoods")
    Observable<CommonEntity<PageEntity<GroupSaveActivityGoodsBean>>> getShopGroupSaveGoods(@Query("goodsStatus") int state,
                                                                                           @Query("pageNum") int pageNum,
                                                                                           @Query("pageSize") int pageSize
    );

    /**
     * 通过id获取
     *
     * @param activeId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/activity/config/getShopById")
    Observable<CommonEntity<GroupWorkSaveRuleBean>> getShopById(@Query("id") String activeId);

    /**
     * 商品详情
     *
     * @param groupDetailId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/buy/goods/detail")
    Observable<CommonEntity<GroupBuyGoodsDetailShowBean>> getGroupGoodsDetailInfo(@Query("goodsId") String groupDetailId,
                                                                                   @Query("cooperateId") String activityId
    );

    /**
     * 选择需要开团的商品列表
     *
     * @param goodsName
     * @param typeId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/mall/goods/group/save/list")
    Observable<CommonEntity<PageEntity<GoodsGroupSaveBean>>> goodsGroupSaveList(@Query("categoryId") String goodsName,
                                                                                 @Query("goodsName") String typeId,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize
    );

    /**
     * 通过商品id获取规格列表
     *
     * @param goodsId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/spec")
    Observable<CommonEntity<GoodsSpecBean>> goodsSpecTree(@Query("goodsId") String goodsId);

    /**
     * 开启团购
     *
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/group/save/goods/add")
    Observable<CommonEntity<Object>> addGroupWorkSaveGoods(@Body AddGoodsNetWorkBean uploadData);

    /**
     * 商品详情页团购分享
     *
     * @param goodsId
     * @param activityId
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/share/info")
    Observable<CommonEntity<CooperateShareInfoBean>> goodsShareInfo(@Query("goodsId") String goodsId,
                                                                     @Query("activityId") String activityId
    );

    /**
     * 查询是否可参团
     */
    @GET("https://gateway.example/shop/biz/app/group/save/check/join")
    Observable<CommonEntity<Object>> getGroupWorkSaveJoinCheck(@Query("cooperateId") String joinId);

    /**
     * 取消团购活动
     * @param uploadData
     * @return
     */
    @POST("https://gateway.example/shop/biz/app/group/save/goods/cancelGoods")
    Observable<CommonEntity<Object>> cancelGoods(@Body CloseGoodsNetWorkBean uploadData);

    // --------------------------------------开店申请------------------
    @GET("https://gateway.example/shop/biz/app/business/find")
    Observable<CommonEntity<OpenShopInfoBean>> NewShopCheckOpenShopUserInfo();

    /**
     * Returns the same ShopInfoBean type as getNewShopShopInfo. That method finds a shop by
     * businessManagementId, whereas this one is keyed by the userId query value, so a screen that
     * only knows the owner's user id can still load the shop. If userId is passed as null,
     * Retrofit omits the parameter entirely rather than sending an empty value.
     */
    @GET("https://gateway.example/shop/biz/app/business/getBusinessByUserId")
    Observable<CommonEntity<ShopInfoBean>> getUserShopInfo(@Query("userId") String userId);

    /**
     * Posts the opening-shop form as the request body. The declared result is CommonEntity of
     * Object, so callers can rely only on the wrapper's status fields and not on any typed
     * payload. NewShopCheckOpenShopUserInfo reads the shop data back as an OpenShopInfoBean, which
     * is a different class from the SaveOpenShopInfoToNetWork sent here.
     */
    @POST("https://gateway.example/shop/biz/app/business/edit")
    Observable<CommonEntity<Object>> NewShopOpenInfoSave(@Body SaveOpenShopInfoToNetWork uploadData);

    /**
     * 判断支付密码是否设置,是否正确
     *
     * @param payPwd
     */
    @POST("https://gateway.example/shop/biz/app/usermy/payPwd")
    Observable<CommonEntity<Object>> checkPwdIsTrue(@Query("payPwd") String payPwd);

    /**
     * 获取账户余额
     *
     * @return
     */
    @GET("app/crash/account/balance")
    Observable<CommonEntity<BlanceBean>> getMyAccountBlacn();

    // --------------------------下面这些是对应端口的东西---------------------
    /**
     * 等额本金获益
     *
     * @param userId
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/teamMoney")
    Observable<CommonEntity<List<TeamMoneyEntity>>> getABnus(@Query("userId") String userId);

    /**
     * 团队佣金
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("https://gateway.example/biz/app/equity/profitRecord")
    Observable<CommonEntity<PageEntity<ProfitRecordBean>>> getAllProfitRecordList(@Query("pageNum") int pageNo,
                                                                                   @Query("pageSize") int pageSize
    );

    /**
     * 上级佣金
     *
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/extensionCommission")
    Observable<CommonEntity<ExtensionCommissionEntity>> extensionCommission(@Query("userId") String userId);

    /**
     * 创建订单
     *
     * @param goodsId
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/addEquityGoodsOrder")
    Observable<CommonEntity<EquityOrderEntity>> addEquityGoodsOrder(@Query("address") String address,
                                                                     @Query("consignee") String consignee,
                                                                     @Query("phoneNumber") String phoneNumber,
                                                                     @Query("userId") String userId,
                                                                     @Query("goodsId") int goodsId,
                                                                     @Query("giftGoodsIds") String giftGoodsIds
    );


    /**
     * 新支付宝支付
     *
     * @param transactionNo
     * @param type
     * @param userId
     * @return
     */
    @POST("https://gateway.example/biz/app/pay/appPay")
    Observable<CommonEntity<String>> payzfb(@Query("orderId") String transactionNo,
                                             @Query("type") String type,
                                             @Query("userId") String userId,
                                             @Query("pay_type") int pay_type
    );

    /**
     * 购买成功并跳转
     *
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/getEquityGoods")
    Observable<CommonEntity<List<EquityIdListEntity>>> getEquityGoods();

    /**
     * 更新上级信息
     *
     * @param superUserId
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/updateParent")
    Observable<CommonEntity<Object>> updateParent(@Query("mallUserId") String superUserId);

    /**
     * 获取上级佣金
     *
     * @return
     */
    @GET("https://gateway.example/biz/app/equity/getParentName")
    Observable<CommonEntity<EquitySuperEntity>> getSuperUser();

    /**
     * 手动提现
     *
     * @param userId
     * @param money
     * @param phone
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/cashout")
    Observable<CommonEntity<String>> cashout(@Query("userId") String userId,
                                              @Query("money") String money,
                                              @Query("phone") String phone
    );

    /**
     * 等额佣金
     *
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/bussinessWithdraw")
    Observable<CommonEntity<Object>> doProfitToKb();

    /**
     * 左上角显示三级上级用户名
     *
     * @return
     */
    @GET("https://gateway.example/biz/app/equity/getUserNameByOKNumber")
    Observable<CommonEntity<SuperiorUser>> getUserNameByOKNumber(@Query("imNumber") String imNumber);

    /**
     * 查询券订单详情
     *
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/equityOrderDetail")
    Observable<CommonEntity<List<equityOrderDetailEntity>>> equityOrderDetail(@Query("userId") String userId);

    /**
     * 查询会员赠送礼包
     *
     * @param equityId
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/getGiftGoods")
    Observable<CommonEntity<List<GifGoodsEntity>>> getGiftGoods(@Query("goodsId") int equityId);

    /**
     * 获取物流
     *
     * @param orderId
     * @return
     */
    @POST("https://gateway.example/biz/app/order/tracesInfo")
    Observable<CommonEntity<List<TracesInfoEntity>>> tracesInfo(@Query("logisticsNo") String orderId,
                                                                @Query("logistics_abbreviation") String textView

    );

    /**
     * 查询是对应角色下级的相关信息
     * @param level
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/selectUserById")
    Observable<CommonEntity<SelectUserEntity>> selectUserById(@Query("userId") String level);


    /**
     * 查询团队成员
     *
     * @param level
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/myChildren1")
    Observable<CommonEntity<PageEntity<TeamUsersEntity.Users>>> myChildrenByPage(@Query("pageNum") int level,
                                                                                 @Query("pageSize") int defaultPageSize,
                                                                                 @Query("userId") String defaultExtensionId
    );

    /**
     * 查询佣金记录
     *
     * @param pageNum
     * @return
     */
    @POST("https://gateway.example/biz/app/equity/selectCommissionDetailMove")
    Observable<CommonEntity<PageEntity<SelectCommissionEntity>>> selectCommissionDetailByPage(@Query("pageNum") int pageNum,
                                                                                              @Query("pageSize") int defaultPageSize,
                                                                                              @Query("userId") String defaultExtensionId
    );

    /**
     * 获取订单列表
     *
     * @param type
     * @return
     */
    @GET("https://gateway.example/biz/app/equity/appDetail")
    Observable<CommonEntity<List<TeamOrderEntity>>> getTeamOrderList(@Query("userId") String notNull,
                                                                     @Query("status") int type,
                                                                     @Query("pageSize") int defaultPageSize,
                                                                     @Query("pageNo") int pageNum
    );


    /**
     * 支付宝和微信支付
     *
     * @param orderId
     * @param imNumber
     * @param payType
     * @return
     */
    @POST("https://gateway.example/biz/app/pay/appPay")
    Observable<CommonEntity<WxEntity>> pay(@Query("orderId") String orderId,
                                            @Query("type") String imNumber,
                                            @Query("userId") String channelType,
                                            @Query("pay_type") int payType
    );

    /**
     * Fetches a single String wrapped in CommonEntity. The URL is absolute, so the call works no
     * matter what base URL the Retrofit instance was given. It takes no parameters, so every
     * subscription issues an identical GET.
     */
    @GET("https://gateway.example/biz/app/other/domainName")
    Observable<CommonEntity<String>> domainName();

    /**
     * 获取商品分类树
     *
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/shop/goods/category/tree")
    Observable<CommonEntity<List<GoodsTypeListBean>>> getGroupMangerNewShopTypeTree();

    /**
     * 活动规则描述
     * @return
     */
    @GET("https://gateway.example/shop/biz/app/group/save/goods/activityExplain")
    Observable<CommonEntity<ActivityExplainBean>> getActivityExplain();
}
