/*
 * Carries the name, coin value and id of the case tapped for recovery. The constructor takes them
 * in the order name, coin, id, so argument order matters.
 */
package com.garnevio.ui.circle.recovery;

/**
 * A tap on "recover" of one case.
 */
public class RecoveryCaseEvent {

    private String name;
    private String coin;
    private String id;

    public RecoveryCaseEvent(String name, String coin, String id) {
        this.name = name;
        this.coin = coin;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }
}
