/*
 * Holds a BillBoardEntity list fixed at construction, with no setter, and shares the same list
 * reference with the caller.
 */
package com.garnevio.entity;

import com.garnevio.entity.channel.BillBoardEntity;

import java.util.List;

public class ContribTopEntity {

    List<BillBoardEntity> billBoardTop;

    public ContribTopEntity(List<BillBoardEntity> billBoardTop) {
        this.billBoardTop = billBoardTop;
    }

    public List<BillBoardEntity> getBillBoardTop() {
        return billBoardTop;
    }


}
