package com.garnevio.ui.my.team.moneytokb.tx;

import com.garnevio.base.BasePresenter;

/**
 * 提现记录
 */
public class WithdrawalRecordPresenter extends BasePresenter<WithdrawalRecordView> {
}
