package com.velvotra.sckill.data;

public class OkShopSeckillTitleBean {
}
