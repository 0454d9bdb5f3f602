package com.velvotra.main.data;

public class LastEquityBean {
}
