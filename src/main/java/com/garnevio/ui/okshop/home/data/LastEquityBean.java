package com.garnevio.ui.okshop.home.data;

public class LastEquityBean {
}
