/*
 * Groups the lists that make up the home page response: two lists of ads, banners, vajra entries,
 * lives, channels, recommended goods and purchased goods. Each field is null until its setter
 * runs. Setters store the given list reference, so later changes to that list show through the
 * getter. Both ad lists use HomePageAdBean, and goodsRecommends holds the element type that
 * RecommendGoodsAdapter renders.
 */
package com.garnevio.login.ui.main.home.data;

import java.util.List;

public class MainDataBean {
    /**
     * Uses the same element type as appHomePageAds; only the field name tells the two lists apart.
     */
    private List<HomePageAdBean> streamAds;
    private List<HomePageAdBean> appHomePageAds;
    private List<HomeBannerBean> appHomePageBanners;
    private List<HomeChildTypeBean> appHomePageVajras;
    private List<HomeLiveShowBean> lives;
    private List<HomeChannelShowBean> channels;
    private List<HomeRecommendGoodsBean> goodsRecommends;
    private List<HomePurchasesGoodsBean> goodsPurchases;

    public List<HomePageAdBean> getStreamAds() {
        return streamAds;
    }

    public void setStreamAds(List<HomePageAdBean> streamAds) {
        this.streamAds = streamAds;
    }

    public List<HomePageAdBean> getAppHomePageAds() {
        return appHomePageAds;
    }

    public void setAppHomePageAds(List<HomePageAdBean> appHomePageAds) {
        this.appHomePageAds = appHomePageAds;
    }

    public List<HomeBannerBean> getAppHomePageBanners() {
        return appHomePageBanners;
    }

    public void setAppHomePageBanners(List<HomeBannerBean> appHomePageBanners) {
        this.appHomePageBanners = appHomePageBanners;
    }

    public List<HomeChildTypeBean> getAppHomePageVajras() {
        return appHomePageVajras;
    }

    public void setAppHomePageVajras(List<HomeChildTypeBean> appHomePageVajras) {
        this.appHomePageVajras = appHomePageVajras;
    }

    public List<HomeLiveShowBean> getLives() {
        return lives;
    }

    public void setLives(List<HomeLiveShowBean> lives) {
        this.lives = lives;
    }

    public List<HomeChannelShowBean> getChannels() {
        return channels;
    }

    public void setChannels(List<HomeChannelShowBean> channels) {
        this.channels = channels;
    }

    public List<HomeRecommendGoodsBean> getGoodsRecommends() {
        return goodsRecommends;
    }

    public void setGoodsRecommends(List<HomeRecommendGoodsBean> goodsRecommends) {
        this.goodsRecommends = goodsRecommends;
    }

    public List<HomePurchasesGoodsBean> getGoodsPurchases() {
        return goodsPurchases;
    }

    public void setGoodsPurchases(List<HomePurchasesGoodsBean> goodsPurchases) {
        this.goodsPurchases = goodsPurchases;
    }
}
