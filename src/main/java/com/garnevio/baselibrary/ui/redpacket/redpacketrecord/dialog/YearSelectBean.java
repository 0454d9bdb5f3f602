package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.dialog;

/**
 * One row of the year picker: the year and whether it is the checked one.
 */
public class YearSelectBean {
    private String year;
    private boolean select;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
