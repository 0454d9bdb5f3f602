package com.velvotra.home.data;

public class ShopBannerEntity {
}
