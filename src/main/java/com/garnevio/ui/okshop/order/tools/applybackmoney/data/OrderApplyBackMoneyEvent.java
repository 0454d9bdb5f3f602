package com.garnevio.ui.okshop.order.tools.applybackmoney.data;

/**
 * Posted when a refund request went through, so the order's detail screen closes.
 */
public class OrderApplyBackMoneyEvent {
}
