package com.garnevio.ui.okshop;

public class OkShopMainTypeBean {
}
