/*
 * Carries the new gold balance as a string, set in the constructor and read by getCoin.
 */
package com.garnevio.ui.circle.recovery;

/**
 * The user's gold balance changed.
 */
public class RecoveryGoldChangeEvent {

    private String coin;

    public RecoveryGoldChangeEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
