/*
 * Carries one score value as a String in now_score, set in the constructor and changeable through
 * setNow_score.
 */
package com.garnevio.ui.circle;

public class CircleScoreEvent {
    private String now_score;

    public CircleScoreEvent(String now_score) {
        this.now_score = now_score;
    }

    public String getNow_score() {
        return now_score;
    }

    public void setNow_score(String now_score) {
        this.now_score = now_score;
    }
}
